/*
 * Shows a full-screen dimmed popup with a NumberPicker wheel over a string array, a title, and
 * left and right buttons. Although the class extends PopupWindow, what it displays is a separate
 * inner PopupWindow it creates in initView, and every dismiss goes to that inner window. With a
 * null or empty array it only shows a short toast and builds nothing. onValueChange keeps
 * selectPos and selectText in step with the wheel. The right button reports them through onSelect,
 * while the left button or a tap on the root reports onCancel.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.utils.tools.MyToast;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class SelectedPickerView extends PopupWindow implements NumberPicker.OnValueChangeListener, View.OnClickListener{
    private CustomNumberPicker   selectedPicker;
    private PopupWindow    popupWindow;
    private String[]                list;
    /**
     * Stays false, so the wheel stops at the first and last items instead of wrapping around.
     */
    private boolean                 isCycle         = false;
    private LinearLayout            rootView;
    private TextView                titleView;
    private TextView                leftBtn;
    private TextView                rightBtn;
    private OnClickListener listener;
    private Context                 context;
    private String                  titleText;
    private String                  leftText;
    private int                     selectPos;
    private String                  selectText;
    private String                  rightText;
    public SelectedPickerView(Context context, String[] list, String leftText, String titleText, String rightText, OnClickListener listener) {
        this.context        = context;
        this.list           = list;
        this.leftText       = leftText;
        this.titleText      = titleText;
        this.rightText      = rightText;
        this.listener       = listener;
        // No view or inner window is created in this branch, so popupWindow stays null.
        if(list==null||list.length==0){
            MyToast.showToastSHORT("暂无数据");
        }else {
            initView();
        }
    }

    public SelectedPickerView(Context context, String[] list, String titleText, OnClickListener listener) {
        // Fills in 取消 (cancel) and 确认 (confirm) as the left and right button texts.
        this(context, list, "取消", titleText, "确认", listener);
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popupwindow_select_picker, null);

        View titleLayout = view.findViewById(R.id.title_layout);
        // The empty listener makes the title bar consume taps, so they are handled here rather
        // than passed on.
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        leftBtn = (TextView) view.findViewById(R.id.left_btn);
        leftBtn.setOnClickListener(this);
        // A null label still concatenates and shows as "null".
        leftBtn.setText(""+leftText);
        ViewSizeUtil.configViewInRelativeLayout(leftBtn, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{28,20,0,20}, null, 30, R.color.color_ff999999, new int[]{ RelativeLayout.CENTER_VERTICAL});

        rightBtn = (TextView) view.findViewById(R.id.right_btn);
        rightBtn.setText(""+rightText);
        ViewSizeUtil.configViewInRelativeLayout(rightBtn, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0,20,28,20}, null, 30, R.color.color_fff24724, new int[]{ RelativeLayout.CENTER_VERTICAL, RelativeLayout.ALIGN_PARENT_RIGHT});
        rightBtn.setOnClickListener(this);


        titleView = (TextView) view.findViewById(R.id.title_view);
        ViewSizeUtil.configViewInRelativeLayout(titleView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, new int[]{0,20,28,20}, null, 26, R.color.color_000000, new int[]{ RelativeLayout.CENTER_IN_PARENT});
        titleView.setText(""+titleText);

        rootView = (LinearLayout) view.findViewById(R.id.select_root_view);
        // A tap on the root view counts as a cancel; see onClick.
        rootView.setOnClickListener(this);
        selectedPicker      = (CustomNumberPicker) view.findViewById(R.id.select_picker);
        ViewSizeUtil.configViewInLinearLayout(selectedPicker, LinearLayout.LayoutParams.MATCH_PARENT, 460);
        selectedPicker.setOnValueChangedListener(this);
        // Blocking descendant focus keeps the picker's inner input field from taking focus, so
        // values can only be chosen by scrolling, not typed.
        selectedPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        CustomNumberPicker.setNumberPickerDividerColor(selectedPicker);
        selectedPicker.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));

        // Has to run after the picker is found, because it sets the picker's range and displayed
        // values.
        initDate();

        // The window fills the screen and uses a translucent background drawable, which produces
        // the dimmed overlay around the panel.
        popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bg_color_804D4D4D)));
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        popupWindow.setAnimationStyle(R.style.my_time_picker_animstyle);

        // The back key dismisses the window and clears the reference, and the event is consumed.
        // This path does not call onCancel. Other keys return false and pass on.
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode== KeyEvent.KEYCODE_BACK){
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
        // The root has to be focusable in touch mode to receive the key events handled above.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
    }

    /**
     * Maps the array onto the picker as the range 0 to length-1 and starts at index 0. For
     * {"A","B","C"}, the values run 0 to 2, and selectPos starts at 0 with selectText "A".
     */
    private void initDate(){
        selectedPicker.setDisplayedValues(list);
        selectedPicker.setMinValue(0);
        selectedPicker.setMaxValue(list.length-1);
        selectedPicker.setWrapSelectorWheel(isCycle);
        selectPos = 0;
        selectText = list[selectPos];
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Only changes from the select_picker view are tracked; other ids are ignored.
        switch (picker.getId()) {
            case R.id.select_picker:
                // Because the minimum value is 0, newVal is used directly as the array index.
                selectText  = list[newVal];
                selectPos   = newVal;
                break;
            default:
                break;
        }
    }

    /**
     * Each of the three handled ids notifies the listener first and then dismisses the inner
     * window.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn: {
                listener.onCancel();
                popupWindow.dismiss();
                break;
            }

            case R.id.right_btn: {
                // Reports the last value seen by onValueChange, or index 0 with the first string
                // if the wheel was never moved.
                listener.onSelect(selectText, selectPos);
                popupWindow.dismiss();
                break;
            }

            case R.id.select_root_view: {
                listener.onCancel();
                popupWindow.dismiss();
                break;
            }
        }

    }

    public interface OnClickListener {
        /**
         * @param result
         *         选择结果
         * @param selectedIndex
         *         选择结果的下标值
         */
        void onSelect(String result, int selectedIndex);
        /**
         * Called from the left button and from taps on the root view, but not when the back key
         * closes the window.
         */
        void onCancel();
    }
}
