/*
 * Binds each stored-value entry to one row, copying its car number, card number, available amount,
 * term and card type into text views.
 */
package com.velsabex.community.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.StoreValueBean;

import java.util.List;

public class StoredValueAdapter extends BaseQuickAdapter<StoreValueBean> {
    public StoredValueAdapter(List<StoreValueBean> data) {
        super(R.layout.item_stored_value,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreValueBean storeValueBean) {
            // Values are set exactly as the bean returns them, with no formatting and no check for
            // empty values.
            holder.setText(R.id.car_number,storeValueBean.getCarNumber());
            holder.setText(R.id.card_number,storeValueBean.getCardNum());
            holder.setText(R.id.money,storeValueBean.getAvailableAmount());
            holder.setText(R.id.time,storeValueBean.getTerm());
            holder.setText(R.id.card_type,storeValueBean.getCardType());
    }
}
