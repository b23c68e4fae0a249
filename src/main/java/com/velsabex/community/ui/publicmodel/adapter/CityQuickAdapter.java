/*
 * Shows one city name per row from the CityBean list, with fixed sizing and text styling.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.city.CityBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CityQuickAdapter extends BaseQuickAdapter<CityBean> {
    public CityQuickAdapter(List<CityBean> data) {
        super(R.layout.city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CityBean bean) {
        TextView cityName = (TextView) holder.getView(R.id.city_name);
        // Unlike the car adapters, the width here is fixed at 410 instead of -1, which would fill
        // the row.
        ViewSizeUtil.configViewInLinearLayout(cityName,410,-2,new int[]{56,0,0,0},new int[]{0,38,0,38},30, R.color.text_title_color);
        cityName.setText(bean.getName());
    }
}
