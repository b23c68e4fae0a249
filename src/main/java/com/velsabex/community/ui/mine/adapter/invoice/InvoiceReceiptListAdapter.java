/*
 * Binds each saved invoice-header row: convert sizes the row, shows the company name and its tax
 * number, and wires the edit icon to open InvoiceCompanyInfoActivity for that row. The bean
 * parameter is final so that the listener created on each bind captures the current item. Because
 * every bind replaces the previous listener, a recycled holder opens the entry it now shows.
 */
package com.velsabex.community.ui.mine.adapter.invoice;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.invoice.InvoiceReceiptBean;
import com.velsabex.community.ui.mine.activity.invoice.InvoiceCompanyInfoActivity;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class InvoiceReceiptListAdapter extends BaseQuickAdapter<InvoiceReceiptBean> {

    public InvoiceReceiptListAdapter(List<InvoiceReceiptBean> data) {
        super(R.layout.item_invoice_receipt_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final InvoiceReceiptBean bean) {
        RelativeLayout rootView = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{20, 10, 20, 10}, new int[]{20, 10, 20, 10});
        rootView.setBackgroundResource(R.drawable.bg_color_ffffff_line_f4f4f4_only_bottom);

        TextView companyName = helper.getView(R.id.company_name);
        ViewSizeUtil.configViewInRelativeLayout(companyName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 10, 0, 10}, null, 28, R.color.color_000000, new int[]{RelativeLayout.ALIGN_PARENT_TOP});
        // Appending "" shows a null name as "null". The tax-number line also concatenates, so a
        // null number shows as "税号：null".
        companyName.setText(bean.getDwMc() + "");

        TextView companyIrd = helper.getView(R.id.company_ird);
        ViewSizeUtil.configViewInRelativeLayout(companyIrd, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 10, 0, 10}, null, 28, R.color.color_a9a9a9, new int[]{RelativeLayout.BELOW}, new int[]{R.id.company_name});
        companyIrd.setText("税号：" + bean.getDwSh());

        ImageView editBtn = helper.getView(R.id.edit_btn);
        ViewSizeUtil.configViewInRelativeLayout(editBtn, 50, 50, new int[]{11, 15});
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, InvoiceCompanyInfoActivity.class);
                // putExtra with an object compiles only if InvoiceReceiptBean is Serializable or
                // Parcelable. The opened screen must read it back under the key
                // "invoiceReceiptBean".
                intent.putExtra("invoiceReceiptBean", bean);
                mContext.startActivity(intent);
            }
        });
    }
}
