/*
 * A SpringView header made of a single centered grey TextView. Its text moves from the pull hint
 * to the release hint when the drag crosses the limit, shows the refreshing text while refreshing,
 * and returns to the pull hint when finished. headerTitle is protected for subclasses.
 */
package com.velsabex.community.ui.publicmodel.view.loadding;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.container.BaseHeader;
import com.velsabex.community.R;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * 下拉刷新头部：下拉、释放、刷新中三种提示
 */
public class MyDefaultHeader extends BaseHeader {

    private Context context;
    protected TextView headerTitle;

    public MyDefaultHeader(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Built here, so onLimitDes and the animation callbacks need getView to have run first.
        headerTitle = new TextView(context);
        headerTitle.setGravity(Gravity.CENTER);
        headerTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
        headerTitle.setHeight(ViewSizeUtil.uiHeightCalculate(100));
        headerTitle.setText("下拉刷新");
        return headerTitle;
    }

    /**
     * No effect on drag start; only the limit crossing and the animations change the text.
     */
    @Override
    public void onPreDrag(View rootView) {
    }

    /**
     * The drag distance dy is not used.
     */
    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // true 为下拉提示，false 为释放提示
        headerTitle.setText(upORdown ? "下拉刷新" : "释放立即刷新");
    }

    @Override
    public void onStartAnim() {
        headerTitle.setText("正在刷新…");
    }

    @Override
    public void onFinishAnim() {
        headerTitle.setText("下拉刷新");
    }
}
