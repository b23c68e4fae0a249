/*
 * Lets the user pick a community for an appointment, in one of two modes chosen by the
 * communityType intent extra. With communityType 1, the list arrives in the intent, the user
 * checks one row, and the bottom button returns that row to the caller. Otherwise the activity
 * waits for a location fix, sends longitude, latitude and the user's logic id to the presenter,
 * and fills the list from the JSON passed back to getTcboCommunitySuccess. In either mode,
 * toggling a row's switch submits that community through submitChangeCommunity, and a successful
 * reply triggers a fresh nearby query.
 */
package com.velsabex.community.ui.homepage.activity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseMvpActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.presenter.homepage.appointment.AppointmentCommunityPresenter;
import com.velsabex.community.ui.homepage.adapter.appointment.AppointmentCommunityAdapter;
import com.velsabex.community.ui.publicmodel.view.loadding.LoadDialogUtils;
import com.velsabex.community.utils.baidu.BaiDuMapUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.view.homepage.appointment.AppointmentCommunityView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentCommunityActivity extends BaseMvpActivity<AppointmentCommunityPresenter>
        implements AppointmentCommunityView, View.OnClickListener {

    /**
     * Bottom confirm button; it is shown only when communityType is 1, where its click returns the
     * checked row.
     */
    private TextView mTvBt;

    private AppointmentCommunityAdapter mAppointmentCommunityAdapter;
    /**
     * Backing list shared by reference with the adapter created in setView, so every change here
     * must be followed by notifyDataSetChanged.
     */
    private List<AppointmentCommunityBean> mAppointmentCommunitList = new ArrayList<>();

    //定位和经纬度
    private LocationClient mLocationClient = new LocationClient(this);
    /**
     * Both stay 0.0 until a location callback writes them; getTcboCommunity sends whatever values
     * they hold at that moment.
     */
    private double mCurrentLantitude;
    private double mCurrentLongitude;

    //提交修改社区的那个的
    private int mSubmitPosition;

    @Override
    protected AppointmentCommunityPresenter createPresenter() {
        return new AppointmentCommunityPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_appointment_community);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        commonTitle.setText("社区选择");
        mTvBt = get(R.id.tv_appointment_community_bt);

        ViewInitUtil.initEmptyView(emptyView, "暂无社区");

        // This listener only records coordinates and starts no query; the nearby query is started
        // by the listener registered in processLogic.
        new BaiDuMapUtil(this, mLocationClient, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
            @Override
            public void onLocationListener(BDLocation location, CityBean city, MyLocationConfiguration config) {
                mCurrentLantitude = location.getLatitude();
                mCurrentLongitude = location.getLongitude();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // communityType defaults to 0 when the extra is absent, so only an explicit 1 takes the
        // intent-supplied list path.
        if (getIntent().getIntExtra("communityType", 0) == 1) {
            // In this mode the caller must supply appointmentCommunitList; addAll would throw on a
            // null extra.
            List<AppointmentCommunityBean> appointmentCommunitList = (List<AppointmentCommunityBean>) getIntent().getSerializableExtra("appointmentCommunitList");
            mAppointmentCommunitList.addAll(appointmentCommunitList);
            if (mAppointmentCommunitList.size() > 0) {
                emptyView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            mAppointmentCommunityAdapter.notifyDataSetChanged();
            mTvBt.setVisibility(View.VISIBLE);
        } else {
            // The loading dialog opened here is closed by getTcboCommunitySuccess or
            // getTcboCommunityError.
            LoadDialogUtils.createLoadingDialog(this).show();
            mTvBt.setVisibility(View.GONE);
            new BaiDuMapUtil(this, mLocationClient, new BaiDuMapUtil.OnBaiDuMapUtilListener() {
                @Override
                public void onLocationListener(BDLocation location, CityBean city, MyLocationConfiguration config) {
                    mCurrentLantitude = location.getLatitude();
                    mCurrentLongitude = location.getLongitude();
                    // The nearby query runs from inside the location callback, so on this path it
                    // uses the fix just received rather than the 0.0 defaults.
                    getTcboCommunity();
                }
            });
        }
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(mTvBt, ViewGroup.LayoutParams.MATCH_PARENT, 90,
                new int[]{60, 30, 60, 30}, null, 36, R.color.color_FFFFFF);
        mTvBt.setGravity(Gravity.CENTER);
        mTvBt.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAppointmentCommunityAdapter = new AppointmentCommunityAdapter(mAppointmentCommunitList, new AppointmentCommunityAdapter.OnAppointmentCommunityItemClickListener() {
            @Override
            public void onCheckedChanged(int position) {
                // Keeps a single selection: the tapped row gets panDun true and every other row
                // false, e.g. tapping position 1 of three rows leaves [false, true, false].
                for (int i = 0; i < mAppointmentCommunitList.size(); i++) {
                    if (i == position) {
                        mAppointmentCommunitList.get(i).setPanDun(true);
                    } else {
                        mAppointmentCommunitList.get(i).setPanDun(false);
                    }
                }
                mAppointmentCommunityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSwitchChanged(int position, boolean isOpen) {
                // The position is kept in a field because submitChangeCommunity and
                // submitChangeCommunitySuccess both read the row at this index later.
                mSubmitPosition = position;
                Log.i("mSubmitPosition", mSubmitPosition + "@@@" + position + "====" + "id=" + mAppointmentCommunitList.get(position).getId());
                submitChangeCommunity();
            }
        });
        recyclerView.setAdapter(mAppointmentCommunityAdapter);
    }

    @Override
    public void onStop() {
        // Stops location updates when the screen leaves the foreground, before the base class
        // handles onStop.
        mLocationClient.stop();
        super.onStop();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    /**
     * 查询附近的社区
     */
    private void getTcboCommunity() {
        // Request keys are startlng, startlat and logicid; put throws JSONException only for
        // non-finite doubles such as NaN, in which case no request is sent. The reply arrives
        // later in getTcboCommunitySuccess or getTcboCommunityError.
        JSONObject pJson = new JSONObject();
        try {
            pJson.put("startlng", mCurrentLongitude);
            pJson.put("startlat", mCurrentLantitude);
            pJson.put("logicid", SharedPreferencesUtil.getUserLogicId());//userlogicid
            Log.i("papappa", pJson.toString());
            mvpPresenter.getTcboCommunity(pJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 提交修改社区的
     */
    private void submitChangeCommunity() {
        JSONObject pJson = new JSONObject();
        try {
            // Reads the row picked by the last switch change; the dialog shown next is closed by
            // submitChangeCommunitySuccess or submitChangeCommunityError.
            pJson.put("communityId", mAppointmentCommunitList.get(mSubmitPosition).getId());
            pJson.put("user_logicid", SharedPreferencesUtil.getUserLogicId());//userlogicid
            LoadDialogUtils.createLoadingDialog(this).show();
            mvpPresenter.submitChangeCommunity(pJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_appointment_community_bt:
                boolean isClickCommunity = false;
                int clickCommunityPosition = 0;
                // Scans every row for the checked one; if several were checked the last index
                // would win, but onCheckedChanged keeps at most one checked.
                for (int i = 0; i < mAppointmentCommunitList.size(); i++) {
                    if (mAppointmentCommunitList.get(i).isPanDun()) {
                        isClickCommunity = true;
                        clickCommunityPosition = i;
                    }
                }
                if (isClickCommunity) {
                    Intent i = new Intent();
                    i.putExtra("appointmentCommunity", "成功");
                    i.putExtra("appointmentCommunitBean", mAppointmentCommunitList.get(clickCommunityPosition));
                    setResult(Constant.APPOINTMENT_COMMUNITY_RESULT_CODE, i);
                    // Finishing here delivers the checked bean to the caller under
                    // APPOINTMENT_COMMUNITY_RESULT_CODE.
                    finish();
                } else {
                    MyToast.showToastSHORT("请先选择社区");
                }
                break;
        }
    }

    @Override
    public void submitChangeCommunitySuccess(String result) {
        LoadDialogUtils.closeDialog();
        try {
            JSONObject jsonObject = new JSONObject(result);
            // optInt returns 0 when status is missing or not numeric, which falls into the default
            // branch and shows the server message.
            switch (jsonObject.optInt("status")) {
                case 200://成功

                    MyToast.showToastSHORT(jsonObject.optString("mes") + "");

                    // Sends the login_status_changed action through the local broadcast manager so
                    // receivers registered for it can refresh after the community change.
                    Intent mIntent = new Intent(getString(R.string.login_status_changed));
                    LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);

                    // In nearby mode the result is set without finishing, so the caller receives
                    // the submitted community once the user leaves this screen.
                    if (getIntent().getIntExtra("communityType", 0) == 0) {
                        Intent i = new Intent();
                        i.putExtra("appointmentCommunity", "成功");
                        i.putExtra("appointmentCommunitBean", mAppointmentCommunitList.get(mSubmitPosition));
                        setResult(Constant.APPOINTMENT_COMMUNITY_RESULT_CODE, i);
                    }

                    // Re-queries the nearby list so each row's defaultFlag reflects the change
                    // just submitted.
                    getTcboCommunity();
                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes") + "");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitChangeCommunityError() {
        LoadDialogUtils.closeDialog();
    }

    @Override
    public void getTcboCommunitySuccess(String result) {
        LoadDialogUtils.closeDialog();
        // Clearing before parsing means a non-200 reply or a parse failure leaves the list empty
        // instead of showing stale rows.
        mAppointmentCommunitList.clear();
        mAppointmentCommunityAdapter.notifyDataSetChanged();
        try {
            JSONObject jsonObject = new JSONObject(result);
            switch (jsonObject.optInt("status")) {
                case 200://成功
                    // getJSONArray throws when data is missing, unlike the opt getters below,
                    // which return an empty string or 0 for absent keys.
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonBean = array.getJSONObject(i);
                        AppointmentCommunityBean appointmentCommunityBean = new AppointmentCommunityBean();
                        appointmentCommunityBean.setName(jsonBean.optString("cName"));
                        // Address and description are joined with no separator, e.g. cAddress "12
                        // Park Rd" and cDesc "Block B" give "12 Park RdBlock B".
                        appointmentCommunityBean.setAddress(jsonBean.optString("cAddress") + jsonBean.optString("cDesc"));
                        appointmentCommunityBean.setDistance(jsonBean.optString("distance"));
                        appointmentCommunityBean.setId(jsonBean.optString("cId"));
                        appointmentCommunityBean.setDefaultFlag(jsonBean.optInt("defaultFlag"));
                        appointmentCommunityBean.setActivityType(true);

                        // activityType ends up true only when communityType is 1 and false
                        // otherwise, overriding the assignment just above.
                        if (getIntent().getIntExtra("communityType", 0) == 1) {
                            appointmentCommunityBean.setActivityType(true);
                        } else {
                            appointmentCommunityBean.setActivityType(false);
                        }
                        mAppointmentCommunitList.add(appointmentCommunityBean);
                    }
                    mAppointmentCommunityAdapter.notifyDataSetChanged();
                    // Shows the empty view instead of the list when the server returned no rows.
                    if (mAppointmentCommunitList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    MyToast.showToastSHORT(jsonObject.optString("mes") + "");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getTcboCommunityError() {
        LoadDialogUtils.closeDialog();
    }
}
