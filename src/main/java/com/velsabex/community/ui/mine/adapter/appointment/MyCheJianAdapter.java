/*
 * Lists MyCheJianBean names, with each cell a plain centred TextView built in code rather than
 * inflated. A recycled convertView is cast back to TextView and only its text is reset.
 */
package com.velsabex.community.ui.mine.adapter.appointment;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velsabex.community.model.mine.appointment.MyCheJianBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 车间视频网格适配器：每格一个摄像头名称
 */
public class MyCheJianAdapter extends BaseAdapter {

    private Context mContext;
    private List<MyCheJianBean> mList;

    public MyCheJianAdapter(Context context, List<MyCheJianBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every view this adapter returns is a TextView; any other cell
        // type would make it fail.
        TextView nameView = (TextView) convertView;
        if (nameView == null) {
            nameView = new TextView(mContext);
            // AbsListView.LayoutParams is used because the parent is a list or grid. The width
            // fills the column and the height is a fixed ViewSizeUtil conversion of 80.
            nameView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewSizeUtil.uiWidthCalculate(80)));
            nameView.setGravity(Gravity.CENTER);
        }
        nameView.setText(mList.get(position).getName());
        return nameView;
    }
}
