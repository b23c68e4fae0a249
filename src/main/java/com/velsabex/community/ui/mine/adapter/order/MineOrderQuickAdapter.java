/*
 * Binds one entry of the order menu in the mine screen: an icon taken from the bean's resource id
 * and a centered name label, both sized through ViewSizeUtil on every bind.
 */
package com.velsabex.community.ui.mine.adapter.order;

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

public class MineOrderQuickAdapter extends BaseQuickAdapter<MineMenuBtnBean> {

    public MineOrderQuickAdapter(List<MineMenuBtnBean> data) {
        super(R.layout.item_mine_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMenuBtnBean item) {
        LinearLayout rootView = helper.getView(R.id.ll_mine_menu);
        // The root gets weight 1.0 and no margins or padding. The weight takes effect only when
        // the row's parent is a LinearLayout.
        ViewSizeUtil.configViewInLinearLayout(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F, null, null);

        ImageView pic = helper.getView(R.id.iv_mine_menu);
        ViewSizeUtil.configViewInLinearLayout(pic, 64, 64, new int[]{0, 0, 0, 22}, null);
        // getImageSrc must give a drawable resource id, because setImageResource takes an int id.
        pic.setImageResource(item.getImageSrc());

        TextView text = helper.getView(R.id.tv_mine_menu);
        ViewSizeUtil.configViewInLinearLayout(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 24, R.color.color_3E3A39);
        text.setGravity(Gravity.CENTER);
        text.setText(item.getName());
    }
}
