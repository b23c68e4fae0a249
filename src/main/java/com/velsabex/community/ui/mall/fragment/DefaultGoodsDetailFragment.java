/*
 * Shows a goods item's HTML description and details in two WebViews, each under a centered title.
 * newInstance puts the GoodsBean into the fragment arguments, and bindViews reads it back, looks
 * up the views and sets up both WebViews. processLogic then fills them from the bean, and setView
 * styles the titles. upDataUi can replace both contents later and hides the description section
 * when it is empty. bindViews must run before the other methods, since they use the fields it
 * sets.
 */
package com.velsabex.community.ui.mall.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseFragment;
import com.velsabex.community.model.mall.GoodsBean;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewInitUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class DefaultGoodsDetailFragment extends BaseFragment {

    private GoodsBean goodsBean;

    private TextView goodsDesTitle;
    private WebView goodsDesAllWebView;

    private TextView goodsInfoTitle;
    private WebView goodsInfoWebView;

    public DefaultGoodsDetailFragment() {

    }


    /**
     * The "goodsBean" key must match the one read in bindViews. Keeping the bean in the arguments
     * lets it come back when the fragment is recreated.
     */
    public static DefaultGoodsDetailFragment newInstance(GoodsBean goodsBean) {
        DefaultGoodsDetailFragment fragment = new DefaultGoodsDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("goodsBean", goodsBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the container's layout params are not applied to the root view.
        View contentView = inflater.inflate(R.layout.default_goods_detail_layout, null);
        return contentView;
    }

    @Override
    protected void bindViews(View contentView) {
        // This assumes the fragment was built through newInstance; otherwise getArguments()
        // returns null.
        goodsBean = (GoodsBean) getArguments().getSerializable("goodsBean");

        goodsDesTitle = get(R.id.goods_des_title);
        goodsDesAllWebView = get(R.id.goods_des_all);

        goodsInfoTitle = get(R.id.goods_info_title);
        goodsInfoWebView = get(R.id.goods_info_html);

        //初始化WebView
        ViewInitUtil.setWebView(getActivity(), goodsDesAllWebView);
        ViewInitUtil.setWebView(getActivity(), goodsInfoWebView);
    }

    @Override
    protected void processLogic() {
        // Only the first spec's info is shown. With a null or empty list, the description WebView
        // stays unloaded while its title stays visible.
        if (goodsBean.getSpecBeanList() != null && goodsBean.getSpecBeanList().size() > 0) {
            goodsDesAllWebView.loadDataWithBaseURL(null, goodsBean.getSpecBeanList().get(0).getSpecInfo(), "text/html", "UTF-8", null);
        }
        goodsInfoWebView.loadDataWithBaseURL(null, goodsBean.getGoodsInfo(), "text/html", "UTF-8", null);
    }

    @Override
    protected void setView() {
        // Both titles get identical width, spacing, size and color.
        ViewSizeUtil.configViewInLinearLayout(goodsDesTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{0, 20, 0, 20}, 32, R.color.text_color_4D4D4D);
        goodsDesTitle.setGravity(Gravity.CENTER);

        ViewSizeUtil.configViewInLinearLayout(goodsInfoTitle, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{0, 20, 0, 20}, 32, R.color.text_color_4D4D4D);
        goodsInfoTitle.setGravity(Gravity.CENTER);
    }

    public void upDataUi(String des, String info) {
        // An empty description hides both the title and its WebView, and a later non-empty call
        // shows them again.
        if (MyStringUtil.isEmpty(des)) {
            goodsDesAllWebView.setVisibility(View.GONE);
            goodsDesTitle.setVisibility(View.GONE);
        } else {
            goodsDesAllWebView.setVisibility(View.VISIBLE);
            goodsDesTitle.setVisibility(View.VISIBLE);
            goodsDesAllWebView.loadDataWithBaseURL(null, des, "text/html", "UTF-8", null);
        }
        // The info is loaded even when it is empty or null.
        goodsInfoWebView.loadDataWithBaseURL(null, info, "text/html", "UTF-8", null);
    }
}
