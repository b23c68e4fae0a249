/*
 * Detects the soft keyboard showing and hiding by measuring the decor view's visible window frame
 * on every global layout pass. The first pass records a baseline height. Later passes report a
 * shrink or growth of more than MIN_CHANGE pixels and then move the baseline to the new height.
 */
package com.velsabex.community.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出 / 收起监听：比较界面可见高度的变化
 */
public class SoftKeyBoardListener {

    /** 可见高度变化超过此值才算键盘弹出或收起（像素） */
    private static final int MIN_CHANGE = 200;

    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    /**
     * The constructor is private, so setListener is the only way in. The layout callback
     * registered here is never removed.
     */
    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no pass has run yet, so the first measured height only becomes the
                // baseline and nothing is reported.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Passes with no height change are skipped, and so is any pass before setListener
                // has assigned the listener.
                if (rootViewVisibleHeight == visibleHeight || listener == null) {
                    return;
                }
                // Example: baseline 1800, keyboard opens and the visible height is 1000, so 800 >
                // 200 gives keyBoardShow(800) and a baseline of 1000; closing it back to 1800
                // gives keyBoardHide(800). A change of 150 matches neither branch and keeps the
                // old baseline.
                if (rootViewVisibleHeight - visibleHeight > MIN_CHANGE) {
                    // 可见高度变小：键盘弹出，参数为键盘高度
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_CHANGE) {
                    // 可见高度变大：键盘收起
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call registers another layout callback, so calling this twice for one activity
        // reports every change twice.
        new SoftKeyBoardListener(activity).listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
