/*
 * Shows the user's third-party account channels and lets them bind or unbind each one. Opening the
 * screen registers a local broadcast receiver, shows a loading dialog and asks the presenter for
 * the channel list. Tapping an item either asks to confirm an unbind, which is submitted as type
 * "1", or calls WXUtils.getWXCode(), whose code comes back through the receiver and is submitted
 * as type "0". The field channelType is set on each tap and read later when the bind request is
 * built and when its reply is handled. A 200 reply reloads the list.
 */
package com.velsabex.community.ui.mine.activity.userinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.userinfo.ThirdAccountNumberBean;
import com.velsabex.community.presenter.mine.userinfo.BindAccountNumberListPresenter;
import com.velsabex.community.ui.mine.adapter.userinfo.BindAccountNumberAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultHeader;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.tools.WXUtils;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.userinfo.BindAccountNumberListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BindAccountNumberListActivity extends BaseMvpActivity<BindAccountNumberListPresenter> implements BindAccountNumberListView {
    /**
     * Written only on an item tap and read by commitBindInfo and
     * onCommitThirdLoginChannelInfoSuccess, so a code that arrives later is paired with whichever
     * channel was tapped last.
     */
    private String channelType;
    /**
     * The adapter is built on this same list instance, so later updates clear and refill it in
     * place instead of assigning a new list.
     */
    private List<ThirdAccountNumberBean> thirdAccountNumberBeanList;
    private String title;
    private BindAccountNumberAdapter bindAccountNumberAdapter;
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected BindAccountNumberListPresenter createPresenter() {
        return new BindAccountNumberListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_bind_account_number_list);
        // Registered while the layout loads, before any item can be tapped, so a code sent back
        // after getWXCode() has a listener; onDestroy unregisters it.
        getCodeBroadcastReceiver();
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        // A missing or empty "title" extra falls back to the default title text.
        if (MyStringUtil.isEmpty(getIntent().getStringExtra("title"))) {
            title = "绑定账号";
        } else {
            title = getIntent().getStringExtra("title");
        }
        commonTitle.setText(title);
        thirdAccountNumberBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bindAccountNumberAdapter = new BindAccountNumberAdapter(thirdAccountNumberBeanList);
        recyclerView.setAdapter(bindAccountNumberAdapter);
        springView.setHeader(new MyDefaultHeader(this));
        ViewInitUtil.initEmptyView(emptyView, "暂无绑定账号信息");
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Either list callback closes this dialog, whether the request succeeds or fails.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        getUserBindList();
    }

    @Override
    protected void setView() {
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getUserBindList();
            }

            @Override
            public void onLoadmore() {
            }
        });
        bindAccountNumberAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, final int position) {
                // The tap is handled only when isFastClick() returns true; otherwise it is
                // ignored.
                if (ViewInitUtil.isFastClick()) {
                    channelType = thirdAccountNumberBeanList.get(position).getChannelType();
                    // An isBind of "1" means the channel is already bound, so the tap offers to
                    // unbind; the left button sends type "1" with an empty code.
                    if ("1".equals(thirdAccountNumberBeanList.get(position).getIsBind())) {
                        new PromptView(BindAccountNumberListActivity.this, "是否需要解绑？", "解绑", "取消", new PromptView.OnClickListener() {
                            @Override
                            public void onLeftClick() {
                                commitBindInfo("1", "");
                            }

                            @Override
                            public void onRightClick() {
                            }
                        });
                    } else {
                        // Only channel "1" has a bind action; tapping an unbound item with any
                        // other channel type does nothing.
                        switch (channelType) {
                            case "1":
                                WXUtils.getWXCode();
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    private void getCodeBroadcastReceiver() {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The code is submitted as a bind (type "0") using the channelType from the most
                // recent tap.
                String code = intent.getStringExtra("code");
                LogUtil.e("dev", "==== code received");
                commitBindInfo("0", code);
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getString(R.string.wx_get_code_success));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if a receiver was created.
        if (broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }

    private void getUserBindList() {
        // Builds a fresh presenter when there is none or its view has been detached, before the
        // request is sent.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getThirdLoginChannelInfo();
    }

    private void commitBindInfo(String type, String code) {
        // Same presenter check as getUserBindList, so a commit after the view has been detached
        // still has a presenter to use.
        if (mvpPresenter == null || mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }

        JSONObject params = new JSONObject();
        try {
            // A JSONException from put is only printed, and the request is still sent with
            // whichever keys were added before it.
            params.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            params.put("type", type);
            params.put("channelType", channelType);
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closed by either commit callback; the success path closes it in a finally block.
        LoadDialogUtils.createLoadingDialog(BindAccountNumberListActivity.this, getString(R.string.submiting)).show();
        mvpPresenter.commitThirdLoginChannelInfo(params.toString());
    }

    @Override
    public void onGetThirdLoginChannelInfoSuccess(Object response) {
        LoadDialogUtils.closeDialog();
        thirdAccountNumberBeanList.clear();
        // Casts the response to JSONArray, so the presenter must pass an array here.
        thirdAccountNumberBeanList.addAll(MyJsonUtils.getThirdAccountNumberList((JSONArray) response));
        bindAccountNumberAdapter.notifyDataSetChanged();
        // Runs on both success and error so the pull-to-refresh header always stops.
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onGetThirdLoginChannelInfoError(Throwable e) {
        LoadDialogUtils.closeDialog();
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void onCommitThirdLoginChannelInfoSuccess(String response) {
        try {
            JSONObject data = new JSONObject(response);
            // optInt gives 0 when "status" is missing, which goes to the default branch; the "mes"
            // toast is shown for every status.
            switch (data.optInt("status")) {
                case 200:
                    // A 200 reply for channel "1" flips the stored bind flag, for both bind and
                    // unbind. The success broadcast goes out only when the flag ends up set.
                    if ("1".equals(channelType)) {
                        SharedPreferencesUtil.saveBind(this, SharedPreferencesUtil.isBind() ? "0" : "1");
                        if (SharedPreferencesUtil.isBind()) {
                            Intent intent = new Intent("bind_wx_account_success");
                            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                        }
                    }
                    // Only a 200 reply reloads the list, and no new loading dialog is opened for
                    // this reload.
                    getUserBindList();
                    break;
                default:
                    break;
            }
            MyToast.showToastSHORT(data.optString("mes"));
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // The dialog is closed even when the reply fails to parse.
            LoadDialogUtils.closeDialog();
        }
    }

    @Override
    public void onCommitThirdLoginChannelInfoError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }
}
