/*
 * Binds InsuredQuotedPriceBean title/content pairs into item_insured_quoted_price_details rows,
 * with the title on the left and the content right-aligned. It shares its layout and bean with
 * InsuredCarInfoAdapter and differs only in the sizes and color passed to ViewSizeUtil.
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

public class InsuredQuotedPriceDetailsAdapter extends BaseQuickAdapter<InsuredQuotedPriceBean> {
    public InsuredQuotedPriceDetailsAdapter(List<InsuredQuotedPriceBean> data) {
        super(R.layout.item_insured_quoted_price_details,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InsuredQuotedPriceBean insuredQuotedPriceBean) {

        TextView titleTextView = holder.getView(R.id.tv_item_insured_quoted_price_details_title);
        ViewSizeUtil.configViewInLinearLayout(titleTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{40, 15, 40, 15}, null, 30, R.color.color_000000);
        titleTextView.setText(insuredQuotedPriceBean.getTitle());

        TextView contentTextView = holder.getView(R.id.tv_item_insured_quoted_price_details_content);
        // As in InsuredCarInfoAdapter, the content gets width 0 plus the extra argument 1, while
        // the title wraps its content.
        ViewSizeUtil.configViewInLinearLayout(contentTextView, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new int[]{0, 0, 40, 0}, null, 30, R.color.color_000000);
        contentTextView.setText(insuredQuotedPriceBean.getContent());
        // Gravity is set again on each bind, which aligns the content text to the right of its
        // view.
        contentTextView.setGravity(Gravity.RIGHT);
    }
}
