package com.velsabex.community.utils.tools;

import android.support.annotation.ColorRes;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.mine.order.OrderBean;
import com.velsabex.community.model.mine.order.OrderDetailBean;
import com.velsabex.community.model.mine.order.OrderDetailShopBean;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyStringUtil {

    /**
     * True for null, whitespace-only, or exactly "null". For example, "NULL" and " null " are not
     * empty.
     */
    public static boolean isEmpty(String s) {
        boolean is = true;
        if (s == null || s.trim().isEmpty() || "null".equals(s)) {
            is = true;
        } else {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    is = false;
                    break;
                }
            }
        }
        return is;
    }

    public static String checkUrl(String url) {
        if (!isEmpty(url) && (url.indexOf("http") < 0) && (url.indexOf("assets://") < 0) && (url.indexOf("file:///") < 0)) {
            url = SharedPreferencesUtil.getData("ossUrl", "http://oss-bucket.example/") + url;
        }
        return url;
    }

    public static String getTwoPoint(Double original) {
        // Always two decimals, so 3 gives "3.00". A null argument throws from format.
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(original);
        return s;
    }

    public static String getPoint(Double original, String patternSetting) {
        DecimalFormat df = new DecimalFormat(patternSetting);
        String s = df.format(original);
        return s;
    }

    /**
     * 验证手机号码
     */
    public static boolean checkPhoneNumber(String mobilePhone) {
        boolean isNumber = false;
        String info = "";
        if (isEmpty(mobilePhone)) {
            info = "电话号码不能为空";
        } else if (mobilePhone.length() != 11) {
            info = "请输入正确手机号";
        } else if (!mobilePhone.matches("^((13)|(14)|(15)|(16)|(17)|(18)|(19))\\d{9}$")) {
            info = "请输入正确手机号";
        } else {
            isNumber = true;
        }
        // The toast is shown here on failure, so callers should not toast again.
        if (!isNumber) {
            MyToast.showToastSHORT(info);
        }
        return isNumber;
    }

    /**
     * 验证车牌号
     */
    public static boolean checkCarNumber(String carNumber) {
        boolean isNumber = false;
        if (isEmpty(carNumber)) {
            MyToast.showToastSHORT("车牌号不能为空");
        } else if (carNumber.contains("O") || carNumber.contains("o") || carNumber.contains("I") || carNumber.contains("i")) {
            MyToast.showToastSHORT("请输入正确车牌号");
        } else if (carNumber.length() != 7) {
            MyToast.showToastSHORT("请输入正确车牌号");
        } else if (!carNumber.matches("[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Z]{1}[A-Z]{1}[-]{0,1}[A-Z_0-9]{4}[A-Z0-9挂学警港澳]{1}")) {
            MyToast.showToastSHORT("请输入正确车牌号");
        } else {
            isNumber = true;
        }
        return isNumber;
    }

    public static SpannableStringBuilder changeColorInDifferentPos(String str, @ColorRes int colorId, int[] start, int[] stop) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // start and stop are parallel arrays, and stop needs at least start.length entries.
        // Inclusive spans grow when text is inserted at either edge.
        for (int i = 0; i < start.length; i++) {
            builder.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(colorId)), start[i], stop[i], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    public static SpannableStringBuilder getDifferentSizeAndColorString(String message, int[] sizes, int[]
            sizeStartPos, int[] sizeStopPos,
                                                                        int[] colorIds, int[] colorStartPos,
                                                                        int[] colorStopPos) {
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        for (int i = 0; i < sizes.length; i++) {
            // Sizes are multiplied by ViewSizeUtil.uiScale and truncated to int. The colour loop
            // below needs the same parallel-array lengths.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (ViewSizeUtil.uiScale * sizes[i]));
            builder.setSpan(sizeSpan, sizeStartPos[i], sizeStopPos[i], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        for (int i = 0; i < colorIds.length; i++) {
            builder.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(colorIds[i])), colorStartPos[i], colorStopPos[i], Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    public static String totalMoney(double money) {
        // BigDecimal(double) keeps the exact binary value before HALF_UP. For example, 2.675 is
        // stored as 2.67499…, so it gives "2.67".
        BigDecimal b = new BigDecimal(money);
        double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        DecimalFormat df = new DecimalFormat("0.00");//设置保留位数
        String price = df.format(f1);
        return price;
    }

    public static String hidePhone(String phone) {
        // Not anchored, so every run of 11 digits is masked; for example, 13812345678 becomes
        // 138****5678. A null phone throws.
        String regex = "(\\d{3})\\d{4}(\\d{4})";
        return phone.replaceAll(regex, "$1****$2");
    }

    /**
     * Same as isEmpty, except the literal "NaN" counts as empty instead of "null".
     */
    public static boolean isEmptyNaN(String s) {
        boolean is = true;
        if (s == null || s.trim().isEmpty() || "NaN".equals(s)) {
            is = true;
        } else {
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                    is = false;
                    break;
                }
            }
        }
        return is;
    }

    public static String isSubDate(String date) {
        if (isEmpty(date)) {
            date = "";
        } else {
            // Keeps the first 10 characters, the yyyy-MM-dd part of a longer timestamp. Empty
            // input returns "".
            if (date.length() > 10) {
                date = date.substring(0, 10);
            }
        }
        return date;
    }

    public static SpannableStringBuilder getDifferentSizeString(String str, int size, int start, int stop) {
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (ViewSizeUtil.uiScale * size));
        builder.setSpan(sizeSpan, start, stop, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder getGoodsPriceString(String price, int firstSize, int secondSize) {
        SpannableStringBuilder builder;
        try {
            // A leading ¥ is kept and the rest is reformatted to two decimals; for example,
            // "¥12.5" becomes "¥12.50". Unparsable or null input is caught and gives an empty
            // builder.
            String s = price.indexOf("¥") == 0 ?
                    "¥" + MyStringUtil.getTwoPoint(Double.parseDouble(price.substring(1))) :
                    MyStringUtil.getTwoPoint(Double.parseDouble(price));
            builder = new SpannableStringBuilder(s);
            if (s.indexOf("¥") == 0) {
                AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan((int) (firstSize * ViewSizeUtil.getUiScale()));
                builder.setSpan(sizeSpan1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (s.indexOf(".") > -1) {
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (secondSize * ViewSizeUtil.getUiScale()));
                // The span covers the decimal point and the digits after it, so ".50" gets
                // secondSize.
                builder.setSpan(sizeSpan, s.indexOf("."), s.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder = new SpannableStringBuilder("");
        }
        return builder;
    }

    /**
     * 订单详情获取商品信息
     */
    public static String[] getPayInfo(OrderDetailBean orderDetailBean) {
        String[] payInfo = new String[2];
        String subject = "";
        String boby = "";
        // Throws if the shop list or the first shop's goods list is empty. subject is the first
        // goods name. body joins every name across all shops, each followed by ";", such as
        // "A;B;".
        OrderDetailShopBean orderDetailShopBean = orderDetailBean.getOrderDetailShopBeanList().get(0);
        subject = orderDetailShopBean.getOrderGoodsBeanList().get(0).getGoodsName();
        for (int i = 0; i < orderDetailBean.getOrderDetailShopBeanList().size(); i++) {
            for (int j = 0; j < orderDetailBean.getOrderDetailShopBeanList().get(i).getOrderGoodsBeanList().size(); j++) {
                OrderGoodsBean smallOrderGoodsBean = orderDetailBean.getOrderDetailShopBeanList().get(i).getOrderGoodsBeanList().get(j);
                boby = boby + smallOrderGoodsBean.getGoodsName() + ";";
            }
        }
        payInfo[0] = subject;
        payInfo[1] = boby;
        return payInfo;
    }

    /**
     * 订单列表获取商品信息
     */
    public static String[] getPayInfo(OrderBean orderBean) {
        String[] payInfo = new String[2];
        String subject = "";
        String boby = "";
        // Throws on an empty goods list. body joins all names, each followed by ";".
        subject = orderBean.getOrderGoodsBeanList().get(0).getGoodsName();
        for (int i = 0; i < orderBean.getOrderGoodsBeanList().size(); i++) {
            OrderGoodsBean smallOrderGoodsBean = orderBean.getOrderGoodsBeanList().get(i);
            boby = boby + smallOrderGoodsBean.getGoodsName() + ";";
        }
        payInfo[0] = subject;
        payInfo[1] = boby;
        return payInfo;
    }
}
