/*
 * Binds the goods rows on an order's detail screen: each row shows the image, name, a spec or
 * service line, quantity, price and an after-sale button. Whether that button shows depends on the
 * goods' verify and care-order states and on the order status given to the constructor. The
 * constructor also keeps the pay type and list size for use during binding. Tapping the button
 * opens ApplyAfterSalesActivity with the row's bean.
 */
package com.velsabex.community.ui.mine.adapter.order;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.ui.mine.activity.order.ApplyAfterSalesActivity;
import com.velsabex.community.utils.text.TextStyleUtil;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 订单详情中的商品列表适配器
 */
public class OrderDetailsGoodsBaseQuickAdapter extends BaseQuickAdapter<OrderGoodsBean> {

    // 订单状态
    private int status;

    private OnOrderDetailsListener listener;
    private int mPayType;
    private int mSize;

    public interface OnOrderDetailsListener {
        void onConfirmReceiptClick(OrderGoodsBean bean);
    }

    /**
     * data must be non-null because its size is read here. mSize keeps that size even if the list
     * changes later.
     */
    public OrderDetailsGoodsBaseQuickAdapter(int payType, List<OrderGoodsBean> data, int state) {
        super(R.layout.item_order_details_goods, data);
        status = state;
        mPayType = payType;
        mSize = data.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderGoodsBean bean) {
        ImageView goodsPic = helper.getView(R.id.goods_pic);
        ViewSizeUtil.configViewInLinearLayout(goodsPic, 154, 154, new int[]{0, 28, 26, 28}, null);
        ImageLoaderUtils.defaultDisplayImage(bean.getGoodsImageUrl(), goodsPic);
        goodsPic.setScaleType(ImageView.ScaleType.FIT_XY);

        TextView goodsName = helper.getView(R.id.goods_name);
        ViewSizeUtil.configViewInLinearLayout(goodsName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 26, R.color.color_484848);
        goodsName.setText(bean.getGoodsName());
        TextUtils.textBold(goodsName);

        TextView goodsSpec = helper.getView(R.id.goods_spec);
        ViewSizeUtil.configViewInLinearLayout(goodsSpec, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 14, 0, 0}, null, 20, R.color.color_40000000);
        // Goods of type "3" show the goods name as a service item. Every other type, null
        // included, shows the spec name.
        goodsSpec.setText("" + ("3".equals(bean.getGoodsType()) ? ("服务项目: " + bean.getGoodsName()) : ("已选规格: " + bean.getGoodsSpecName())));

        TextView meterialState = helper.getView(R.id.meterial_state);
        ViewSizeUtil.configViewInLinearLayout(meterialState, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 5, 0, 0}, null, 20, R.color.color_484848);
        TextUtils.textBold(meterialState);
        meterialState.setText(setMeterialText(bean.getMeterialState()));
        if (mPayType == 0) {
            meterialState.setVisibility(View.GONE);
        } else {
            meterialState.setVisibility(View.GONE);
        }

        TextView goodsNum = helper.getView(R.id.goods_num);
        ViewSizeUtil.configViewInLinearLayout(goodsNum, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 5, 0, 0}, null, 20, R.color.color_40000000);
        TextUtils.textBold(goodsNum);
        // For goods number 2 the text is "数量: x2", and the recolored range 0 to 4 spans the label
        // "数量: " up to the x, so the label gets color_484848.
        goodsNum.setText(MyStringUtil.changeColorInDifferentPos("数量: x" + bean.getGoodsNum(), R.color.color_484848, new int[]{0}, new int[]{4}));

        TextView goodsPrice = helper.getView(R.id.goods_price);
        ViewSizeUtil.configViewInLinearLayout(goodsPrice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{10, 0, 0, 0}, null, 32, R.color.color_DD5346);
        // When MyStringUtil.isEmpty reports the price empty, "0" is parsed instead. Any other
        // non-numeric string makes Double.parseDouble throw NumberFormatException.
        String priceString = "¥" + MyStringUtil.getTwoPoint(Double.valueOf(Double.parseDouble(MyStringUtil.isEmpty(bean.getGoodsPrice()) ? "0" : bean.getGoodsPrice())));
        TextUtils.textBold(goodsPrice);
        goodsPrice.setText(priceString);

        final TextView afterSaleBtn = helper.getView(R.id.after_sale_btn);
        ViewSizeUtil.configViewInLinearLayout(afterSaleBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{10, 12, 0, 40}, new int[]{22, 8, 22, 8}, 22, R.color.color_6D7278);
        // With verify 0, a care-order status of 1 or 2 hides the button; otherwise the button
        // shows only when the order status is 1 and the goods type is "0". Verify 1 hides it. Any
        // other verify value leaves the visibility the recycled view last had. getCareOrderStatus
        // must be non-null when verify is 0, because equals is called on it.
        if (0 == bean.getIsVerify()) {
            if (bean.getCareOrderStatus().equals("1") || bean.getCareOrderStatus().equals("2")) {
                afterSaleBtn.setVisibility(View.GONE);
            } else {
                if ((status == 1) && "0".equals(bean.getType())) {
                    afterSaleBtn.setVisibility(View.VISIBLE);
                } else {
                    afterSaleBtn.setVisibility(View.GONE);
                }
            }
        } else if (1 == bean.getIsVerify()) {
            afterSaleBtn.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden. The bean is sent under
        // "orderGoodsBean", so OrderGoodsBean must be Serializable or Parcelable.
        afterSaleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ApplyAfterSalesActivity.class);
                intent.putExtra("orderGoodsBean", bean);
                mContext.startActivity(intent);
            }
        });

        View view = helper.getView(R.id.item_view_goods_details);
        ViewSizeUtil.configViewInLinearLayout(view, ViewGroup.LayoutParams.MATCH_PARENT, 1, new int[]{0, 0, 0, 0}, null);
        // The divider is hidden when the layout position equals the size stored at construction
        // and shown at every other position.
        if (helper.getLayoutPosition() == mSize) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据物流状态生成带颜色的物流状态文本
     */
    private SpannableStringBuilder setMeterialText(String state) {
        // States 0 and 1 both read as accepted, 2 as shipped and 3 as arrived, all in
        // color_1D4059. Null and unknown states keep the bare prefix with color_null, and 4
        // replaces the text with a five-character blank. Coloring starts at index 5, the space
        // after the colon: for "2" the text "物流状态: 已发货" has length 9, so the range is 5 to 9, and
        // for "4" the range 5 to 5 is empty.
        String text = "物流状态: ";
        int color = R.color.color_null;
        switch (state == null ? "" : state) {
            case "0":
                text = text + "已接单";
                color = R.color.color_1D4059;
                break;
            case "1":
                text = text + "已接单";
                color = R.color.color_1D4059;
                break;
            case "2":
                text = text + "已发货";
                color = R.color.color_1D4059;
                break;
            case "3":
                text = text + "已到货";
                color = R.color.color_1D4059;
                break;
            case "4":
                text = "　　　　　";
                break;
        }
        TextStyleUtil textStyleUtil = new TextStyleUtil(text);
        textStyleUtil.changeTextColor(new int[]{color}, new int[]{5}, new int[]{text.length()});
        return textStyleUtil.getBuilder();
    }

    /**
     * Stores the callback whose onConfirmReceiptClick takes a goods bean. A later call replaces
     * the earlier listener.
     */
    public void setListener(OnOrderDetailsListener listener) {
        this.listener = listener;
    }
}
