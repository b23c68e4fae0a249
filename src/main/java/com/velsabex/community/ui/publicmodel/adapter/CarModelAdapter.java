/*
 * Shows one car model name per row, filling the row width and wrapping onto several lines when
 * needed.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.NewModelBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CarModelAdapter extends BaseQuickAdapter<NewModelBean> {
    public CarModelAdapter(List<NewModelBean> data) {
        super(R.layout.item_car_model, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewModelBean bean) {
        TextView carModel = (TextView) holder.getView(R.id.car_model);
        // Uses the same size, spacing and text settings as the other car list adapters, so the
        // lists look alike.
        ViewSizeUtil.configViewInLinearLayout(carModel,-1,-2,new int[]{0,5,0,0},new int[]{20,10,10,10},32,R.color.color_000000);
        carModel.setSingleLine(false);
        // The empty-string prefix turns a null model name into "null".
        carModel.setText(""+bean.getModelName());
    }
}
