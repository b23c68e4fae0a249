/*
 * Groups one shop's cart items with summary values and two whole-shop flags. The summary fields
 * are stored, not computed: setting or changing the item list never updates them.
 */
package com.velsabex.community.model.mall;

import java.util.List;

/**
 * 购物车中一个商家的商品
 */
public class ShoppingCarShopGoodsBean {
    private String shopErpkey;
    private String shopName;
    /**
     * A string; summing prices and formatting the result happen outside this class.
     */
    private String totalAmount; //选中商品总价
    private int count; //选中商品数量
    /**
     * count and delCount default to 0 and are independent; e.g. after setting a list of three
     * items, both still read 0 until set.
     */
    private int delCount; //待删除商品数量
    /**
     * allSelected and allDel default to false and are not derived from the items, so callers keep
     * them in step with the list.
     */
    private boolean allSelected;
    private boolean allDel;
    private List<ShoppingCarGoodsBean> shoppingCarGoodsBeanList;

    public String getShopErpkey() {
        return shopErpkey;
    }

    public void setShopErpkey(String shopErpkey) {
        this.shopErpkey = shopErpkey;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getDelCount() {
        return delCount;
    }

    public void setDelCount(int delCount) {
        this.delCount = delCount;
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
    }

    public boolean isAllDel() {
        return allDel;
    }

    public void setAllDel(boolean allDel) {
        this.allDel = allDel;
    }

    public List<ShoppingCarGoodsBean> getShoppingCarGoodsBeanList() {
        return shoppingCarGoodsBeanList;
    }

    public void setShoppingCarGoodsBeanList(List<ShoppingCarGoodsBean> shoppingCarGoodsBeanList) {
        this.shoppingCarGoodsBeanList = shoppingCarGoodsBeanList;
    }
}
