/*
 * Runs a fixed sequence of setup steps when the view is built. It also turns two framework signals
 * into onVisible and onInVisible calls: the user-visible hint that pagers set, and the hidden
 * state that show and hide transactions set. isPrepared lets these calls through only while a view
 * exists, while isVisible keeps the latest state even before that. If the new view is already
 * visible, lazyLoad runs once straight from onCreateView.
 */
package com.velsabex.community.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 基类：onCreateView 依次调用 loadViewLayout、bindViews、setView、processLogic、setListener；
 * 视图建好后，可见时 onVisible（默认 lazyLoad），不可见时 onInVisible
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected View rootView;
    /** 视图已建好 */
    protected boolean isPrepared;
    /** 当前对用户可见 */
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // The layout is inflated first because bindViews receives it and get() searches it.
        // setListener runs last, so listeners are attached to views that are already set up.
        rootView = loadViewLayout(inflater, container);
        bindViews(rootView);
        setView();
        processLogic();
        setListener();
        // The flag is set only after every setup step, so a visibility change that arrives during
        // setup only records isVisible.
        isPrepared = true;
        // Both checks are needed: a pager page can be off screen with its hint false, and a
        // fragment added by a transaction can be hidden.
        if (getUserVisibleHint() && !isHidden()) {
            isVisible = true;
            lazyLoad();
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops later visibility changes from calling onVisible or onInVisible
        // against a destroyed view. The next onCreateView sets it again.
        isPrepared = false;
    }

    /** 加载布局 */
    protected abstract View loadViewLayout(LayoutInflater inflater, ViewGroup container);

    /** 找控件 */
    protected abstract void bindViews(View view);

    /** 设置控件 */
    protected abstract void setView();

    /** 业务逻辑 */
    protected abstract void processLogic();

    /** 设置监听 */
    protected void setListener() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden);
    }

    /** 视图建好之前只记下可见状态 */
    private void changeVisible(boolean visible) {
        isVisible = visible;
        if (!isPrepared) {
            return;
        }
        if (visible) {
            onVisible();
        } else {
            onInVisible();
        }
    }

    /** 变为可见，加载数据 */
    protected void onVisible() {
        lazyLoad();
    }

    /** 变为不可见 */
    protected void onInVisible() {
    }

    /** 可见且视图已建好时加载数据 */
    protected void lazyLoad() {
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T get(int id) {
        // T is inferred from the caller's assignment, so a wrong id fails with ClassCastException
        // there, and an id that is not found returns null. This works only after onCreateView has
        // set rootView.
        return (T) rootView.findViewById(id);
    }
}
