/*
 * Lists quote options. Each row shows an icon and a title, plus either a quote button or the price
 * with a right arrow. The bean's isType flag picks which of the two is visible. Clicks on them go
 * to the OnInsuredQuotedPriceListener passed to the constructor, together with the row position.
 * Click handlers are set again on every bind, so they always capture the bean currently shown in
 * the recycled row.
 */
package com.velsabex.community.ui.homepage.adapter.insured;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.insured.InsuredQuotedPriceBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class InsuredQuotedPriceAdapter extends BaseQuickAdapter<InsuredQuotedPriceBean> {
    /**
     * Receives both click callbacks. It is called without a null check, so it must be non-null
     * whenever a row can be clicked.
     */
    private OnInsuredQuotedPriceListener mListener;

    public InsuredQuotedPriceAdapter(List<InsuredQuotedPriceBean> data,OnInsuredQuotedPriceListener listener) {
        super(R.layout.item_insured_quoted_price,data);
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final InsuredQuotedPriceBean insuredQuotedPriceBean) {
        ImageView imageView = holder.getView(R.id.iv_item_insured_quoted_price);
        ViewSizeUtil.configViewInLinearLayout(imageView, 55, 55, new int[]{40, 15, 40, 15}, null);

        TextView titleTextView = holder.getView(R.id.tv_item_insured_quoted_price_title);
        ViewSizeUtil.configViewInLinearLayout(titleTextView, 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1, new int[]{40, 20, 30, 20}, null, 30, R.color.color_000000);
        titleTextView.setText(insuredQuotedPriceBean.getTitle());

        TextView baoJiaTextView = holder.getView(R.id.tv_item_insured_quoted_price_baojia);
        ViewSizeUtil.configViewInLinearLayout(baoJiaTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 20, 40, 20}, new int[]{30,10,30,10}, 25, R.color.white);

        HavePicTextView havePicTextView = holder.getView(R.id.hptv_item_insured_quoted_price);
        ViewSizeUtil.configViewInLinearLayout(havePicTextView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 20, 40, 20}, new int[]{20,10,20,10});
        // The HavePicTextView is set up with its picture on the right before its text and image
        // resource are set.
        havePicTextView.setView(HavePicTextView.PicType.Right,15,25,28,R.color.default_theme_color);
        // The price is shown with a ¥ prefix. A null price prints as "¥null".
        havePicTextView.setText("¥"+insuredQuotedPriceBean.getPrice());
        havePicTextView.setImageResource(R.mipmap.icon_right_gray);

        // Exactly one of the two views is visible per row. Both branches set both views, so a
        // recycled row does not keep the previous item's state.
        if (insuredQuotedPriceBean.isType()){
            baoJiaTextView.setVisibility(View.GONE);
            havePicTextView.setVisibility(View.VISIBLE);
        }else {
            baoJiaTextView.setVisibility(View.VISIBLE);
            havePicTextView.setVisibility(View.GONE);
        }

        baoJiaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not at bind time, so it reflects the row's
                // current layout position even after items above it are inserted or removed.
                mListener.onClick(insuredQuotedPriceBean,holder.getLayoutPosition());
            }
        });

        havePicTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the price view calls onClickBaoJia, while the quote button above calls
                // onClick.
                mListener.onClickBaoJia(insuredQuotedPriceBean,holder.getLayoutPosition());
            }
        });
    }

    /**
     * Each callback receives the row's bean and its layout position at the moment of the click.
     */
    public interface OnInsuredQuotedPriceListener{
        void onClick(InsuredQuotedPriceBean bean,int pos);
        void onClickBaoJia(InsuredQuotedPriceBean bean,int pos);
    }
}
