/*
 * Shows one model-year pattern name per row as text that can wrap, using the same layout as the
 * other car list adapters.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.NewYearPatternBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CarYearPatternAdapter extends BaseQuickAdapter<NewYearPatternBean> {
    public CarYearPatternAdapter(List<NewYearPatternBean> data) {
        super(R.layout.item_car_year_pattern, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewYearPatternBean bean) {
        TextView carYearPattern = (TextView) holder.getView(R.id.car_year_pattern);
        // Same full-width, wrap-height layout with text size 32 as the sibling car adapters.
        ViewSizeUtil.configViewInLinearLayout(carYearPattern,-1,-2,new int[]{0,5,0,0},new int[]{20,10,10,10},32,R.color.color_000000);
        carYearPattern.setSingleLine(false);
        // setSingleLine(false) above lets long year patterns wrap; a null name shows as "null".
        carYearPattern.setText(""+bean.getYearPatternName());
    }
}
