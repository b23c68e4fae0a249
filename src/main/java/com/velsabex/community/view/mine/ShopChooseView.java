/*
 * Callback pair for shop info: an untyped Object, or the failure's Throwable.
 */
package com.velsabex.community.view.mine;

public interface ShopChooseView {
    void onShopInfoSuccess(Object param);
    void onShopInfoError(Throwable ex);
}
