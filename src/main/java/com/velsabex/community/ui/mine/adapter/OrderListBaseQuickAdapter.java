/*
 * Renders each order as a rounded card showing its number, its status, a nested list of its goods,
 * a count-and-total line, and pay and QR-code buttons. convert binds one OrderBean per row: it
 * sizes every view through ViewSizeUtil, builds a new OrderListGoodsBaseQuickAdapter for the
 * goods, and routes taps back through the OnOrderAdapterClickListener given to the constructor.
 * The order's status decides the buttons. Status 0 shows the pay button, and status 1 with a
 * non-empty scan code shows the QR button. The status is also passed to the goods adapter, which
 * uses it to decide on comment buttons.
 */
package com.velsabex.community.ui.mine.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.order.OrderBean;
import com.velsabex.community.model.mine.order.OrderGoodsBean;
import com.velsabex.community.ui.publicmodel.view.ScanQRView;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

import static android.widget.RelativeLayout.ALIGN_PARENT_LEFT;
import static android.widget.RelativeLayout.ALIGN_PARENT_RIGHT;
import static android.widget.RelativeLayout.BELOW;
import static android.widget.RelativeLayout.RIGHT_OF;

public class OrderListBaseQuickAdapter extends BaseQuickAdapter<OrderBean> {
    /**
     * Receives row, comment and pay taps. Every click handler calls it without a null check, so
     * the constructor needs a non-null listener.
     */
    private OnOrderAdapterClickListener listener;

