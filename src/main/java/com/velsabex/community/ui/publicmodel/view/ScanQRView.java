/*
 * Shows a popup card with an optional title, a Code 128 barcode, a QR code and the message text
 * split into groups of four characters, all taken from the message. The constructor first runs
 * initView, which inflates, sizes and shows the popup. Only after that does it fill in the images
 * and text, so they appear in an already visible window. The close icon, a tap on the backdrop or
 * the back key dismiss the popup through the shared popupWindow field.
 */
package com.velsabex.community.ui.publicmodel.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.oned.Code128Writer;
import com.velsabex.community.R;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.tools.MyStringUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;
import com.velsabex.community.utils.zxing.ZXingUtils;

public class ScanQRView {

    private PopupWindow popupWindow;
    private Context context;
    private ImageView lineCodePic, qrCodePic;
    private TextView cardCode;

    /**
     * title may be null. An empty message leaves both images and the text blank, showing only the
     * card and title.
     */
    public ScanQRView( Context context, @Nullable String title, String message){
        this.context = context;
        initView(title);

        if (!MyStringUtil.isEmpty(message)) {
            /** 设置二维码 **/
            Bitmap qrBitmap = ZXingUtils.createQRImage(message,
                    ViewSizeUtil.uiWidthCalculate(600), ViewSizeUtil.uiWidthCalculate(600));
            // The QR bitmap is square, with uiWidthCalculate(600) on each side.
            qrCodePic.setImageBitmap(qrBitmap);

            /** 设置条形码 **/
            int sum = ((new Code128Writer()).encode(message)).length;
            // Code128Writer.encode returns one boolean per module, so the width sum * 2 gives each
            // module two pixels. For example, 90 modules make a bitmap 180 pixels wide and 200
            // high.
            Bitmap lineBitmap = ZXingUtils.creatBarcode(context, message, sum * 2, 200, false);
            lineCodePic.setImageBitmap(lineBitmap);

            /** 设置提示码 **/
            String cardCodeStr = "";
            // A space goes before indices 0, 4, 8 and so on, so "1234567890" becomes " 1234 5678
            // 90", including the leading space.
            for (int i = 0; i < message.length(); i++) {
                if (0 == i % 4) {
                    cardCodeStr = cardCodeStr + " ";
                }
                cardCodeStr = cardCodeStr + message.charAt(i);
            }
            cardCode.setText(cardCodeStr);
        }
    }

    private void initView(String title){
        View view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.scan_qr_popupwindow, null, false);
        
        RelativeLayout showView = view.findViewById(R.id.show_view);
        ViewSizeUtil.configViewInLinearLayout(showView, -1, -2, new int[]{50, 0, 50, 0}, new int[]{0, 0, 0, 60});
        showView.setBackgroundResource(R.drawable.bg_ffffff_round_10);
        // This empty listener makes the card clickable, so taps inside it are consumed and do not
        // reach the root's dismiss listener.
        showView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        ImageView close = view.findViewById(R.id.close);
        ViewSizeUtil.configViewInRelativeLayout(close, 58, 58, new int[]{0, 20, 18, 0}, null, new int[]{RelativeLayout.ALIGN_PARENT_RIGHT});
        close.setImageResource(R.drawable.close_gray_round_icon);
        // The close icon dismisses the popup but keeps the field, unlike the back-key path.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        TextView titleView = view.findViewById(R.id.title);
        ViewSizeUtil.configViewInRelativeLayout(titleView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, new int[]{0, 92, 0, 28}, null,
                30, R.color.color_000000, new int[]{RelativeLayout.CENTER_HORIZONTAL});
        // With an empty or null title, the text view keeps whatever the layout gives it.
        if (!MyStringUtil.isEmpty(title)) {
            titleView.setText("" + title);
        }

        // The views are stacked by id: the barcode is placed relative to the title, the text below
        // the barcode, and the QR code relative to the text.
        lineCodePic = view.findViewById(R.id.line_code);
        ViewSizeUtil.configViewInRelativeLayout(lineCodePic, 206 * 2, 86 * 2, new int[]{3, 14}, new int[]{R.id.title, -1});

        cardCode = view.findViewById(R.id.card_code);
        ViewSizeUtil.configViewInRelativeLayout(cardCode, -2, -2, new int[]{0, 20, 0, 0}, null,
                24, R.color.color_ff999999, new int[]{RelativeLayout.BELOW, RelativeLayout.CENTER_HORIZONTAL}, new int[]{R.id.line_code, -1});

        qrCodePic = view.findViewById(R.id.qr_code);
        ViewSizeUtil.configViewInRelativeLayout(qrCodePic, 175 * 2, 175 * 2, new int[]{3, 14}, new int[]{R.id.card_code, -1});

        LinearLayout rootView = view.findViewById(R.id.scan_qr_root_view);
        // The root takes focus so that its key listener gets the back key, and a tap outside the
        // card reaches the root and closes the popup.
        rootView.setFocusableInTouchMode(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the popup, clears the field and returns true so the key goes no
                // further.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popupWindow.dismiss();
                    popupWindow = null;
                    return true;
                }
                return false;
            }
        });
        rootView.setFocusable(true);

        setPopupWindow(view);
    }

    private void setPopupWindow(View view) {
        // The same geometry as the keyboard popup: full width, with a height of getScreenSize(2)
        // minus getIdentifierHeight, shown at that same offset from the top.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, PhoneInfoUtil.getScreenSize(2) - PhoneInfoUtil.getIdentifierHeight());

        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(view, Gravity.TOP, 0, PhoneInfoUtil.getIdentifierHeight());
    }
}
