/*
 * Shows each image URL string as a 200 by 200 image loaded with
 * ImageLoaderUtils.defaultDisplayImage; NewsQuickAdapter uses it for the horizontal three-picture
 * strip of a news row.
 */
package com.velsabex.community.ui.homepage.adapter.news;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velsabex.community.R;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.util.List;

public class NewsPicQuickAdapter extends BaseQuickAdapter<String> {

    public NewsPicQuickAdapter(List<String> data) {
        super(R.layout.goods_comment_pic_item, data);
    }

    /**
     * Only loads the picture; item clicks are handled by whatever item click listener is
     * registered on the adapter.
     */
    @Override
    protected void convert(final BaseViewHolder helper, String picUrl) {
        ImageView pic = helper.getView(R.id.pic);
        ViewSizeUtil.configViewInLinearLayout(pic, 200, 200, new int[]{5, 0, 5, 0}, null);
        ImageLoaderUtils.defaultDisplayImage(picUrl, pic);
    }

}
