/*
 * Wraps one SpannableStringBuilder made from the given text and adds color, size, bold, click and
 * strikethrough spans to character ranges; callers apply any mix of methods and then take the
 * styled text from getBuilder.
 */
package com.velsabex.community.utils.text;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * 文本样式工具类
 */

public class TextStyleUtil {

    /**
     * Every method adds spans to this same builder, so later spans stack on earlier ones over
     * overlapping ranges.
     */
    private SpannableStringBuilder builder;

    public TextStyleUtil(String mainStr) {
        this.builder = new SpannableStringBuilder(mainStr);
    }

    public SpannableStringBuilder getBuilder() {
        return builder;
    }

    /**
     * 改变颜色
     *
     * @param color    颜色资源id
     * @param startPos 要设置颜色文本的开始位置
     * @param stopPos  要设置颜色文本的结束位置
     */
    public void changeTextColor(int[] color, int[] startPos, int[] stopPos) {
        // The arrays are parallel: entry i of color, startPos and stopPos form one span, and the
        // loop runs color.length times, so shorter position arrays throw
        // ArrayIndexOutOfBoundsException. color holds resource ids, resolved to colors here.
        for (int i = 0; i < color.length; i++) {
            // INCLUSIVE_INCLUSIVE makes text later inserted at either end of the range take the
            // span too.
            builder.setSpan(new ForegroundColorSpan(BaseApplication.getInstance().getResources().getColor(color[i])),
                    startPos[i], stopPos[i], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * 改变大小
     *
     * @param textSize 文字大小
     * @param startPos 要设置大小文本的开始位置
     * @param stopPos  要设置大小文本的结束位置
     */
    public void changeTextSize(int[] textSize, int[] startPos, int[] stopPos) {
        for (int i = 0; i < textSize.length; i++) {
            // Sizes are multiplied by ViewSizeUtil.uiScale and cut to int pixels, e.g. 28 at a
            // scale of 1.5 gives 42 px.
            builder.setSpan(new AbsoluteSizeSpan((int) (textSize[i]* ViewSizeUtil.uiScale)),
                    startPos[i], stopPos[i], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * 改变加粗
     *
     * @param boldStartPos 要加粗文本的开始位置
     * @param boldStopPos  要加粗文本的结束位置
     */
    public void changeTextBold(int boldStartPos, int boldStopPos) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), boldStartPos, boldStopPos,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * 增加文本点击事件
     * @param clickStartPos 点击文本开始位置
     * @param clickStopPos 点击文本结束位置
     * @param clickableSpan 文本点击事件
     */
    public void addTextClick(int[] clickStartPos, int[] clickStopPos, MyClickableSpan[] clickableSpan) {
        // The loop length comes from clickStartPos, so clickStopPos and clickableSpan need at
        // least as many entries.
        for (int i = 0; i < clickStartPos.length; i++) {
            builder.setSpan(clickableSpan[i],
                    clickStartPos[i], clickStopPos[i], Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * 添加划线
     * @param startPos 开始位置
     * @param stopPos 结束位置
     */
    public void addCenterLine(int startPos, int stopPos){
        builder.setSpan(new StrikethroughSpan(),
                startPos, stopPos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * 文本点击事件
     */
    public static abstract class MyClickableSpan extends ClickableSpan {

        private int linkColor;
        private boolean isUnderline;

        public MyClickableSpan() {
            // Defaults to the theme color resource and no underline.
            this(BaseApplication.getInstance().getResources().getColor(R.color.default_theme_color));
        }

        public MyClickableSpan(int linkColor) {
            this(linkColor, false);
        }

        public MyClickableSpan(int linkColor, boolean isUnderline) {
            this.linkColor = linkColor;
            this.isUnderline = isUnderline;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the paint's link color and underline first; the two lines after it
            // override both with this span's own settings.
            super.updateDrawState(ds);
            ds.setColor(linkColor);
            ds.setUnderlineText(isUnderline);
        }
    }
}
