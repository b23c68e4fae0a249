// Stand-in for Fresco's SimpleDraweeView (com.facebook.fresco): Fresco needs its native image
// pipeline (SoLoader), which Robolectric can't load. The app only uses it as an ImageView that the
// universal image loader fills, so an ImageView is all it is here, scaling its picture as Fresco
// does by default: centre-crop.
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
