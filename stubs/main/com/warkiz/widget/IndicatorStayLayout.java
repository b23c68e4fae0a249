// Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget): IndicatorStayLayout, a vertical
// LinearLayout that holds IndicatorSeekBars (the stand-in bars draw no floating indicator).
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndicatorStayLayout extends LinearLayout {
    public IndicatorStayLayout(Context context) {
        this(context, null);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
