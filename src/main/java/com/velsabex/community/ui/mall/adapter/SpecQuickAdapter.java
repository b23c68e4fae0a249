/*
 * Renders each goods spec as a text chip whose isChoosed flag picks both the text colour (theme
 * colour or a neutral colour resource) and one of two background drawables; the chip text may wrap
 * over several lines.
 */
package com.velsabex.community.ui.mall.adapter;

import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsSpecBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class SpecQuickAdapter extends BaseQuickAdapter<GoodsSpecBean> {

    public SpecQuickAdapter(List<GoodsSpecBean> data) {
        super(R.layout.spec_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsSpecBean goodsSpecBean) {
        TextView specName = holder.getView(R.id.spec_item_name);
        specName.setText(goodsSpecBean.getSpecName());
        // Size, margins, padding, text size and colour are reapplied on every bind, because a
        // recycled holder may still show another spec's chosen state.
        ViewSizeUtil.configViewInLinearLayout(specName,-2,-2, new int[]{0,14,5,10},new int[]{40,15,40,15},24,goodsSpecBean.isChoosed()?R.color.default_theme_color:R.color.color_3b3b3b);
        specName.setBackground(goodsSpecBean.isChoosed()?mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_ed2100_round_10dp):
                mContext.getResources().getDrawable(R.drawable.bg_color_f6f6f6_line_f6f6f6_round_10dp));
        specName.setSingleLine(false);
        specName.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
    }
}
