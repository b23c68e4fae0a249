/*
 * Binds contract beans to list rows that all use the contract_item layout. For each row, convert
 * looks up the root, name, number and button views by id and sets their size, spacing, text size
 * and color through ViewSizeUtil. It then fills in the contract name and number; the button gets
 * size and styling but no text here.
 */
package com.velsabex.community.ui.keepcar.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.keepcar.ContractBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ContractListBaseQuickAdapter extends BaseQuickAdapter<ContractBean> {
    private Context context;

    public ContractListBaseQuickAdapter(Context context, List<ContractBean> data) {
        super(R.layout.contract_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContractBean item) {
        LinearLayout rootView = helper.getView(R.id.contract_rootview);
        ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{30, 10, 30 , 10}, null);
        TextView name = helper.getView(R.id.contract_item_name); // 合同名称
        ViewSizeUtil.configViewInLinearLayout(name, LinearLayout.LayoutParams.MATCH_PARENT, 54,
                new int[]{0, 20, 0, 0}, new int[]{30, 0, 0, 0},
                32, R.color.text_color_4D4D4D);
        // Concatenating with an empty string turns a null contract name into the text "null"
        // instead of throwing.
        name.setText("" + item.getContractName());
        name.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        TextView number = helper.getView(R.id.contract_item_number); // 合同编号
        ViewSizeUtil.configViewInLinearLayout(number, LinearLayout.LayoutParams.MATCH_PARENT, 54,
                new int[]{0, 0, 0, 20}, new int[]{30, 0, 0, 0},
                24, R.color.text_color_4D4D4D);
        // The label prefix is always prepended, so a contract with no number shows the prefix
        // followed by "null".
        number.setText("合同编号: " + item.getContractNumber());
        number.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        TextUtils.setViewLetterSpacing(number, 0.1f);

        TextView but = helper.getView(R.id.contract_item_but);
        ViewSizeUtil.configViewInLinearLayout(but, 140, 148,
                null, null,
                40, R.color.color_FFFFFF);
        but.setGravity(Gravity.CENTER);
    }
}
