/*
 * Shows a popup with a vertical list of community stations and reports which row the user tapped.
 * The caller's list is given straight to the adapter, and a tap passes only the row's position to
 * the caller's listener and then dismisses the popup, so the caller maps the position back onto
 * its own list.
 */
package com.velsabex.community.ui.homepage.view.appointment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;
import com.velsabex.community.ui.homepage.adapter.appointment.AppointmentStationAdapter;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class AppointmentStationWindow extends NewBasePopupWindow {

    private Context mContext;
    private List<AppointmentCommunityBean> mAppointmentCommunityList;
    private OnAppointmentStationClickListener mOnAppointmentStationClickListener;
    private AppointmentStationAdapter mAppointmentStationAdapter;

    public AppointmentStationWindow(Context context, List<AppointmentCommunityBean> appointmentCommunityList, OnAppointmentStationClickListener onAppointmentStationClickListener) {
        super();
        mContext = context;
        mAppointmentCommunityList = appointmentCommunityList;
        mOnAppointmentStationClickListener = onAppointmentStationClickListener;
        initView();
        // initView runs first so the content view has been handed to setView before show.
        show();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_appointment_station,null);
        RecyclerView recyclerView = (RecyclerView) conentView.findViewById(R.id.rv_pop_appointment_station);
        ViewSizeUtil.configViewInLinearLayout(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{40, 40, 40, 40}, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mAppointmentStationAdapter = new AppointmentStationAdapter(mAppointmentCommunityList);
        recyclerView.setAdapter(mAppointmentStationAdapter);
        mAppointmentStationAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is called without a null check, so the constructor must be given
                // one; the position indexes the same list the caller passed in.
                mOnAppointmentStationClickListener.onClick(position);
                dismiss();
            }
        });
        setView(mContext,conentView);
    }

    /**
     * Receives the tapped row's position; the popup dismisses itself right after the call.
     */
    public interface OnAppointmentStationClickListener{
        void onClick(int position);
    }
}
