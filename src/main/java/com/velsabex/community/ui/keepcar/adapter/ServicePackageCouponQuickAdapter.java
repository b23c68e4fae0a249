/*
 * Renders the coupons of one service package as cards, with all three item types sharing the
 * item_service_package_coupon layout. Package name, vehicle info and plate number come from the
 * constructor and appear unchanged on every card, while coupon name, amount, visibility and dates
 * come from each bean. convert sends types 0 and 1 to the coupon builder, which differs between
 * them only in background. It sends type 2 to the maintenance-card builder, which has a taller
 * root, a gray or colored background and an extra card-type rule for hiding the amount.
 */
package com.velsabex.community.ui.keepcar.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.keepcar.ServicePackageCouponBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.DateUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 服务套餐
 */
public class ServicePackageCouponQuickAdapter extends BaseMultiItemQuickAdapter<ServicePackageCouponBean> {
    /**
     * Adapter-wide texts fixed at construction and written into every card; there is no setter, so
     * changing them needs a new adapter.
     */
    private String packageName;
    private String usedCarInfo;
    private String infoHeadStr;
    private String number;

    /**
     * infoHeadStr comes before usedCarInfo in this parameter list, unlike the field order, so
     * callers must pass them in this order.
     */
    public ServicePackageCouponQuickAdapter(List<ServicePackageCouponBean> data, String packageName,
                                            String infoHeadStr, String usedCarInfo, String number) {
        super(data);

        addItemType(0, R.layout.item_service_package_coupon);
        addItemType(1, R.layout.item_service_package_coupon);
        addItemType(2, R.layout.item_service_package_coupon);
        this.packageName = packageName;
        this.usedCarInfo = usedCarInfo;
        this.infoHeadStr = infoHeadStr;
        this.number = number;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServicePackageCouponBean item) {
        // Item types other than 0, 1 and 2 match no case and are left unbound.
        switch (item.getItemType()) {
            case 0:
            case 1:
                getServicePackageCouponTypeView(helper, item);
                break;
            case 2:
                getKeepCarView(helper, item);
                break;
        }
    }

