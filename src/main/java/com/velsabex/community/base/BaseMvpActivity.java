/*
 * Creates the presenter before the base onCreate runs, so anything BaseActivity's onCreate
 * triggers can already use mvpPresenter, and detaches it when the activity is destroyed.
 */
package com.velsabex.community.base;

import android.os.Bundle;

/**
 * MVP 页面基类：创建 Presenter，页面销毁时解绑
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    protected abstract P createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
