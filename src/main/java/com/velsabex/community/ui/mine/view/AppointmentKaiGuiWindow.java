/*
 * Shows a popup that asks the user to confirm opening a storage cabinet door, listing the cabinet
 * number and door name passed to the constructor. The constructor stores its arguments, builds the
 * view in initView and then calls show. The fields must be assigned before initView runs, because
 * it reads them for the text. The finish button only dismisses. The confirm button first calls the
 * supplied listener and then dismisses. Both canOutsideTouchable and canRootViewTouchable are set
 * false before setView hands the finished view to the base class.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.base.NewBasePopupWindow;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class AppointmentKaiGuiWindow extends NewBasePopupWindow {

    private Context mContext;
    private String mXiangMen;
    private String mGuiHao;
    private OnAppointmentKaiGuiClickListener mOnAppointmentKaiGuiClickListener;

    public AppointmentKaiGuiWindow(Context context, String xiangMen, String guiHao, OnAppointmentKaiGuiClickListener onAppointmentKaiGuiClickListener) {
        mContext = context;
        mXiangMen = xiangMen;
        mGuiHao = guiHao;
        mOnAppointmentKaiGuiClickListener = onAppointmentKaiGuiClickListener;
        initView();
        show();
    }

    private void initView(){
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.popup_appointment_kaigui,null);

        //根布局
        LinearLayout rootLayout = conentView.findViewById(R.id.ll_pop_appointment_kaigui_bg);
        ViewSizeUtil.configViewInLinearLayout(rootLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{60, 60, 60, 60},
                null);

        //标题
        TextView titleView = conentView.findViewById(R.id.tv_pop_appointment_kaigui_title);
        // Only size, margins, text size and colour are applied here; the title text itself is
        // never set in code.
        ViewSizeUtil.configViewInLinearLayout(titleView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{0, 30, 0, 30},
                null, 35, R.color.default_theme_color);


        //寄存柜号
        TextView guiHaoView = conentView.findViewById(R.id.tv_pop_appointment_kaigui_guihao);
        ViewSizeUtil.configViewInLinearLayout(guiHaoView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 30},
                null, 30, R.color.color_333333);
        // String concatenation prints a null cabinet number as "null". The label and value are
        // separated by a colon and two spaces, matching the door line below.
        guiHaoView.setText("柜号:  "+ mGuiHao);

        //箱门名称
        TextView xiangMenView = conentView.findViewById(R.id.tv_pop_appointment_kaigui_xiangmen);
        ViewSizeUtil.configViewInLinearLayout(xiangMenView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                new int[]{0, 0, 0, 0},
                null, 30, R.color.color_333333);
        xiangMenView.setText("箱门:  "+mXiangMen);

        //完成按钮
        TextView finishView = conentView.findViewById(R.id.tv_pop_appointment_kaigui_finish);
        // Zero width with a 1.0 weight, the same as the confirm button, so the two buttons split
        // their row evenly.
        ViewSizeUtil.configViewInLinearLayout(finishView, 0, 70, 1.0F,
                new int[]{30, 30, 30, 30},
                null, 30, R.color.color_FFFFFF);
        finishView.setGravity(Gravity.CENTER);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //确认开柜按钮
        TextView queRenKaiGuiView = conentView.findViewById(R.id.tv_pop_appointment_kaigui_queren);
        ViewSizeUtil.configViewInLinearLayout(queRenKaiGuiView, 0, 70, 1.0F,
                new int[]{0, 30, 30, 30},
                null, 30, R.color.color_FFFFFF);
        queRenKaiGuiView.setGravity(Gravity.CENTER);
        queRenKaiGuiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the popup is still open. It is called
                // without a null check, so callers must pass a non-null listener to the
                // constructor.
                mOnAppointmentKaiGuiClickListener.onClick();
                dismiss();
            }
        });

        //点击外部不能取消
        canOutsideTouchable = false;
        canRootViewTouchable = false;

        setView(mContext, conentView);
    }

    public interface OnAppointmentKaiGuiClickListener {
        void onClick();
    }
}
