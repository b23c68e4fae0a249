/*
 * Binds one car-wash row per CarefreeBean: the vehicle number, a validity period built from two
 * date fields, and the card number.
 */
package com.velsabex.community.ui.mine.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.CarefreeBean;

import java.util.List;

public class WashCarAdapter extends BaseQuickAdapter<CarefreeBean> {


    public WashCarAdapter(List<CarefreeBean> data) {
        super(R.layout.item_wash_car, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarefreeBean item) {
        TextView tvNumber = helper.getView(R.id.item_number);
        tvNumber.setText(item.getNumber());
        TextView tvTime = helper.getView(R.id.item_time);
        // The start and end values are joined by 至 ("to") with no spaces, giving text in the form
        // "start至end".
        tvTime.setText(item.getXckqsrq() + "至" + item.getXckzzrq());

        TextView view = helper.getView(R.id.item_coupon_number);
        // The card number is shown exactly as returned, with no label or formatting.
        view.setText(item.getXhkh());

    }
}
