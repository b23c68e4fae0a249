/*
 * Binds one line of a maintenance order's goods list: the goods name, which may wrap over several
 * lines, and its price, formatted by getPoint with the pattern "0.00" and prefixed with a ¥ sign.
 * Both text views get the same layout weight and are rebuilt on every bind.
 */
package com.velsabex.community.ui.mine.adapter.order;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.maintenance.MaintenanceGoodsBean;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class MaintenanceGoodsOrderAdapter extends BaseQuickAdapter<MaintenanceGoodsBean> {

    public MaintenanceGoodsOrderAdapter(List<MaintenanceGoodsBean> data) {
        super(R.layout.item_maintenance_goods_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintenanceGoodsBean item) {
        LinearLayout rootView = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{20, 10, 20, 10});

        TextView goodsName = helper.getView(R.id.goods_name);
        // Name and price both get weight 1.0, so they share the row's leftover space equally.
        ViewSizeUtil.configViewInLinearLayout(goodsName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, 28, R.color.color_000000);
        goodsName.setSingleLine(false);
        goodsName.setText(item.getGoodsName() + "");

        TextView goodsPrice = helper.getView(R.id.goods_price);
        ViewSizeUtil.configViewInLinearLayout(goodsPrice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, 24, R.color.default_theme_color);
        // Right gravity aligns the price text to the right edge of its own view.
        goodsPrice.setGravity(Gravity.RIGHT);
        // The price is passed through Double.valueOf and formatted by getPoint with the "0.00"
        // pattern, and then the ¥ sign is put in front.
        goodsPrice.setText("¥" + MyStringUtil.getPoint(Double.valueOf(item.getCPrice()), "0.00"));
    }
}
