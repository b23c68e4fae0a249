/*
 * Binds coupon rows of four view types through one multi-item adapter: each CouponBean's item type
 * picks the layout registered in the constructor, and convert hands the row to the builder for
 * that type. The canteen builder draws a full card whose colors come from coupon type and status,
 * and whose hint text, amount, source label and button visibility come from status, money type and
 * info source. The scooter and take-and-send builders draw compact cards whose check icon mirrors
 * the bean's selected flag. Small helpers turn coded strings such as "0" or "001" into color,
 * drawable and text choices.
 */
package com.velsabex.community.ui.mine.adapter.coupon;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.mine.coupon.CouponBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 我的优惠券adapter
 */

public class CouponQuickAdapter extends BaseMultiItemQuickAdapter<CouponBean> {

    /**
     * getItemType on each bean picks one of these four layouts, so the numbers here must match the
     * cases handled in convert.
     */
    public CouponQuickAdapter(List<CouponBean> data) {
        super(data);
        addItemType(1, R.layout.coupon_item);
        addItemType(2, R.layout.food_coupon_item);
        addItemType(3, R.layout.item_scooter_car_coupon);
        addItemType(4, R.layout.item_take_send_car_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean bean) {
        // Type 1 has no case, so rows of that type are inflated from coupon_item but none of their
        // views is filled by this adapter; any other unlisted value is skipped the same way.
        switch (bean.getItemType()){
            case 2:
                getFoodTypeView(helper , bean);
                break;
            case 3:
                getScooterChooseTypeView(helper , bean);
                break;
            case 4:
                getTakeSendCarChooseTypeView(helper , bean);
                break;
        }
    }

    /**
     * @Description 食堂优惠券type界面
     */
    private void getFoodTypeView(BaseViewHolder helper, CouponBean bean){

        // An empty status or type ends the bind before any view is touched, so a recycled row
        // keeps the sizes and texts of the coupon it showed before. Later steps switch on both
        // values, and they are only reached after this check.
        if (MyStringUtil.isEmpty(bean.getStatus()) || MyStringUtil.isEmpty(bean.getType())){
            return;
        }

        //layout
        RelativeLayout root_view = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(root_view , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{42 , 20 , 42 , 20} , null);
        // getBgColor returns a resource id, so it is resolved through the resources before being
        // set as the background color.
        root_view.setBackgroundColor(mContext.getResources().getColor(getBgColor(bean.getSendCouponType(), bean.getStatus())));

        LinearLayout coupon_layout = helper.getView(R.id.coupon_layout);
        ViewSizeUtil.configViewInRelativeLayout(coupon_layout , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{39 , 12 , 0 , 23} , null , new int[]{10});

        TextView coupon_name = helper.getView(R.id.coupon_name);
        ViewSizeUtil.configViewInLinearLayout(coupon_name,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                null,new int[]{0,12,0,0} , 32, getColorId(bean.getType() ,bean.getStatus()));
        TextUtils.textBold(coupon_name);
        coupon_name.setText(bean.getName());
        ViewSizeUtil.setViewLetterSpacing(coupon_name , 0);

        TextView source_type = helper.getView(R.id.source_type);
        ViewSizeUtil.configViewInRelativeLayout(source_type , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{10 , 10 , 0 , 0} , null , 16 , getColorId(bean.getType(), bean.getStatus()) , new int[]{9}, new int[]{-1});
        ViewSizeUtil.setLetterSpacingNull(source_type);
        TextUtils.addBottomLine(source_type);

        TextView coupon_desc_title = helper.getView(R.id.coupon_desc_title);
        ViewSizeUtil.configViewInLinearLayout(coupon_desc_title,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                null,new int[]{0,15,0,0} , 18, getColorId(bean.getType() ,bean.getStatus()));
        TextUtils.textBold(coupon_desc_title);
        coupon_desc_title.setText("使用须知");
        TextUtils.setViewLetterSpacing(coupon_desc_title , 0.05f);

        TextView coupon_money = helper.getView(R.id.coupon_money);
        ViewSizeUtil.configViewInLinearLayout(coupon_money,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{15,0,0,0},new int[]{0,7,0,0} , 80, getColorId(bean.getType() ,bean.getStatus()));
        TextUtils.textBold(coupon_money);
        coupon_money.setTypeface(BaseApplication.tfNumber);
        // The price is parsed with Double.valueOf before formatting, so it must hold a number;
        // adding "" turns the formatted result into text.
        coupon_money.setText(MyStringUtil.getPoint(Double.valueOf(bean.getPrice()), "0")+"");
        TextUtils.setViewLetterSpacing(coupon_money, 0);

        TextView coupon_money_unit = helper.getView(R.id.coupon_money_unit);
        ViewSizeUtil.configViewInLinearLayout(coupon_money_unit,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0,0,20,0},null,24,getColorId(bean.getType() ,bean.getStatus()));
        TextUtils.textBold(coupon_money_unit);
        coupon_money_unit.setText("元");

        // Money type "2" hides both the amount and its unit, while "1" and any other value show
        // them. A switch on a null String throws NullPointerException, so the money type must be
        // set.
        switch (bean.getCouponMoneyType()){
            case "1":
                coupon_money.setVisibility(View.VISIBLE);
                coupon_money_unit.setVisibility(View.VISIBLE);
                break;
            case "2":
                coupon_money.setVisibility(View.GONE);
                coupon_money_unit.setVisibility(View.GONE);
                break;
            default:
                coupon_money.setVisibility(View.VISIBLE);
                coupon_money_unit.setVisibility(View.VISIBLE);
                break;
        }

        TextView coupon_show_btn = helper.getView(R.id.coupon_show_btn);
        ViewSizeUtil.configViewInRelativeLayout(coupon_show_btn,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                new int[]{0,0,20,30},new int[]{15,10,15,10} , 16,getColorId(bean.getType() ,bean.getStatus()) , new int[]{11});
        ViewSizeUtil.setShapeDrawable(coupon_show_btn , R.color.bg_color_00ffffff , 10 , getColorId(bean.getType(), bean.getStatus()) , 2);
        TextUtils.textBold(coupon_show_btn);
        coupon_show_btn.setText("查看券码");
        TextUtils.setViewLetterSpacing(coupon_show_btn , 0.05f);

        // Info source "1" labels the card APP and shows the code button. "2" labels it EAS and
        // makes the button INVISIBLE, so it still holds its space in the layout. Any other value
        // clears the label and sets the button GONE, so it takes no space. A null info source
        // throws from the switch.
        switch (bean.getInfoSource()){
            case "1":
                source_type.setText("APP");
                coupon_show_btn.setVisibility(View.VISIBLE);
                break;
            case "2":
                source_type.setText("EAS");
                coupon_show_btn.setVisibility(View.INVISIBLE);
                break;
            default:
                source_type.setText("");
                coupon_show_btn.setVisibility(View.GONE);
                break;
        }

        TextView coupon_desc = helper.getView(R.id.coupon_desc);
        ViewSizeUtil.configViewInLinearLayout(coupon_desc,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                null,new int[]{0,8,20,0} , 16,getDescColorId(bean.getStatus()));
        coupon_desc.setText(bean.getDesc());
        coupon_desc.setSingleLine(false);
        // Even a short description keeps at least three lines of height.
        coupon_desc.setMinLines(3);
        coupon_desc.setGravity(Gravity.LEFT);

        TextView coupon_time = helper.getView(R.id.coupon_time);
        ViewSizeUtil.configViewInLinearLayout(coupon_time,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                null,new int[]{0,8,20,0} , 16,getDescColorId(bean.getStatus()));
        TextUtils.setViewLetterSpacing(coupon_time , 0.05f);
        coupon_time.setGravity(Gravity.LEFT);
        // The empty branch sets "" explicitly because a recycled row would otherwise keep showing
        // the previous coupon's validity text.
        if(!MyStringUtil.isEmpty(bean.getTime())){
            coupon_time.setText("有效期: " + bean.getTime());
        }else{
            coupon_time.setText("");
        }

        TextView coupon_remark = helper.getView(R.id.coupon_remark);
        ViewSizeUtil.configViewInLinearLayout(coupon_remark,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                null,new int[]{0,8,220,0} , 14,getColorId(bean.getType() ,bean.getStatus()));
        coupon_remark.setText(bean.getRemark());
        coupon_remark.setSingleLine(false);
        coupon_remark.setGravity(Gravity.LEFT);
        // Remark and car-number lines collapse with GONE when they are empty, so they leave no
        // blank gap in the card.
        coupon_remark.setVisibility(MyStringUtil.isEmpty(bean.getRemark()) ? View.GONE : View.VISIBLE);

        TextView coupon_car_number = helper.getView(R.id.coupon_car_number);
        ViewSizeUtil.configViewInLinearLayout(coupon_car_number,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,
                null,new int[]{0,8,0,10} , 16,getColorId(bean.getType() ,bean.getStatus()));
        // A non-empty car number is prefixed with "适用于 " ("applies to"); an empty one gives "" and
        // is hidden two lines below.
        coupon_car_number.setText(MyStringUtil.isEmpty(bean.getCarNumber()) ? "" : "适用于 "+bean.getCarNumber());
        coupon_car_number.setGravity(Gravity.LEFT);
        coupon_car_number.setVisibility(MyStringUtil.isEmpty(bean.getCarNumber()) ? View.GONE : View.VISIBLE);

        TextView text_hint = helper.getView(R.id.text_hint);
        ViewSizeUtil.configViewInRelativeLayout(text_hint ,ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                null , null , 48 , R.color.color_8a8989 , new int[]{13});
        TextUtils.setViewLetterSpacing(text_hint , 0.5f);
        text_hint.setText(getHintText(bean.getStatus()));
        // This setTextColor overrides the color_8a8989 passed to the helper above, so status
        // decides the final hint color. With status "1" the hint reads "已使用" (used), with "2" it
        // reads "已过期" (expired), and otherwise it is empty.
        text_hint.setTextColor(mContext.getResources().getColor(getHintColorId(bean.getStatus())));


        ImageView send_coupon_type = helper.getView(R.id.send_coupon_type);
        ViewSizeUtil.configViewInRelativeLayout(send_coupon_type , 128 , 140 ,
                new int[]{0 , 0 , 50 , 0} , new int[]{0 , 0 , 0 , 12} , new int[]{11 , 12});
        // Only a send coupon type of exactly "0" picks badge 0; see getSendCouponTypeBg.
        send_coupon_type.setImageResource(getSendCouponTypeBg(bean.getSendCouponType()));


    }

