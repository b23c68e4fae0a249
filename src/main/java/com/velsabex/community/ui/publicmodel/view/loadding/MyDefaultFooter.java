/*
 * A SpringView footer built as one centered grey TextView. Its text follows the pull: a default
 * hint, a release hint past the limit, a loading text while loading, and the default again when
 * finished. footerTitle is protected so a subclass can set other strings.
 */
package com.velsabex.community.ui.publicmodel.view.loadding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseFooter;
import com.velsabex.community.R;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * 上拉加载底部：上拉、释放、加载中三种提示；MyDefaultGoodsFooter 改写其文字
 */
public class MyDefaultFooter extends BaseFooter {

    private Context context;
    protected TextView footerTitle;

    public MyDefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // The TextView is created here, so the callbacks below depend on getView having run first;
        // each call replaces the field.
        footerTitle = new TextView(context);
        footerTitle.setGravity(Gravity.CENTER);
        footerTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
        footerTitle.setHeight(ViewSizeUtil.uiHeightCalculate(100));
        footerTitle.setText("上拉加载更多");
        return footerTitle;
    }

    /**
     * Drag start has no effect; the text changes only at the limit and during the animations.
     */
    @Override
    public void onPreDrag(View rootView) {
    }

    /**
     * Drag distance is ignored; no text or layout follows dy.
     */
    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // true 为上拉提示，false 为释放提示
        footerTitle.setText(upORdown ? "上拉加载更多" : "释放立即加载");
    }

    @Override
    public void onStartAnim() {
        footerTitle.setText("正在加载…");
    }

    @Override
    public void onFinishAnim() {
        footerTitle.setText("上拉加载更多");
    }
}
