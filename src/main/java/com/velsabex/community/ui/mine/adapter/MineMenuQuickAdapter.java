/*
 * Binds each menu entry as an icon above a centred label in item_mine_menu. Sizes and margins come
 * from ViewSizeUtil, and the icon's drawable and label text come straight from the
 * MineMenuBtnBean.
 */
package com.velsabex.community.ui.mine.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.MineMenuBtnBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class MineMenuQuickAdapter extends BaseQuickAdapter<MineMenuBtnBean> {
    public MineMenuQuickAdapter(List<MineMenuBtnBean> data) {
        super(R.layout.item_mine_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MineMenuBtnBean bean) {
        LinearLayout llRoot = holder.getView(R.id.ll_mine_menu);
        // Passes a weight of 1.0f together with MATCH_PARENT width, and leaves 38 units of margin
        // in the last slot of the margin array.
        ViewSizeUtil.configViewInLinearLayout(llRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f, new int[]{0, 0, 0, 38}, null);

        ImageView ivPic = holder.getView(R.id.iv_mine_menu);
        // The icon is a fixed 46 by 46 in ViewSizeUtil units, whatever the size of the drawable.
        ViewSizeUtil.configViewInLinearLayout(ivPic, 46, 46, new int[]{0, 0, 0, 16}, null);
        // getImageSrc is used as a drawable resource id.
        ivPic.setImageResource(bean.getImageSrc());

        TextView tvMenu = holder.getView(R.id.tv_mine_menu);
        ViewSizeUtil.configViewInLinearLayout(tvMenu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, R.color.color_3E3A39);
        // The combined flags centre the text both across and down within the full-width label.
        tvMenu.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tvMenu.setText(bean.getName());
    }
}
