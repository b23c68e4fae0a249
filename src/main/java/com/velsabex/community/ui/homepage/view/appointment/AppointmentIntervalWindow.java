/*
 * Builds and shows a popup that lets the user pick an appointment time slot from an
 * AppointmentTimeBean. The constructor stores the bean and the callback, then initView builds a
 * title grid from getTime_type and a three-column slot grid from one of the bean's slot lists, and
 * then show() displays the popup. Tapping a title empties mTimeList, refills it in place from the
 * matching slot list and moves the selection flag. Tapping a slot shows a toast when its status is
 * 0; otherwise it passes that slot to the listener and closes the popup. mTimeList and
 * mAppointmentIntervalTitleList are shared between initView and both click handlers.
 */
package com.velsabex.community.ui.homepage.view.appointment;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentIntervalTitleBean;
import com.velsabex.community.model.homepage.appointment.AppointmentTimeBean;
import com.velsabex.community.ui.homepage.adapter.appointment.AppointmentIntervalAdapter;
import com.velsabex.community.ui.homepage.adapter.appointment.AppointmentIntervalTitleGvAdapter;
import com.velsabex.community.ui.publicmodel.view.MyGridView;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentIntervalWindow extends NewBasePopupWindow{
    private Context mContext;
    /**
     * One entry per getTime_type string, in the same order. At most one entry has type true, which
     * marks the highlighted title; index 0 starts out highlighted.
     */
    private List<AppointmentIntervalTitleBean> mAppointmentIntervalTitleList = new ArrayList<>();
    /**
     * The slots shown in the grid. Each entry is a fresh TimeBean copy. Both click handlers read
     * entries by position from whatever the list currently holds.
     */
    private List<AppointmentTimeBean.SlotTimeBean.TimeBean> mTimeList = new ArrayList<>();
    private AppointmentIntervalTitleGvAdapter mAppointmentIntervalTitleGvAdapter;
    private AppointmentIntervalAdapter mAppointmentIntervalAdapter;
    private AppointmentTimeBean mAppointmentTimeBean;
    /**
     * Called only for a slot whose status is not 0, just before the popup is dismissed.
     */
    private OnAppointmentIntervalClickListener mOnAppointmentIntervalClickListener;

    /**
     * Order matters: the bean and listener are stored before initView reads them, and initView
     * calls setView before show() displays the popup.
     */
    public AppointmentIntervalWindow(Context context,AppointmentTimeBean appointBean,OnAppointmentIntervalClickListener onAppointmentIntervalClickListener) {
        mContext = context;
        mAppointmentTimeBean = appointBean;
        mOnAppointmentIntervalClickListener = onAppointmentIntervalClickListener;
        initView();
        show();
    }

    private void initView() {
        // Each string becomes one title. The number of strings also decides which slot list fills
        // the grid below.
        List<String> timeTypeList = mAppointmentTimeBean.getTime_type();
        for (int i = 0; i < timeTypeList.size(); i++) {
            AppointmentIntervalTitleBean appointmentIntervalTitleBean = new AppointmentIntervalTitleBean();
            appointmentIntervalTitleBean.setTitle(timeTypeList.get(i));
            // The first title starts selected. With an empty list no title is built, no switch
            // case below matches, and both grids start empty.
            if (i == 0){
                appointmentIntervalTitleBean.setType(true);
            }else {
                appointmentIntervalTitleBean.setType(false);
            }
            mAppointmentIntervalTitleList.add(appointmentIntervalTitleBean);
        }
        View conentView = ((LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popup_appointment_community, null);
        LinearLayout llBg = conentView.findViewById(R.id.ll_pop_appointment_community_bg);
        ViewSizeUtil.configViewInLinearLayout(llBg,-1,-2, new int[]{40,0,40,0},null);

        MyGridView myGridView = conentView.findViewById(R.id.mgv_pop_appointment_community_title);
        ViewSizeUtil.configViewInLinearLayout(myGridView,-1,-2, new int[]{0,30,0,30},null);
        myGridView.setHorizontalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        myGridView.setVerticalSpacing(ViewSizeUtil.uiWidthCalculate(30));
        mAppointmentIntervalTitleGvAdapter = new AppointmentIntervalTitleGvAdapter(mContext, mAppointmentIntervalTitleList);
        myGridView.setAdapter(mAppointmentIntervalTitleGvAdapter);

        // The initial slots are chosen by the number of titles, not by their text: 1 title loads
        // getWanShang, 2 titles load getXiaWu and 3 titles load getShangWu. Any other count leaves
        // mTimeList empty. For example, titles "下午" and "晚上" give a size of 2, so the getXiaWu
        // slots fill the grid while index 0 is highlighted.
        switch (timeTypeList.size()) {
            case 1:
                for (int i = 0; i < mAppointmentTimeBean.getSlot_time().getWanShang().size(); i++) {
                    // Only timeslot and status are copied into a new TimeBean; other fields of the
                    // source slot are not carried over.
                    AppointmentTimeBean.SlotTimeBean.TimeBean timeBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                    timeBean.setTimeslot(mAppointmentTimeBean.getSlot_time().getWanShang().get(i).getTimeslot());
                    timeBean.setStatus(mAppointmentTimeBean.getSlot_time().getWanShang().get(i).getStatus());
                    mTimeList.add(timeBean);
                }
                break;
            case 2:
                for (int i = 0; i < mAppointmentTimeBean.getSlot_time().getXiaWu().size(); i++) {
                    AppointmentTimeBean.SlotTimeBean.TimeBean timeBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                    timeBean.setTimeslot(mAppointmentTimeBean.getSlot_time().getXiaWu().get(i).getTimeslot());
                    timeBean.setStatus(mAppointmentTimeBean.getSlot_time().getXiaWu().get(i).getStatus());
                    mTimeList.add(timeBean);
                }
                break;
            case 3:
                for (int i = 0; i < mAppointmentTimeBean.getSlot_time().getShangWu().size(); i++) {
                    AppointmentTimeBean.SlotTimeBean.TimeBean timeBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                    timeBean.setTimeslot(mAppointmentTimeBean.getSlot_time().getShangWu().get(i).getTimeslot());
                    timeBean.setStatus(mAppointmentTimeBean.getSlot_time().getShangWu().get(i).getStatus());
                    mTimeList.add(timeBean);
                }
                break;
        }

        RecyclerView recyclerView = conentView.findViewById(R.id.rv_pop_appointment_community);
        // Three columns, so seven slots, for example, fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter receives mTimeList itself. This is the same instance that the title handler
        // clears and refills before it calls notifyDataSetChanged.
        mAppointmentIntervalAdapter = new AppointmentIntervalAdapter(mTimeList);
        recyclerView.setAdapter(mAppointmentIntervalAdapter);
        mAppointmentIntervalAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A status of 0 blocks the choice: a short toast is shown, the listener is not
                // called and the popup stays open. Any other status, including negative values,
                // counts as bookable.
                if(mTimeList.get(position).getStatus() == 0){
                    MyToast.showToastSHORT("工作中，无法预约该时间。");
                }else {
                    // The listener gets the TimeBean copy from mTimeList, not the bean's original
                    // slot object, and it runs before dismiss().
                    mOnAppointmentIntervalClickListener.onClick(mTimeList.get(position));
                    dismiss();
                }
            }
        });

        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list is emptied first, so a title whose text matches no branch below leaves
                // the slot grid empty.
                mTimeList.clear();
                // The branch is chosen first by the title count and then by the exact title text.
                // With one title, any tap reloads getWanShang whatever the title says.
                switch (timeTypeList.size()) {
                    case 1:
                        for (int i = 0; i < mAppointmentTimeBean.getSlot_time().getWanShang().size(); i++) {
                            AppointmentTimeBean.SlotTimeBean.TimeBean timeBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                            timeBean.setTimeslot(mAppointmentTimeBean.getSlot_time().getWanShang().get(i).getTimeslot());
                            timeBean.setStatus(mAppointmentTimeBean.getSlot_time().getWanShang().get(i).getStatus());
                            mTimeList.add(timeBean);
                        }
                        break;
                    case 2:
                        // With two titles, only "下午" and "晚上" are recognised. Any other text, such
                        // as "上午", matches no branch and shows no slots.
                        if (mAppointmentIntervalTitleList.get(position).getTitle().equals("下午")) {
                            for (int i = 0; i < mAppointmentTimeBean.getSlot_time().getXiaWu().size(); i++) {
                                AppointmentTimeBean.SlotTimeBean.TimeBean timeBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                timeBean.setTimeslot(mAppointmentTimeBean.getSlot_time().getXiaWu().get(i).getTimeslot());
                                timeBean.setStatus(mAppointmentTimeBean.getSlot_time().getXiaWu().get(i).getStatus());
                                mTimeList.add(timeBean);
                            }
                        } else if (mAppointmentIntervalTitleList.get(position).getTitle().equals("晚上")) {
                            for (int i = 0; i < mAppointmentTimeBean.getSlot_time().getWanShang().size(); i++) {
                                AppointmentTimeBean.SlotTimeBean.TimeBean timeBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                timeBean.setTimeslot(mAppointmentTimeBean.getSlot_time().getWanShang().get(i).getTimeslot());
                                timeBean.setStatus(mAppointmentTimeBean.getSlot_time().getWanShang().get(i).getStatus());
                                mTimeList.add(timeBean);
                            }
                        }
                        break;
                    case 3:
                        // With three titles, each of the three texts maps to its own slot list.
                        // equals needs an exact match, so a title with extra spaces would match
                        // nothing and leave the grid empty.
                        if (mAppointmentIntervalTitleList.get(position).getTitle().equals("下午")) {
                            for (int i = 0; i < mAppointmentTimeBean.getSlot_time().getXiaWu().size(); i++) {
                                AppointmentTimeBean.SlotTimeBean.TimeBean timeBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                timeBean.setTimeslot(mAppointmentTimeBean.getSlot_time().getXiaWu().get(i).getTimeslot());
                                timeBean.setStatus(mAppointmentTimeBean.getSlot_time().getXiaWu().get(i).getStatus());
                                mTimeList.add(timeBean);
                            }
                        } else if (mAppointmentIntervalTitleList.get(position).getTitle().equals("晚上")) {
                            for (int i = 0; i < mAppointmentTimeBean.getSlot_time().getWanShang().size(); i++) {
                                AppointmentTimeBean.SlotTimeBean.TimeBean timeBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                timeBean.setTimeslot(mAppointmentTimeBean.getSlot_time().getWanShang().get(i).getTimeslot());
                                timeBean.setStatus(mAppointmentTimeBean.getSlot_time().getWanShang().get(i).getStatus());
                                mTimeList.add(timeBean);
                            }
                        } else if (mAppointmentIntervalTitleList.get(position).getTitle().equals("上午")) {
                            for (int i = 0; i < mAppointmentTimeBean.getSlot_time().getShangWu().size(); i++) {
                                AppointmentTimeBean.SlotTimeBean.TimeBean timeBean = new AppointmentTimeBean.SlotTimeBean.TimeBean();
                                timeBean.setTimeslot(mAppointmentTimeBean.getSlot_time().getShangWu().get(i).getTimeslot());
                                timeBean.setStatus(mAppointmentTimeBean.getSlot_time().getShangWu().get(i).getStatus());
                                mTimeList.add(timeBean);
                            }
                        }
                        break;
                }

                // Redraws the slot grid from the refilled list.
                mAppointmentIntervalAdapter.notifyDataSetChanged();

                // Only the tapped position keeps type true. Tapping the already selected title
                // keeps it selected and reloads its slots.
                for (int i = 0; i < mAppointmentIntervalTitleList.size(); i++) {
                    if (i == position){
                        mAppointmentIntervalTitleList.get(i).setType(true);
                    }else {
                        mAppointmentIntervalTitleList.get(i).setType(false);
                    }
                }
                // Redraws the titles so the highlight follows the tap.
                mAppointmentIntervalTitleGvAdapter.notifyDataSetChanged();
            }
        });
        // Hands the finished content, with its adapters and listeners set, to the base popup. The
        // constructor calls show() only after this.
        setView(mContext,conentView);
    }

    /**
     * Callback for a bookable slot picked from the grid.
     */
    public interface OnAppointmentIntervalClickListener {
        void onClick(AppointmentTimeBean.SlotTimeBean.TimeBean timeBean);
    }
}
