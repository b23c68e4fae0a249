/*
 * Binds the left column of the appointment grid. Each AppointmentAdviserBean gets one row that
 * shows only the employee name. The row is sized to AppointmentFormView's static headWidth and the
 * same contentHeight that AdviserSlotTimeQuickAdapter gives each slot cell.
 */
package com.velsabex.community.ui.homepage.adapter.item;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.item.AppointmentAdviserBean;
import com.velsabex.community.ui.homepage.view.item.AppointmentFormView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class AppointmentFormALeftAdapter extends BaseQuickAdapter<AppointmentAdviserBean> {

    public AppointmentFormALeftAdapter(List<AppointmentAdviserBean> data) {
        super(R.layout.appointment_form_left_itme_layout, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, AppointmentAdviserBean item) {

        TextView leftContainer = holder.getView(R.id.left_container);

        ViewSizeUtil.configViewInLinearLayout(leftContainer, AppointmentFormView.headWidth, AppointmentFormView.contentHeight, null, null, 24, R.color.text_color_4D4D4D);

        leftContainer.setText(item.getEmployeeName());

    }

}
