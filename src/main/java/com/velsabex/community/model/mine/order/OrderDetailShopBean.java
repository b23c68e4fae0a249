/*
 * Mutable data holder that pairs four string fields and an int with a list of OrderGoodsBean
 * entries, all reached through plain getters and setters with no checks.
 */
package com.velsabex.community.model.mine.order;

import java.util.List;

public class OrderDetailShopBean {

    private String shopName;
    /**
     * A plain int, so a status that was never set reads as 0 and any int is accepted.
     */
    private int orderStatus;
    private String orderId;
    private String shopErpkey;
    /**
     * The setter keeps the caller's list reference and the getter returns it as is, so edits made
     * through either side are shared; the list is null until set.
     */
    private List<OrderGoodsBean> orderGoodsBeanList;
    private String shopPicUrl;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopErpkey() {
        return shopErpkey;
    }

    public void setShopErpkey(String shopErpkey) {
        this.shopErpkey = shopErpkey;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<OrderGoodsBean> getOrderGoodsBeanList() {
        return orderGoodsBeanList;
    }

    public void setOrderGoodsBeanList(List<OrderGoodsBean> orderGoodsBeanList) {
        this.orderGoodsBeanList = orderGoodsBeanList;
    }

    public String getShopPicUrl() {
        return shopPicUrl;
    }

    public void setShopPicUrl(String shopPicUrl) {
        this.shopPicUrl = shopPicUrl;
    }
}
