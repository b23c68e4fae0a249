/*
 * Builds and fills the pages of a ConvenientBanner carousel of NewsBannerBean items. The banner
 * library calls createView for a page. That method inflates the banner item layout, sizes the
 * container, the centred image and the bottom indicator strip through ViewSizeUtil, and stores the
 * image view. UpdateUI then loads the bound item's image into that stored view.
 */
package com.velsabex.community.ui.homepage.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velsabex.community.R;
import com.velsabex.community.model.homepage.banner.NewsBannerBean;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class NewsBannerHolderView implements Holder<NewsBannerBean> {

    private SimpleDraweeView newsImage;

    private View view;
    private View indicatorView;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.home_page_news_banner_item, null);
        RelativeLayout rlBanner = (RelativeLayout) view.findViewById(R.id.rl_banner);
        // The container height passed here is 400, against 200 in HomeBannerHolderView's otherwise
        // matching layout code.
        ViewSizeUtil.configViewInLinearLayout(rlBanner, ViewGroup.LayoutParams.MATCH_PARENT, 400);
        newsImage = (SimpleDraweeView) view.findViewById(R.id.banner_pic);

        ViewSizeUtil.configViewInRelativeLayout(newsImage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, new int[]{RelativeLayout.CENTER_IN_PARENT});

        indicatorView = view.findViewById(R.id.indicator_view);
        ViewSizeUtil.configViewInRelativeLayout(indicatorView, ViewGroup.LayoutParams.MATCH_PARENT, 30, new int[] {0, 0, 0, 15},
                null, new int[] {RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL});
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, NewsBannerBean data) {
        // The raw image string goes through MyStringUtil.checkUrl before ImageLoaderUtils loads
        // it; the position and context arguments are not used.
        ImageLoaderUtils.defaultDisplayImage(MyStringUtil.checkUrl(data.getImg()), newsImage);
    }
}
