/*
 * Lists the gifts of a promotion. Each row has a title styled with the theme color and an info
 * line made of the name, the spec and "x" plus the quantity. Only the row at position 0 gives its
 * title a rounded outlined background. Whether the info lines wrap depends on the flag set through
 * setSingleLine.
 */
package com.velsabex.community.ui.mall.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.PromoteGiftBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * 活动赠品适配器
 */
public class PromoteGiftQuickAdapter extends BaseQuickAdapter<PromoteGiftBean> {

    /**
     * Defaults to false, so info text wraps. It is read in convert, so rows already bound keep
     * their old setting until they are bound again.
     */
    private boolean isSingleLine;

    public PromoteGiftQuickAdapter(List<PromoteGiftBean> data) {
        super(R.layout.promote_gift_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PromoteGiftBean promoteGiftBean) {

        TextView title = holder.getView(R.id.title);
        ViewSizeUtil.configViewInLinearLayout(title, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,new int []{10,5,0,10},new int []{15,5,15,3},20,R.color.default_theme_color);
        // The background is cleared in the else branch because views are recycled; a view that
        // once showed row 0 would otherwise keep the outline in a later row.
        if(holder.getLayoutPosition()==0){
            title.setBackground(mContext.getResources().getDrawable(R.drawable.bg_color_ffffff_line_ed2100_round_10dp));
        } else {
            title.setBackground(null);
        }

        TextView info = holder.getView(R.id.info);
        // A gift named "Oil" with spec "4L" and quantity 2 shows "Oil 4L x2".
        info.setText(promoteGiftBean.getGoodsName()+" "+ promoteGiftBean.getSpecName()+" x"+ promoteGiftBean.getQuantity());
        ViewSizeUtil.configViewInLinearLayout(info,-2,-2,new int[]{10,5,90,10},new int[]{0,5,0,3},26,R.color.color_3b3b3b);
        info.setSingleLine(isSingleLine);
        info.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
    public void setSingleLine(boolean isSingleLine){
        this.isSingleLine = isSingleLine;
    }
}