    /**
     * 优惠券、保险保养券 view
     */
    private void getServicePackageCouponTypeView(BaseViewHolder helper, ServicePackageCouponBean item) {
        // root layout
        RelativeLayout root = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(root, 664, 196,
                new int[]{28, 30, 28, 0}, new int[]{24, 10, 24, 14});
        // Only types 0 and 1 reach this method, so these two cases cover every call: type 0 gets
        // the plain coupon background and type 1 the insurance one.
        switch (item.getItemType()) {
            case 0:
                root.setBackgroundResource(R.drawable.service_package_coupon_bg);
                break;
            case 1:
                root.setBackgroundResource(R.drawable.service_package_insurance_coupon_bg);
                break;
        }

        // 套餐名称
        TextView name = helper.getView(R.id.name);
        ViewSizeUtil.configViewInRelativeLayout(name, -2, -2,
                18, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        name.setText("" + packageName);

        // 适用车辆信息
        TextView usedCar = helper.getView(R.id.used_car);
        ViewSizeUtil.configViewInRelativeLayout(usedCar, -2, -2,
                18, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        usedCar.setText("" + usedCarInfo);

        // type
        TextView typeName = helper.getView(R.id.type_name);
        ViewSizeUtil.configViewInRelativeLayout(typeName, -2, -2,
                new int[]{0, 0, 8, 0}, null,
                46, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL});
        typeName.setText(item.getCouponName() + "");
        TextUtils.textBold(typeName);

        // 优惠券金额
        TextView moneyTV = helper.getView(R.id.money);
        ViewSizeUtil.configViewInRelativeLayout(moneyTV, -2, -2,
                new int[]{30, 0, 0, 0}, null,
                24, R.color.color_FFFFFF,
                new int[]{RelativeLayout.CENTER_VERTICAL});
        // getCardMoneyType() must be non-null, since a Java switch on a String throws
        // NullPointerException for null. Type "4" shows the bean's ready-made display text; "1",
        // "2", "3" and any other value fall through to the default and show the money amount.
        switch (item.getCardMoneyType()) {
            case "4":
                moneyTV.setText(MyStringUtil.getDifferentSizeString(item.getCardMoneyDisplay(), 42, 0, item.getCardMoneyDisplay().length()));
                break;
            case "1":
            case "2":
            case "3":
            default:
                // The size span starts at index 2, just after the two characters "¥ ", so for "¥
                // 100" it covers "100" and leaves the prefix out.
                String money = "¥ " + MyStringUtil.getPoint(item.getMoney(), "0");
                moneyTV.setText(MyStringUtil.getDifferentSizeString(money, 42, 2, money.length()));
                break;
        }
        TextUtils.textBold(moneyTV);

        // Both outcomes set visibility explicitly because RecyclerView reuses holders; a view
        // hidden for one bean would otherwise stay hidden when rebound. Only "0" hides the amount.
        switch (item.getDisplay()) {
            case "0":
                moneyTV.setVisibility(View.GONE);
                break;
            case "1":
                moneyTV.setVisibility(View.VISIBLE);
                break;
            default:
                moneyTV.setVisibility(View.VISIBLE);
                break;
        }

        // date
        TextView date = helper.getView(R.id.date);
        ViewSizeUtil.configViewInRelativeLayout(date, -2, -2,
                18, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        // Start and end times are each converted from the yyyy-MM-dd pattern to the year-month-day
        // pattern with Chinese units and joined with a hyphen.
        date.setText("有效期:" + DateUtils.dateFormat(item.getStarttime(), "yyyy-MM-dd", "yyyy年MM月dd日") + "-" + DateUtils.dateFormat(item.getEndtime(), "yyyy-MM-dd", "yyyy年MM月dd日"));

        // 车牌号
        TextView carNumber = helper.getView(R.id.car_number);
        // Anchored above R.id.date, so the plate number stacks on top of the bottom-aligned date
        // line.
        ViewSizeUtil.configViewInRelativeLayout(carNumber, -2, -2,
                new int[]{0, 0, 0, 6}, null,
                18, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ABOVE},
                new int[]{R.id.date});
        carNumber.setText("" + number);
    }

    /**
     * 电子保养卡 view
     */
    private void getKeepCarView(BaseViewHolder helper, ServicePackageCouponBean item) {
        // root layout
        RelativeLayout root = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(root, 664, 404,
                new int[]{28, 34, 28, 0}, new int[]{20, 18, 10, 68});
        // Keep card types "0" and "1" get the gray background and every other value the colored
        // one; a null type throws as with the other string switches.
        switch (item.getKeepCardType()) {
            case "0":
            case "1":
                root.setBackgroundResource(R.drawable.service_package_keep_car_gray_bg);
                break;
            default:
                root.setBackgroundResource(R.drawable.service_package_keep_car_bg);
                break;
        }

        TextView name = helper.getView(R.id.name);
        ViewSizeUtil.configViewInRelativeLayout(name, -2, -2,
                22, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_LEFT});
        name.setText("" + packageName);

        TextView usedCar = helper.getView(R.id.used_car);
        ViewSizeUtil.configViewInRelativeLayout(usedCar, -2, -2,
                22, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        usedCar.setText("" + usedCarInfo);

        TextView typeName = helper.getView(R.id.type_name);
        ViewSizeUtil.configViewInRelativeLayout(typeName, -2, -2,
                new int[]{0, 142, 22, 0}, null,
                46, R.color.color_FFFFFF, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        typeName.setText(item.getCouponName() + "");
        TextUtils.textBold(typeName);

        // 优惠券金额
        TextView moneyTV = helper.getView(R.id.money);
        // Instead of centering vertically, the amount is bottom-aligned with the type name view,
        // so the two share a baseline edge whatever height the type name takes.
        ViewSizeUtil.configViewInRelativeLayout(moneyTV, -2, -2,
                new int[]{30, 0, 0, 0}, null,
                24, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_BOTTOM},
                new int[]{R.id.type_name});
        switch (item.getCardMoneyType()) {
            case "4":
                moneyTV.setText(MyStringUtil.getDifferentSizeString(item.getCardMoneyDisplay(), 42, 0, item.getCardMoneyDisplay().length()));
                break;
            case "1":
            case "2":
            case "3":
            default:
                // Same span rule as the coupon card: "额度" is also two characters, so index 2
                // starts the enlarged part right at the number.
                String money = "额度" + MyStringUtil.getPoint(item.getMoney(), "0");
                moneyTV.setText(MyStringUtil.getDifferentSizeString(money, 42, 2, money.length()));
                break;
        }
        TextUtils.textBold(moneyTV);

        // Visibility is decided in two steps: "0" hides the amount outright; any other display
        // value first shows it, then card type "2" hides it, "1" keeps it shown and other card
        // types leave it visible. Display "1" with card type "2" ends hidden.
        switch (item.getDisplay()) {
            case "0":
                moneyTV.setVisibility(View.GONE);
                break;
            case "1":
            default:
                moneyTV.setVisibility(View.VISIBLE);

                switch (item.getCardType()) {
                    case "1":
                        moneyTV.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        moneyTV.setVisibility(View.GONE);
                        break;
                }
                break;
        }

        // date
        TextView date = helper.getView(R.id.date);
        ViewSizeUtil.configViewInRelativeLayout(date, -2, -2,
                new int[]{0, 0, 0, 50}, null,
                22, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM});
        date.setText("有效期:" + DateUtils.dateFormat(item.getStarttime(), "yyyy-MM-dd", "yyyy年MM月dd日") + "-" + DateUtils.dateFormat(item.getEndtime(), "yyyy-MM-dd", "yyyy年MM月dd日"));

        // 车牌号
        TextView carNumber = helper.getView(R.id.car_number);
        ViewSizeUtil.configViewInRelativeLayout(carNumber, -2, -2,
                new int[]{0, 0, 0, 6}, null,
                22, R.color.color_FFFFFF,
                new int[]{RelativeLayout.ABOVE},
                new int[]{R.id.date});
        carNumber.setText("" + number);
    }

}
