/*
 * Binds each order goods item to a row of the after-sale list. Each bind sizes the picture, name,
 * spec, quantity, price and tag views in code, fills them from the bean, and works out which
 * action buttons to show. The logistics button opens the express info screen with the tracking
 * number. The confirm-receipt button asks for confirmation, then passes the bean to the listener.
 * The after-sale button is shown on every row and also passes the bean to the listener. The
 * listener is read only when a button is tapped, so setListener may be called after rows are
 * bound, and a null listener makes those taps do nothing.
 */
package com.velsabex.community.ui.mine.adapter.aftersale;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.ui.mine.activity.order.OrderGoodsExpressInfoActivity;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class OrderGoodsAfterSaleAdapter extends BaseQuickAdapter<OrderGoodsBean> {

    /**
     * Stays null until setListener is called, and each click handler null-checks it before use.
     */
    private OnOrderDetailsListener listener;

    public OrderGoodsAfterSaleAdapter(List<OrderGoodsBean> data) {
        super(R.layout.item_order_details_goods_2, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrderGoodsBean bean) {

            final LinearLayout rootView = holder.getView(R.id.root_view);
            // Width -1 and height -2 are the same values as Android's MATCH_PARENT and
            // WRAP_CONTENT, and all the sizing calls below use them this way.
            ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2,
                    new int[]{30, 0, 30, 30},
                    new int[]{18, 18, 18, 18});
            rootView.setBackgroundResource(R.drawable.bg_color_ffffff_line_ffeeeeee_only_bottom);

            final ImageView goodsPic = holder.getView(R.id.goods_pic);
            // The picture is a fixed 172 by 172 box pinned to the top-left of the row, and the
            // name, spec, tag layout and price rows are all placed RIGHT_OF it.
            ViewSizeUtil.configViewInRelativeLayout(goodsPic, 172, 172,
                    new int[]{0, 4, 24, 0}, null,
                    new int[]{RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_TOP});
            ImageLoaderUtils.defaultDisplayImage(bean.getGoodsImageUrl(), goodsPic);
            goodsPic.setScaleType(ImageView.ScaleType.FIT_XY);

            final TextView goodsName = holder.getView(R.id.goods_name);
            // Rule and anchor arrays line up by index: here RIGHT_OF is paired with goods_pic.
            ViewSizeUtil.configViewInRelativeLayout(goodsName, -1, -2, 30, R.color.color_000000,
                    new int[]{RelativeLayout.RIGHT_OF},
                    new int[]{R.id.goods_pic});
            goodsName.setText(bean.getGoodsName());
            TextUtils.textBold(goodsName);

            final TextView goodsSpec = holder.getView(R.id.goods_spec);
            ViewSizeUtil.configViewInRelativeLayout(goodsSpec, -1, -2,
                    new int[]{0, 12, 0, 0}, null, 24, R.color.color_000000,
                    new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.BELOW},
                    new int[]{R.id.goods_pic, R.id.goods_name});
            // A goods type of "3" shows the service item label followed by the goods name, and any
            // other type shows the selected-spec label followed by getGoodsSpecName.
            goodsSpec.setText("" + ("3".equals(bean.getGoodsType()) ? "服务项目: " + bean.getGoodsName() : "已选规格: " + bean.getGoodsSpecName()));
            goodsSpec.setSingleLine(false);
            // The spec line may wrap, but only to two lines, so a long spec can't push the price
            // and tag rows further down.
            goodsSpec.setMaxLines(2);

            final TextView goodsNum = holder.getView(R.id.goods_num);
            // ALIGN_PARENT_RIGHT takes no anchor, so its slot holds -1, while ALIGN_BOTTOM uses
            // goods_price so the quantity sits level with the price.
            ViewSizeUtil.configViewInRelativeLayout(goodsNum, -2, -2, 24, R.color.color_000000,
                    new int[]{RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_BOTTOM},
                    new int[]{-1, R.id.goods_price});
            goodsNum.setText("数量：x" + bean.getGoodsNum());

            final TextView goodsPrice = holder.getView(R.id.goods_price);
            // The price sits BELOW tag_layout, and tag_layout sits BELOW goods_spec, which gives
            // the vertical order name, spec, tags, price.
            ViewSizeUtil.configViewInRelativeLayout(goodsPrice, -2, -2,
                    new int[]{0, 10, 0, 0}, null, 26, R.color.color_fff24724,
                    new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.BELOW},
                    new int[]{R.id.goods_pic, R.id.tag_layout});
            // An empty price becomes "0". Otherwise the text is parsed, formatted by getPoint with
            // the pattern "0.00", parsed again, passed to getTwoPoint and prefixed with ¥.
            // Non-numeric text makes Double.parseDouble throw NumberFormatException out of
            // convert.
            String priceString = "¥" + MyStringUtil.getTwoPoint(Double.valueOf(Double.parseDouble(MyStringUtil.isEmpty(bean.getGoodsPrice()) ? "0" : MyStringUtil.getPoint(Double.valueOf(Double.parseDouble(bean.getGoodsPrice())), "0.00"))));
            // The index range 0 to 1 spans only the leading ¥ of priceString.
            goodsPrice.setText(MyStringUtil.getDifferentSizeString(priceString, 20, 0, 1));

            final LinearLayout tagLayout = holder.getView(R.id.tag_layout);
            ViewSizeUtil.configViewInRelativeLayout(tagLayout,
                    -1, -2, new int[]{RelativeLayout.RIGHT_OF, RelativeLayout.BELOW},
                    new int[]{R.id.goods_pic, R.id.goods_spec});

            final TextView goodsType = holder.getView(R.id.goods_type);
            ViewSizeUtil.configViewInLinearLayout(goodsType, -2, -2,
                    new int[]{0, 10, 10, 0}, new int[]{10, 2, 10, 2}, 20, R.color.color_fff24724);
            goodsType.setText("" + bean.getGoodsClassName());
            goodsType.setBackgroundResource(R.drawable.bg_color_ffffe8e3_round);
            // Visibility is set on every bind because rows are reused, so a recycled row never
            // keeps the badge from a type "3" item.
            goodsType.setVisibility("3".equals(bean.getGoodsType()) ? View.VISIBLE : View.GONE);
            goodsType.setGravity(Gravity.CENTER);

            final TextView goodsTag = holder.getView(R.id.goods_tag);
            ViewSizeUtil.configViewInLinearLayout(goodsTag, -2, -2,
                    new int[]{0, 10, 0, 0}, new int[]{10, 2, 10, 2}, 20, R.color.color_ff008fff);
            goodsTag.setBackgroundResource(R.drawable.bg_color_ffd1ebff_round);
            // The tag is hidden when getGoodsTypeName is empty; otherwise it shows that text.
            goodsTag.setVisibility(MyStringUtil.isEmpty(bean.getGoodsTypeName()) ? View.GONE : View.VISIBLE);
            goodsTag.setText(bean.getGoodsTypeName());
            goodsTag.setGravity(Gravity.CENTER);

            final TextView expressBtn = holder.getView(R.id.express_btn);
            ViewSizeUtil.configViewInLinearLayout(expressBtn, -2, -2,
                    new int[]{10, 10, 0, 0}, new int[]{20, 5, 20, 5}, 24, R.color.color_ff8a8a8a);
            expressBtn.setBackgroundResource(R.drawable.bg_color_fff7f7f7_line_ff8a8a8a_round_10dp);
            // With no express number the button is only hidden, so any listener left from an
            // earlier bind stays attached but can't be tapped.
            if (MyStringUtil.isEmpty(bean.getExpressNo())) {
                expressBtn.setVisibility(View.GONE);
            } else {
                expressBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, OrderGoodsExpressInfoActivity.class);
                        // The activity receives the tracking number under the key "expressNo".
                        intent.putExtra("expressNo", bean.getExpressNo());
                        mContext.startActivity(intent);
                    }
                });
                expressBtn.setVisibility(View.VISIBLE);
            }

            final TextView confirmReceiptBtn = holder.getView(R.id.confirm_receipt_btn);
            ViewSizeUtil.configViewInLinearLayout(confirmReceiptBtn, -2, -2,
                    new int[]{10, 10, 0, 0}, new int[]{20, 5, 20, 5}, 24, R.color.color_ff8a8a8a);
            confirmReceiptBtn.setBackgroundResource(R.drawable.bg_color_fff7f7f7_line_ff8a8a8a_round_10dp);
            // The confirm-receipt button appears only when the express type equals "2", and it is
            // hidden for every other value.
            if ("2".equals(bean.getExpressType())) {
                confirmReceiptBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The prompt's left callback forwards this row's bean to
                        // onConfirmReceiptClick, and the right callback does nothing.
                        new PromptView(mContext, "确认已收到货？", "确认", "取消", new PromptView.OnClickListener() {
                            @Override
                            public void onLeftClick() {
                                if (listener != null) {
                                    listener.onConfirmReceiptClick(bean);
                                }
                            }

                            @Override
                            public void onRightClick() {

                            }
                        });
                    }
                });
                confirmReceiptBtn.setVisibility(View.VISIBLE);
            } else {
                confirmReceiptBtn.setVisibility(View.GONE);
            }

            final TextView afterSaleBtn = holder.getView(R.id.after_sale_btn);
            ViewSizeUtil.configViewInLinearLayout(afterSaleBtn, -2, -2,
                    new int[]{10, 10, 0, 0}, new int[]{20, 5, 20, 5}, 24, R.color.default_theme_color);
            afterSaleBtn.setBackgroundResource(R.drawable.bg_color_ffffff_line_ed2100_round_10dp);
            // Unlike the other two buttons, this one is shown on every row no matter what the bean
            // holds.
            afterSaleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onApplyAfterSalesClick(bean);
                    }
                }
            });
            afterSaleBtn.setVisibility(View.VISIBLE);

    }

    /**
     * May be called before or after binding, because the click handlers read the field only when
     * tapped.
     */
    public void setListener(OnOrderDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * Both callbacks receive the bean of the row whose button was tapped.
     */
    public interface OnOrderDetailsListener {
        /**
         * 确定收货
         */
        void onConfirmReceiptClick(OrderGoodsBean bean);

        /**
         * 申请售后
         */
        void onApplyAfterSalesClick(OrderGoodsBean bean);
    }
}
