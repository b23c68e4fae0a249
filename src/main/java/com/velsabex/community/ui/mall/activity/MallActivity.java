/*
 * Hosts one fragment, chosen by the "id" intent extra, in R.id.container and finishes when the
 * back view is tapped.
 */
package com.velsabex.community.ui.mall.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.BaseFragment;
import com.velsabex.community.ui.mall.fragment.MallFragment;
import com.velsabex.community.utils.view.ViewInitUtil;

public class MallActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Begun in loadViewLayout and committed in bindViews, so loadViewLayout must run first. The
     * same holds for id.
     */
    private FragmentTransaction transaction;
    private BaseFragment fragment;
    private String id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mall);
        FragmentManager fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void bindViews() {
        leftView = (LinearLayout)get(R.id.common_back);
        // Only "parts_mall" selects a fragment, MallFragment. id must be non-null, because a
        // switch on a null String throws NullPointerException.
        switch (id){
            case "parts_mall":
                fragment = new MallFragment();
                break;
            default:
                break;
        }
        // replace removes whatever fragment the container holds before adding this one.
        transaction.replace(R.id.container,fragment);
        transaction.commit();

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        leftView.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.common_back:
                finish();
                break;
        }
    }
}
