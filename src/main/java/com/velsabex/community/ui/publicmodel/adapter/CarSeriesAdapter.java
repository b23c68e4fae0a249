/*
 * Shows one car series name per row as multi-line text, laid out the same way as the model and
 * engine lists.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.NewSeriesBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CarSeriesAdapter extends BaseQuickAdapter<NewSeriesBean> {
    public CarSeriesAdapter(List<NewSeriesBean> data) {
        super(R.layout.item_car_series, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewSeriesBean bean) {
        TextView carSeries = (TextView) holder.getView(R.id.car_series);
        // -1 width fills the parent, and -2 height grows with the wrapped text.
        ViewSizeUtil.configViewInLinearLayout(carSeries,-1,-2,new int[]{0,5,0,0},new int[]{20,10,10,10},32,R.color.color_000000);
        carSeries.setSingleLine(false);
        // A null series name is shown as the text "null" because of the empty-string prefix.
        carSeries.setText(""+bean.getSeriesName());
    }
}
