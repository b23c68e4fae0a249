/*
 * Binds each coupon-type row of a list: BaseQuickAdapter inflates item_coupon_type per item and
 * calls convert, which sizes every child through ViewSizeUtil and then fills in the type name, a
 * line saying where the coupon applies (chosen by coupon type), the count with its unit, a fixed
 * validity note and a details button. The row background comes from getBgDrawableId, which maps
 * the coupon type string and a state flag to a drawable, and convert always asks for state "0".
 * Nothing is kept between rows, so each bind must set every property it relies on, because holders
 * are recycled.
 */
package com.velsabex.community.ui.mine.adapter.coupon;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.coupon.CouponTypeBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class CouponTypeListAdapter extends BaseQuickAdapter<CouponTypeBean> {

    public CouponTypeListAdapter(List<CouponTypeBean> data) {
        super(R.layout.item_coupon_type, data);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void convert(BaseViewHolder helper, CouponTypeBean item) {
        RelativeLayout rootView = helper.getView(R.id.root_view);
        // The second margin entry is 35 only at layout position 0, so only the first row gets that
        // extra offset and every later row gets 0 there.
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, 269, new int[]{40, helper.getLayoutPosition() == 0 ? 35 : 0, 40, 35}, null);
        rootView.setBackground(mContext.getResources().getDrawable(getBgDrawableId(item.getCouponType(), "0")));

        TextView typeName = helper.getView(R.id.type_name);
        ViewSizeUtil.configViewInRelativeLayout(typeName, 160, ViewGroup.LayoutParams.MATCH_PARENT, new int[]{0, 0, 20, 0}, null, 34, R.color.white, new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP}, new int[]{-1, -1});
        typeName.setBackgroundColor(mContext.getResources().getColor(R.color.default_theme_color));
        // Appending "" makes a null name show as the text "null" instead of failing.
        typeName.setText(item.getTypeName() + "");
        typeName.setSingleLine(false);
        typeName.setGravity(Gravity.CENTER);

        TextView from = helper.getView(R.id.from);
        ViewSizeUtil.configViewInRelativeLayout(from, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 30, 0, 0}, null, 24, R.color.color_818181, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.RIGHT_OF, RelativeLayout.LEFT_OF}, new int[]{-1, R.id.type_name, R.id.show_btn});
        // A switch on a String calls hashCode on it, so a null coupon type throws
        // NullPointerException here and in getBgDrawableId. Only 601 and 801 get their own text,
        // and every other type falls to the default.
        switch (item.getCouponType()) {
            case "601":
                from.setText("适用于：示例酒楼");
                break;
            case "801":
                from.setText("适用于：示例会所");
                break;
            default:
                from.setText("适用于：指定车辆");
                break;
        }

        TextView num = helper.getView(R.id.num);
        ViewSizeUtil.configViewInRelativeLayout(num, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{50, 43, 0, 43}, null, 60, R.color.default_theme_color, new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.BELOW, RelativeLayout.ABOVE, RelativeLayout.LEFT_OF}, new int[]{R.id.type_name, R.id.from, R.id.desc, R.id.show_btn});
        // The range given to getDifferentSizeString runs from length-1 to length, so only the
        // final unit character is set apart from the 60 on the view. For num 3, numString is "3 张"
        // with length 3, and the range 2 to 3 covers just "张".
        String numString = item.getNum() + " 张";
        TextUtils.textBold(num);
        num.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        num.setText(MyStringUtil.getDifferentSizeString(numString, 34, numString.length() - 1, numString.length()));

        TextView desc = helper.getView(R.id.desc);
        ViewSizeUtil.configViewInRelativeLayout(desc, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 20}, null, 18, R.color.color_818181, new int[]{RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.RIGHT_OF, RelativeLayout.LEFT_OF}, new int[]{-1, R.id.type_name, R.id.show_btn});
        desc.setText("限有限期内使用， 过期作废");

        TextView showBtn = helper.getView(R.id.show_btn);
        ViewSizeUtil.configViewInRelativeLayout(showBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{29, 30, 29, 0}, new int[]{15, 10, 15, 10}, 20, R.color.default_theme_color, new int[]{RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT});
        showBtn.setBackground(mContext.getResources().getDrawable(R.drawable.line_default_theme_color_round));
        showBtn.setText("查看详情");
        showBtn.setGravity(Gravity.CENTER);
    }

    /**
     * Maps a coupon type to its background: state "0" picks the plain drawable, and any other
     * state, null included, picks the _used one, since "0".equals(null) is false. Some types share
     * art (002, 401 and 402 use the 002 pair, and 101 and 104 use the 101 pair). Unknown types
     * fall back to the 501 pair, the same drawable the variable starts with.
     */
    private int getBgDrawableId(String type, String state) {
        int id = R.drawable.coupon_bg_501;
        switch (type) {
            case "001":
                id = "0".equals(state) ? R.drawable.coupon_bg_001 : R.drawable.coupon_bg_001_used;
                break;
            case "002":
            case "401":
            case "402":
                id = "0".equals(state) ? R.drawable.coupon_bg_002 : R.drawable.coupon_bg_002_used;
                break;
            case "003":
                id = "0".equals(state) ? R.drawable.coupon_bg_003 : R.drawable.coupon_bg_003_used;
                break;
            case "004":
                id = "0".equals(state) ? R.drawable.coupon_bg_004 : R.drawable.coupon_bg_004_used;
                break;
            case "101":
            case "104":
                id = "0".equals(state) ? R.drawable.coupon_bg_101 : R.drawable.coupon_bg_101_used;
                break;
            case "102":
                id = "0".equals(state) ? R.drawable.coupon_bg_102 : R.drawable.coupon_bg_102_used;
                break;
            case "103":
                id = "0".equals(state) ? R.drawable.coupon_bg_103 : R.drawable.coupon_bg_103_used;
                break;
            case "403":
                id = "0".equals(state) ? R.drawable.coupon_bg_403 : R.drawable.coupon_bg_403_used;
                break;
            case "501":
                id = "0".equals(state) ? R.drawable.coupon_bg_501 : R.drawable.coupon_bg_501_used;
                break;
            case "601":
                id = "0".equals(state) ? R.drawable.coupon_bg_601 : R.drawable.coupon_bg_601_used;
                break;
            case "701":
                id = "0".equals(state) ? R.drawable.coupon_bg_701 : R.drawable.coupon_bg_701_used;
                break;
            case "801":
                id = "0".equals(state) ? R.drawable.coupon_bg_801 : R.drawable.coupon_bg_801_used;
                break;
            default:
                id = "0".equals(state) ? R.drawable.coupon_bg_501 : R.drawable.coupon_bg_501_used;
                break;
        }
        return id;
    }
}
