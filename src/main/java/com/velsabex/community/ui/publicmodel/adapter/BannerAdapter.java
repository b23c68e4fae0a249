/*
 * Binds banner entries to the XBanner widget: each model's image URL goes through
 * MyStringUtil.checkUrl before loading. A tap on the image passes the item's position to an
 * optional listener.
 */
package com.velsabex.community.ui.publicmodel.adapter;

import android.view.View;
import android.widget.ImageView;

import com.stx.xhb.xbanner.XBanner;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.banner.BannerBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;

public class BannerAdapter implements XBanner.XBannerAdapter{
    private OnItemClickListener listener;
    public BannerAdapter(){}

    public BannerAdapter(OnItemClickListener listener){
        this.listener = listener;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, final int position) {
        // Every model given to the banner must be a BannerBean, or this cast throws
        // ClassCastException.
        BannerBean bean = (BannerBean) model;
        ImageView img = (ImageView) view.findViewById(R.id.img);
        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(bean.getImg()),img);
        // A new click listener is attached on every load, and it keeps the position it was loaded
        // with.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The no-argument constructor leaves listener null, and in that case taps are
                // simply ignored.
                if (listener != null){
                    listener.onClick(position);
                }
            }
        });
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}
