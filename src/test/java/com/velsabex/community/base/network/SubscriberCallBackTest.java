/*
 * Checks how SubscriberCallBack routes each emission. Two Observables, one emitting null and one a
 * JSON string, each subscribe a fresh anonymous callback, and every hook appends a tagged entry to
 * one shared list, so the list's order shows which hook each emission reached.
 */
package com.velsabex.community.base.network;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * A null emission goes to onFailure, never to onSuccess; a value goes to onSuccess.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriberCallBackTest {

    /**
     * Shared by every callback that callBack() makes, so entries from both subscriptions land in
     * one list in call order.
     */
    private final List<String> calls = new ArrayList<>();

    private SubscriberCallBack<String> callBack() {
        return new SubscriberCallBack<String>() {
            @Override
            protected void onSuccess(String s) {
                calls.add("success:" + s);
            }

            @Override
            protected void onFailure(String s) {
                calls.add("failure:" + s);
            }
        };
    }

    @Test
    public void routesNullToFailureAndValuesToSuccess() {
        // Observable.just emits synchronously on subscribe, so the null entry is recorded before
        // the second subscription starts.
        Observable.just((String) null).subscribe(callBack());
        Observable.just("{}").subscribe(callBack());
        assertEquals("[failure:null, success:{}]", calls.toString());
    }
}
