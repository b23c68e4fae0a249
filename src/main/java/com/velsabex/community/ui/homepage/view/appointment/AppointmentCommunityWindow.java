/*
 * Shows a popup list of appointment communities and reports which one the user picks. The
 * constructor stores the list and callback, builds the view, and shows the window immediately, so
 * creating the object is enough to display it. Tapping a row passes its position to the caller's
 * listener and then dismisses the popup.
 */
package com.velsabex.community.ui.homepage.view.appointment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentCommunityBean;
import com.velsabex.community.ui.homepage.adapter.appointment.AppointmentCommunityAdapter;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 选择预约小区弹窗
 */
public class AppointmentCommunityWindow extends NewBasePopupWindow {

    private Context mContext;

    private List<AppointmentCommunityBean> mAppointmentCommunityList;

    private AppointmentCommunityAdapter mAppointmentCommunityAdapter;

    private OnAppointmentCommunityClickListener mOnAppointmentCommunityClickListener;

    /**
     * The listener must not be null, because the item click calls it without a check; the list is
     * handed to the adapter as given.
     */
    public AppointmentCommunityWindow(Context context, List<AppointmentCommunityBean> dataList, OnAppointmentCommunityClickListener listener) {
        mContext = context;
        mAppointmentCommunityList = dataList;
        mOnAppointmentCommunityClickListener = listener;
        initView();
        show();
    }

    private void initView() {
        View conentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_appointment_community, null);
        LinearLayout llBg = (LinearLayout) conentView.findViewById(R.id.ll_pop_appointment_community_bg);
        ViewSizeUtil.configViewInLinearLayout(llBg, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{40, 60, 40, 60}, null);

        RecyclerView mRecyclerView = (RecyclerView) conentView.findViewById(R.id.rv_pop_appointment_community);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the caller's list itself, so changes the caller makes later can
        // show up in the popup.
        mAppointmentCommunityAdapter = new AppointmentCommunityAdapter(mAppointmentCommunityList, null);
        mRecyclerView.setAdapter(mAppointmentCommunityAdapter);
        mAppointmentCommunityAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the position is reported, so the caller maps it back to its own list; the
                // listener runs before dismiss.
                mOnAppointmentCommunityClickListener.onClick(position);
                dismiss();
            }
        });
        // The inflated content is handed to the base popup here, which must happen before show()
        // in the constructor.
        setView(mContext, conentView);
    }

    //小区选择选择项点击事件
    public interface OnAppointmentCommunityClickListener {

        public void onClick(int position);
    }
}
