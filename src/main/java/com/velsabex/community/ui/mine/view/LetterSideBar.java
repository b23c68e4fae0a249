/*
 * Draws a vertical strip of index letters and turns finger position into a selected letter. onDraw
 * splits the view height evenly among the letters and records that height. dispatchTouchEvent uses
 * the recorded height to map touch y to an index, highlights it, calls the listener and shows an
 * optional overlay TextView. On release or cancel it clears the highlight and hides the overlay.
 * Letters must be set and one draw must have happened before touches do anything.
 */
package com.velsabex.community.ui.mine.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.utils.tools.LogUtil;

import java.util.List;

/**
 * 右侧索引条
 */

public class LetterSideBar extends View {

    private List<String> mLetters;
    private boolean maskShown;
    private float textSize;
    /**
     * Colour fields hold resource ids that onDraw resolves through getResources().getColor, so
     * both colour setters expect ids, not ARGB values.
     */
    private int selectColor = R.color.bg_color_1296db;
    private int defaultColor = R.color.text_color_d4d4d4 ;
    private int mWidth, mHeight;
    private int mEachLetterHeight, mEachLetterWidth;
    private int mSelectedIndex = -1;
    private Paint mPaint = new Paint();
    private OnTouchLetterListener mOnTouchLetterListener;
    private TextView mOverLayTextView;

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("ResourceAsColor")
    public LetterSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmLetters(List<String> mLetters) {
        this.mLetters = mLetters;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null != mLetters && mLetters.size() > 0) {
            mWidth = getWidth();
            mHeight = getHeight();
            mPaint.setAntiAlias(true);
            mPaint.setTextSize(textSize);
            if(mLetters.size()>0){
                // Integer slot height: a 520-pixel view with 26 letters gives 20 per letter.
                // Letter i is then drawn with its baseline at 20 × i + 20, the bottom of its slot.
                mEachLetterHeight = mHeight / mLetters.size();
            }else{
                mEachLetterHeight = mHeight;
            }
            // Shared left x for every letter, centred using only the first letter's width: a
            // 40-pixel view and a first letter 10 wide give 20 − 5 = 15.
            mEachLetterWidth = (int) (mWidth / 2 - mPaint.measureText(mLetters.get(0)) / 2);
            for (int i = 0; i < mLetters.size(); i++) {
                mPaint.setColor(getResources().getColor(defaultColor));
                if (mSelectedIndex == i && mSelectedIndex != -1) {
                    mPaint.setColor(getResources().getColor(selectColor));
                }
                canvas.drawText(mLetters.get(i), mEachLetterWidth, mEachLetterHeight * i + mEachLetterHeight, mPaint);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final float y = event.getY();
        // mHeight is only recorded in onDraw, so touches before the first draw, or with no
        // letters, are consumed and ignored.
        if (null == mLetters || mLetters.isEmpty() || mHeight <= 0) {
            return true;
        }
        // With height 520 and 26 letters, y = 130 gives 6.5, truncated to 6. A touch slightly
        // above the top also truncates to 0. A y at or past the bottom gives 26 or more, which
        // selectedLetter ignores.
        final int letterIndex = (int) (y / mHeight * mLetters.size());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (letterIndex >= 0 && letterIndex < mLetters.size()) {
                    LogUtil.i("Letter is : ", mLetters.get(letterIndex));
                }
                selectedLetter(letterIndex);
                break;
            case MotionEvent.ACTION_MOVE:
                selectedLetter(letterIndex);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mSelectedIndex = -1;
                invalidate();
                hideOverLayText();
                break;
        }
        return true;
    }

    public void setOnTouchLetterListener(OnTouchLetterListener onTouchLetterListener) {
        mOnTouchLetterListener = onTouchLetterListener;
    }

    private void selectedLetter(int letterIndex) {
        if (letterIndex >= 0 && letterIndex < mLetters.size()) {
            maskShown = true;
            if (null != mOnTouchLetterListener) {
                // Fires on every in-range MOVE, so the listener may receive the same letter many
                // times in a row.
                mOnTouchLetterListener.onLetterSelected(mLetters.get(letterIndex), letterIndex);
            }
            mSelectedIndex = letterIndex;
            invalidate();
            showOverLayText();
        }
    }

    public void showOverLayText() {
        if (null != mOverLayTextView) {
            mOverLayTextView.setVisibility(VISIBLE);
            // Reads mSelectedIndex, so it relies on selectedLetter having just stored a valid
            // index.
            mOverLayTextView.setText(mLetters.get(mSelectedIndex));
        }
    }

    public void hideOverLayText() {
        if (null != mOverLayTextView) {
            mOverLayTextView.setVisibility(GONE);
        }
    }

    public TextView getOverLayTextView() {
        return mOverLayTextView;
    }

    public void setOverLayTextView(TextView overLayTextView) {
        mOverLayTextView = overLayTextView;
    }

    public interface OnTouchLetterListener {
        void onLetterSelected(String letter, int index);
    }
}
