/*
 * Binds each GoodsBean for car care goods into a card: a full-width 300-high image from the long
 * image URL, a bold name, and a wrapping description.
 */
package com.velsabex.community.ui.mall.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 汽车保养 商品列表 适配器
 */
public class GoodsYangCheAdapter extends BaseQuickAdapter<GoodsBean> {

    public GoodsYangCheAdapter(List<GoodsBean> data) {
        super(R.layout.item_my_wuyou_goods_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        LinearLayout llBg = helper.getView(R.id.ll_item_goods_yangche_list_bg);
        // -1 and -2 are the values of LayoutParams.MATCH_PARENT and WRAP_CONTENT, so the card
        // background fills the width and wraps its height; the array gives the card 30 of spacing
        // on one edge.
        ViewSizeUtil.configViewInLinearLayout(llBg,-1,-2,new int[]{0,0,0,30},null);

        ImageView imageView = helper.getView(R.id.iv_item_goods_yangche_list);
        ViewSizeUtil.configViewInLinearLayout(imageView,-1,300);
        // The long image URL is loaded, not a thumbnail, to fill the full-width 300-high banner.
        ImageLoaderUtils.defaultDisplayImage(item.getGoodsLongImg(),imageView);

        TextView tvName = helper.getView(R.id.tv_item_goods_list_yangche_name);
        ViewSizeUtil.configViewInLinearLayout(tvName,-1,-2,new int[]{28,32,28,6},null,30, R.color.color_484848);
        TextUtils.textBold(tvName);
        tvName.setText(item.getGoodsName());

        TextView tvDesc = helper.getView(R.id.tv_item_goods_list_yangche_desc);
        ViewSizeUtil.configViewInLinearLayout(tvDesc,-1,-2,new int[]{28,0,28,20},null,20,R.color.color_AAAAAA);
        // Single-line mode is off, so long descriptions wrap instead of being cut to one line.
        tvDesc.setSingleLine(false);
        tvDesc.setText(item.getGoodsDes());
    }
}
