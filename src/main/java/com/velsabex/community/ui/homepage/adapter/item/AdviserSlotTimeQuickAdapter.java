/*
 * Binds a horizontal row of time slots, one String per slot, into cells sized from
 * AppointmentFormView's static contentWidth and contentHeight. A slot whose value is exactly "1"
 * shows the label 已预约 in a second color; any other value, including null, leaves the cell blank.
 */
package com.velsabex.community.ui.homepage.adapter.item;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.ui.homepage.view.item.AppointmentFormView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class AdviserSlotTimeQuickAdapter extends BaseQuickAdapter<String> {

    public AdviserSlotTimeQuickAdapter(List<String> data) {
        super(R.layout.adviser_slot_time_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        TextView textView = helper.getView(R.id.appointment_view);

        ViewSizeUtil.configViewInLinearLayout(textView, AppointmentFormView.contentWidth, AppointmentFormView.contentHeight, null, null, 24, R.color.bg_color_1296db);

        // equals is called on the literal, so a null slot needs no check. Cells are recycled, so
        // the else branch must reset both color and text, or a reused cell would keep an earlier
        // booked label.
        if ("1".equals(item)) {
            textView.setTextColor(mContext.getResources().getColor(R.color.bg_color_db5712));
            textView.setText("已预约");
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.bg_color_1296db));
            textView.setText("");
        }
    }

}
