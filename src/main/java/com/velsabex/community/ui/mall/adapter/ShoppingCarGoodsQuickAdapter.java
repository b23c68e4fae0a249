/*
 * Binds one cart line item per row: image, name, optional activity tag, price, a quantity stepper,
 * and a check icon whose meaning depends on the edit flag. Each tap changes the bound bean first
 * (quantity, selected flag or delete flag). It then reports the row's layout position to the
 * OnShoppingCarListener given at construction, so the listener sees the bean already updated.
 * setEdit only stores the flag, and a row picks it up the next time convert runs for it.
 */
package com.velsabex.community.ui.mall.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.model.mall.ShoppingCarGoodsBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class ShoppingCarGoodsQuickAdapter extends BaseQuickAdapter<ShoppingCarGoodsBean> {
    /**
     * Receives every tap callback and is used without a null check inside each click handler, so
     * it must be non-null whenever a tap occurs.
     */
    private OnShoppingCarListener listener;

    /**
     * Each method receives holder.getLayoutPosition() read at the moment of the tap, after the
     * adapter has already changed the bean.
     */
    public interface OnShoppingCarListener{
        void onChoosedClick(int position);
        void onNumAddClick(int position);
        void onNumSubClick(int position);
    }
    /**
     * Switches convert between delete-picking mode (true) and normal purchase mode (false); read
     * only while binding.
     */
    private boolean isEdit = false;

    public ShoppingCarGoodsQuickAdapter(List<ShoppingCarGoodsBean> data, OnShoppingCarListener listener) {
        super(R.layout.shopping_car_goods_item, data);
        this.listener = listener;
    }

    /**
     * Runs for every bound row, including recycled holders, so each branch below sets the icon,
     * visibility and click handler explicitly rather than relying on the previous row's state.
     */
    @Override
    protected void convert(BaseViewHolder holder, ShoppingCarGoodsBean bean) {
        LinearLayout chooseBtn = holder.getView(R.id.goods_choose_btn);
        ImageView choosePic = holder.getView(R.id.goods_choose_pic);
        ViewSizeUtil.configViewInLinearLayout(choosePic,43,43, new int[]{0,95,20,0},null);
        ImageView goodsPic = holder.getView(R.id.goods_pic);
        ViewSizeUtil.configViewInLinearLayout(goodsPic,198,198, new int[]{0,23,0,23},null);
        ImageLoaderUtils.defaultDisplayImage(bean.getGoodsImageUrl(),goodsPic);
        TextView goodsName = holder.getView(R.id.goods_name);
        ViewSizeUtil.configViewInLinearLayout(goodsName,-1,-2, new int[]{20,23,20,0},null,26,R.color.color_3d3d3d);
        goodsName.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        goodsName.getPaint().setFakeBoldText(true);
        ViewSizeUtil.setLetterSpacingNull(goodsName);
        goodsName.setText(bean.getGoodsName());
        goodsName.setSingleLine(false);
        goodsName.setMaxLines(2);

        TextView goodsSpec = holder.getView(R.id.goods_spec);
        ViewSizeUtil.configViewInLinearLayout(goodsSpec,-1,-2, new int[]{20,21,20,0},null,24,R.color.color_3d3d3d);
        goodsSpec.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        ViewSizeUtil.setLetterSpacingNull(goodsSpec);
        goodsSpec.setText(bean.getGoodsSpecName());
        // The spec text is filled in and then always hidden, so no spec line is displayed for any
        // item.
        goodsSpec.setVisibility(View.GONE);

        TextView activityTag = holder.getView(R.id.activity_tag);
        activityTag.setText(bean.getActivityTag());
        // An empty tag hides the view and skips the sizing and styling that the visible branch
        // applies.
        if(MyStringUtil.isEmpty(bean.getActivityTag())){
            activityTag.setVisibility(View.GONE);
        }else{
        ViewSizeUtil.configViewInLinearLayout(activityTag,-2,-2, new int[]{20,21,0,0},new int[]{15,7,15,3},20,R.color.default_theme_color);
        activityTag.setText(bean.getActivityTag());
        ViewSizeUtil.setLetterSpacingNull(activityTag);
        activityTag.setVisibility(View.VISIBLE);
        }

        TextView goodsPrice = holder.getView(R.id.goods_price);
        ViewSizeUtil.configViewInLinearLayout(goodsPrice,-2,-2, new int[]{20,50,36,23},null,32,R.color.default_theme_color);
        goodsPrice.getPaint().setTypeface(BaseApplication.tfNumber);
        ViewSizeUtil.setLetterSpacingNull(goodsPrice);
        goodsPrice.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        // The price is shown only when it is not exactly the string "0"; otherwise the text is cleared.
        if(!"0".equals(bean.getGoodsPrice())){
            goodsPrice.setText(MyStringUtil.getGoodsPriceString("¥"+bean.getGoodsPrice(),20,20));
        }else{
            goodsPrice.setText("");
        }

        LinearLayout numLayout = holder.getView(R.id.num_layout);
        ViewSizeUtil.configViewInLinearLayout(numLayout,-1,-2, new int[]{0,50,36,23},null);
        ImageView numSub = holder.getView(R.id.spec_num_sub);
        ViewSizeUtil.configViewInLinearLayout(numSub,46,46, null,new int[]{10,10,10,10});
        TextView specNum = holder.getView(R.id.spec_num);
        ViewSizeUtil.configViewInLinearLayout(specNum,100,46, null,null,20,R.color.color_3d3d3d);
        specNum.setText(""+bean.getGoodsAlterNum());
        specNum.setGravity(Gravity.CENTER);
        ImageView numAdd = holder.getView(R.id.spec_num_add);
        ViewSizeUtil.configViewInLinearLayout(numAdd,46,46, null,new int[]{10,10,10,10});

        // Quantity handlers are attached only outside edit mode; in edit mode the stepper buttons
        // are made invisible further down instead.
        if(!isEdit) {
            numAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setGoodsAlterNum(bean.getGoodsAlterNum()+1);
                    listener.onNumAddClick(holder.getLayoutPosition());
                }
            });
            numSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity never drops below 1. At 1 a tap does nothing and no callback fires;
                    // at 3 the bean becomes 2 before onNumSubClick is called.
                    if(bean.getGoodsAlterNum()>1) {
                        bean.setGoodsAlterNum(bean.getGoodsAlterNum()-1);
                        listener.onNumSubClick(holder.getLayoutPosition());
                    }
                }
            });
        }
        //是否选中数据初始调整
        if(isEdit){
            choosePic.setImageResource(bean.isDel()?R.mipmap.icon_checked:R.mipmap.icon_uncheck);
            chooseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setDel(!bean.isDel());
                    listener.onChoosedClick(holder.getLayoutPosition());
                }
            });
            numAdd.setVisibility(View.INVISIBLE);
            numSub.setVisibility(View.INVISIBLE);
        } else if("1".equals(bean.getValid())){
            choosePic.setImageResource(bean.isSelected()?R.mipmap.icon_checked:R.mipmap.icon_uncheck);
            numAdd.setVisibility(View.VISIBLE);
            numSub.setVisibility(View.VISIBLE);
            chooseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bean.setSelected(!bean.isSelected());
                    listener.onChoosedClick(holder.getLayoutPosition());
                }
            });
        }else{//不可用商品
            choosePic.setImageResource(R.mipmap.icon_unvalid);
            // The holder may come from a recycled row that still has a chooseBtn handler attached;
            // clearing it makes taps on invalid items do nothing.
            chooseBtn.setOnClickListener(null);
            numAdd.setVisibility(View.INVISIBLE);
            numSub.setVisibility(View.INVISIBLE);
        }
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Does not refresh the list: visible rows keep their old mode until something makes them
     * rebind.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
