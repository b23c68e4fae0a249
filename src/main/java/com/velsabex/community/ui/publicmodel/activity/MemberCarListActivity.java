/*
 * Lists the member's cars from MemberCarListPresenter and lets the user pick one, mark one as
 * default or open it in EditCarActivity. The list loads on start, again on the first resume after
 * the editor was opened, and again after a default change succeeds. When started with the isResule
 * extra set to true, tapping a car ends the screen and returns that car with
 * Constant.CARLISTRESULTCODE. The title bar's right button opens the approval screen to add a car.
 */
package com.velsabex.community.ui.publicmodel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.presenter.publicmodel.MemberCarListPresenter;
import com.velsabex.community.ui.publicmodel.adapter.MemberCarBaseQuickAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.tools.MyJsonUtils;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.view.publicmodel.MemberCarListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberCarListActivity extends BaseMvpActivity<MemberCarListPresenter> implements MemberCarListView, View.OnClickListener {

    private MemberCarBaseQuickAdapter adapter;
    /**
     * Set when the editor opens, so that onResume reloads once on return and then clears it.
     */
    private boolean isEdit;
    private List<MemberCarBean> memberCarBeanList;
    /**
     * Holds the first car of the most recent non-empty list.
     */
    private MemberCarBean carBean;
    /**
     * Read once from the intent; decides whether tapping a car ends the screen with a result.
     */
    private boolean isResule;

    @Override
    protected MemberCarListPresenter createPresenter() {
        return new MemberCarListPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_member_car_list);
        isResule = getIntent().getBooleanExtra("isResule", false);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        commonTitle.setText("我的车库");
        rightBtn.setText("添加爱车");
        ViewInitUtil.initEmptyView(emptyView, getString(R.string.emptey_car_number));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after creation finds isEdit false, so it does not repeat the load
        // started in processLogic.
        if (isEdit) {
            getCarList();
            isEdit = false;
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Only this first load shows the loading dialog; reloads from onResume and after a default
        // change run without it, though onCarSuccess still calls closeDialog.
        LoadDialogUtils.createLoadingDialog(this, getString(R.string.loadding)).show();
        getCarList();
    }

    @Override
    protected void setView() {
        rightBtn.setOnClickListener(this);
        memberCarBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new MemberCarBaseQuickAdapter(memberCarBeanList, new MemberCarBaseQuickAdapter.OnMemBerCarAdapterItemListener() {
            @Override
            public void onCheckedListener(MemberCarBean carBean) {
                if (isResule) {
                    // The car is added to the launching intent itself, and that intent is returned
                    // as the result data.
                    Intent request = getIntent();
                    request.putExtra("memberCarBean", carBean);
                    setResult(Constant.CARLISTRESULTCODE, request);
                    finish();
                }
            }

            @Override
            public void onSetDefaultListener(MemberCarBean carBean, int position) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("number", carBean.getNumber());
                    params.put("carErpkey", carBean.getCarErpkey());
                    params.put("memberErpkey", SharedPreferencesUtil.getMemberErpKey());
                    params.put("user_logicid", SharedPreferencesUtil.getUserLogicId());
                    // Sends the plate, car key and the stored member and user ids; the list is
                    // reloaded in onDefaultCarSuccess rather than changed locally, and a failure
                    // changes nothing on screen.
                    mvpPresenter.setDefaultCar(params.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onEditorListener(MemberCarBean carBean) {
                isEdit = true;
                Intent editCar = new Intent(MemberCarListActivity.this, EditCarActivity.class);
                editCar.putExtra("carBean", carBean);
                startActivity(editCar);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_btn:
                MyToolsUtil.goToApproveActivity(this);
                break;
        }
    }

    private void getCarList() {
        // A presenter that has lost its view is replaced so that the result still reaches this
        // activity.
        if (mvpPresenter.mvpView == null) {
            mvpPresenter = createPresenter();
        }
        mvpPresenter.getCarInfo(SharedPreferencesUtil.getMemberErpKey());
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onCarSuccess(String response) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A response without a status, or with a status other than 200, leaves the current
            // list as it is.
            if (jsonObject.has("status")) {
                if (jsonObject.getInt("status") == 200) {
                    // The parsed list replaces the field and is handed to the adapter; an empty
                    // result swaps the list for the empty view.
                    memberCarBeanList = MyJsonUtils.getMemberCarList(jsonObject.getJSONArray("cars"));
                    if (memberCarBeanList.size() > 0) {
                        springView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        adapter.setNewData(memberCarBeanList);
                        carBean = memberCarBeanList.get(0);
                    } else {
                        adapter.setNewData(memberCarBeanList);
                        springView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCarError(Throwable e) {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void onDefaultCarSuccess(Object response) {
        adapter.notifyDataSetChanged();
        // A local broadcast with the login status action goes to any registered listeners, then
        // the list is reloaded so the new default is shown.
        Intent intent = new Intent(getString(R.string.login_status_changed));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        getCarList();
    }

    @Override
    public void onDefaultCarError(Throwable e) {
    }
}
