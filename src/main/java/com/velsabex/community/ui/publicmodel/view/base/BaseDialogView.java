/*
 * Shows a caller-supplied view in a dialog whose window is stretched to full width and a computed
 * height, centred, with a translucent background and a window animation. Change
 * canOutsideTouchable before calling setView, which reads the flag once. getRootView is a helper
 * for inflating the content view beforehand.
 */
package com.velsabex.community.ui.publicmodel.view.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velsabex.community.R;
import com.velsabex.community.utils.system.PhoneInfoUtil;

public class BaseDialogView extends Dialog {
    /**
     * Drives both back-button cancel and touch-outside cancel, and is read only inside setView.
     */
    protected boolean canOutsideTouchable = true;
    private LinearLayout rootView;
    private Context context;
    public BaseDialogView(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    public void setView(Context context, View view){
        rootView = new LinearLayout(context);
        rootView.addView(view);
        setCancelable(canOutsideTouchable);
        setCanceledOnTouchOutside(canOutsideTouchable);
        setContentView(rootView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = PhoneInfoUtil.getScreenSize(2) - PhoneInfoUtil.getIdentifierHeight();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.bg_color_80ffffff);
        window.setWindowAnimations(R.style.left_in_right_out_anim_style);
    }

    public View getRootView(Context context, int res_id){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with a null parent, so the layout's root layout parameters are not applied.
        return inflater.inflate(res_id,null);
    }

    /**
     * Declared for dialog subclasses; this class never calls it.
     */
    public interface OnViewClickListener{
        void onLeftBtnCLick();

        void onRightBtnClick();
    }
}
