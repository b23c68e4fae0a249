/*
 * Shows a bottom popup listing appointment services in a vertical list, where tapping a row
 * toggles its bean's isPanduan flag and a confirm button hands the selected items back to the
 * caller. The list passed to the constructor is shared with the adapter and edited in place, so
 * the caller's beans carry the selection state. Toggling keeps any two selected items from sharing
 * a goods id by undoing the new selection and showing a toast. Confirm builds a comma-joined
 * summary of selected titles and counts, passes it with the selected beans to the listener, then
 * dismisses.
 */
package com.velsabex.community.ui.homepage.view.appointment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentServiceBean;
import com.velsabex.community.ui.homepage.adapter.appointment.AppointmentServiceAdapter;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentServiceWindow extends NewBasePopupWindow {

    private AppointmentServiceAdapter mAppointmentServiceAdapter;
    private Context mContext;
    /**
     * Same list object as the caller's and the adapter's; its beans' isPanduan flags are the only
     * record of what is selected.
     */
    private List<AppointmentServiceBean> mAppointmentServiceList;
    private OnAppointmentServiceClickListener mOnAppointmentServiceClickListener;

    public AppointmentServiceWindow(Context context, List<AppointmentServiceBean> appointmentServiceList, OnAppointmentServiceClickListener onAppointmentServiceClickListener) {
        super();
        mContext = context;
        mAppointmentServiceList = appointmentServiceList;
        mOnAppointmentServiceClickListener = onAppointmentServiceClickListener;
        // initView must run first so setView has received the content before show is called.
        initView();
        show();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_appointment_service,null);
        LinearLayout llBg = (LinearLayout) conentView.findViewById(R.id.ll_pop_appointment_service_bg);
        ViewSizeUtil.configViewInLinearLayout(llBg, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                new int[]{0, 450, 0, 0}, new int[]{0, 80, 0, 0});
        RecyclerView recyclerView = (RecyclerView) conentView.findViewById(R.id.rv_pop_appointment_service);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        mAppointmentServiceAdapter = new AppointmentServiceAdapter(mAppointmentServiceList, new AppointmentServiceAdapter.OnAppointmentServiceItemClickListener() {
            @Override
            public void onCheckedChanged(int position) {
                // Flips this row's flag first; the duplicate check below then judges the row in
                // its new state.
                if (mAppointmentServiceList.get(position).isPanduan()){
                    mAppointmentServiceList.get(position).setPanduan(false);
                }else {
                    mAppointmentServiceList.get(position).setPanduan(true);
                }
                // Collects every other selected bean, leaving out the clicked row so it is not
                // compared with itself.
                List<AppointmentServiceBean> mXuanZhongList = new ArrayList<>();
                mXuanZhongList.clear();
                for (int i=0 ; i<mAppointmentServiceList.size() ; i++){
                    AppointmentServiceBean appointmentServiceBean = mAppointmentServiceList.get(i);
                    if (appointmentServiceBean.isPanduan()){
                        if (i!=position){
                            mXuanZhongList.add(appointmentServiceBean);
                        }
                    }
                }
                for (int i=0 ; i<mXuanZhongList.size(); i++ ){
                    AppointmentServiceBean appointmentServiceBeanXuanZhong = mXuanZhongList.get(i);
                    Log.i("getGoodsId",i+"!!!"+appointmentServiceBeanXuanZhong.getGoodsId()+"&&&"+position+"$$$$$"+mAppointmentServiceList.get(position).getGoodsId());
                    // If any other selected bean has the clicked row's goods id, the clicked row
                    // is cleared again and a toast warns. E.g. rows 0 and 2 share an id and row 0
                    // is selected; clicking row 2 sets it, finds row 0 in the list, and resets row
                    // 2 to unselected.
                    if (appointmentServiceBeanXuanZhong.getGoodsId().equals(mAppointmentServiceList.get(position).getGoodsId())){
                        MyToast.showToastSHORT("不能预约相同的项目!");
                        mAppointmentServiceList.get(position).setPanduan(false);
                    }
                }
                // Redraws every row, since the clicked row may have been toggled back.
                mAppointmentServiceAdapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(mAppointmentServiceAdapter);
        TextView tvTiShi = (TextView) conentView.findViewById(R.id.tv_pop_appointment_service_tishi);
        ViewSizeUtil.configViewInLinearLayout(tvTiShi, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{60, 25, 60, 0}, null,18,R.color.color_6D7278);
        tvTiShi.setText("*同一个服务项目每次只可预约一个*");
        TextView tvQueDing = (TextView) conentView.findViewById(R.id.tv_pop_appointment_service_queding);
        ViewSizeUtil.configViewInLinearLayout(tvQueDing, ViewGroup.LayoutParams.MATCH_PARENT, 62,
                new int[]{60, 60, 60, 30}, null,30,R.color.white);
        tvQueDing.setGravity(Gravity.CENTER);
        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button does nothing and the popup stays open.
                if (mOnAppointmentServiceClickListener!=null){
                    String content ="";
                    List<AppointmentServiceBean> list = new ArrayList<>();
                    for (int i=0 ; i<mAppointmentServiceList.size() ; i++){
                        AppointmentServiceBean appointmentServiceBean = mAppointmentServiceList.get(i);
                        if (appointmentServiceBean.isPanduan()){
                            // The first selected item starts the string and later ones are joined
                            // with commas, e.g. titles A and B with counts 1 and 2 give "A * 1,B *
                            // 2"; with nothing selected the listener receives an empty string and
                            // an empty list.
                            if (MyStringUtil.isEmpty(content)){
                                content = appointmentServiceBean.getTitle()+" * "+appointmentServiceBean.getNum();
                            }else {
                                content = content +","+ appointmentServiceBean.getTitle()+" * "+appointmentServiceBean.getNum();
                            }
                            list.add(appointmentServiceBean);
                        }
                    }
                    mOnAppointmentServiceClickListener.onClick(content,list);
                    dismiss();
                }
            }
        });
        // Sets the inherited gravity field before setView is called.
        gravity = Gravity.BOTTOM;
        setView(mContext,conentView);
    }

    public interface OnAppointmentServiceClickListener{
        void onClick(String content, List<AppointmentServiceBean> appointmentServiceItemList);
    }
}
