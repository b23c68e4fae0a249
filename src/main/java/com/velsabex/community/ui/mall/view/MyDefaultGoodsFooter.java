/*
 * Subclasses the shared load-more footer to change only its prompt text for pulling up to load
 * goods details; each hook calls the superclass first and then overwrites the inherited
 * footerTitle.
 */
package com.velsabex.community.ui.mall.view;

import android.content.Context;
import android.view.View;

import com.velsabex.community.ui.publicmodel.view.loadding.MyDefaultFooter;

public class MyDefaultGoodsFooter extends MyDefaultFooter {

    public MyDefaultGoodsFooter(Context context) {
        super(context);
    }

    @Override
    public void onLimitDes(View footerView, boolean upORdown) {
        super.onLimitDes(footerView, upORdown);
        if (upORdown) {
            footerTitle.setText("上拉加载详情");
        } else {
            footerTitle.setText("释放立即加载");
        }
    }

    @Override
    public void onStartAnim() {
        super.onStartAnim();
        footerTitle.setText("加载详情");
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        footerTitle.setText("上拉加载详情");
    }

}
