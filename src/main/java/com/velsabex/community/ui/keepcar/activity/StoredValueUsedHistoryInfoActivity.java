/*
 * Shows the details of one stored-value card usage record, passed in as the serialized infoBean
 * extra. processLogic appends label/value rows for shop, order number, business type and service
 * type. It then adds one amount row, whose label and formatting depend on the card type and on the
 * card money and business types, and sets the date heading. setView styles the date heading and
 * clears contentLayout. addItemView builds each row with a fixed-width, bold, right-aligned label
 * and the value beside it.
 */
package com.velsabex.community.ui.keepcar.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.model.keepcar.StoredValueHistoryBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * 储值卡使用记录详情页
 */
public class StoredValueUsedHistoryInfoActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout backBtn;
    private TextView commonTitle;

    private TextView usedDate;
    private LinearLayout contentLayout;

    /**
     * This is null when the extra is absent, and processLogic then adds no rows and leaves the
     * date empty.
     */
    private StoredValueHistoryBean bean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_stored_value_used_history_info);
    }

    @Override
    protected void bindViews() {
        bean = (StoredValueHistoryBean) getIntent().getSerializableExtra("infoBean");
        commonTitle = get(R.id.common_title);
        commonTitle.setText("使用详情");
        backBtn = get(R.id.common_back);

        usedDate = get(R.id.used_date);

        contentLayout = get(R.id.content_layout);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (bean != null) {
            contentLayout.addView(addItemView("门店", bean.getShopName()));
            contentLayout.addView(addItemView("单号", bean.getServiceOrderId()));
            contentLayout.addView(addItemView("业务类型", bean.getBussinessTypeName()));
            contentLayout.addView(addItemView("消费类型", bean.getServiceType()));

            // When cardMoneyType is "4" and bussinessType is "1", the preformatted
            // cardMoneyDisplay text is shown as is. All other records derive the figure from
            // useMoney.
            if ("4".equals(bean.getCardMoneyType()) && "1".equals(bean.getBussinessType())) {

                // Card types "2" and "3" are both shown as a count and "4" as points. Any other
                // value, including one not listed, falls to the money label.
                switch (bean.getCardType()) {
                    case "2":
                    case "3":
                        contentLayout.addView(addItemView("次数", bean.getCardMoneyDisplay()));
                        break;
                    case "4":
                        contentLayout.addView(addItemView("积分", bean.getCardMoneyDisplay()));
                        break;
                    default:
                        contentLayout.addView(addItemView("金额", bean.getCardMoneyDisplay()));
                        break;
                }
            } else {
                switch (bean.getCardType()) {
                    case "2":
                    case "3":
                        // Double.parseDouble needs useMoney to be numeric text; null throws
                        // NullPointerException and non-numeric text throws NumberFormatException,
                        // and neither is caught here.
                        contentLayout.addView(addItemView("次数", MyStringUtil.getPoint(Double.parseDouble(bean.getUseMoney()), "0") + "次"));
                        break;
                    case "4":
                        contentLayout.addView(addItemView("积分", MyStringUtil.getPoint(Double.parseDouble(bean.getUseMoney()), "0")));
                        break;
                    default:
                        // The money branch does not parse useMoney; it appends "元" to the raw
                        // text.
                        contentLayout.addView(addItemView("金额", bean.getUseMoney() + "元"));
                        break;
                }
            }
            // Only the text is set here; the heading's size, padding, bold face and background
            // come from setView.
            usedDate.setText("" + bean.getUseDate());
        }
    }

    @Override
    protected void setView() {
        ViewSizeUtil.configViewInLinearLayout(usedDate, ViewGroup.LayoutParams.MATCH_PARENT, 76, null, new int[]{46, 0, 0, 10}, 30, R.color.color_ff151515);
        usedDate.setBackgroundResource(R.color.color_fff7f7f7);
        TextUtils.textBold(usedDate);

        // removeAllViews drops every row currently in contentLayout, including any added by
        // processLogic before this runs.
        contentLayout.removeAllViews();
    }

    @Override
    protected void setListener() {
        backBtn.setOnClickListener(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ViewInitUtil.initImmersionBar(mImmersionBar);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_back:
                finish();
                break;
        }
    }

    /**
     * Builds one detail row. The label has a fixed width of 180 and right-aligned, vertically
     * centred text, so all labels end at the same edge. The value wraps its content and sits to
     * the right of the label's margin.
     */
    private LinearLayout addItemView(String title, String content) {
        LinearLayout itemView = new LinearLayout(this);
        ViewSizeUtil.configViewInLinearLayout(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 20, 0, 20}, null);
        itemView.setOrientation(LinearLayout.HORIZONTAL);

        TextView titleView = new TextView(this);
        ViewSizeUtil.configViewInLinearLayout(titleView, 180, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 64, 0}, null, 26, R.color.color_ff060606);
        // Concatenating with an empty string means a null argument does not reach setText as null.
        titleView.setText(title + "");
        titleView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        TextUtils.textBold(titleView);
        itemView.addView(titleView);

        TextView contentView = new TextView(this);
        ViewSizeUtil.configViewInLinearLayout(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 64, 0}, null, 26, R.color.color_000000);
        contentView.setText(content + "");
        itemView.addView(contentView);

        return itemView;
    }
}
