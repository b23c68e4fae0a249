/*
 * A full-screen popup that shows a white card with a title, a content text with two highlighted
 * spans, a phone cell and an optional submit button, plus a close icon below the card. showView
 * fills the card for one of two types and toggles the window. The type decides which character
 * splits the content into spans and whether the submit button or the cell's icon is visible. Taps
 * on the close icon dismiss the popup directly. Taps on submit and on the cell go to the listener,
 * and the cell tap carries the phone stored by the last showView.
 */
package com.velsabex.community.ui.homepage.view.item;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.popupwindow.BasePopupWindow;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

public class FastHelpPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private Context context;
    /**
     * Stored by setData and handed to onCellViewClick when the cell is tapped.
     */
    private String phone;
    private OnViewClickListener listener;

    private LinearLayout rootView;
    private TextView title;
    private TextView content;
    private HavePicTextView cellView;
    private ImageView close;
    private TextView submit;

    public FastHelpPopupWindow(Context context) {
        this.context = context;
        configView();
    }

    private void configView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The outer layout fills the window and centers the card, with the close icon stacked
        // beneath it.
        ViewSizeUtil.configViewInLinearLayout(layout, -1, -1);
        layout.setGravity(Gravity.CENTER);

        rootView = new LinearLayout(context);
        ViewSizeUtil.configViewInLinearLayout(rootView, -1, -2, new int[]{90, 0, 90, 0}, new int[]{0, 30, 0, 30});
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView.setBackground(context.getResources().getDrawable(R.drawable.bg_color_ffffff_line_999999_round));

        title = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(title, 464, 50, 31, R.color.color_2f2f2f);
        rootView.addView(title);

        content = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(content, -2, -2, null, new int[]{30, 20, 30, 20}, 31, R.color.color_2f2f2f);
        content.setSingleLine(false);
        rootView.addView(content);
        content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

        // The cell shows text with a left icon. setData decides per type whether that icon is
        // visible.
        cellView = new HavePicTextView(context, HavePicTextView.PicType.Left, 39, 39,31,R.color.color_FFFFFF);
        cellView.setImageResource(R.drawable.icon_96767);
        ViewSizeUtil.configViewInLinearLayout(cellView, 464, 95);
        rootView.addView(cellView);
        cellView.setOnClickListener(this);

        submit = new TextView(context);
        ViewSizeUtil.configViewInLinearLayout(submit, 464, 95, new int[]{0,20,0,0},null, 31, R.color.color_FFFFFF);
        submit.setText("确认下单");
        submit.setGravity(Gravity.CENTER);
        submit.setOnClickListener(this);
        rootView.addView(submit);

        layout.addView(rootView);

        close = new ImageView(context);
        close.setImageResource(R.drawable.close_icon_white);
        close.setOnClickListener(this);
        ViewSizeUtil.configViewInLinearLayout(close, 70,70, new int[]{0, 32, 0,0}, null);
        layout.addView(close);

        // Full-size, focusable and touchable outside, with a translucent dim background drawable.
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bg_color_4c000000)));
    }

    private void setData(int type, String titleStr, String contentStr, String cellStr, String phone) {
        this.phone = phone;
        title.setText(titleStr);
        cellView.setText(cellStr);
        // Only types 1 and 2 touch the content and the button visibility. Any other type updates
        // just the title, the cell text and the phone, and keeps the previous content.
        switch (type) {
            case 1:
                // Both spans are measured from the first space. With a space at index 8 in a
                // 20-character string, the size-52 bounds are 3–6 and 11–18, and the color bounds
                // are 3–8 and 11–20. If there is no space, indexOf gives −1 and the bounds turn
                // negative.
                content.setText(MyStringUtil.getDifferentSizeAndColorString(contentStr,
                        new int[]{52, 52}, new int[]{3, contentStr.indexOf(" ") + 3}, new int[]{contentStr.indexOf(" ") - 2, contentStr.length() - 2},
                        new int[]{R.color.color_6896f4, R.color.color_6896f4}, new int[]{3, contentStr.indexOf(" ") + 3}, new int[]{contentStr.indexOf(" "), contentStr.length()}));
                cellView.getImageView().setVisibility(View.GONE);
                cellView.setBackground(context.getResources().getDrawable(R.drawable.bg_default_theme_color_round));
                submit.setVisibility(View.VISIBLE);
                submit.setBackground(context.getResources().getDrawable(R.drawable.bg_default_theme_color_round));
                break;
            case 2:
                // Both spans are measured from the first 转, and the size and color bounds are
                // identical. With that character at index 10 in a 20-character string, the bounds
                // are 3–9 and 12–20.
                content.setText(MyStringUtil.getDifferentSizeAndColorString(contentStr,
                        new int[]{52, 52}, new int[]{3, contentStr.indexOf("转") + 2}, new int[]{contentStr.indexOf("转") - 1, contentStr.length()},
                        new int[]{R.color.color_6896f4, R.color.color_6896f4}, new int[]{3, contentStr.indexOf("转") + 2}, new int[]{contentStr.indexOf("转") - 1, contentStr.length()}));
                cellView.getImageView().setVisibility(View.VISIBLE);
                // Type 2 hides the submit button and shows the cell icon, the reverse of type 1.
                submit.setVisibility(View.GONE);
                cellView.setBackground(context.getResources().getDrawable(R.drawable.bg_default_theme_color_round));
                break;
            default:
                break;
        }
    }

    public void showView(int type, String titleStr, String contentStr, String cellStr, String phone) {
        // The views are filled first and the window is toggled after. A hidden window is shown,
        // while one already showing is dismissed even though its text was just replaced.
        setData(type, titleStr, contentStr, cellStr, phone);
        if (!isShowing()) {
            show();
        } else {
            dismiss();
        }
    }

    public void setListener(OnViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. Close dismisses here, while submit and cell taps need a
        // listener from setListener.
        if (v == close) {
            dismiss();
        } else if (v == submit) {
            listener.onSubmitClick();
        } else if (v == cellView) {
            listener.onCellViewClick(phone);
        }
    }

    public interface OnViewClickListener {
        void onSubmitClick();

        void onCellViewClick(String number);
    }


}
