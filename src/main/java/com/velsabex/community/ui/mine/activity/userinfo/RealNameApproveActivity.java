/*
 * Shows a two-tab real-name verification screen, with a face-recognition page and a manual-entry
 * page held as fragments in content_layout and switched by two buttons in a rounded strip.
 * bindViews sets the title from the "title" intent extra, wires the clicks, builds the fragments
 * and then selects tab 0. initFragment must run before selectView, because showFragment indexes
 * the fragments list and uses fm. Every hide or show reassigns the shared ft field with a fresh
 * transaction.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.ui.mine.fragment.userinfo.FaceApproveFragment;
import com.velsabex.community.ui.mine.fragment.userinfo.InfoApproveFragment;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;

/**
 * 实名认证
 */

public class RealNameApproveActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout contentLayout;
    private TextView faceApproveBtn;
    private TextView infoApproveBtn;

    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Index 0 is the face page and 1 is the manual page; the index written as a string ("0", "1")
     * is also each fragment's tag in the FragmentManager.
     */
    private ArrayList<Fragment> fragments;

    private LinearLayout btnLayout;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_real_name_approve);
    }

    @Override
    protected void bindViews() {
        //初始化标题栏
        initTitleBar();

        // An absent or empty "title" extra falls back to the default heading; any other value is
        // shown as given.
        if (MyStringUtil.isEmpty(getIntent().getStringExtra("title"))) {
            title = "实名认证";
        } else {
            title = getIntent().getStringExtra("title");
        }
        commonTitle.setText(title);
        // onClick finishes the activity only when the clicked view's id is R.id.common_back.
        leftView.setOnClickListener(this);

        btnLayout = get(R.id.btn_layout);

        faceApproveBtn = get(R.id.face_approve_btn);
        faceApproveBtn.setOnClickListener(this);

        infoApproveBtn = get(R.id.info_approve_btn);
        infoApproveBtn.setOnClickListener(this);

        contentLayout = get(R.id.content_layout);

        //初化碎片
        initFragment();

        //默认选中第一个
        selectView(0);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        //整个按钮所在线性布局
        ViewSizeUtil.configViewInLinearLayout(btnLayout, -1, -2,
                new int[]{28, 10, 28, 0}, new int[]{4, 4, 4, 4});
        btnLayout.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_10dp);

        //人脸识别按钮
        ViewSizeUtil.configViewInLinearLayout(faceApproveBtn, 0, -2,
                1f, null, new int[]{0, 12, 0, 12}, 26, R.color.color_000000);
        faceApproveBtn.setGravity(Gravity.CENTER);

        //手动输入按钮
        ViewSizeUtil.configViewInLinearLayout(infoApproveBtn, 0, -2,
                1f, null, new int[]{0, 12, 0, 12}, 26, R.color.color_000000);
        infoApproveBtn.setGravity(Gravity.CENTER);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 初化碎片
     */
    private void initFragment() {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        fragments = new ArrayList<>();

        // Looking up by tag first lets a recreated activity reuse the fragments the
        // FragmentManager restored instead of stacking new copies in the same container.
        Fragment faceFragment = fm.findFragmentByTag("0");
        Fragment infoFragment = fm.findFragmentByTag("1");
        fragments.add(faceFragment != null ? faceFragment : new FaceApproveFragment());
        fragments.add(infoFragment != null ? infoFragment : new InfoApproveFragment());

        for (int i = 0; i < fragments.size(); i++) {
            // Only fragments not already registered under their tag are added, so a restore does
            // not add a second copy.
            if (fm.findFragmentByTag("" + i) == null) {
                ft.add(R.id.content_layout, fragments.get(i), "" + i);
            }
        }
        ft.commit();
    }

    /**
     * 显示当前选中页面
     *
     * @param position
     */
    public void showFragment(int position) {
        // Hiding runs as its own committed transaction, and a second transaction then shows the
        // chosen page; a position other than 0 or 1 throws from fragments.get.
        hideFragments();
        Fragment fragment = fragments.get(position);
        ft = fm.beginTransaction();
        ft.show(fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有页面
     */
    public void hideFragments() {
        ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            // Skips null entries so hiding never passes a null fragment to the transaction.
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 恢复所有按钮样式
     */
    private void clearView() {
        faceApproveBtn.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_10dp);
        TextUtils.textBold(faceApproveBtn, false);

        infoApproveBtn.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_10dp);
        TextUtils.textBold(infoApproveBtn, false);
    }

    /**
     * 按下点击改变样式
     *
     * @param pos
     */
    private void selectView(int pos) {

        // Both buttons are reset to the grey, non-bold style first, so only the chosen one ends up
        // white and bold; a pos other than 0 or 1 leaves both cleared and changes no page.
        clearView();

        switch (pos) {
            case 0:
                faceApproveBtn.setBackgroundResource(R.drawable.bg_ffffff_round_10);
                TextUtils.textBold(faceApproveBtn);

                //显示对应页面
                showFragment(0);
                break;

            case 1:
                infoApproveBtn.setBackgroundResource(R.drawable.bg_ffffff_round_10);
                TextUtils.textBold(infoApproveBtn);

                //显示对应页面
                showFragment(1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.common_back:
                finish();
                break;
            case R.id.face_approve_btn:
                selectView(0);
                break;
            case R.id.info_approve_btn:
                selectView(1);
                break;
        }
    }
}