    /**
     * @Description 滑板车可用优惠券选择界面
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void getScooterChooseTypeView(BaseViewHolder helper, CouponBean bean){

        //layout
        RelativeLayout root_view = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(root_view , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{30 , 10 , 30 , 10} , new int[]{30 , 30 , 30 , 30});
        root_view.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_d4d4d4_round));
        // setElevation needs API 21, and the TargetApi annotation only quiets lint; it adds no
        // runtime version check around this call.
        root_view.setElevation(ViewSizeUtil.uiWidthCalculate(4));

        TextView name = helper.getView(R.id.name);
        ViewSizeUtil.configViewInLinearLayout(name , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                null , null , 34 , R.color.text_color_4D4D4D);
        name.setText(bean.getName());
        TextUtils.textBold(name);

        TextView price = helper.getView(R.id.price);
        ViewSizeUtil.configViewInLinearLayout(price , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{0 , 0 , 50 , 0} , null , 34 , R.color.text_color_4D4D4D);
        price.setGravity(Gravity.RIGHT);
        TextUtils.textBold(price);
        // Here the amount and the "元" (yuan) unit are joined into one string rather than split
        // across two views as on the canteen card.
        price.setText(MyStringUtil.getPoint(Double.valueOf(bean.getPrice()), "0")+"元");

        TextView used_date = helper.getView(R.id.used_date);
        ViewSizeUtil.configViewInLinearLayout(used_date , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{0 , 30 , 0 , 0} , null , 24 , R.color.text_color_4D4D4D);
        used_date.setText("有效期："+bean.getTime());
        ViewSizeUtil.setLetterSpacingNull(used_date);
        used_date.setGravity(Gravity.LEFT);

        ImageView selected_pic = helper.getView(R.id.selected_pic);
        ViewSizeUtil.configViewInRelativeLayout(selected_pic , 50 , 50 , null , null , new int[]{15 , 11});
        // Selection lives in the bean: the icon is chosen from isSelected on every bind, so
        // changing the choice means updating the bean and then rebinding the row.
        selected_pic.setImageResource(bean.isSelected() ? R.drawable.icon_card_selected : R.drawable.icon_card_unselected);

    }

    /**
     * @Description 拿送车可用优惠券选择界面
     */
    private void getTakeSendCarChooseTypeView(BaseViewHolder helper, CouponBean bean){

        RelativeLayout root_view = helper.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(root_view , ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{20 , 0 , 20 , 10} , new int[]{10 , 10 , 10 , 10});
        // This card takes a fixed background drawable for every coupon instead of a color derived
        // from type or status.
        root_view.setBackground(mContext.getResources().getDrawable(R.drawable.take_send_car_choosed_coupon_bg));

        TextView price = helper.getView(R.id.price);
        ViewSizeUtil.configViewInRelativeLayout(price , 200 , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{0 , 0 , 20 , 0} , null , 50 , R.color.color_FFFFFF , new int[]{9 , 15});
        price.setGravity(Gravity.CENTER);
        // The price is prefixed with "¥" and has no unit suffix; like the other cards, it is
        // parsed with Double.valueOf first.
        price.setText("¥"+MyStringUtil.getPoint(Double.valueOf(bean.getPrice()), "0"));

        TextView name = helper.getView(R.id.name);
        ViewSizeUtil.configViewInRelativeLayout(name , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{0 , 20 , 0 , 0} , null , 34 , R.color.color_000000 , new int[]{1 , 10} , new int[]{R.id.price , -1});
        TextUtils.textBold(name);
        name.setText(bean.getName());

        TextView shop = helper.getView(R.id.shop);
        ViewSizeUtil.configViewInRelativeLayout(shop , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{0 , 12 , 0 , 30} , null , 24 , R.color.color_ff999999 , new int[]{3 , 1} , new int[]{R.id.name , R.id.price});
        // The prefix here uses a full-width colon, "适用于：", unlike the canteen card's "适用于 " with a
        // space.
        shop.setText("适用于："+bean.getCarNumber());

        TextView date = helper.getView(R.id.date);
        ViewSizeUtil.configViewInRelativeLayout(date , ViewGroup.LayoutParams.WRAP_CONTENT , ViewGroup.LayoutParams.WRAP_CONTENT ,
                new int[]{0 , 0 , 0 , 22} , null , 24 , R.color.color_000000 , new int[]{3 , 1} , new int[]{R.id.shop , R.id.price});
        date.setText("有效期："+bean.getTime());

        ImageView select_pic = helper.getView(R.id.select_pic);
        ViewSizeUtil.configViewInRelativeLayout(select_pic , 50 , 50 , new int[]{0 , 0 , 30 , 0} , null , new int[]{15 , 11});
        // Uses the same selected and unselected icon pair as the scooter card, driven by the
        // bean's flag.
        select_pic.setImageResource(bean.isSelected() ? R.drawable.icon_card_selected : R.drawable.icon_card_unselected);
    }

