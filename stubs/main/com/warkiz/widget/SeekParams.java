// Stand-in for IndicatorSeekBar 2.x (com.warkiz.widget): the values given to OnSeekChangeListener.onSeeking.
package com.warkiz.widget;

public class SeekParams {
    public int progress;
    public float progressFloat;
    public boolean fromUser;
}
