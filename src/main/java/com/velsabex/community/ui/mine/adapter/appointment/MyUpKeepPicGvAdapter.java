/*
 * Shows check images as grid cells, reading each cell's address from
 * CboImgCheckListBean.getCMediaPath. Each cell is an ImageView built in code, with full column
 * width, a fixed height and centre crop. The address passes through MyStringUtil.checkUrl and is
 * loaded on every bind, whether the cell is new or recycled.
 */
package com.velsabex.community.ui.mine.adapter.appointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velsabex.community.model.mine.UpKeepHistoryBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 保养记录图片网格适配器：每格一张检查图片，地址可为相对路径
 */
public class MyUpKeepPicGvAdapter extends BaseAdapter {

    private Context mContext;
    private List<UpKeepHistoryBean.CboImgCheckListBean> mList;

    public MyUpKeepPicGvAdapter(Context context, List<UpKeepHistoryBean.CboImgCheckListBean> list) {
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
        // A non-null convertView is a view this adapter returned earlier, so it is an ImageView
        // and the cast holds.
        ImageView picView = (ImageView) convertView;
        if (picView == null) {
            picView = new ImageView(mContext);
            // The layout matches MyMaintenancePicAdapter, but the height conversion uses 150
            // instead of 200.
            picView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewSizeUtil.uiWidthCalculate(150)));
            picView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(mList.get(position).getCMediaPath()), picView);
        return picView;
    }
}
