package com.velsabex.community.utils.tools;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * One Toast and view are reused, so repeated calls replace the text and duration instead of
 * queueing new toasts.
 */
public class MyToast {

    /* toast */
    private static Toast toastStart = null;
    private static HavePicTextView toastView = null;

    public static void showToastSHORT(String info) {
        initView(info, Toast.LENGTH_SHORT);
    }

    public static void showToastLONG(String info) {
        initView(info, Toast.LENGTH_LONG);
    }

    private static void initView(String info, int type) {
        // Empty or "null" text shows nothing.
        if (!MyStringUtil.isEmpty(info)) {
            // Built lazily once with the application context. A Toast needs a thread with a
            // Looper, so call this from the main thread.
            if (toastStart == null) {
                toastView = new HavePicTextView(BaseApplication.getInstance(), HavePicTextView.PicType.Left, 44, 44, 30, R.color.color_FFFFFF);
                toastView.setBackground(BaseApplication.getInstance().getResources().getDrawable(R.drawable.bg_color_cc000000_round));
                ViewSizeUtil.configViewInLinearLayout(toastView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, null, new int[]{10, 5, 10, 5});
                toastView.getTextView().setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                toastView.getTextView().setSingleLine(false);
                toastStart = new Toast(BaseApplication.getInstance());
                toastStart.setGravity(Gravity.TOP, 0, PhoneInfoUtil.getScreenSize(2) / 2);
                toastStart.setView(toastView);
                // The view is text only; the picture slot is hidden.
                toastView.getImageView().setVisibility(View.GONE);
            }
            toastStart.setDuration(type);
            toastView.setText(info);
            toastStart.show();
        }
    }

}
