/*
 * Emits a per-second countdown that is delivered on the main thread.
 */
package com.velsabex.community.utils.tools;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * 倒计时：每秒发出剩余秒数 time、time-1 … 0，然后结束；结果在主线程
 */
public class RxCountDown {

    public static Observable<Integer> countDown(int time) {
        // A negative time is clamped to 0, which gives a single emission of 0.
        final int countTime = time < 0 ? 0 : time;
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        // For time 3, ticks 0 to 3 map to 3, 2, 1, 0, and take(countTime + 1) then
                        // completes the stream. interval ticks on a background scheduler, hence
                        // the observeOn.
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
