/*
 * Builds and immediately shows a centred toast with a custom layout holding a message and an icon.
 * All the work happens in the constructor: initView inflates the layout with the application
 * instance as context, fills the text and image, sets gravity and duration, and calls show.
 * Creating an instance is what displays it, and no method shows it again. The two-argument
 * constructor defaults the duration to Toast.LENGTH_SHORT.
 */
package com.velsabex.community.ui.mine.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;

public class ApproveSuccessToast {

    private Toast toastStart = null;
    private CharSequence message;
    private int srcIds;
    private int duration;
    private TextView mTextView;
    private ImageView mImageView;

    public ApproveSuccessToast(CharSequence message, int srcIds, int duration) {
        this.message = message;
        this.srcIds = srcIds;
        this.duration = duration;
        initView();
    }

    public ApproveSuccessToast(CharSequence message, int srcIds) {
        this(message, srcIds, Toast.LENGTH_SHORT);
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(BaseApplication.getInstance());
        View layout = inflater.inflate(R.layout.toast_approve_success, null);
        mTextView = layout.findViewById(R.id.toast_message);
        mImageView = layout.findViewById(R.id.toast_imageView);
        mTextView.setText(message);
        mImageView.setImageResource(srcIds);
        toastStart = new Toast(BaseApplication.getInstance());
        toastStart.setGravity(Gravity.CENTER, 0, 0);
        toastStart.setDuration(duration);
        toastStart.setView(layout);
        toastStart.show();
    }
}
