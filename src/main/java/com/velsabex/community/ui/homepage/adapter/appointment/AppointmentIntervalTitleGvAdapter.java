/*
 * Adapter for a list or grid of appointment interval titles that reuses rows through a ViewHolder
 * kept in the view's tag. Each title is drawn highlighted, with a red background and the theme
 * text color, when isType is true, and gray otherwise. It keeps its own reference to the list
 * passed in, so changes made to that list show up on the next getView.
 */
package com.velsabex.community.ui.homepage.adapter.appointment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.homepage.appointment.AppointmentIntervalTitleBean;
import com.velsabex.community.ui.publicmodel.adapter.BaseListAdapter;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class AppointmentIntervalTitleGvAdapter extends BaseListAdapter<AppointmentIntervalTitleBean> {

    /**
     * The same list object given to the base adapter, read by position in getView.
     */
    private List<AppointmentIntervalTitleBean> mAppointmentInterValTitleList;
    /**
     * Must be an Activity, because getView casts it to inflate rows.
     */
    private Context mContext;

    public AppointmentIntervalTitleGvAdapter(Context context, List<AppointmentIntervalTitleBean> list) {
        super(context, list);
        mContext = context;
        mAppointmentInterValTitleList  = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and tags a new holder only when no view is given to reuse; otherwise the holder
        // is read back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            // Throws ClassCastException if the context is not an Activity.
            convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.item_appointment_interval_title, parent, false);
            holder.mTextView = convertView.findViewById(R.id.tv_item_appointment_interval_title);
            convertView.setTag(holder);
        }else holder = (ViewHolder) convertView.getTag();

        // Size, padding and text style are applied again on every call, recycled rows included.
        ViewSizeUtil.configViewInLinearLayout(holder.mTextView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,null,new int[]{30,10,30,10},30, R.color.color_999999);

        holder.mTextView.setText(mAppointmentInterValTitleList.get(position).getTitle());
        // Both branches set the background and the text color, so a recycled row never keeps the
        // style of the item it showed before.
        if(mAppointmentInterValTitleList.get(position).isType()){
            holder.mTextView.setBackgroundResource(R.drawable.tab_red_4dp);
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.default_theme_color));
        }else{
            holder.mTextView.setBackgroundResource(R.drawable.tab_gray_5dp);
            holder.mTextView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView mTextView;
    }

    private int getScreenWidth() {
        DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
        return displayMetric.widthPixels;
    }

    private int getScreenHeight() {
        DisplayMetrics displayMetric = Resources.getSystem().getDisplayMetrics();
        return displayMetric.heightPixels;
    }
}
