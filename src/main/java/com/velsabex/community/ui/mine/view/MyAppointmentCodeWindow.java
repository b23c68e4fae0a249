/*
 * Shows a popup that draws the given string as a QR code, with one button that closes it. The
 * constructor stores the context and string, builds the content in initView and then calls show,
 * so the window appears as soon as it is constructed. initView has to run first because it is what
 * hands the inflated view to setView.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.utils.zxing.ZXingUtils;

public class MyAppointmentCodeWindow extends NewBasePopupWindow {
    private Context         mContext;
    private String          mCode;

    public MyAppointmentCodeWindow(Context context, String code){
        this.mContext=context;
        this.mCode = code;
        initView();
        show();
    }
    private void initView(){
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_appointment_code, null);
        LinearLayout llBg   = conentView.findViewById(R.id.ll_pop_appointment_code_bg);
        ViewSizeUtil.configViewInLinearLayout(llBg,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{60,60,60,60},null);

        ImageView ivCode = conentView.findViewById(R.id.iv_pop_appointment_code);
        ViewSizeUtil.configViewInLinearLayout(ivCode,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // Width and height both come from uiWidthCalculate(440), so the QR bitmap is square and
        // scales with screen width like the rest of the layout.
        ivCode.setImageBitmap(ZXingUtils.createQRImage(mCode, ViewSizeUtil.uiWidthCalculate(440),
                ViewSizeUtil.uiWidthCalculate(440)));

        TextView tvBt = conentView.findViewById(R.id.tv_pop_appointment_code_bt);
        ViewSizeUtil.configViewInLinearLayout(tvBt,LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,new int[]{30,36,30,36},null,28, R.color.white);
        tvBt.setGravity(Gravity.CENTER);
        // The button only dismisses the window and reports nothing to the caller.
        tvBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setView(mContext, conentView);
    }
}
