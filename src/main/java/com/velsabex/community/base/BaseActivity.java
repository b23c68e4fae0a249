/*
 * Base for the app's screens. onCreate reads the "title" extra, then calls the layout, status bar,
 * view binding, view setup, logic and listener hooks in a fixed order, so each hook can rely on
 * the work of the ones before it. Shared helpers bind a common title bar and list views and cast
 * findViewById results.
 */
package com.velsabex.community.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.system.statusbus.ImmersionBar;

/**
 * 页面基类：onCreate 依次调用 loadViewLayout、initImmersionBar、bindViews、setView、processLogic、setListener
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * mContext is the activity itself and is set before any hook runs.
     */
    protected Context mContext;
    protected ImmersionBar mImmersionBar;

    /* 通用标题栏，initTitleBar 后可用 */
    protected LinearLayout leftView;
    protected TextView commonTitle;
    protected TextView rightBtn;
    protected String title;

    /* 通用列表 */
    protected RecyclerView recyclerView;
    protected SpringView springView;
    protected HavePicTextView emptyView;

    protected String usedLogId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        title = getIntent().getStringExtra("title");
        // The layout comes first because every later findViewById needs the content view.
        loadViewLayout();
        initImmersionBar();
        bindViews();
        setView();
        // The saved-state bundle is passed through so subclasses can tell first creation (null)
        // from recreation.
        processLogic(savedInstanceState);
        setListener();
    }

    /** 设置布局 */
    protected abstract void loadViewLayout();

    /** 找控件 */
    protected abstract void bindViews();

    /** 设置控件 */
    protected abstract void setView();

    /** 业务逻辑、请求数据 */
    protected abstract void processLogic(Bundle savedInstanceState);

    /** 设置监听 */
    protected void setListener() {
    }

    /** 沉浸式状态栏，子类在 super 之后再配置 mImmersionBar */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /** 通用标题栏，返回键默认关闭页面 */
    protected void initTitleBar() {
        // These views must exist in the subclass's layout; otherwise get returns null and
        // setOnClickListener below throws.
        leftView = get(R.id.common_back);
        commonTitle = get(R.id.common_title);
        rightBtn = get(R.id.right_btn);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressWarnings("unchecked")
    /** 通用列表：recycler_view、spring_view、empty_view */
    protected void initRecyclerView() {
        recyclerView = get(R.id.recycler_view);
        springView = get(R.id.spring_view);
        emptyView = get(R.id.empty_view);
    }

    protected <T extends View> T get(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment.
        return (T) findViewById(id);
    }
}
