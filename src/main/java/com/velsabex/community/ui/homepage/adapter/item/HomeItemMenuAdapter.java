/*
 * Binds home-page menu buttons from HomeMeunBtnBean, with one layout branch chosen by the type
 * passed to the constructor. Type 1 shows a 94 by 94 icon above a bold, letter-spaced name. Type 2
 * shows only a 216 by 282 image, with 60 above and below, and hides the name. Any other type binds
 * nothing, so each cell keeps what its inflated layout declares.
 */
package com.velsabex.community.ui.homepage.adapter.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.main.HomeMeunBtnBean;
import com.velsabex.community.utils.text.TextUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 *首页 条目无类型 菜单 适配器
 */
public class HomeItemMenuAdapter extends BaseQuickAdapter<HomeMeunBtnBean> {

    /**
     * Fixed for the adapter's lifetime, so every row takes the same branch of convert.
     */
    private int mType;

    public HomeItemMenuAdapter(List<HomeMeunBtnBean> list, int t) {
        super(R.layout.item_home_item_menu, list);
        this.mType = t;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMeunBtnBean item) {

        if (mType == 1) {

            ImageView pic = helper.getView(R.id.iv_item_home_item_menu);
            ViewSizeUtil.configViewInLinearLayout(pic,94,94,new int[]{0, 40, 0, 0},null);
            pic.setImageResource(item.getImageSrc());

            TextView name = helper.getView(R.id.tv_item_home_item_menu);
            // The 15 top margin separates the name from the icon, and the 40 bottom margin closes
            // the cell.
            ViewSizeUtil.configViewInLinearLayout(name, -2, -2, new int[]{0, 15, 0, 40}, null,28, R.color.color_535353);
            ViewSizeUtil.setViewLetterSpacing(name,0.05F);
            name.setText(item.getName());
            TextUtils.textBold(name);
            name.setVisibility(View.VISIBLE);

        } else if (mType == 2) {

            ImageView pic = helper.getView(R.id.iv_item_home_item_menu);
            ViewSizeUtil.configViewInLinearLayout(pic,216,282,new int[]{0, 60, 0, 60},null);
            pic.setImageResource(item.getImageSrc());

            TextView name = helper.getView(R.id.tv_item_home_item_menu);
            name.setVisibility(View.GONE);
        }
    }
}
