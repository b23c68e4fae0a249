/*
 * Shows a bank table where each row has four text cells: number, bank name, debit flag and credit
 * flag, filled straight from the bean's getters. The cells get fixed widths of 100, 300, 175 and
 * 175 (750 in total), so the columns line up from row to row whatever the text length.
 */
package com.velsabex.community.ui.mine.adapter.userinfo;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.userinfo.BankBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class BankQuickAdapter extends BaseQuickAdapter<BankBean> {

    public BankQuickAdapter(List<BankBean> data) {
        super(R.layout.bank_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean item) {
        TextView no = helper.getView(R.id.no);
        no.setText(item.getNo());

        TextView name = helper.getView(R.id.name);
        name.setText(item.getBankName());

        TextView isDebit = helper.getView(R.id.isdebit);
        isDebit.setText(item.getIsDebit());

        TextView isCrebit = helper.getView(R.id.iscrebit);
        isCrebit.setText(item.getIsCrebit());

        // Sizing after the text is set is fine, because both happen in the same bind before
        // drawing. Every cell gets the same 10 top and bottom padding, text size 28 and colour.
        ViewSizeUtil.configViewInLinearLayout(no, 100, -2, null, new int[]{0, 10, 0, 10}, 28, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(name, 300, -2, null, new int[]{0, 10, 0, 10}, 28, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(isDebit, 175, -2, null, new int[]{0, 10, 0, 10}, 28, R.color.text_color_4D4D4D);
        ViewSizeUtil.configViewInLinearLayout(isCrebit, 175, -2, null, new int[]{0, 10, 0, 10}, 28, R.color.text_color_4D4D4D);
    }
}
