/*
 * Shows each image URL of a comment as a fixed-size picture in a strip. Loading is left to
 * ImageLoaderUtils.defaultDisplayImage.
 */
package com.velsabex.community.ui.mall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class GoodsCommentPicQuickAdapter extends BaseQuickAdapter<String> {


    public GoodsCommentPicQuickAdapter(List<String> data) {
        super(R.layout.goods_comment_pic_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {

        ImageView commentPic = holder.getView(R.id.pic);
        // Every thumbnail gets the same 140 by 140 size values, whatever the size of the source
        // image.
        ViewSizeUtil.configViewInLinearLayout(commentPic, 140,140,new int[]{10, 25, 10, 25}, null);
        ImageLoaderUtils.defaultDisplayImage(s, commentPic);

    }
}
