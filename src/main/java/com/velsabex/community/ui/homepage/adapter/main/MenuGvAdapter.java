/*
 * Feeds a grid of menu buttons from a list of HomeMeunBtnBean, one cell per bean with a drawable
 * icon and a name. Each cell is inflated and sized once, and its child views are cached in a
 * ViewHolder stored as the view's tag. A recycled cell reuses that holder, so each later getView
 * call only rebinds the icon and text.
 */
package com.velsabex.community.ui.homepage.adapter.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.model.homepage.main.HomeMeunBtnBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * @desc  首页车主服务menu宫格 适配器
 */

public class MenuGvAdapter extends BaseAdapter {

    private Context mContext;

    private List<HomeMeunBtnBean> mList;

    public MenuGvAdapter(Context context, List<HomeMeunBtnBean> list){
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    /**
     * Caches the two child views so recycled cells skip the findViewById lookups.
     */
    class ViewHolder{
        ImageView mIcon;
        TextView mName;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder = null;
        if ( view == null ){
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_home_menu_gv,null);
            holder.mIcon = (ImageView) view.findViewById(R.id.iv_menu_icon);
            holder.mName = (TextView) view.findViewById(R.id.tv_menu_name);
            // Sizing and text styling run only for a newly inflated cell, because a recycled cell
            // keeps its layout params and text style.
            ViewSizeUtil.configViewInLinearLayout(holder.mIcon,88,88);
            ViewSizeUtil.configViewInLinearLayout(holder.mName,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{0,12,0,0},null,26,R.color.color_333333);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getImageSrc is passed to setImageResource, so it must hold a drawable resource id rather
        // than a URL.
        holder.mIcon.setImageResource(mList.get(i).getImageSrc());
        holder.mName.setText(mList.get(i).getName());
        return view;
    }
}
