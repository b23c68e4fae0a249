/*
 * Builder only stores settings until build(), which stacks the message, the item rows and the
 * button bar in one LinearLayout, then sets the window to nine tenths of the screen width at the
 * chosen gravity and offset before showing it.
 */
package com.mylhyl.superdialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for com.mylhyl.superdialog.SuperDialog (mylhyl SuperDialog, served by no registry): a
 * Builder that shows a rounded dialog with a message and negative/positive buttons, or a list of
 * items with a cancel button. Every row and button is a plain TextView with its text; a tap calls
 * its listener, if any, then dismisses the dialog.
 */
public class SuperDialog extends Dialog {

    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int BUTTON_COLOR = 0xFF007AFF;
    private static final int TEXT_SIZE = 40;
    private static final int ITEM_HEIGHT = 120;

    private SuperDialog(FragmentActivity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final FragmentActivity activity;
        private int radius;
        private String message;
        private int messageColor = 0xFF333333;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int gravity = Gravity.CENTER;
        private int x, y;
        private List<?> items;
        private int itemColor = BUTTON_COLOR, itemTextSize = TEXT_SIZE, itemHeight = ITEM_HEIGHT;
        private OnItemClickListener itemListener;
        private String positiveText, negativeText;
        private OnClickPositiveListener positiveListener;
        private OnClickNegativeListener negativeListener;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(String message, int color) {
            this.message = message;
            this.messageColor = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setShowAtLocation(int gravity, int x, int y) {
            this.gravity = gravity;
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder setItems(List<?> items, OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        /** Text size and row height are in pixels. */
        public Builder setItems(List<?> items, int color, int textSize, int itemHeight, OnItemClickListener listener) {
            this.itemColor = color;
            this.itemTextSize = textSize;
            this.itemHeight = itemHeight;
            return setItems(items, listener);
        }

        public Builder setPositiveButton(String text, OnClickPositiveListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickNegativeListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** Builds the dialog and shows it. */
        public SuperDialog build() {
            final SuperDialog dialog = new SuperDialog(activity);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(radius);
            root.setBackground(bg);

            if (message != null) {
                TextView tv = text(message, messageColor, TEXT_SIZE);
                tv.setPadding(40, 60, 40, 60);
                root.addView(tv);
            }
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    final int position = i;
                    TextView row = text(String.valueOf(items.get(i)), itemColor, itemTextSize);
                    row.setMinHeight(itemHeight);
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemListener != null) {
                                itemListener.onItemClick(position);
                            }
                            dialog.dismiss();
                        }
                    });
                    root.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
            LinearLayout buttons = new LinearLayout(activity);
            if (negativeText != null) {
                TextView negative = text(negativeText, BUTTON_COLOR, TEXT_SIZE);
                negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
                buttons.addView(negative, new LinearLayout.LayoutParams(0, ITEM_HEIGHT, 1));
            }
            if (positiveText != null) {
                TextView positive = text(positiveText, BUTTON_COLOR, TEXT_SIZE);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiveListener != null) {
                            positiveListener.onClick(v);
                        }
                        dialog.dismiss();
                    }
                });
                buttons.addView(positive, new LinearLayout.LayoutParams(0, ITEM_HEIGHT, 1));
            }
            if (buttons.getChildCount() > 0) {
                root.addView(buttons);
            }

            dialog.setContentView(root);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.9f);
            lp.gravity = gravity;
            lp.x = x;
            lp.y = y;
            window.setAttributes(lp);
            dialog.show();
            return dialog;
        }

        private TextView text(String s, int color, int sizePx) {
            TextView tv = new TextView(activity);
            tv.setText(s);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }
    }
}
