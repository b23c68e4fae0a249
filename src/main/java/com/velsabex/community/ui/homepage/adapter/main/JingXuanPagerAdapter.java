/*
 * Shows a caller-supplied list of prebuilt views as ViewPager pages, one view per page. The view
 * itself is the page key returned by instantiateItem, so isViewFromObject only compares identity.
 */
package com.velsabex.community.ui.homepage.adapter.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @desc  首页精选商品分页 适配器，每页一个商品宫格
 */

public class JingXuanPagerAdapter extends PagerAdapter {

    private List<View> mViewList;

    public JingXuanPagerAdapter(List<View> viewList){
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view by position rather than by the key object. The two are the same view
        // only while the list keeps its order.
        container.removeView(mViewList.get(position));
    }
}