    public OrderListBaseQuickAdapter(List<OrderBean> data, OnOrderAdapterClickListener listener) {
        super(R.layout.item_order_list, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderBean orderBean) {
        RelativeLayout rootView = holder.getView(R.id.root_view);
        // The second value of the first array is 32 only when the holder's layout position is 0,
        // so the first card gets a different value there than every later card.
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{28, holder.getLayoutPosition() == 0 ? 32 : 0, 28, 28}, new int[]{18, 18, 18, 30});
        rootView.setBackgroundResource(R.drawable.bg_color_fff7f7f7_round_10dp);
        //订单编号
        TextView orderNumber = holder.getView(R.id.order_number);
        ViewSizeUtil.configViewInRelativeLayout(orderNumber, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 26, R.color.color_000000, new int[]{ALIGN_PARENT_LEFT});
        orderNumber.setText("订单编号：" + orderBean.getId());
        //订单状态
        TextView orderStatus = holder.getView(R.id.order_status);
        // Anchored to the right edge and to the right of the order number, so long status text
        // stays between them instead of covering the number. Right gravity keeps short text flush
        // right.
        ViewSizeUtil.configViewInRelativeLayout(orderStatus, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{10, 0, 0, 0}, null, 26, R.color.color_fff24724, new int[]{ALIGN_PARENT_RIGHT, RIGHT_OF}, new int[]{-1, R.id.order_number});
        orderStatus.setText(orderBean.getStatusName() + "");
        orderStatus.setGravity(Gravity.RIGHT);
        //商品列表
        RecyclerView goodsRecyclerView = holder.getView(R.id.goods_list_recycler_view);
        // Laid out below the order number. The count line and the button row are chained beneath
        // this list through BELOW rules.
        ViewSizeUtil.configViewInRelativeLayout(goodsRecyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 20, 0, 0}, new int[]{0, 20, 0, 0}, new int[]{BELOW}, new int[]{R.id.order_number});
        goodsRecyclerView.setBackgroundResource(R.drawable.bg_color_fff7f7f7_line_ffeeeeee_only_top);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new goods adapter is built on every bind, so the nested list shows this order's goods
        // and status even when the row view is recycled. The comment callback adds the order id,
        // captured from the final parameter, to the tapped goods item.
        OrderListGoodsBaseQuickAdapter adapter = new OrderListGoodsBaseQuickAdapter(orderBean.getOrderGoodsBeanList(), orderBean.getStatus(), new OrderListGoodsBaseQuickAdapter.OnGoodsItemListener() {
            @Override
            public void onCommentClick(OrderGoodsBean orderGoodsBean) {
                listener.onItemCommentClick(orderGoodsBean, orderBean.getId());
            }
        });
        goodsRecyclerView.setAdapter(adapter);
        // A tap on any goods row reports the whole order, not the tapped goods; the row index i is
        // ignored.
        adapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                listener.onItemClick(orderBean);
            }
        });
        //共商品个数  总计 ¥
        TextView orderCount = holder.getView(R.id.order_count);
        ViewSizeUtil.configViewInRelativeLayout(orderCount, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 26, R.color.color_000000, new int[]{ALIGN_PARENT_RIGHT, BELOW}, new int[]{-1, R.id.goods_list_recycler_view});
        String orderCountString = "共" + orderBean.getCount() + "件商品 总计：\u00a5" + orderBean.getTotalAmount();
        // All offsets grow with the number of digits in the count. For count 3 the two ranges are
        // 0–9 and 9–10, where index 9 is the ¥ sign, and they are paired with 24 and 20. The
        // colour range 0–2 covers the leading character and the count. A two-digit count such as
        // 12 shifts these to 0–10, 10–11 and 0–3.
        orderCount.setText(MyStringUtil.getDifferentSizeAndColorString(orderCountString, new int[]{24, 20}, new int[]{0, (orderBean.getCount() + "").length() + 8}, new int[]{(orderBean.getCount() + "").length() + 8, (orderBean.getCount() + "").length() + 8 + 1}, new int[]{R.color.color_ff333333}, new int[]{0}, new int[]{(orderBean.getCount() + "").length() + 1}));
        //待付款
        LinearLayout btnLayout = holder.getView(R.id.btn_layout);
        ViewSizeUtil.configViewInRelativeLayout(btnLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{ALIGN_PARENT_RIGHT, BELOW}, new int[]{-1, R.id.order_count});
        btnLayout.setGravity(Gravity.RIGHT);
        TextView orderPayBtn = holder.getView(R.id.order_pay_btn);
        ViewSizeUtil.configViewInLinearLayout(orderPayBtn, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{10, 28, 0, 0}, new int[]{30, 8, 24, 8}, 24, R.color.color_fff24724);
        orderPayBtn.setBackgroundResource(R.drawable.line_color_fff24724_round_14dp);
        orderPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemPayClick(orderBean);
            }
        });
        // Both branches set visibility because row views are recycled. Without the GONE branch, a
        // pay button shown for an unpaid order would stay visible on a later order bound to the
        // same view.
        switch (orderBean.getStatus()) {
            case 0:
                orderPayBtn.setVisibility(View.VISIBLE);
                orderPayBtn.setText("立即支付");
                break;
            default:
                orderPayBtn.setVisibility(View.GONE);
                break;
        }
        //查看二维码
        TextView showScanCode = holder.getView(R.id.show_scan_code);
        ViewSizeUtil.configViewInLinearLayout(showScanCode, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 28, 0, 0}, new int[]{30, 8, 24, 8}, 24, R.color.color_fff24724);
        showScanCode.setBackgroundResource(R.drawable.line_color_fff24724_round_14dp);
        showScanCode.setText("查看二维码");
        // The QR button appears only when the scan code is non-empty and the status is 1. Tapping
        // it opens a ScanQRView with that code and a fixed caption.
        if (!MyStringUtil.isEmpty(orderBean.getScanCode()) && orderBean.getStatus() == 1) {
            showScanCode.setVisibility(View.VISIBLE);
            showScanCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看二维码
                    new ScanQRView(mContext, "暂仅限推荐使用，不用于消费", orderBean.getScanCode());
                }
            });
        } else {
            showScanCode.setVisibility(View.GONE);
        }
    }

    /**
     * Callbacks for a whole-row tap, a goods comment tap with the owning order's id, and a pay
     * tap.
     */
    public interface OnOrderAdapterClickListener {
        void onItemClick(OrderBean orderBean);

        void onItemCommentClick(OrderGoodsBean orderGoodsBean, String orderId);

        void onItemPayClick(OrderBean orderBean);
    }
}
