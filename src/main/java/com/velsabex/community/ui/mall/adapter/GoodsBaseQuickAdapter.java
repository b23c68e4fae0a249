/*
 * Binds each GoodsBean to the GoodsView in the mall_goods_list_item layout. All display work for a
 * product happens in GoodsView.setBean, so this adapter only hands the bean over.
 */
package com.velsabex.community.ui.mall.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.ui.mall.view.GoodsView;

import java.util.List;

public class GoodsBaseQuickAdapter extends BaseQuickAdapter<GoodsBean>  {
    public GoodsBaseQuickAdapter(Context context, List<GoodsBean> data) {
        super(R.layout.mall_goods_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean goodsBean) {
        // When a row is recycled, the same GoodsView is rebound with a new bean.
        GoodsView goodsView = holder.getView(R.id.goods_view);
        goodsView.setBean(goodsBean);
    }
}
