/*
 * Binds a list of InsuredQuotedPriceBean title/content pairs into
 * item_insured_quoted_price_details rows, with the title on the left and the content on the right.
 * It uses the same layout and bean as InsuredQuotedPriceDetailsAdapter and differs only in the
 * values handed to ViewSizeUtil.
 */
package com.velsabex.community.ui.homepage.adapter.insured;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.insured.InsuredQuotedPriceBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class InsuredCarInfoAdapter extends BaseQuickAdapter<InsuredQuotedPriceBean> {
    public InsuredCarInfoAdapter(List<InsuredQuotedPriceBean> data) {
        super(R.layout.item_insured_quoted_price_details,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InsuredQuotedPriceBean insuredQuotedPriceBean) {

        TextView titleTextView = holder.getView(R.id.tv_item_insured_quoted_price_details_title);
        ViewSizeUtil.configViewInLinearLayout(titleTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{40, 18, 30, 18}, null, 25, R.color.color_ff333333);
        titleTextView.setText(insuredQuotedPriceBean.getTitle());

        TextView contentTextView = holder.getView(R.id.tv_item_insured_quoted_price_details_content);
        // The content view gets width 0 plus an extra argument of 1, unlike the title, whose width
        // is WRAP_CONTENT.
        ViewSizeUtil.configViewInLinearLayout(contentTextView, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new int[]{0, 18, 30, 18}, null, 25, R.color.color_ff333333);
        contentTextView.setText(insuredQuotedPriceBean.getContent());
        // Right gravity is set on every bind, so the content text aligns to the right edge of its
        // own view.
        contentTextView.setGravity(Gravity.RIGHT);
    }
}
