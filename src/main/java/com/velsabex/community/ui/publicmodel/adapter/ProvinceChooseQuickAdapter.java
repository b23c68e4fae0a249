/*
 * Shows provinces grouped under a heading character. Each outer row displays its heading and hosts
 * a nested vertical list, fed by a ProvinceQuickAdapter over that group's provinces. A tap on a
 * nested province recolors it and is reported to the listener as the outer row position plus the
 * index inside the group, so the caller can find the province by group and then by item.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.city.ProvinceChooseBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ProvinceChooseQuickAdapter extends BaseQuickAdapter<ProvinceChooseBean>{
    private OnProvinceChooseListener listener;

    public ProvinceChooseQuickAdapter(List data, OnProvinceChooseListener listener) {
        super(R.layout.province_choose_item, data);
        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ProvinceChooseBean bean) {
        TextView headChar = (TextView) holder.getView(R.id.head_char);
        ViewSizeUtil.configViewInLinearLayout(headChar, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,null,new int[]{58,10,0,10},26,R.color.text_title_color);
        headChar.setText(bean.getHeadChar());

        final RecyclerView provinceRecyclerView = (RecyclerView) holder.getView(R.id.name_recycler_view);
        // A new layout manager and inner adapter are created on each bind, so a recycled row
        // always shows the current group's list.
        provinceRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        ProvinceQuickAdapter provinceQuickAdapter = new ProvinceQuickAdapter(bean.getProvinceList());
        provinceRecyclerView.setAdapter(provinceQuickAdapter);
        // With nested scrolling off, the inner list lays out inside the outer one and the outer
        // list handles scrolling.
        provinceRecyclerView.setNestedScrollingEnabled(false);

        provinceQuickAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                TextView provinceName = (TextView) view.findViewById(R.id.province_item_name);
                // Only the tapped view is recolored; the other rows keep their existing color.
                provinceName.setTextColor(mContext.getResources().getColor(R.color.color_fff24724));
                // holder.getLayoutPosition() is read at tap time, and i is the index inside this
                // group's province list.
                listener.onProvinceNameClick(view,holder.getLayoutPosition(),i);
            }
        });
    }

    public interface OnProvinceChooseListener{
        void onProvinceNameClick(View view,int headCharPosition,int position);
    }
}
