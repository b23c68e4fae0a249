/*
 * Extends DefaultCarView, so implementers must also supply its callbacks, and adds a goods-list
 * success/error pair.
 */
package com.velsabex.community.view.mall;

import com.velsabex.community.view.publicmodel.DefaultCarView;

/**
 * 商城的商品列表页
 */

public interface GoodsListView extends DefaultCarView {

    void onGetGoodsListSuccess(Object obj);

    void onGetGoodsListError(Throwable throwable);
}
