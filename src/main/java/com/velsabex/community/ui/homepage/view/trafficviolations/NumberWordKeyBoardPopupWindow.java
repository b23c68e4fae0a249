/*
 * Shows a full-screen, dimmed popup holding a number-and-letter keyboard and relays its key,
 * delete and done events to the caller's listener. The constructor stores the context and
 * listener, then initView inflates the layout, attaches a NumberWordKeyBoardView to it and
 * displays the popup at once, so creating an instance is enough to show it. A done press reaches
 * the listener first and then dismisses the popup.
 */
package com.velsabex.community.ui.homepage.view.trafficviolations;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.NumberWordKeyBoardView;

public class NumberWordKeyBoardPopupWindow extends PopupWindow{

    private Context context;
    private OnClickListener listener;

    private LinearLayout numberWordView;//菜单键盘

    public NumberWordKeyBoardPopupWindow(Context context, OnClickListener listener) {
        this.context = context;
        this.listener = listener;
        initView();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.number_word_keyboard_popupwindow, null, false);//加载菜单的布局文件

        numberWordView = (LinearLayout) popView.findViewById(R.id.number_word_root_view);
        // The empty listener makes the keyboard root clickable, so taps landing on it are consumed
        // there and do nothing.
        numberWordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        numberWordView.setVisibility(View.VISIBLE);
        // The keyboard object is not stored; it works on popView and reports only through these
        // callbacks, each forwarding to the caller's listener.
        new NumberWordKeyBoardView(context, popView, new NumberWordKeyBoardView.OnClickListener() {
            @Override
            public void onKeyBoardClick(String num) {
                listener.onKeyBoardClick(num);
            }

            @Override
            public void onDelClick() {
                listener.onDelClick();
            }

            @Override
            public void onDoneClick() {
                listener.onDoneClick();
                dismiss();
            }
        });

        this.setContentView(popView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Matching the parent in both directions lets the semi-transparent background set below
        // cover the whole window behind the keyboard.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the popup, not the activity underneath, receives key and back events while
        // it is shown.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bg_color_4c000000)));
        this.showAtLocation(this.getContentView(), Gravity.CENTER, 0, 0);
    }

    public interface OnClickListener {
        void onKeyBoardClick(String value);
        void onDelClick();
        void onDoneClick();
    }

}
