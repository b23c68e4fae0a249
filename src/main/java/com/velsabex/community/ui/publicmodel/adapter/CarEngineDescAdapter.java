/*
 * Shows one engine description per row as plain text that may wrap over several lines.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.car.NewEngineDescBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CarEngineDescAdapter extends BaseQuickAdapter<NewEngineDescBean> {
    public CarEngineDescAdapter(List<NewEngineDescBean> data) {
        super(R.layout.item_car_engine_desc, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewEngineDescBean bean) {
        TextView carEngineDesc = (TextView) holder.getView(R.id.car_engine_desc);
        // The row fills the width and wraps its height, with text size 32 in black.
        ViewSizeUtil.configViewInLinearLayout(carEngineDesc,-1,-2,new int[]{0,5,0,0},new int[]{20,10,10,10},32,R.color.color_000000);
        carEngineDesc.setSingleLine(false);
        // Prefixing with "" shows the text "null" when the name is missing.
        carEngineDesc.setText(""+bean.getEngineDescName());
    }
}
