/*
 * Hosts a CarCheckUpFragment in R.id.container, under a heading taken from the intent's "title"
 * extra. The fragment transaction is begun in loadViewLayout and committed in processLogic, so
 * processLogic relies on loadViewLayout having run first.
 */
package com.velsabex.community.ui.homepage.activity.maintenance;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.ui.homepage.fragment.maintenance.CarCheckUpFragment;
import com.velsabex.community.utils.view.ViewInitUtil;

/**
 * @Title: 车辆体检
 */

public class CarCheckUpActivity extends BaseActivity{

    private FragmentTransaction transaction;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_car_check_up);
        FragmentManager fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        title = getIntent().getStringExtra("title");
        commonTitle.setText(title);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        CarCheckUpFragment carCheckUpFragment = new CarCheckUpFragment();
        // replace removes any fragment already in the container before adding the new one.
        transaction.replace(R.id.container, carCheckUpFragment);
        transaction.commit();
    }

    @Override
    protected void setView() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
