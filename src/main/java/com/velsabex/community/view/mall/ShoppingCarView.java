/*
 * Four callback pairs, for listing, deleting and clearing shopping-car goods and for creating an
 * order; list and order results are untyped Objects, while delete and clear results are Strings.
 */
package com.velsabex.community.view.mall;

public interface ShoppingCarView {
    void onGetShoppingCarGoodsListSuccess(Object param);
    void onGetShoppingCarGoodsListError(Throwable ex);

    void onDelShoppingCarGoodsSuccess(String result);
    void onDelShoppingCarGoodsError(Throwable throwable);

    void onClearShoppingCarSuccess(String result);
    void onClearShoppingCarError(Throwable throwable);

    void onCreateShoppingCarOrderSuccess(Object param);
    void onCreateShoppingCarOrderError(Throwable ex);
}
