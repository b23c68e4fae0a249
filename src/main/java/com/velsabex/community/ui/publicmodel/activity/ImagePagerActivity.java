/*
 * Full-screen viewer for a URL list taken from the intent. bindViews reads the list, and setView
 * installs an inline PagerAdapter that builds a fitted ImageView per page, plus a listener that
 * updates the position text. processLogic then jumps to the requested start page.
 */
package com.velsabex.community.ui.publicmodel.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseActivity;
import com.velsabex.community.utils.tools.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图：左右滑动浏览 image_urls，从第 image_index 张开始，点图片关闭
 */
public class ImagePagerActivity extends BaseActivity {

    private ViewPager pager;
    private TextView indicator;
    private List<String> urls;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_image_pager);
    }

    @Override
    protected void bindViews() {
        pager = get(R.id.pager);
        indicator = get(R.id.indicator);
        urls = getIntent().getStringArrayListExtra("image_urls");
        // An absent extra becomes an empty list, so getCount and showIndicator never see null.
        if (urls == null) {
            urls = new ArrayList<>();
        }
    }

    @Override
    protected void setView() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built each time a page is instantiated. ViewPager keeps only
                // pages near the current one and calls destroyItem for the rest.
                ImageView imageView = new ImageView(ImagePagerActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageLoaderUtils.scenePicViewDisplayImage(urls.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The page key is the ImageView itself, so it can be removed directly.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        int index = getIntent().getIntExtra("image_index", 0);
        // ViewPager clamps an out-of-range index to the adapter's bounds. Reading getCurrentItem
        // makes the indicator show the page actually selected, not the raw extra.
        pager.setCurrentItem(index);
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Example: position 0 of 5 URLs shows 1/5, and an empty list shows blank text.
        indicator.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
