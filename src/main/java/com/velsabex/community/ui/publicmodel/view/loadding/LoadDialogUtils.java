/*
 * Builds a full-window loading dialog with a spinning indicator above an optional message, and
 * keeps the most recently built dialog in a static field so that show() and closeDialog() can act
 * on it later without the caller holding a reference. The three shorter createLoadingDialog
 * overloads supply an empty message or a cancelable flag of true, then delegate to the
 * three-argument version. A dialog must be created before show() or closeDialog() do anything.
 * Each new create replaces the stored dialog, so an earlier one can no longer be shown or closed
 * through this class.
 */
package com.velsabex.community.ui.publicmodel.view.loadding;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;
import com.velsabex.community.R;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class LoadDialogUtils {
    /**
     * Indicator class names passed to AVLoadingIndicatorView.setIndicator. Only index 7,
     * "BallPulseRiseIndicator", is used, so picking another animation means changing that index.
     */
    private static String[] indicatorName = new String[]{
            "BallBeatIndicator",
            "BallClipRotateIndicator",
            "BallClipRotateMultipleIndicator",
            "BallClipRotatePulseIndicator",
            "BallGridBeatIndicator",
            "BallGridPulseIndicator",
            "BallPulseIndicator",
            "BallPulseRiseIndicator",
            "BallPulseSyncIndicator",
            "BallRotateIndicator",
            "BallScaleIndicator",
            "BallScaleMultipleIndicator",
            "BallScaleRippleIndicator",
            "BallScaleRippleMultipleIndicator",
            "BallSpinFadeLoaderIndicator",
            "BallTrianglePathIndicator",
            "BallZigZagDeflectIndicator",
            "BallZigZagIndicator",
            "CubeTransitionIndicator",
            "LineScaleIndicator",
            "LineScalePartyIndicator",
            "LineScalePulseOutIndicator",
            "LineScalePulseOutRapidIndicator",
            "LineSpinFadeLoaderIndicator",
            "PacmanIndicator",
            "SemiCircleSpinIndicator",
            "SquareSpinIndicator",
            "TriangleSkewSpinIndicator"
    };

    /**
     * Shared by every caller and holds the dialog from the last createLoadingDialog call. show()
     * and closeDialog() act only on this one.
     */
    private static Dialog loadingDialog;

    public static Dialog createLoadingDialog(Context context, String msg, boolean cancelable) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);

        AVLoadingIndicatorView avLoadingIndicatorView = new AVLoadingIndicatorView(context);
        ViewSizeUtil.configViewInLinearLayout(avLoadingIndicatorView,100,100);
        avLoadingIndicatorView.setIndicator(indicatorName[7]);
        avLoadingIndicatorView.setIndicatorColor(context.getResources().getColor(R.color.color_FFFFFF));
        layout.addView(avLoadingIndicatorView);
        // The animation starts here, before the dialog exists, so it is already running when the
        // dialog first appears.
        avLoadingIndicatorView.show();

        TextView tipTextView = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(tipTextView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 34, R.color.color_FFFFFF);
        tipTextView.setGravity(Gravity.CENTER);
        tipTextView.setSingleLine(false);
        tipTextView.setText(msg);
        layout.addView(tipTextView);

        // Overwrites the stored dialog. A dialog created earlier that is still showing is not
        // dismissed, and closeDialog will reach only this new one.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(cancelable);
        // Touches outside never close it. When cancelable is true, only the back key can cancel
        // it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Match-parent width and height, together with the empty BitmapDrawable background set
        // below, let the window cover the screen without the default dialog frame. The layout's
        // centre gravity keeps the indicator and text in the middle.
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setWindowAnimations(android.R.style.Animation_Dialog);
        return loadingDialog;
    }

    public static void show() {
        // Does nothing if no dialog has been created or it is already visible, so repeated calls
        // are harmless.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public static Dialog createLoadingDialog(Context context) {
        return createLoadingDialog(context, "", true);
    }

    public static Dialog createLoadingDialog(Context context, boolean cancelable) {
        return createLoadingDialog(context, "", cancelable);
    }

    public static Dialog createLoadingDialog(Context context, String msg) {
        return createLoadingDialog(context, msg, true);
    }

    public static void closeDialog() {
        // Dismisses only a dialog that is showing. The field still holds it afterwards, so show()
        // can display the same dialog again.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
