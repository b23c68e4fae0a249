/*
 * Five success/error pairs on top of DefaultCarView; every error callback here receives the
 * Throwable.
 */
package com.velsabex.community.view.mall;

import com.velsabex.community.view.publicmodel.DefaultCarView;

public interface MallDefaultGoodsDetailView extends DefaultCarView{
    void onAddShoppingCarSuccess(String result);
    void onAddShoppingCarError(Throwable ex);

    void onCreateGoodsOrderSuccess(String result);
    void onCreateGoodsOrderError(Throwable ex);

    void onGetAgreementSuccess(String result);
    void onGetAgreementError(Throwable ex);

    /**
     * Unlike the plain order, whose result is a String, the group order result arrives as an
     * untyped Object.
     */
    void onCreateGroupGoodsOrderSuccess(Object param);
    void onCreateGroupGoodsOrderError(Throwable ex);

    void onGetGoodsDetailSuccess(Object param);
    void onGetGoodsDetailError(Throwable ex);
}