    /**
     * @Description 根据发券类型获取角标图片
     */
    private int getSendCouponTypeBg(String SendCouponType){
        // "0".equals is null-safe, so a null send coupon type falls through to badge 1 rather than
        // throwing.
        return ("0".equals(SendCouponType) ?  R.drawable.send_coupon_type_0 : R.drawable.send_coupon_type_1);
    }

    /**
     * @Description 获取卡的背景颜色
     */
    private int getBgColor(String SendCouponType , String status){
        // Only the send coupon type decides the color: "0" gives color_e7edf8, and every other
        // value, null included, gives color_f5f1ee.
        return ("0".equals(SendCouponType) ? R.color.color_e7edf8 : R.color.color_f5f1ee);
    }

    /**
     * @Description 文字描述颜色
     */
    private int getDescColorId(String status){
        int colorId ;
        // Status "0" gives color_4e4f4e, and any other value gives color_4f4f4f. The only caller,
        // getFoodTypeView, reaches this switch only after its empty check on status.
        switch (status){
            case "0":
                colorId = R.color.color_4e4f4e;
                break;
            default:
                colorId = R.color.color_4f4f4f;
                break;
        }
        return colorId;
    }

    /**
     * @Description 根据券的类型和状态获取颜色值
     */
    private int getColorId(String type , String status){
        // Each known type code has its own color when status is "0", while every other status
        // gives color_8f8f8f whatever the type. "401"/"402" share a color, as do "101"/"104", and
        // an unknown code falls back to the same color as "501". Example: type "403" with status
        // "0" gives color_f42870, and with status "2" it gives color_8f8f8f.
        int colorId ;
        switch (type){
            case "001":
                colorId = "0".equals(status) ? R.color.color_d09f1c : R.color.color_8f8f8f;
                break;
            case "002":
                colorId = "0".equals(status) ? R.color.color_704fb7 : R.color.color_8f8f8f;
                break;
            case "003":
                colorId = "0".equals(status) ? R.color.color_679d52 : R.color.color_8f8f8f;
                break;
            case "004":
                colorId = "0".equals(status) ? R.color.color_f8c020 : R.color.color_8f8f8f;
                break;
            case "401":
            case "402":
                colorId = "0".equals(status) ? R.color.color_d0a11d : R.color.color_8f8f8f;
                break;
            case "403":
                colorId = "0".equals(status) ? R.color.color_f42870 : R.color.color_8f8f8f;
                break;
            case "501":
                colorId = "0".equals(status) ? R.color.color_3171dd : R.color.color_8f8f8f;
                break;
            case "601":
                colorId = "0".equals(status) ? R.color.color_ac8a62 : R.color.color_8f8f8f;
                break;
            case "701":
                colorId = "0".equals(status) ? R.color.color_7490ca : R.color.color_8f8f8f;
                break;
            case "801":
                colorId = "0".equals(status) ? R.color.color_32cbac : R.color.color_8f8f8f;
                break;
            case "101":
            case "104":
                colorId = "0".equals(status) ? R.color.color_42bdfe : R.color.color_8f8f8f;
                break;
            case "102":
                colorId = "0".equals(status) ? R.color.color_8abd11 : R.color.color_8f8f8f;
                break;
            case "103":
                colorId = "0".equals(status) ? R.color.color_eb7454 : R.color.color_8f8f8f;
                break;
            default :
                colorId = "0".equals(status) ? R.color.color_3171dd : R.color.color_8f8f8f;
                break;
        }
        return colorId;
    }

    private String getHintText(String status){
        String text;
        // Status "0" and unknown statuses both give an empty hint, so only used ("1") and expired
        // ("2") coupons show a word over the card.
        switch (status){
            case "0":
                text = "";
                break;
            case "1":
                text = "已使用";
                break;
            case "2":
                text = "已过期";
                break;
            default:
                text = "";
                break;
        }
        return text;
    }

    private int getHintColorId(String status){
        int colorId;
        // "0" and unknown statuses share bg_color_00ffffff, matching their empty hint text. "1"
        // keeps the same color_8a8989 the hint view is first configured with, and "2" switches to
        // bg_color_db5712.
        switch (status){
            case "0":
                colorId = R.color.bg_color_00ffffff;
                break;
            case "1":
                colorId = R.color.color_8a8989;
                break;
            case "2":
                colorId = R.color.bg_color_db5712;
                break;
            default:
                colorId = R.color.bg_color_00ffffff;
                break;
        }
        return colorId;
    }
}
