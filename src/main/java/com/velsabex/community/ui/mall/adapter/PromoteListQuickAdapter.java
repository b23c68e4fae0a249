/*
 * Shows each GoodsPromoteBean through a GoodsPromoteView in multi-line mode, with a thin divider
 * line under it.
 */
package com.velsabex.community.ui.mall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsPromoteBean;
import com.velsabex.community.ui.mall.view.GoodsPromoteView;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class PromoteListQuickAdapter extends BaseQuickAdapter<GoodsPromoteBean> {

    public PromoteListQuickAdapter(List<GoodsPromoteBean> data) {
        super(R.layout.promote_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsPromoteBean goodsPromoteBean) {

        GoodsPromoteView goodsPromoteView = holder.getView(R.id.promote_view);
        // Multi-line mode is set on each bind, before the bean is passed in.
        goodsPromoteView.setSingleLine(false);
        goodsPromoteView.setBean(goodsPromoteBean);

        View line = holder.getView(R.id.line);
        // The divider is 722 wide and 2 high, with spacing of 28 on one side.
        ViewSizeUtil.configViewInLinearLayout(line, 722,
                2,new int[]{28,0,0,0},null);
    }

}
