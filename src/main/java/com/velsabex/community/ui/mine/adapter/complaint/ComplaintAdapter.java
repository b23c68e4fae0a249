/*
 * Renders each complaint-list row from a text-only bean as a label, a small image and a
 * one-unit-high divider, all inside the item_complaint_list layout that the base adapter inflates
 * and recycles.
 */
package com.velsabex.community.ui.mine.adapter.complaint;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ComplaintAdapter extends BaseQuickAdapter<OnlyHaveTextBean> {
    public ComplaintAdapter(List<OnlyHaveTextBean> data) {
        super(R.layout.item_complaint_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlyHaveTextBean item) {
        TextView viewById = helper.getView(R.id.tv_item_complaint_name);
        // A zero width with the 1.0f value lets the label take the row width that the image does
        // not use.
        ViewSizeUtil.configViewInLinearLayout(viewById,0,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f,
                new int[]{30,40,30,40},null, 28, R.color.color_333333);
        // Concatenating with "" turns the text into a String, so a null value shows as "null".
        viewById.setText(""+item.getText());
        ImageView imageView = helper.getView(R.id.iv_item_complaint);
        ViewSizeUtil.configViewInLinearLayout(imageView,15,28,new int[]{30,0,30,0},null);
        View view = helper.getView(R.id.view_item_complaint);
        ViewSizeUtil.configViewInLinearLayout(view, ViewGroup.LayoutParams.MATCH_PARENT, 1, new int[]{30,0,30,0}, null);
    }
}
