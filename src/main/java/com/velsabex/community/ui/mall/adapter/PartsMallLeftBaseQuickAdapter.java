/*
 * Draws the left-hand category column of the parts mall from GoodsClassBean items. The isSelected
 * flag on each bean decides the row's look: a white background instead of a transparent one, a
 * visible marker, and 28-size fake-bold text instead of 24-size plain text. The adapter only reads
 * the flag, so the caller must change the flags and refresh rows for the highlight to move.
 */
package com.velsabex.community.ui.mall.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mall.GoodsClassBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class PartsMallLeftBaseQuickAdapter extends BaseQuickAdapter<GoodsClassBean> {

    private Context context;
    public PartsMallLeftBaseQuickAdapter(Context context, List<GoodsClassBean> data) {
        super(R.layout.patrs_mall_left_itme, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsClassBean goodsClassBean) {

        LinearLayout rootView = holder.getView(R.id.root_view);
        // The background is taken from one of two color resources, depending on whether the class
        // is selected.
        rootView.setBackground(context.getResources().getDrawable(
                goodsClassBean.isSelected() ? R.color.color_FFFFFF : R.color.bg_color_00ffffff));
        ImageView selectedPic = holder.getView(R.id.selected_pic);
        ViewSizeUtil.configViewInLinearLayout(selectedPic,8, 28,new int[]{0,36,24,0},null);
        // INVISIBLE rather than GONE keeps the 8 by 28 marker's space in the layout, so names stay
        // in the same place whether or not they are selected.
        selectedPic.setVisibility(goodsClassBean.isSelected() ? View.VISIBLE : View.INVISIBLE);
        TextView name = holder.getView(R.id.class_name);
        name.setText(goodsClassBean.getGoodsClassName());

        // The box is fixed at 180 by 100, so switching between size 28 and size 24 does not change
        // the row height.
        ViewSizeUtil.configViewInLinearLayout(name,180,100,
                null,null,(goodsClassBean.isSelected() ? 28 : 24),
                R.color.color_302e2f);
        // Bold is drawn through the paint's fake-bold flag, using the same typeface, and it is
        // reset to false for unselected rows.
        name.getPaint().setFakeBoldText(goodsClassBean.isSelected());
        ViewSizeUtil.setLetterSpacingNull(name);
        name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }
}
