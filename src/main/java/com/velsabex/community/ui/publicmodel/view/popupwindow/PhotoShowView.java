/*
 * Shows one image full screen on a black background, with a close icon in the top-right corner,
 * built in code and displayed as soon as it is constructed. The image comes from a local file path
 * when one is given, otherwise from the url, and is loaded through ImageLoaderUtils once the views
 * exist. It extends NewBasePopupWindow and uses that class's setView and show.
 */
package com.velsabex.community.ui.publicmodel.view.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.tools.ImageLoaderUtils;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class PhotoShowView extends NewBasePopupWindow {
    private Context context;
    private String url;
    private RelativeLayout rootView;
    private ImageView photoView;
    private ImageView delView;

    public PhotoShowView(Context context, String url, String path) {
        this.url = url;
        this.context = context;
        // The views must exist before loading, because the image is drawn into photoView.
        initPicView();
        String imgUrl = !MyStringUtil.isEmpty(path) ? "file://" + path : url;
        ImageLoaderUtils.defaultDisplayImage(imgUrl, photoView);
        show();
    }

    private void initPicView() {
        rootView = new RelativeLayout(context);
        rootView.setBackgroundResource(R.color.color_000000);
        ViewSizeUtil.configViewInLinearLayout(rootView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swallow clicks on the background so they don't close the window
            }
        });
        photoView = new ImageView(context);
        ViewSizeUtil.configViewInRelativeLayout(photoView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, new int[]{RelativeLayout.CENTER_IN_PARENT});
        rootView.addView(photoView);
        delView = new ImageView(context);
        ViewSizeUtil.configViewInRelativeLayout(delView, 80, 80, new int[]{0, 60, 30, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        delView.setImageResource(R.drawable.round_close_icon);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses the window. Taps elsewhere on the black area are
                // consumed by the root listener and do nothing.
                dismiss();
            }
        });
        rootView.addView(delView);
        setView(context, rootView);
    }
}
