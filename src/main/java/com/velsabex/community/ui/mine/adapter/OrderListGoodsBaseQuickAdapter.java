/*
 * Renders the goods rows nested inside one order card: picture, name, price, spec line, quantity,
 * optional type and tag labels, and a comment button. Each adapter is built for a single order and
 * keeps that order's status. The status, together with each goods item's comment flag, decides
 * whether the comment button is shown, and taps on it go to the OnGoodsItemListener supplied by
 * the parent adapter. Goods type "3" changes both the spec line and the type label.
 */
package com.velsabex.community.ui.mine.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

import static android.widget.RelativeLayout.ALIGN_BOTTOM;
import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.ALIGN_PARENT_TOP;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.LEFT_OF;
import static android.widget.RelativeLayout.RIGHT_OF;

public class OrderListGoodsBaseQuickAdapter extends BaseQuickAdapter<OrderGoodsBean> {
    /**
     * Status of the parent order, fixed for this adapter's lifetime. The parent builds a new
     * adapter on each bind, so the value matches the order being shown.
     */
    private int orderStatus;
    private OnGoodsItemListener listener;

    public OrderListGoodsBaseQuickAdapter(List<OrderGoodsBean> data, int status, OnGoodsItemListener listener) {
        super(R.layout.item_order_goods_list, data);
        this.orderStatus = status;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderGoodsBean bean) {
        RelativeLayout rootView = holder.getView(R.id.root_view);
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 30}, null);
        //商品图片
        ImageView goodsPic = holder.getView(R.id.goods_pic);
        // A fixed 172-by-172 picture pinned to the top-left. The name, spec line and tag layout
        // are placed to its right.
        ViewSizeUtil.configViewInRelativeLayout(goodsPic, 172, 172, new int[]{0, 4, 24, 0}, null, new int[]{ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP});
        ImageLoaderUtils.defaultDisplayImage(bean.getGoodsImageUrl(), goodsPic);
        goodsPic.setScaleType(ImageView.ScaleType.FIT_XY);
        //商品名称
        TextView goodsName = holder.getView(R.id.goods_name);
        // The name spans from the picture to the price and wraps to at most two bold lines.
        ViewSizeUtil.configViewInRelativeLayout(goodsName, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, R.color.color_000000, new int[]{RIGHT_OF, LEFT_OF}, new int[]{R.id.goods_pic, R.id.goods_price});
        goodsName.setText(bean.getGoodsName());
        goodsName.setSingleLine(false);
        goodsName.setMaxLines(2);
        TextUtils.textBold(goodsName);
        //商品价格
        TextView goodsPrice = holder.getView(R.id.goods_price);
        ViewSizeUtil.configViewInRelativeLayout(goodsPrice, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{10, 0, 0, 0}, null, 24, R.color.color_ff333333, new int[]{ALIGN_PARENT_RIGHT});
        // An empty price becomes "0" before parsing, so it shows as zero. A non-empty value that
        // is not a number makes parseDouble throw NumberFormatException. The parsed value is
        // formatted by getTwoPoint and prefixed with the ¥ sign.
        String priceString = "\u00a5" + MyStringUtil.getTwoPoint(Double.valueOf(Double.parseDouble(MyStringUtil.isEmpty(bean.getGoodsPrice()) ? "0" : bean.getGoodsPrice())));
        // The range 0–1 covers only the leading ¥, which is given size 20.
        goodsPrice.setText(MyStringUtil.getDifferentSizeString(priceString, 20, 0, 1));
        //商品规格
        TextView goodsSpec = holder.getView(R.id.goods_spec);
        ViewSizeUtil.configViewInRelativeLayout(goodsSpec, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 16, 0, 0}, null, 20, R.color.color_ff999999, new int[]{RIGHT_OF, LEFT_OF, BELOW}, new int[]{R.id.goods_pic, R.id.goods_num, R.id.goods_name});
        // For goods type "3" the line shows the service item name. Any other type, including null,
        // shows the chosen spec name.
        goodsSpec.setText("" + ("3".equals(bean.getGoodsType()) ? "服务项目: " + bean.getGoodsName() : "已选规格: " + bean.getGoodsSpecName()));
        goodsSpec.setSingleLine(false);
        goodsSpec.setMaxLines(2);
        //商品购买数量
        TextView goodsNum = holder.getView(R.id.goods_num);
        // Right-aligned under the price. The spec line stops left of this view, so the two do not
        // overlap.
        ViewSizeUtil.configViewInRelativeLayout(goodsNum, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{10, 12, 0, 0}, null, 24, R.color.color_ff999999, new int[]{ALIGN_PARENT_RIGHT, BELOW}, new int[]{-1, R.id.goods_price});
        goodsNum.setText("x" + bean.getGoodsNum());
        //商品类型
        LinearLayout tagLayout = holder.getView(R.id.tag_layout);
        ViewSizeUtil.configViewInRelativeLayout(tagLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{RIGHT_OF, BELOW}, new int[]{R.id.goods_pic, R.id.goods_spec});

        TextView goodsType = holder.getView(R.id.goods_type);
        ViewSizeUtil.configViewInLinearLayout(goodsType, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 16, 10, 0}, new int[]{10, 2, 10, 2}, 20, R.color.color_fff24724);
        goodsType.setText("" + bean.getGoodsClassName());
        goodsType.setBackgroundResource(R.drawable.bg_color_ffffe8e3_round);
        // The type label is shown only for goods type "3". The tag label next to it depends only
        // on a non-empty type name.
        goodsType.setVisibility("3".equals(bean.getGoodsType()) ? View.VISIBLE : View.GONE);
        goodsType.setGravity(Gravity.CENTER);

        TextView goodsTag = holder.getView(R.id.goods_tag);
        ViewSizeUtil.configViewInLinearLayout(goodsTag, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 16, 0, 0}, new int[]{10, 2, 10, 2}, 20, R.color.color_ff008fff);
        goodsTag.setBackgroundResource(R.drawable.bg_color_ffd1ebff_round);
        goodsTag.setVisibility(MyStringUtil.isEmpty(bean.getGoodsTypeName()) ? View.GONE : View.VISIBLE);
        goodsTag.setText(bean.getGoodsTypeName());
        goodsTag.setGravity(Gravity.CENTER);
        //立即评价
        TextView commentBtn = holder.getView(R.id.goods_comment_btn);
        ViewSizeUtil.configViewInRelativeLayout(commentBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 0, 0, 6}, new int[]{30, 8, 24, 8}, 24, R.color.color_fff24724, new int[]{ALIGN_BOTTOM, ALIGN_PARENT_RIGHT}, new int[]{R.id.goods_pic, -1});
        commentBtn.setBackgroundResource(R.drawable.line_color_fff24724_round_14dp);
        commentBtn.setText("立即评价");
        // The button is shown only when the order status is 9 and this item has not been
        // commented. Otherwise it is hidden, which also clears a button left visible by a recycled
        // row. The listener is set only in the visible branch, so a hidden button may keep an
        // older listener but cannot be tapped.
        if (orderStatus == 9 && !bean.isComment()) {
            commentBtn.setOnClickListener(new View.OnClickListener() {
                @Override//评价商品
                public void onClick(View v) {
                    listener.onCommentClick(bean);
                }
            });
            commentBtn.setVisibility(View.VISIBLE);
        } else {
            commentBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Parent callback that receives the goods item whose comment button was tapped.
     */
    public interface OnGoodsItemListener {
        void onCommentClick(OrderGoodsBean OrderGoodsBean);
    }
}
