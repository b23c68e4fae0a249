/*
 * Builds Universal Image Loader DisplayImageOptions presets, and each call builds a new options
 * object. Placeholders and cache flags are fixed per preset. Every preset decodes as RGB_565,
 * which uses two bytes per pixel instead of four and has no alpha channel.
 */
package com.velsabex.community.utils.tools;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velsabex.community.R;

/**
 * ImageLoaderUtils 用到的图片显示参数
 */
public class ImageOptHelper {

    /**
     * 默认图：加载中、空地址、失败都显示 banner_default，内存和磁盘都缓存
     */
    public static DisplayImageOptions getDefaultImgOptions() {
        // The same placeholder covers loading, an empty URI and failure, so the slot never shows
        // blank.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.banner_default)
                .showImageForEmptyUri(R.drawable.banner_default)
                .showImageOnFail(R.drawable.banner_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 头像：空地址或失败显示默认头像
     */
    public static DisplayImageOptions getHeadViewImgOptions() {
        // The default avatar also shows while loading, not only on an empty address or a failure.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_user_icon)
                .showImageForEmptyUri(R.drawable.default_user_icon)
                .showImageOnFail(R.drawable.default_user_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 不用缓存：每次重新下载
     */
    public static DisplayImageOptions getUnUsedCacheImgOptions() {
        // There is no loading placeholder, so the view keeps its previous content until the new
        // image arrives. With both caches off, nothing is reused between displays.
        return new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.banner_default)
                .showImageOnFail(R.drawable.banner_default)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 圆角图，圆角半径为 cornerRadiusPixels 像素
     */
    public static DisplayImageOptions getCornerOptions(int cornerRadiusPixels) {
        // RoundedBitmapDisplayer clips the corners at display time; the radius is in pixels, so
        // callers convert dp themselves.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.banner_default)
                .showImageForEmptyUri(R.drawable.banner_default)
                .showImageOnFail(R.drawable.banner_default)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(cornerRadiusPixels))
                .build();
    }
}
