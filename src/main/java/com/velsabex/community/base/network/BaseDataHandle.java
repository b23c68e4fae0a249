/*
 * Main-looper Handler base for requests that are not tied to a page. Results from addSubscription
 * reach subscribers on the main thread, and the handler's own messages are handled there too.
 */
package com.velsabex.community.base.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 不依附页面的请求基类：子类在构造时存好参数，发消息后在 handleMessage 里发起请求
 */
public class BaseDataHandle extends Handler {

    protected Context context;
    protected String params;
    protected CompositeSubscription subscription;

    public BaseDataHandle() {
        // Binding to the main looper means messages are handled on the UI thread whichever thread
        // creates the handler.
        super(Looper.getMainLooper());
    }

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        // The composite is created lazily, so a handler that never makes a request holds none.
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        subscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
