/*
 * A footer for lists with nothing more to load: one centered grey TextView with a fixed message.
 * Every gesture callback is empty, so pulling shows the same text and no loading state is entered.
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
 * 已无更多数据时的底部：只显示“没有更多了”
 */
public class NoMoretFooter extends BaseFooter {

    private Context context;
    private TextView footerTitle;

    public NoMoretFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        // A new TextView is created on each getView call and replaces the previous one.
        footerTitle = new TextView(context);
        footerTitle.setGravity(Gravity.CENTER);
        footerTitle.setTextColor(context.getResources().getColor(R.color.color_999999));
        footerTitle.setHeight(ViewSizeUtil.uiHeightCalculate(100));
        footerTitle.setText("没有更多了");
        return footerTitle;
    }

    @Override
    public void onPreDrag(View rootView) {
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    /**
     * Ignoring the limit crossing keeps the text the same whether or not the drag passes the
     * release point.
     */
    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
    }

    /**
     * No loading text is shown when the footer animation starts.
     */
    @Override
    public void onStartAnim() {
    }

    @Override
    public void onFinishAnim() {
    }
}
