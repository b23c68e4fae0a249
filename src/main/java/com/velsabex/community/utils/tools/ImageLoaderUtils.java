package com.velsabex.community.utils.tools;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velsabex.community.R;

/**
 * Thin wrappers over the shared ImageLoader singleton. Every call passes the url through
 * MyStringUtil.checkUrl, so relative paths get the stored ossUrl prefix.
 */
public class ImageLoaderUtils {

    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public static void defaultDisplayImage(String url, ImageView imageView) {
        if (!MyStringUtil.isEmpty(url)) {
            getImageLoader().displayImage(MyStringUtil.checkUrl(url), imageView, ImageOptHelper.getDefaultImgOptions());
        }
    }

    /**
     * Unlike defaultDisplayImage, an empty url is not filtered out here. It reaches displayImage,
     * so the empty-uri handling in these options applies instead of the view keeping its previous
     * image.
     */
    public static void headViewDisplayImage(String url, ImageView imageView) {
        getImageLoader().displayImage(MyStringUtil.checkUrl(url), imageView, ImageOptHelper.getHeadViewImgOptions());
    }

    public static void unUsedCacheDisplayBigImage(String url, ImageView imageView, SimpleImageLoadingListener simpleImageLoadingListener) {
        if (!MyStringUtil.isEmpty(url)) {
            // The cached file is dropped first so the image is fetched again. The key removed is
            // the url after checkUrl adds any prefix, the same key the display uses.
            getImageLoader().getDiskCache().remove(MyStringUtil.checkUrl(url));
            getImageLoader().displayImage(MyStringUtil.checkUrl(url), imageView, ImageOptHelper.getUnUsedCacheImgOptions(), simpleImageLoadingListener);
        }
    }

    public static void scenePicViewDisplayImage(String url, ImageView imageView) {
        getImageLoader().displayImage(MyStringUtil.checkUrl(url), imageView, ImageOptHelper.getDefaultImgOptions());
    }

    /**
     * There is no empty check here; the listener receives the result whatever url is passed.
     */
    public static void loadImage(String url, SimpleImageLoadingListener simpleImageLoadingListener) {
        getImageLoader().loadImage(MyStringUtil.checkUrl(url), simpleImageLoadingListener);
    }

    public static void displayRoundImage(String url, ImageView imageView) {
        if (!MyStringUtil.isEmpty(url)) {
            // Corner radius is fixed at 10 pixels; use the three-argument overload for another
            // radius.
            getImageLoader().displayImage(MyStringUtil.checkUrl(url), imageView, ImageOptHelper.getCornerOptions(10));
        }
    }

    public static void displayImage(ImageView imageView, String uri, DisplayImageOptions options, ImageLoadingListener listener) {
        if (!MyStringUtil.isEmpty(uri)) {
            getImageLoader().displayImage(MyStringUtil.checkUrl(uri), imageView, options, listener);
        }
    }

    public static DisplayImageOptions getPhotoImageOption() {
        // 设置图片显示相关参数
        int extraForDownloader = 1;
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, but drops transparency.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .showImageForEmptyUri(R.drawable.banner_default)
                .showImageOnFail(R.drawable.banner_default)// 设置图片加载或解码过程中发生错误显示的图片
                .showImageOnLoading(R.drawable.banner_default)// 设置图片在下载期间显示的图片
                .extraForDownloader(extraForDownloader)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        return options;
    }

    /**
     * 显示圆角图
     */
    public static void displayRoundImage(String url, ImageView imageView, int cornerRadiusPixels) {
        if (!MyStringUtil.isEmpty(url)) {
            getImageLoader().displayImage(MyStringUtil.checkUrl(url), imageView, ImageOptHelper.getCornerOptions(cornerRadiusPixels));
        }
    }

}
