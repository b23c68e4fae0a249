/*
 * Shows the home-page menu buttons as fixed 144 by 164 images, each with the button's own image
 * resource as its background. Every item has 16 of space on its left, and only the last item also
 * gets 16 on its right, so the row ends with the same gap it starts with. mList keeps the list so
 * the adapter can tell which position is the last.
 */
package com.velsabex.community.ui.homepage.adapter.main;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.main.HomeMeunBtnBean;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

/**
 * @desc 小区首页menu适配器
 */

public class MenuQuickAdapter extends BaseQuickAdapter<HomeMeunBtnBean> {

    List<HomeMeunBtnBean> mList;

    public MenuQuickAdapter(List<HomeMeunBtnBean> list){
        super(R.layout.home_menu_item,list);
        mList = list;
    }
    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final HomeMeunBtnBean bean) {

        ImageView pic = baseViewHolder.getView(R.id.iv_home_menu_pic);
        int rightSpace = 0;
                // With 5 buttons, positions 0 to 3 get 0 on the right and position 4, which equals
                // size minus 1, gets 16.
                if( baseViewHolder.getLayoutPosition()  != mList.size() - 1) {
                    rightSpace = 0;
                } else {
                    rightSpace = 16 ;
                }
        ViewSizeUtil.configViewInLinearLayout(pic,144,164,new int[]{16,0,rightSpace,0},null);

        pic.setBackgroundResource(bean.getImageSrc());
    }
}
