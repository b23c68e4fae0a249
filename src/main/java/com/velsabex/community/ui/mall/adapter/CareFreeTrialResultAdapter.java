/*
 * Renders each CareFreeTrialBean as a card: a header row with the bean's name, a fixed rules
 * heading and a money heading, followed by a nested vertical list of the bean's items. The bean's
 * type sets the money heading here. It is also passed to CareFreeTrialResultItemAdapter, which
 * uses it to choose which amount each item row shows, so the heading and the rows under it follow
 * the same type.
 */
package com.velsabex.community.ui.mall.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.CareFreeTrialBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CareFreeTrialResultAdapter extends BaseQuickAdapter<CareFreeTrialBean> {
    public CareFreeTrialResultAdapter(List<CareFreeTrialBean> data) {
        super(R.layout.item_care_free_trial_result, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CareFreeTrialBean careFreeTrialBean) {
        LinearLayout rootView = holder.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{20, 0, 20, 0}, new int[]{0, 0, 0, 10});

        TextView nameTitle = holder.getView(R.id.name_title);
        nameTitle.setText(careFreeTrialBean.getName());
        ViewSizeUtil.configViewInLinearLayout(nameTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.2f, null, new int[]{10, 20, 0, 20}, 24, R.color.color_FFFFFF);

        TextView rulesTitle = holder.getView(R.id.rules_title);
        ViewSizeUtil.configViewInLinearLayout(rulesTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f, null, new int[]{0, 20, 0, 20}, 24, R.color.color_FFFFFF);
        rulesTitle.setText("使用规则");

        TextView moneyTitle = holder.getView(R.id.money_title);
        ViewSizeUtil.configViewInLinearLayout(moneyTitle, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.5f, null, new int[]{0, 20, 10, 20}, 24, R.color.color_FFFFFF);
        // The heading depends on whether the bean's type equals CareFreeTrialBean.careType, and
        // any other value, null included, gets the second label. Calling equals on the constant
        // means a null type needs no separate check.
        moneyTitle.setText(CareFreeTrialBean.careType.equals(careFreeTrialBean.getType()) ? "标价/次" : "额度");
        moneyTitle.setGravity(Gravity.RIGHT);

        RecyclerView recyclerView = holder.getView(R.id.item_view);
        // A new layout manager and item adapter are built on every bind, so a recycled holder
        // never keeps the rows of the bean it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        CareFreeTrialResultItemAdapter adapter = new CareFreeTrialResultItemAdapter(careFreeTrialBean.getList(), careFreeTrialBean.getType());
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off so the inner list does not scroll by itself inside the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
