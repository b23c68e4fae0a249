/*
 * Supplies one page of a convenientbanner carousel of goods banners. createView inflates the
 * head-image layout and keeps its SimpleDraweeView, and UpdateUI then loads each GoodsBannerBean's
 * URL into that image.
 */
package com.velsabex.community.ui.mall.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velsabex.community.R;
import com.velsabex.community.model.mine.GoodsBannerBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;

public class GoodsBannerHlderView implements Holder<GoodsBannerBean> {

    private View rootview;
    private SimpleDraweeView imageView;

    @SuppressLint("InflateParams")
    @Override
    public View createView(Context context) {
        // With a null parent the inflated view is not attached to anything; the banner library
        // takes the returned view and places it itself.
        rootview = LayoutInflater.from(context).inflate(R.layout.home_item_head_img, null);

        imageView = (SimpleDraweeView) rootview.findViewById(R.id.sdv_item_head_img);

        return rootview;
    }

    @Override
    public void UpdateUI(Context context, int position, GoodsBannerBean data) {
        // imageView is set only in createView, so this relies on createView having run first for
        // this holder.
        ImageLoaderUtils.defaultDisplayImage(data.getUrl(), imageView);
    }
}
