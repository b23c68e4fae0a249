// Stand-in for AVLoadingIndicatorView 2.x (com.wang.avi): a loading spinner with show()/hide().
// Every indicator name draws the platform's indeterminate spinner, tinted with the indicator colour.
package com.wang.avi;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    /** The name picks no drawing here: every indicator is the one spinner. */
    public void setIndicator(String indicatorName) {
    }

    public void setIndicatorColor(int color) {
        Drawable d = getIndeterminateDrawable();
        if (d != null) d.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
