/*
 * Lets the user pick a service station from a list the caller passes as the appointmentStationList
 * extra, and returns the tapped entry. The list is read in bindViews to toggle the empty view,
 * handed to the adapter in setView, and indexed again on each item click, which finishes with
 * APPOINTMENT_STATION_RESULT_CODE.
 */
package com.velsabex.community.ui.homepage.activity.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.base.Constant;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;
import com.velsabex.community.ui.homepage.adapter.appointment.AppointmentStationAdapter;
import com.velsabex.community.utils.view.ViewInitUtil;

import java.io.Serializable;
import java.util.List;

public class AppointmentStationActivity extends BaseActivity {
    private AppointmentStationAdapter mAppointmentStationAdapter;

    private List<AppointmentCommunityBean> mAppointmentStationList;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_appointment_station);
    }

    @Override
    protected void bindViews() {
        initTitleBar();
        initRecyclerView();
        commonTitle.setText("服务站选择");

        ViewInitUtil.initEmptyView(emptyView, "暂无服务站");
        // The caller must supply this extra, since size() below would throw on a null list.
        mAppointmentStationList = (List<AppointmentCommunityBean>) getIntent().getSerializableExtra("appointmentStationList");
        if (mAppointmentStationList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing is loaded here, because every station arrives with the intent.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the same list, so the index passed to onItemClick maps directly
        // into mAppointmentStationList.
        mAppointmentStationAdapter = new AppointmentStationAdapter(mAppointmentStationList);
        recyclerView.setAdapter(mAppointmentStationAdapter);

        mAppointmentStationAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                Intent intent = new Intent();
                intent.putExtra("appointmentStation", "成功");
                // The cast selects the Serializable overload of putExtra, so the chosen bean
                // travels to the caller by serialization.
                intent.putExtra("appointmentStationBean", (Serializable) mAppointmentStationList.get(i));
                setResult(Constant.APPOINTMENT_STATION_RESULT_CODE, intent);
                finish();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }
}
