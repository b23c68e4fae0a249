/*
 * Binds each province entry for car plate input as a fixed 70 by 70 cell, with its name centered
 * in text size 32 and one fixed color; the adapter adds no click handling of its own.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.city.CarNumberProvinceBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ProvinceKeyBoardQuickAdapter extends BaseQuickAdapter<CarNumberProvinceBean> {

    public ProvinceKeyBoardQuickAdapter(List<CarNumberProvinceBean> data) {
        super(R.layout.car_number_province_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarNumberProvinceBean carNumberProvinceBean) {
        TextView provinceName = holder.getView(R.id.province_item_name);
        // Equal margins of 10 on every side keep neighboring cells evenly spaced.
        ViewSizeUtil.configViewInLinearLayout(provinceName,70,70,new int[]{10,10,10,10},null,32,R.color.text_color_4D4D4D);
        provinceName.setText(carNumberProvinceBean.getName());
        provinceName.setGravity(Gravity.CENTER);
    }
}
