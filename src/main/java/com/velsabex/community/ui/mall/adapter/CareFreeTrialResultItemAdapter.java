/*
 * Binds one row of a care free trial result: the item name in bold, its rule text over as many
 * lines as it needs, and a right-aligned amount. The type string is fixed for the whole adapter
 * when CareFreeTrialResultItemAdapter builds it, and it chooses which numeric field the amount is
 * taken from.
 */
package com.velsabex.community.ui.mall.adapter;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.CareFreeTrialBean;
import com.velsabex.community.model.mall.CareFreeTrialItemBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CareFreeTrialResultItemAdapter extends BaseQuickAdapter<CareFreeTrialItemBean> {
    /**
     * Type of the parent bean, compared with CareFreeTrialBean.giftType in convert; it is set once
     * in the constructor and never changed.
     */
    private String type;

    public CareFreeTrialResultItemAdapter(List<CareFreeTrialItemBean> data, String type) {
        super(R.layout.item_care_free_trial_result_item, data);
        this.type = type;

    }

    @Override
    protected void convert(BaseViewHolder holder, CareFreeTrialItemBean item) {
        LinearLayout rootView = holder.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, null, new int[]{10, 0, 10, 0});

        TextView name = holder.getView(R.id.name);
        ViewSizeUtil.configViewInLinearLayout(name, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f, null, new int[]{0, 20, 0, 20}, 24, R.color.color_ff333333);
        name.setText(item.getCItemName());
        TextUtils.textBold(name);

        TextView rules = holder.getView(R.id.rules);
        ViewSizeUtil.configViewInLinearLayout(rules, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, null, new int[]{0, 20, 0, 20}, 24, R.color.color_ff333333);
        rules.setText(item.getCRule());
        // Single-line mode is turned off so long rule text wraps instead of being cut to one line.
        rules.setSingleLine(false);
        TextView money = holder.getView(R.id.money);
        ViewSizeUtil.configViewInLinearLayout(money, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f, null, new int[]{0, 20, 0, 20}, 24, R.color.color_ff333333);
        // If the money type is the string "4", the item's own display text is shown unchanged.
        // Otherwise the total amount (when type equals giftType) or the price is passed to
        // MyStringUtil.getPoint with the pattern "0", and the currency suffix is added.
        money.setText("4".equals(item.getCMoneyType()) ? item.getInfinityMoneyDisplay() : MyStringUtil.getPoint(CareFreeTrialBean.giftType.equals(type) ? item.getCTotalAmount() : item.getCPrice(), "0") + "元");
        money.setGravity(Gravity.RIGHT);
    }
}
