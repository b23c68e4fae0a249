/*
 * Binds each province as a full-width row that shows its name with a right-pointing arrow icon
 * over a bottom-divider background. ProvinceChooseQuickAdapter uses it for the nested list in each
 * heading group and, on a tap, looks up this row's province_item_name view to recolor it.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.city.ProvinceBean;
import com.velsabex.community.utils.tools.ViewUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ProvinceQuickAdapter extends BaseQuickAdapter<ProvinceBean> {

    public ProvinceQuickAdapter(List<ProvinceBean> data) {
        super(R.layout.province_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProvinceBean bean) {
        TextView provinceName =(TextView) holder.getView(R.id.province_item_name);
        ViewSizeUtil.configViewInLinearLayout(provinceName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,new int[]{58,0,0,0},new int[]{0,38,0,38},30,R.color.text_title_color);
        provinceName.setBackgroundResource(R.drawable.bg_color_ffffff_line_ffeeeeee_only_bottom);
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the drawable's
        // existing bounds; the 30 by 30 arrow goes in the right slot.
        provinceName.setCompoundDrawables(null,null,ViewUtils.getDrawable(R.drawable.right_black_icon,30,30),null);
        provinceName.setText(bean.getName());
    }
}
