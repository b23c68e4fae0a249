/*
 * Binds a stored-value card usage history list. Position 0 is a header row of fixed column titles;
 * every later position shows one record's date, type and three amounts. The header ignores its
 * item's data, gets a gradient background and a larger second root-view value, and hides both the
 * arrow and the divider. Each amount goes through getMoneyString or getContent. These either
 * substitute the card's display text, or parse the amount and pass it to MyStringUtil.getPoint
 * with a pattern chosen by card type.
 */
package com.velsabex.community.ui.keepcar.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.keepcar.StoredValueHistoryBean;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class StoredValueHistoryAdapter extends BaseQuickAdapter<StoredValueHistoryBean> {

    public StoredValueHistoryAdapter(List<StoredValueHistoryBean> data) {
        super(R.layout.item_stored_value_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoredValueHistoryBean item) {
        LinearLayout rootView = helper.getView(R.id.root_view);
        // Only the first row passes 38 as the second entry of this array; data rows pass 0.
        ViewSizeUtil.configViewInLinearLayout(rootView, MATCH_PARENT, WRAP_CONTENT, new int[]{30,helper.getLayoutPosition() == 0 ? 38 : 0, 30, 0}, null);
        rootView.setBackgroundResource(R.color.color_fff7f7f7);

        LinearLayout contentLayout = helper.getView(R.id.content_layout);
        ViewSizeUtil.configViewInLinearLayout(contentLayout, MATCH_PARENT, WRAP_CONTENT, null, new int[]{46,0, 14,0});

        TextView date = helper.getView(R.id.date);

        TextView usedType = helper.getView(R.id.used_type);

        TextView usedBeforeMoney = helper.getView(R.id.used_before_money);

        TextView usedMoney = helper.getView(R.id.used_money);
        TextView usedAfterMoney = helper.getView(R.id.used_after_money);
        ImageView rightBtn = helper.getView(R.id.right_btn);
        ViewSizeUtil.configViewInLinearLayout(rightBtn, 26, 26, new int[]{20, 0, 0, 0}, null);
        rightBtn.setImageResource(R.drawable.right_black_icon);

        // Switches on layout position rather than on the item, so whatever bean sits at index 0 of
        // the data is never shown as a record.
        switch (helper.getLayoutPosition()) {
            case 0:
                contentLayout.setBackgroundResource(R.drawable.bg_gradient_fff57171_to_ffb40303_0_round);

                ViewInitUtil.initServicePackageInfoTitleView(date, "   日期", 1.5f);
                ViewInitUtil.initServicePackageInfoTitleView(usedType, "类型", 1f);
                ViewInitUtil.initServicePackageInfoTitleView(usedBeforeMoney, "额度", 1f);
                ViewInitUtil.initServicePackageInfoTitleView(usedMoney, "使用", 1f);
                ViewInitUtil.initServicePackageInfoTitleView(usedAfterMoney, "余额", 1f);

                rightBtn.setVisibility(View.INVISIBLE);
                break;
            default:
                contentLayout.setBackgroundResource(R.color.color_00ffffff);

                ViewInitUtil.initServicePackageInfoContentView(date, "" + item.getUseDate(), 1.5f);
                ViewInitUtil.initServicePackageInfoContentView(usedType, "" + item.getBussinessTypeName(), 1f);

                // For business type "1", the before amount always goes through getContent,
                // ignoring the display text; for any other type, the used amount does. In both
                // branches, the after amount is replaced by the display text when the card money
                // type is "4".
                if ("1".equals(item.getBussinessType())) {
                    ViewInitUtil.initServicePackageInfoContentView(usedBeforeMoney, getContent(item.getBeforeUseMoney(), item.getCardType()), 1f);
                    ViewInitUtil.initServicePackageInfoContentView(usedMoney, getMoneyString(item.getCardMoneyType(), item.getCardMoneyDisplay(), item.getUseMoney(), item.getCardType()), 1f);
                    ViewInitUtil.initServicePackageInfoContentView(usedAfterMoney, getMoneyString(item.getCardMoneyType(), item.getCardMoneyDisplay(), item.getLeftMoney(), item.getCardType()), 1f);
                } else {
                    ViewInitUtil.initServicePackageInfoContentView(usedBeforeMoney, getMoneyString(item.getCardMoneyType(), item.getCardMoneyDisplay(), item.getBeforeUseMoney(), item.getCardType()), 1f);
                    ViewInitUtil.initServicePackageInfoContentView(usedMoney, getContent(item.getUseMoney(), item.getCardType()), 1f);
                    ViewInitUtil.initServicePackageInfoContentView(usedAfterMoney, getMoneyString(item.getCardMoneyType(), item.getCardMoneyDisplay(), item.getLeftMoney(), item.getCardType()), 1f);
                }

                // Data rows always show the arrow, unlike the header.
                rightBtn.setVisibility(View.VISIBLE);
                break;
        }

        // Runs after both branches, so the date column is left-aligned in the header and in data
        // rows alike.
        date.setGravity(Gravity.LEFT);

        ImageView bottomLine = helper.getView(R.id.bottom_line);
        ViewSizeUtil.configViewInLinearLayout(bottomLine, 608, 4, new int[]{28, 0, 0, 0}, null);
        bottomLine.setImageResource(R.drawable.service_package_item_line);

        // Example: with 6 entries, the divider shows under positions 1 to 4 and is hidden under
        // the header at 0 and the last row at 5.
        bottomLine.setVisibility(helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Card money type "4" returns the display text unchanged; any other type formats money through
     * getContent. A null cardMoneyType throws NullPointerException from the string switch.
     */
    private String getMoneyString(String cardMoneyType, String cardMoneyDisPlay, String money, String cardType) {
        String result;
        switch (cardMoneyType) {
            case "4": //4：额度展示为字符，显示卡面额度
                result = cardMoneyDisPlay;
                break;
            default:
                result = getContent(money, cardType);
                break;
        }

        return result;
    }

    /**
     * Card type "2" selects the pattern "0", and any other value keeps "0.00". For example, card
     * type "1" passes the parsed amount to getPoint with "0.00".
     */
    private String getContent(String money, String cardType) {
        String pattern = "0.00";

        switch (cardType) {
            case "2":
                pattern = "0";
                break;
        }
        // money must parse as a double, or Double.parseDouble throws NumberFormatException; a null
        // money throws NullPointerException, as does a null cardType in the switch above.
        return "" + MyStringUtil.getPoint(Double.parseDouble(money), pattern);
    }
}
