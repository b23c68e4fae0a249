/*
 * Binds selectable after-sale type options: each row is one text view whose left icon shows
 * checked or unchecked art according to the bean's selected flag.
 */
package com.velsabex.community.ui.mine.adapter.order;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.OnlyHaveTextBean;
import com.velsabex.community.utils.tools.MyToolsUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class AfterSaleTypeAdapter extends BaseQuickAdapter<OnlyHaveTextBean> {

    public AfterSaleTypeAdapter(List<OnlyHaveTextBean> data) {
        super(R.layout.item_after_sale_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlyHaveTextBean item) {
        TextView typeName = helper.getView(R.id.type_name);
        ViewSizeUtil.configViewInLinearLayout(typeName, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 0}, new int[]{40, 15, 40, 15}, 28, R.color.color_000000);
        typeName.setText(item.getText() + "");
        // setCompoundDrawables draws with the bounds each drawable already has, unlike
        // setCompoundDrawablesWithIntrinsicBounds, so the icon size depends on what getDrawable
        // sets for the 30 by 30 request. A change in selection shows only after the row is bound
        // again.
        typeName.setCompoundDrawables(MyToolsUtil.getDrawable(item.isSelected() ? R.drawable.icon_checked_red : R.drawable.icon_uncheck_red, 30, 30), null, null, null);
    }
}
