/*
 * Lays out each invoice row, then fills the seller name, amount, date and payer name. Sizes,
 * margins, text size and colour come from ViewSizeUtil, applied again on every bind. Each of the
 * three labelled lines puts a four-character label before the value and colours only that label
 * grey through TextStyleUtil. Tapping the show button only forwards the current row position to
 * the OnBtnClickListener given at construction.
 */
package com.velsabex.community.ui.mine.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.invoice.InvoiceBean;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class InvoiceListAdapter extends BaseQuickAdapter<InvoiceBean> {

    /**
     * May be null. Clicks are then ignored, not failing.
     */
    private OnBtnClickListener listener;

    public InvoiceListAdapter(List<InvoiceBean> data, OnBtnClickListener listener) {
        super(R.layout.item_invoice_list, data);

        this.listener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, InvoiceBean bean) {

        LinearLayout rootView = holder.getView(R.id.root_view);
        // Sizes and background are set on each bind, so a recycled row always looks the same
        // whatever it showed before.
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{20, 10, 20, 10}, new int[]{20, 10, 20, 10});
        rootView.setBackgroundResource(R.drawable.bg_ffffff_round_10);

        TextView XSFName = holder.getView(R.id.xsf_name);
        ViewSizeUtil.configViewInLinearLayout(XSFName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 10, 0, 10}, null, 32, R.color.color_000000);
        // Concatenating with "" turns the value into a String, so a null name shows as the text
        // "null", not throwing.
        XSFName.setText("" + bean.getXSFName());
        TextView money = holder.getView(R.id.money);
        ViewSizeUtil.configViewInLinearLayout(money, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 10, 0, 10}, null, 24, R.color.color_ff333333);
        // The label is two characters plus two full-width spaces, which is four characters in all
        // and keeps the values lined up.
        TextStyleUtil moneyString = new TextStyleUtil("金额　　" + bean.getMoney());
        moneyString.changeTextColor(new int[]{R.color.color_a9a9a9}, new int[]{0}, new int[]{4});
        money.setText(moneyString.getBuilder());

        TextView date = holder.getView(R.id.date);
        ViewSizeUtil.configViewInLinearLayout(date, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 10, 0, 10}, null, 24, R.color.color_ff333333);
        TextStyleUtil dateString = new TextStyleUtil("日期　　" + bean.getDate());
        dateString.changeTextColor(new int[]{R.color.color_a9a9a9}, new int[]{0}, new int[]{4});
        date.setText(dateString.getBuilder());

        TextView GMFName = holder.getView(R.id.gmf_name);
        ViewSizeUtil.configViewInLinearLayout(GMFName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0, 10, 0, 10}, null, 24, R.color.color_ff333333);
        // This label is three characters plus one full-width space, so it is still four characters
        // and matches the same 0 to 4 colour range.
        TextStyleUtil GMFNameString = new TextStyleUtil("付款方　" + bean.getGMFName());
        GMFNameString.changeTextColor(new int[]{R.color.color_a9a9a9}, new int[]{0}, new int[]{4});
        GMFName.setText(GMFNameString.getBuilder());

        TextView showBtn = holder.getView(R.id.show_btn);
        ViewSizeUtil.configViewInLinearLayout(showBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{10, 10, 10, 10}, new int[]{20, 5, 20, 5}, 28, R.color.default_theme_color);

        // The position is read when the click happens, not when the row is bound, so it follows
        // later inserts or removals.
        showBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onShowBtnClick(holder.getLayoutPosition());
            }
        });

    }

    /**
     * Callers get only the row's position and look up the InvoiceBean themselves.
     */
    public interface OnBtnClickListener {
        void onShowBtnClick(int position);
    }
}
