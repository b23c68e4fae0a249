/*
 * Fills complaint-history cards from ComplaintBean items with a type, multi-line content, a date
 * and a button-styled label. convert runs for every bound row, so each view's size, spacing, text
 * size and color are set again together with its text. The type and content text use the theme
 * color and the dark grey resource, while the date is drawn smaller in a lighter grey.
 */
package com.velsabex.community.ui.mine.adapter.complaint;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.complaint.ComplaintBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ComplaintQueryAdapter extends BaseQuickAdapter<ComplaintBean> {

    public ComplaintQueryAdapter(List<ComplaintBean> data) {
        super(R.layout.item_complaint_query, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintBean item) {
        LinearLayout llayout =helper.getView(R.id.ll_item_complaint_query_bg);
        // The top value comes from getLayoutPosition rather than from the item, so the extra 30
        // follows whichever row sits at position 0. After an insert at the top, the new first card
        // gets 30, and the old one drops to 0 once it is rebound.
        ViewSizeUtil.configViewInLinearLayout(llayout,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{30,helper.getLayoutPosition()==0?30:0,30,30},new int[]{22,0,22,0});

       TextView tv_type =helper.getView(R.id.tv_item_complaint_query_type);
        ViewSizeUtil.configViewInLinearLayout(tv_type,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0,30,0,20},null,26,R.color.default_theme_color);
        tv_type.setText(item.getType());


        TextView tv_content =helper.getView(R.id.tv_item_complaint_query_content);
        ViewSizeUtil.configViewInLinearLayout(tv_content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0,20,0,10},null,26,R.color.color_333333);
        // Multi-line mode lets long complaint text wrap across the full card width.
        tv_content.setSingleLine(false);
        tv_content.setText(item.getContent());

        TextView tv_date =helper.getView(R.id.tv_item_complaint_query_date);
        ViewSizeUtil.configViewInLinearLayout(tv_date,0,ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f,
                new int[]{0,0,30,0},null,24,R.color.color_ffcccccc);
        tv_date.setText(item.getDate());

        // This label gets no text here, so it shows whatever its layout gives it; only its size,
        // spacing, text size and color are set.
        TextView tv_bt =helper.getView(R.id.tv_item_complaint_query_bt);
        ViewSizeUtil.configViewInLinearLayout(tv_bt,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0,20,0,20},new int[]{30,6,30,6},26,R.color.default_theme_color);



    }
}
