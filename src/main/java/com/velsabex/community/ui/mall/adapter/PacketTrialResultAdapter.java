/*
 * Lists the items of a trial result, one CareFreeTrialItemBean per row, showing the item name, its
 * rule text as wrapping grey text, and a price line. The price line shows a special infinity
 * display when the money type is "4", and otherwise shows the numeric price formatted with the
 * "0.00" pattern, followed by the total quantity.
 */
package com.velsabex.community.ui.mall.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.CareFreeTrialItemBean;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class PacketTrialResultAdapter extends BaseQuickAdapter<CareFreeTrialItemBean> {
    public PacketTrialResultAdapter(List<CareFreeTrialItemBean> data) {
        super(R.layout.item_packet_trial_result, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CareFreeTrialItemBean item) {
        LinearLayout root_view = holder.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(root_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{30,0,30,0}, new int[]{0, 30, 0, 30});

        TextView name_view = holder.getView(R.id.name_view);
        ViewSizeUtil.configViewInLinearLayout(name_view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 10}, null,
                24, R.color.color_000000);
        // Joining with "" turns any value into text; a null name would show as the word null.
        name_view.setText(""+item.getCItemName());

        TextView rule_view = holder.getView(R.id.rule_view);
        ViewSizeUtil.configViewInLinearLayout(rule_view,  ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 20, R.color.color_ffc4c4c4);
        rule_view.setSingleLine(false);
        // Multi-line mode lets long rule text wrap under the name.
        rule_view.setText("" + item.getCRule());

        // The string is built as "¥" plus the price part, then " * " plus getcQuantityTotal();
        // with quantity 3 the line ends in " * 3". For any type other than "4", getCPrice() must
        // be numeric text, because Double.valueOf throws on anything else. "4".equals(...) is
        // false for a null type, so a null type takes the numeric branch.
        TextView price_view = holder.getView(R.id.price_view);
        ViewSizeUtil.configViewInLinearLayout(price_view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 24, R.color.default_theme_color);
        // 金额类型 "4" 时显示无限金额文案
        price_view.setText("¥" + ("4".equals(item.getCMoneyType()) ?
                item.getInfinityMoneyDisplay() : MyStringUtil.getPoint(Double.valueOf(item.getCPrice()), "0.00"))
                + " * " + item.getcQuantityTotal());
    }
}
