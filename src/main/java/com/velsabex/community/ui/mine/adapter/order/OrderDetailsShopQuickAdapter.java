/*
 * Draws one row per shop in an order's details. Each row shows the shop logo and name above a
 * nested vertical goods list, which OrderDetailsGoodsBaseQuickAdapter fills using the pay type and
 * order status handed to this adapter. A tap on a goods row is turned into the matching
 * OrderGoodsBean from the shop's list and passed to OnOrderDetailShopListener. Confirm-receipt
 * taps from the nested adapter are passed on to OnOrderDetailsListener. Both listener fields are
 * read when a tap happens, so setOnOrderDetailsListener still works after rows are bound.
 */
package com.velsabex.community.ui.mine.adapter.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.order.OrderDetailShopBean;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class OrderDetailsShopQuickAdapter extends BaseQuickAdapter<OrderDetailShopBean> {

    /**
     * May be null; every goods tap checks it before calling it.
     */
    private OnOrderDetailShopListener listener;
    private OnOrderDetailsListener onOrderDetailsListener;
    /**
     * orderStatus and mPayType are not used here; each bind hands them to the new nested goods
     * adapter.
     */
    private int orderStatus;
    private int mPayType;

    public OrderDetailsShopQuickAdapter(int mPayType,List<OrderDetailShopBean> data, int orderStatus, OnOrderDetailShopListener listener) {
        super(R.layout.item_order_detail_shop, data);
        this.listener = listener;
        this.orderStatus = orderStatus;
        this.mPayType = mPayType;
    }

    /**
     * With this constructor orderStatus and mPayType stay at 0, and goods taps reach no shop
     * listener.
     */
    public OrderDetailsShopQuickAdapter(List<OrderDetailShopBean> data) {
        super(R.layout.item_order_detail_shop, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderDetailShopBean item) {
        LinearLayout llBg = helper.getView(R.id.ll_item_order_details_shop);
        // -1 and -2 are the values of Android's MATCH_PARENT and WRAP_CONTENT. The last array
        // gives the row 24 on the left and right.
        ViewSizeUtil.configViewInLinearLayout(llBg, -1, -2,new int[]{0, 0, 0, 0},new int[]{24, 0, 24, 0});

        HavePicTextView shopView = helper.getView(R.id.shop_view);
        ViewSizeUtil.configViewInLinearLayout(shopView, -2, -2,new int[]{0, 26, 0, 26},null);
        shopView.setView(HavePicTextView.PicType.Left, 33, 33, 24, R.color.color_484848);
        //加载门店logo
        if (MyStringUtil.isEmpty(item.getShopPicUrl())) {
            shopView.getImageView().setVisibility(View.GONE);
        }else {
            shopView.getImageView().setVisibility(View.VISIBLE);
        }
        ImageLoaderUtils.defaultDisplayImage(item.getShopPicUrl(), shopView.getImageView());
        // The "" + concatenation turns a null name into the text "null", but the next visibility
        // line hides the whole view when the name is empty.
        shopView.setText("" + item.getShopName());
        shopView.setGravity(Gravity.CENTER);
        shopView.setVisibility(MyStringUtil.isEmpty(item.getShopName())?View.GONE:View.VISIBLE);

        RecyclerView goodsRecyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and goods adapter are built on every bind, so a recycled row never
        // keeps the previous shop's goods.
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        OrderDetailsGoodsBaseQuickAdapter adapter = new OrderDetailsGoodsBaseQuickAdapter(mPayType,item.getOrderGoodsBeanList(), orderStatus);
        goodsRecyclerView.setAdapter(adapter);
        // Turning nested scrolling off keeps the inner list from scrolling by itself inside the
        // outer list.
        goodsRecyclerView.setNestedScrollingEnabled(false);
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if (listener != null) {
                    // Position i indexes the goods list of the captured final item, so each row's
                    // callback resolves against its own shop.
                    listener.onItemClick(item.getOrderGoodsBeanList().get(i));
                }
            }
        });

        adapter.setListener(new OrderDetailsGoodsBaseQuickAdapter.OnOrderDetailsListener() {
            @Override
            public void onConfirmReceiptClick(OrderGoodsBean bean) {
                // The shop listener is checked separately; a null onOrderDetailsListener just
                // drops the confirm-receipt tap.
                if (onOrderDetailsListener != null) {
                    onOrderDetailsListener.onConfirmReceiptClick(bean);
                }
            }
        });
    }

    public void setOnOrderDetailsListener(OnOrderDetailsListener onOrderDetailsListener) {
        this.onOrderDetailsListener = onOrderDetailsListener;
    }

    public interface OnOrderDetailShopListener {
        void onItemClick(OrderGoodsBean bean);
    }

    public interface OnOrderDetailsListener{
        void onConfirmReceiptClick(OrderGoodsBean bean);
    }
}
