/*
 * Holds the page's view and every request subscription the presenter starts. detachView clears the
 * view and unsubscribes all pending requests in one step.
 */
package com.velsabex.community.base;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 所有 Presenter 的基类：持有 view，统一管理请求的订阅
 */
public class BasePresenter<V> implements Presenter<V> {

    public V mvpView;
    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(V mvpView) {
        attachView(mvpView);
    }

    @Override
    public void attachView(V view) {
        this.mvpView = view;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        // The hasSubscriptions check skips an empty composite. Once a composite has been
        // unsubscribed, RxJava unsubscribes anything added to it later at once.
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    /**
     * 请求在 io 线程执行，结果回到主线程
     */
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            // The composite is created lazily on the first request.
            mCompositeSubscription = new CompositeSubscription();
        }
        // The request's work runs on the io scheduler, and the subscriber's callbacks run on the
        // Android main thread, so they can update views.
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }
}
