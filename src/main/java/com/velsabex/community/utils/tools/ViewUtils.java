/*
 * Static helpers for dialogs, phone dialing, view positions and scaled drawables. The alertDialog
 * field tracks only the update dialog, so each call to upDateDialog first closes the one still
 * showing. The other dialogs are kept in no field, so repeated calls can stack them.
 */
package com.velsabex.community.utils.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mylhyl.superdialog.SuperDialog;
import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.ui.publicmodel.view.popupwindow.PromptView;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class ViewUtils {

    private static AlertDialog alertDialog;
    
    public static void callPhone(final Context context, final String phoneNumber) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // press call.
            Uri uri = Uri.parse("tel:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
    }

    public static void upDateDialog(final Context context, String content, final String url, boolean isForce) {
        // When the url is empty, no dialog is shown and any dialog already showing stays open.
        if (!MyStringUtil.isEmpty(url)) {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
            alertDialog = new AlertDialog.Builder(context).setTitle("版本更新").setMessage(content)
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                            context.startActivity(intent);
                        }
                    }).setNegativeButton(isForce ? "" : "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    }).setCancelable(false)
                    .show();
            // getButton is valid only after show(), which is why the colors are set after the
            // builder chain.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        }
    }

    public static void showDialog(Context context, String title, String right, String left, String content, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener){
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(right, rightListener)
                .setNegativeButton(left, leftListener)
                .setCancelable(false)
                .show();
        // This dialog is a local variable, not the static field, so it is never dismissed by
        // upDateDialog.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.colorPrimary));
    }

    /**
     * @param v view
     * @return
     */
    public static int[] getViewLocationOnScreen(View v) {
        int[] location = new int[2];
        // location[0] receives x and location[1] receives y, measured from the screen's top-left
        // corner.
        v.getLocationOnScreen(location);
        return location;
    }

    /**
     * @param v view
     * @return
     */
    public static int[] getViewLocationInWindow(View v) {
        int[] location = new int[2];
        // Like the screen version, except the coordinates are measured from the window containing
        // the view.
        v.getLocationInWindow(location);
        return location;
    }

    public static void isShowBandDialog(Context context, int isBand) {
    }

    public static Drawable getDrawable(int p_resource, int p_width, int p_height) {
        Drawable drawable = BaseApplication.getInstance().getResources().getDrawable(p_resource);
        // Both width and height pass through uiWidthCalculate, so the two sides are scaled by the
        // same width-based rule.
        drawable.setBounds(0, 0, ViewSizeUtil.uiWidthCalculate(p_width), ViewSizeUtil.uiWidthCalculate(p_height));
        return drawable;
    }

    public static void showCall96767(final FragmentActivity activity) {
        SuperDialog.Builder builder = new SuperDialog.Builder(activity)
                .setRadius(10)
                .setMessage(activity.getResources().getString(R.string.call_96767), activity.getResources().getColor(R.color.black))
                .setPositiveButton("确定", new SuperDialog.OnClickPositiveListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm button opens the dialer with this fixed number; the cancel
                        // button has no listener.
                        Uri uri = Uri.parse("tel:555-0100");
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null);
        builder.build();
    }

    public static void showCallView(final Context context, final String phoneNumber) {
        // The left button does nothing; the right button passes the same number to callPhone,
        // which opens the dialer.
        PromptView promptView = new PromptView(context, "您将要给" + phoneNumber + "拨打电话", "取消", "拨打", new PromptView.OnClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                callPhone(context, phoneNumber);
            }
        });
    }
}
