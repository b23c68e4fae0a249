/*
 * Shows the signed-in user's message list and opens whatever screen a tapped message points to. On
 * start, processLogic calls getMesList, which builds a JSON request, shows a loading dialog and
 * hands the request to the presenter. onGetMeMessListSuccess appends the returned pushlist entries
 * to mMyMessList, which the adapter shares, and swaps between the list and the empty view. Tapping
 * a row sends that message's id and row position to the presenter. onGetMeMessInfoSuccess then
 * routes on the returned menuKey and marks the row at that position as read.
 */
package com.velsabex.community.ui.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.model.mine.MyMessBean;
import com.velsabex.community.presenter.mine.MyMessPresenter;
import com.velsabex.community.ui.keepcar.activity.KeepCarCareFreeContractActivity;
import com.velsabex.community.ui.mine.adapter.MineMessAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.JumpToActivityUtil;
import com.velsabex.community.utils.tools.LogUtil;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.mine.MyMessView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * pagename：com.velsabex.community.ui.mine.activity
 * 描述： 我的消息列表
 */
public class MyMessActivity extends BaseMvpActivity<MyMessPresenter> implements MyMessView {

    private MineMessAdapter mMineMessAdapter;
    /**
     * A page size of Integer.MAX_VALUE asks for every message in one request, and mPage is never
     * advanced in this class, so there is no further paging.
     */
    private int mPage = 1, mPageSize = Integer.MAX_VALUE;
    /**
     * The same list object is handed to MineMessAdapter, so entries added here show up after
     * notifyDataSetChanged; replacing it with a new list would detach it from the adapter.
     */
    private ArrayList<MyMessBean> mMyMessList = new ArrayList<>();

    @Override
    protected MyMessPresenter createPresenter() {
        return new MyMessPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_message);
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        getMesList();
    }

    @Override
    protected void setView() {
        initTitleBar();
        initRecyclerView();
        // The optional "title" extra overrides the heading, and the default 我的消息 is used when
        // MyStringUtil.isEmpty reports the extra empty.
        title = getIntent().getStringExtra("title");
        commonTitle.setText(MyStringUtil.isEmpty(title) ? "我的消息" : title);
        ViewInitUtil.initEmptyView(emptyView, "很抱歉，还没有您的消息。");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMineMessAdapter = new MineMessAdapter(mMyMessList);
        recyclerView.setAdapter(mMineMessAdapter);
        mMineMessAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                JSONObject object = new JSONObject();
                // If put throws, the exception is only printed and the request below is still sent
                // without an id.
                try {
                    object.put("id", mMyMessList.get(position).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The row position travels with the request so onGetMeMessInfoSuccess can mark
                // that same row read.
                mvpPresenter.getPushListInfo(object.toString(), position);
            }
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    private void getMesList() {
        try {
            JSONObject object = new JSONObject();
            object.put("page", mPage);
            object.put("pageSize", mPageSize);
            object.put("userLogicid", SharedPreferencesUtil.getUserLogicId());
            object.put("isNew", "1");
            // A new presenter is created when the current one's mvpView is null, so the request
            // has a view to report back to.
            if (mvpPresenter.mvpView == null) {
                mvpPresenter = createPresenter();
            }
            // This dialog is closed by both list callbacks, in the finally block on success and
            // directly on error.
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.getMesList(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetMeMessListSuccess(Object object) {
        try {
            JSONObject jj = (JSONObject) object;
            if (jj.has("pushlist")) {
                // addAll appends, and getMesList runs only from processLogic here, so the list
                // holds the entries of a single response.
                mMyMessList.addAll(MyJsonUtils.getMyMessList(jj.getJSONArray("pushlist")));
            }
            mMineMessAdapter.notifyDataSetChanged();
            if (mMyMessList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally keeps the dialog from staying up when reading pushlist throws a
            // JSONException.
            LoadDialogUtils.closeDialog();
        }

    }

    @Override
    public void onGetMeMessListError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onGetMeMessInfoSuccess(Object object, int pos) {
        JSONObject pushObj = (JSONObject) object;
        String menuKey = pushObj.optString("menuKey");
        if (!MyStringUtil.isEmpty(menuKey)) {
            // The keys washCarAppointment and maintenanceAppointment fall through to a bare break,
            // so they open nothing. confirmContract opens the contract screen. Any other key goes
            // to JumpToActivityUtil with the message's title and otherParams, which optString
            // turns into "" when absent.
            switch (menuKey) {
                case "washCarAppointment":
                case "maintenanceAppointment":
                    break;

                /*
                跳转到电子协议界面
                 */
                case "confirmContract":
                    MyToolsUtil.goToActivity(this, KeepCarCareFreeContractActivity.class, "电子协议");
                    break;
                default:
                    new JumpToActivityUtil(this, pushObj.optString("title"), menuKey, pushObj.optString("otherParams"));
                    break;
            }
            LogUtil.i("zqr", "跳转页面参数menuKey=======" + pushObj.optString("menuKey"));
        }
        // The row is marked read on every successful response, including one with an empty menuKey
        // that navigates nowhere.
        mMyMessList.get(pos).setIsRead("1");
        mMineMessAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMeMessInfoError(Throwable e) {

    }
}
