package com.velsabex.community.ui.mian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.im.utils.IMUtils;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.ui.chat.fragment.ChatMainFragment;
import com.velsabex.community.ui.homepage.fragment.main.HomePageFragment;
import com.velsabex.community.ui.mall.fragment.PartsMallFragment;
import com.velsabex.community.ui.mine.fragment.ComplaintFragment;
import com.velsabex.community.ui.mine.fragment.MineFragment;
import com.velsabex.community.utils.tools.SendDataHandler;
import com.velsabex.community.utils.view.ViewInitUtil;

/**
 * 主页面：首页、配件商城、客服、投诉、我的 五个标签
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private TextView[] tabs;
    private Fragment[] fragments;
    private int currentTab = -1;
    private TextView mUnReadMesView;
    private BroadcastReceiver mesNumReceiver;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void bindViews() {
        tabs = new TextView[]{get(R.id.tab_home), get(R.id.tab_mall), get(R.id.tab_chat), get(R.id.tab_complaint), get(R.id.tab_mine)};
        mUnReadMesView = get(R.id.tv_un_read_mes);
        fragments = new Fragment[]{new HomePageFragment(), new PartsMallFragment(), new ChatMainFragment(), new ComplaintFragment(), new MineFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.main_content, fragment).hide(fragment);
        }
        transaction.commitNow();
    }

    @Override
    protected void setView() {
        showTab(0);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 检查版本更新
        new SendDataHandler(this, 10);
        // 客服未读消息数，收到新消息时刷新
        showUnReadNum();
        mesNumReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                showUnReadNum();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mesNumReceiver, new IntentFilter(getString(R.string.up_date_mes_num)));
    }

    @Override
    protected void setListener() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(fragments[currentTab]);
            tabs[currentTab].setSelected(false);
        }
        transaction.show(fragments[index]).commitNow();
        tabs[index].setSelected(true);
        currentTab = index;
    }

    private void showUnReadNum() {
        int num = IMUtils.getUnReadNum();
        mUnReadMesView.setText(String.valueOf(num));
        ViewInitUtil.showUnReadMesView(mUnReadMesView, num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mesNumReceiver);
    }
}
