/*
 * Binds one row of a service package details list, picking one of four row layouts from an item
 * type code between 1 and 7. convert first sets up the parts every layout shares: root, content
 * area, name, arrow image and divider. It then branches on the type to a helper that fills the
 * type-specific columns, and sets the name text and the arrow's visibility. The helpers style the
 * name view through a field that convert assigns on each bind, so they must run after that
 * assignment. Per item, the card flag and the card money type decide whether a column shows a
 * count, a money amount or the card's display text.
 */
package com.velsabex.community.ui.keepcar.adapter;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.keepcar.InsuranceCardBean;
import com.velsabex.community.model.keepcar.ServicePackageInfoItemBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * Each ServicePackageInfoItemBean's getItemType() picks both its row layout and its branch in
 * convert.
 */
public class ServicePackageInfoItemAdapter extends BaseMultiItemQuickAdapter<ServicePackageInfoItemBean> {

    /**
     * Holds the name view of the row being bound. It is overwritten on every convert call and read
     * by the helpers during that same call, so its value means nothing outside a bind.
     */
    private TextView name;
    public ServicePackageInfoItemAdapter(List<ServicePackageInfoItemBean> data) {
        super(data);
        // Types 1, 2, 3 and 5 share the coupon layout and are all filled by getCouponView; types
        // 4, 6 and 7 each have a layout of their own.
        addItemType(1, R.layout.item_service_package_info_coupon_item);
        addItemType(2, R.layout.item_service_package_info_coupon_item);
        addItemType(3, R.layout.item_service_package_info_coupon_item);
        addItemType(4, R.layout.item_service_package_info_integrated_service_item);
        addItemType(5, R.layout.item_service_package_info_coupon_item);
        addItemType(6, R.layout.item_service_package_info_care_free_service_item);
        addItemType(7, R.layout.item_service_package_info_keep_service_card_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePackageInfoItemBean item) {
        LinearLayout rootView = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, MATCH_PARENT, WRAP_CONTENT, null, new int[]{18, 0, 14, 0});

        LinearLayout contentLayout = helper.getView(R.id.content_layout);
        ViewSizeUtil.configViewInLinearLayout(contentLayout, MATCH_PARENT, WRAP_CONTENT);

        // Must be assigned before any of the get...View helpers run, because they size and style
        // this field rather than looking the view up themselves.
        name = helper.getView(R.id.name);
        ImageView rightBtn = helper.getView(R.id.right_btn);
        ViewSizeUtil.configViewInLinearLayout(rightBtn, 26, 26, new int[]{20, 0, 0, 0}, null);
        rightBtn.setImageResource(R.drawable.right_black_icon);

        ImageView bottomLine = helper.getView(R.id.bottom_line);
        ViewSizeUtil.configViewInLinearLayout(bottomLine, 608, 4, new int[]{10, 0, 0, 0}, null);
        bottomLine.setImageResource(R.drawable.service_package_item_line);

        // Hides the divider only on the last row. For a list of 5 items, position 4 gets GONE and
        // positions 0 to 3 show it.
        bottomLine.setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);

