/*
 * Static helpers that style TextView and EditText widgets: spacing, size, color and single-line
 * layout, plus bold, underline, strikethrough and anti-aliasing set on the view's paint.
 * setViewInit first resets spacing through setViewSpacing and then applies the rest; views of
 * other types pass through unchanged.
 */
package com.velsabex.community.utils.text;

import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.utils.view.ViewSizeUtil;

/**
 * 文本工具类
 */

public class TextUtils {

    private static void setViewSpacing(View view){
        // Resets to no extra letter spacing and line spacing of add 0, multiplier 1, which is
        // plain single spacing.
        setViewLetterSpacing(view, 0.0F);
        setViewLineSpacing(view,0.0F, 1.0F);
    }

    /**
     * 设置字符间距
     * @param view
     * @param letterSpacing
     */
    public static void setViewLetterSpacing(View view, float letterSpacing){
        // setLetterSpacing exists from API 21, so on older versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // API 21
            // EditText is a TextView subclass, so it must be matched first; both branches make the
            // same call.
            if(view instanceof EditText){
                ((EditText) view).setLetterSpacing(letterSpacing);
            }else if(view instanceof TextView){
                ((TextView) view).setLetterSpacing(letterSpacing);
            }
        }
    }

    /**
     * 设置行间距
     * @param view
     * @param add
     * @param mult
     */
    public static void setViewLineSpacing(View view, float add,float mult){
        if(view instanceof EditText){
            ((EditText) view).setLineSpacing(add, mult);
        }else if(view instanceof TextView){
            ((TextView) view).setLineSpacing(add, mult);
        }
    }

    /**
     * 初始化文本类View样式
     */
    public static void setViewInit(View view, int size, int color){
        setViewSpacing(view);
        // size is multiplied by ViewSizeUtil.uiScale and set in raw pixels, and color is a
        // resource id. The EditText branch gets no end ellipsis, unlike the TextView branch.
        if(view instanceof EditText){
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size * ViewSizeUtil.uiScale);
            ((EditText) view).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            ((EditText) view).setTextColor(BaseApplication.getInstance().getResources().getColor(color));
            ((EditText) view).setSingleLine(true);
            ((EditText) view).setHintTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color_888888));
        }else if(view instanceof TextView){
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size * ViewSizeUtil.uiScale);
            ((TextView) view).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            ((TextView) view).setTextColor(BaseApplication.getInstance().getResources().getColor(color));
            ((TextView) view).setHintTextColor(BaseApplication.getInstance().getResources().getColor(R.color.color_888888));
            ((TextView) view).setSingleLine(true);
            ((TextView) view).setEllipsize(android.text.TextUtils.TruncateAt.END);
        }
    }

    /**
     * 文字加粗
     */
    public static void textBold(TextView textView){
        textBold(textView,true);
    }

    /**
     * 是否加粗
     * @param textView
     * @param isBold
     */
    public static void textBold(TextView textView, boolean isBold){
        TextPaint tp = textView.getPaint();
        // Fake bold thickens the strokes of the current font instead of switching typeface;
        // postInvalidate requests a redraw and may be called off the UI thread.
        tp.setFakeBoldText(isBold);
        textView.postInvalidate();
    }

    /**
     * 添加下划线 - 仅表示文字下方有下划线
     * @param textView
     */
    public static void addBottomLine(TextView textView){
        // setFlags replaces every paint flag, so this drops strikethrough and fake bold set
        // earlier, leaving only underline and anti-alias.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //下划线 仅表示文字下方有下划线
    }

    /**
     * 清除所有下划线
     * @param textView
     */
    public static void removeLine(TextView textView){
        // Keeps anti-alias only, which clears underline and strikethrough but also fake bold.
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 添加中划线 - 文字无需添加空格
     * @param textView
     */
    public static void addCenterLine(TextView textView){
        // Like addBottomLine this replaces all flags, so underline and strikethrough never coexist
        // through these methods.
        textView.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
    }

    /**
     * 抗锯齿
     * @param textView
     */
    public static void antiAlias(TextView textView){
        TextPaint textPaint=textView.getPaint();
        textPaint.setAntiAlias(true);
    }

}