        // Each branch reads a different sub-bean of the item, so the type must match the sub-bean
        // that is filled. A type outside 1 to 7 matches no case, so the name text, arrow
        // visibility and type-specific columns are not set for that row.
        switch (item.getItemType()) {
            case 1:
                getCouponView(helper, item);

                // The "" + prefix turns a null coupon name into the text "null" instead of
                // throwing.
                name.setText("" + item.getCareCouponBean().getCouponName());

                isShowRightBtn(rightBtn, item.getCareCouponBean().getItemId());
                break;
            case 2:
                getCouponView(helper, item);

                name.setText("" + item.getTravelCouponBean().getCouponName());

                isShowRightBtn(rightBtn, item.getTravelCouponBean().getItemId());
                break;
            case 3:
                getCouponView(helper, item);

                name.setText("" + item.getCareFreeServiceCouponBean().getCouponName());

                isShowRightBtn(rightBtn, item.getCareFreeServiceCouponBean().getItemId());
                break;
            case 4:
                getIntegratedServiceView(helper, item);

                name.setText("" + item.getIntegratedServiceBean().getItemName());

                isShowRightBtn(rightBtn, item.getIntegratedServiceBean().getItemId());
                break;
            case 5:
                getCouponView(helper, item);

                name.setText("" + item.getSubstitutionCouponBean().getCouponName());

                isShowRightBtn(rightBtn, item.getSubstitutionCouponBean().getItemId());
                break;
            case 6:
                // The insurance card row passes its sub-bean straight to the helper, and it never
                // shows the arrow, whatever item id it has.
                getCareFreeServiceView(helper, item.getInsuranceCardBean());
                name.setText("" + item.getInsuranceCardBean().getCouponName());

                rightBtn.setVisibility(View.INVISIBLE);
                break;
            case 7:
                // Type 7 reads the same care coupon sub-bean as type 1, but shows its rule text
                // instead of the four count columns.
                getKeepServiceCardView(helper, item);
                name.setText("" + item.getCareCouponBean().getCouponName());

                isShowRightBtn(rightBtn, item.getCareCouponBean().getItemId());
                break;
        }
    }

    /**
     * Fills the total, used, expired and unused columns of the coupon layout. Types 1 and 5 always
     * show counts. Types 2 and 3 show money fields when getIsCard() is "1" and counts otherwise.
     * Only type 2 sends total and unused through getMoneyString, so for type 2 a card money type
     * of "4" swaps those two for the display text while used and expired stay raw amounts.
     */
    private void getCouponView(BaseViewHolder helper, ServicePackageInfoItemBean item) {
        ViewSizeUtil.configViewInLinearLayout(name, 0, WRAP_CONTENT, 1.7f, null, new int[]{28, 20, 0, 20}, 24, R.color.color_ff333333);
        name.setSingleLine(false);

        // Defaults kept for any type the switch below does not list.
        String totalNum = "", usedNum = "", expired = "", unusedNum = "";

        switch (item.getItemType()) {
            case 1:
                totalNum = "" + item.getCareCouponBean().getTotalNum();
                usedNum = "" + item.getCareCouponBean().getUsedNum();
                expired = "" + item.getCareCouponBean().getExpiredNum();
                unusedNum = "" + item.getCareCouponBean().getUnusedNum();
                break;
            case 2:
                // Example: with getIsCard() "1" and getCardMoneyType() "4", total shows
                // getCardMoneyDisPlay(). With card money type "2" it shows getTotalMoney(). With
                // getIsCard() "0" it shows getTotalNum().
                if ("1".equals(item.getTravelCouponBean().getIsCard())) //是否为劵卡（0：优惠券   1：劵卡）
                    totalNum = getMoneyString(item.getTravelCouponBean().getCardMoneyType(), item.getTravelCouponBean().getCardMoneyDisPlay(), item.getTravelCouponBean().getTotalMoney());
                else
                    totalNum = "" + item.getTravelCouponBean().getTotalNum();

                if ("1".equals(item.getTravelCouponBean().getIsCard()))
                    usedNum = "" + item.getTravelCouponBean().getUsedMoney();
                else
                    usedNum = "" + item.getTravelCouponBean().getUsedNum();

                if ("1".equals(item.getTravelCouponBean().getIsCard()))
                    expired = "" + item.getTravelCouponBean().getExpiredMoney();
                else
                    expired = "" + item.getTravelCouponBean().getExpiredNum();

                if ("1".equals(item.getTravelCouponBean().getIsCard()))
                    unusedNum = getMoneyString(item.getTravelCouponBean().getCardMoneyType(), item.getTravelCouponBean().getCardMoneyDisPlay(), item.getTravelCouponBean().getUnusedMoney());
                else
                    unusedNum = "" + item.getTravelCouponBean().getUnusedNum();
                break;
            case 3:
                // Type 3 uses the money fields directly when getIsCard() is "1", with no card
                // money type check.
                if ("1".equals(item.getCareFreeServiceCouponBean().getIsCard()))
                    totalNum = "" + item.getCareFreeServiceCouponBean().getTotalMoney();
                else
                    totalNum = "" + item.getCareFreeServiceCouponBean().getTotalNum();

                if ("1".equals(item.getCareFreeServiceCouponBean().getIsCard()))
                    usedNum = "" + item.getCareFreeServiceCouponBean().getUsedMoney();
                else
                    usedNum = "" + item.getCareFreeServiceCouponBean().getUsedNum();

                if ("1".equals(item.getCareFreeServiceCouponBean().getIsCard()))
                    expired = "" + item.getCareFreeServiceCouponBean().getExpiredMoney();
                else
                    expired = "" + item.getCareFreeServiceCouponBean().getExpiredNum();

                if ("1".equals(item.getCareFreeServiceCouponBean().getIsCard()))
                    unusedNum = "" + item.getCareFreeServiceCouponBean().getUnusedMoney();
                else
                    unusedNum = "" + item.getCareFreeServiceCouponBean().getUnusedNum();
                break;
            case 5:
                totalNum = "" + item.getSubstitutionCouponBean().getTotalNum();
                usedNum = "" + item.getSubstitutionCouponBean().getUsedNum();
                expired = "" + item.getSubstitutionCouponBean().getExpiredNum();
                unusedNum = "" + item.getSubstitutionCouponBean().getUnusedNum();
                break;
        }

        TextView num = helper.getView(R.id.num);
        // If getMoneyString returned null, the "" + prefix makes the column show the text "null".
        ViewInitUtil.initServicePackageInfoContentView(num, "" + totalNum, 1f);
        TextView used_num = helper.getView(R.id.used_num);
        ViewInitUtil.initServicePackageInfoContentView(used_num, "" + usedNum, 1f);

        TextView expire_view = helper.getView(R.id.expire_view);
        ViewInitUtil.initServicePackageInfoContentView(expire_view, "" + expired, 1f);
        TextView un_used_num = helper.getView(R.id.un_used_num);
        ViewInitUtil.initServicePackageInfoContentView(un_used_num, "" + unusedNum, 1f);
    }

    /**
     * Fills five yearly columns, one per year limit of the insurance card bean. All five receive
     * the same isShowPic() value, so they cannot differ on that flag.
     */
    private void getCareFreeServiceView(BaseViewHolder helper, InsuranceCardBean item) {
        // Passes 1.5f for the name here, while the other helpers pass 1.7f, 2.5f and 1f, each
        // matched to its own layout's columns.
        ViewSizeUtil.configViewInLinearLayout(name, 0, WRAP_CONTENT, 1.5f, null, new int[]{28, 20, 0, 20}, 24, R.color.color_ff333333);
        name.setSingleLine(false);

        HavePicTextView firstYear = helper.getView(R.id.first_year);
        ViewInitUtil.initServicePackageInfoContentView(firstYear, 1f, item.getFirstYearLimit(), item.isShowPic());

        HavePicTextView secondYear = helper.getView(R.id.second_year);
        ViewInitUtil.initServicePackageInfoContentView(secondYear, 1f, item.getSecondYearLimit(), item.isShowPic());

        HavePicTextView thirdYear = helper.getView(R.id.third_year);
        ViewInitUtil.initServicePackageInfoContentView(thirdYear, 1f, item.getThirdYearLimit(), item.isShowPic());

        HavePicTextView fourthYear = helper.getView(R.id.fourth_year);
        ViewInitUtil.initServicePackageInfoContentView(fourthYear, 1f, item.getFourthYearLimit(), item.isShowPic());

        HavePicTextView fifthYear = helper.getView(R.id.fifth_year);
        ViewInitUtil.initServicePackageInfoContentView(fifthYear, 1f, item.getFifthYearLimit(), item.isShowPic());
    }

    /**
     * Integrated service rows have only two columns, the total count and the frequency, each
     * initialised with 1f.
     */
    private void getIntegratedServiceView(BaseViewHolder helper, ServicePackageInfoItemBean item) {
        ViewSizeUtil.configViewInLinearLayout(name, 0, WRAP_CONTENT, 2.5f, null, new int[]{28, 20, 0, 20}, 24, R.color.color_ff333333);
        name.setSingleLine(false);

        TextView serviceNum = helper.getView(R.id.service_num);
        ViewInitUtil.initServicePackageInfoContentView(serviceNum, "" + item.getIntegratedServiceBean().getTotalNum(), 1f);

        TextView used_frequency = helper.getView(R.id.used_frequency);
        ViewInitUtil.initServicePackageInfoContentView(used_frequency, "" + item.getIntegratedServiceBean().getFrequency(), 1f);
    }

    /**
     * Keep-service card rows show a single rule column.
     */
    private void getKeepServiceCardView(BaseViewHolder helper, ServicePackageInfoItemBean item) {
        ViewSizeUtil.configViewInLinearLayout(name, 0, WRAP_CONTENT, 1f, null, new int[]{28, 20, 0, 20}, 24, R.color.color_ff333333);
        name.setSingleLine(false);

        TextView rules = helper.getView(R.id.rules);
        ViewInitUtil.initServicePackageInfoContentView(rules, "" + item.getCareCouponBean().getRule(), 1.5f);
        // Set after the shared initializer so this left alignment is the last one applied to the
        // rule text.
        rules.setGravity(Gravity.LEFT);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the arrow keeps its space whether or not the row has an
     * item id.
     */
    private void isShowRightBtn(ImageView rightBtn, String itemId) {
        rightBtn.setVisibility(MyStringUtil.isEmpty(itemId) ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Returns the card's display text when the money type is "4", and the raw money string for any
     * other type. A null cardMoneyType throws NullPointerException from the string switch.
     */
    private String getMoneyString(String cardMoneyType, String cardMoneyDisPlay, String money) {
        String result;
        switch (cardMoneyType) {
            case "4": //4：额度展示为字符，显示卡面额度
                result = cardMoneyDisPlay;
                break;
            default:
                result = money;
                break;
        }

        return result;
    }
}
