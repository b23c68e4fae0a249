/*
 * Scales sizes given in design pixels on a 720x1280 reference layout to the real screen and
 * applies them to views as layout params, margins, padding, text styling and backgrounds. The
 * static initializer reads the display metrics once, through the application instance, when the
 * class loads, and the ratios stay fixed after that. Each configViewInLinearLayout and
 * configViewInRelativeLayout overload funnels into one core method that builds params, sets
 * margins and padding, and attaches the params. Overloads that also take size and color then call
 * TextUtils.setViewInit once layout is applied. Width and height codes use -1 for match parent and
 * -2 for wrap content; 0 stays 0.
 */
package com.velsabex.community.utils.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.base.BaseApplication;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.system.PhoneInfoUtil;
import com.velsabex.community.utils.text.TextUtils;

public class ViewSizeUtil {

    /**
     * Reference design width and height in design pixels; the real screen size is divided by these
     * to get the scale ratios.
     */
    public static float uiWidth = 720;
    public static float uiHeight = 1280;
    /**
     * Zero here, but the static initializer replaces both ratios before any static method can run.
     */
    public static float uiScale = 0;
    public static float uiScaleHeight = 0;
    /**
     * Default spacing in ems, applied by setViewLetterSpacing(View) and setViewInit.
     */
    public static float letterSpacing = (float) 0.1;


    static {
        //初始化UI-尺寸比率
        WindowManager windowManager = (WindowManager) BaseApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics with the default display's current size, so the orientation at class
        // load decides which side counts as width.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // Example: a 1080-pixel-wide screen gives 1080 / 720 = 1.5.
        uiScale = outMetrics.widthPixels / uiWidth;
        // Example: a 1920-pixel-tall screen gives 1920 / 1280 = 1.5; only uiHeightCalculate uses
        // this ratio.
        uiScaleHeight = outMetrics.heightPixels / uiHeight;
    }


    /**
     * 宽度按照ui换算方式
     */
    public static int uiWidthCalculate(int origin) {
        // The cast truncates toward zero, so 25 at a ratio of 1.5 gives 37.5, which becomes 37.
        return (int) (origin * uiScale);
    }

    /**
     * 高度按照UI换算方式
     *
     * @param origin
     */
    public static int uiHeightCalculate(int origin) {
        // Uses the height ratio, unlike getLayoutParamsH, which scales heights by the width ratio.
        return (int) (origin * uiScaleHeight);
    }

    /**
     * 配置View的Margin
     *
     * @param para
     * @param before
     */
    private static void setViewMargins(ViewGroup.LayoutParams para, int[] before) {
        // The array is left, top, right, bottom, all scaled by the width ratio, so it needs at
        // least four entries. Only LinearLayout and RelativeLayout params are changed; other
        // params types are left untouched.
        if (before != null) {
            if (para instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) para).setMargins(uiWidthCalculate(before[0]), uiWidthCalculate(before[1]), uiWidthCalculate(before[2]), uiWidthCalculate(before[3]));
            } else if (para instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) para).setMargins(uiWidthCalculate(before[0]), uiWidthCalculate(before[1]), uiWidthCalculate(before[2]), uiWidthCalculate(before[3]));
            }
        } else {
            // A null array clears any existing margins to zero instead of keeping them.
            if (para instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) para).setMargins(0, 0, 0, 0);
            } else if (para instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) para).setMargins(0, 0, 0, 0);
            }
        }

    }

    /**
     * 设置View的Padding
     *
     * @param view
     * @param padding 左上右下
     */
    public static void setViewPadding(View view, int[] padding) {
        if (padding != null) {
            // The order is left, top, right, bottom, scaled by the width ratio; the array needs
            // four entries.
            view.setPadding(uiWidthCalculate(padding[0]), uiWidthCalculate(padding[1]), uiWidthCalculate(padding[2]), uiWidthCalculate(padding[3]));
        } else {
            // With null padding, text views only drop their font padding and keep their current
            // padding; any other view has its padding set to zero.
            if (view instanceof EditText) {
                ((EditText) view).setIncludeFontPadding(false);
            } else if (view instanceof TextView) {
                ((TextView) view).setIncludeFontPadding(false);
            } else {
                view.setPadding(0, 0, 0, 0);
            }
        }

    }


    /**
     * Converts design size codes to pixels through getLayoutParamsW and getLayoutParamsH.
     */
    private static RelativeLayout.LayoutParams getRelativeLayoutParams(int w, int h) {
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
                getLayoutParamsW(w), getLayoutParamsH(h));
        return relativeLayoutParams;
    }

    private static LinearLayout.LayoutParams getLinearLayoutParams(int w, int h) {
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(getLayoutParamsW(w),
                getLayoutParamsH(h));
        return linearLayoutParams;
    }


    /**
     * 获得对于View的宽高
     */
    private static int getLayoutParamsW(int w) {
        // 0 stays 0 (useful with a weight), and -1 and -2 become MATCH_PARENT and WRAP_CONTENT, so
        // those codes are never scaled. Any other value is scaled: 120 at 1.5 gives 180.
        switch (w) {
            case 0:
                return 0;
            case -1:
                return LinearLayout.LayoutParams.MATCH_PARENT;
            case -2:
                return LinearLayout.LayoutParams.WRAP_CONTENT;
            default:
                return uiWidthCalculate(w);
        }
    }

    private static int getLayoutParamsH(int h) {
        switch (h) {
            case 0:
                return 0;
            case -1:
                return LinearLayout.LayoutParams.MATCH_PARENT;
            case -2:
                return LinearLayout.LayoutParams.WRAP_CONTENT;
            default:
                // Heights use the width ratio, so a 120x120 design stays square on any screen
                // shape.
                return uiWidthCalculate(h);
        }
    }


    //自定义比例的View
    public static void configViewInLinearLayout(View needView, int w, int h, float b) {
        // Null margins zero the margins, and null padding has the null-padding effect described in
        // setViewPadding.
        configViewInLinearLayout(needView, w, h, b, null, null);
    }

    //自定义比例的View
    public static void configViewInLinearLayout(View needView, int w, int h, float b, @Nullable int[] margin, @Nullable int[] padding) {
        // The third argument is the layout weight; for example w = 0 with b = 1 lets the view take
        // the leftover space in a horizontal row.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(getLayoutParamsW(w),
                getLayoutParamsH(h), b);
        // Margins go on the params before they are attached; padding goes straight onto the view.
        setViewMargins(linearLayoutParams, margin);
        setViewPadding(needView, padding);
        needView.setLayoutParams(linearLayoutParams);
    }

    //自定义比例的View
    public static void configViewInLinearLayout(View needView, int w, int h, float b, int size, int color) {
        configViewInLinearLayout(needView, w, h, b, null, null, size, color);
    }

    //自定义比例的View
    public static void configViewInLinearLayout(View needView, int w, int h, float b, @Nullable int[] margin, @Nullable int[] padding, int size, int color) {
        configViewInLinearLayout(needView, w, h, b, margin, padding);
        // Runs after the layout params are attached, passing the design text size and color
        // resource on unchanged.
        TextUtils.setViewInit(needView, size, color);
    }


    //常规布局
    public static void configViewInLinearLayout(View needView, int w, int h) {
        configViewInLinearLayout(needView, w, h, (int[]) null, (int[]) null);
    }

    //常规布局
    public static void configViewInLinearLayout(View needView, int w, int h, @Nullable int[] before, @Nullable int[]
            after) {
        // No weight here; the params use the default weight.
        LinearLayout.LayoutParams linearLayoutParams = getLinearLayoutParams(w, h);
        setViewMargins(linearLayoutParams, before);
        setViewPadding(needView, after);
        needView.setLayoutParams(linearLayoutParams);
    }

    //常规布局
    public static void configViewInLinearLayout(View needView, int w, int h, int size, int color) {
        configViewInLinearLayout(needView, w, h, null, null, size, color);
    }

    //常规布局
    public static void configViewInLinearLayout(View needView, int w, int h, @Nullable int[] before, @Nullable int[]
            after, int size, int color) {
        configViewInLinearLayout(needView, w, h, before, after);
        TextUtils.setViewInit(needView, size, color);
    }


    //相对布局的View
    public static void configViewInRelativeLayout(View needView, int w, int h, int[] a) {
        // Uses only rule verbs, and each rule gets RelativeLayout.TRUE.
        configViewInRelativeLayout(needView, w, h, null, null, a, null);
    }

    //相对布局的View
    public static void configViewInRelativeLayout(View needView, int w, int h, @Nullable int[] before, @Nullable int[] after, int[] a) {
        configViewInRelativeLayout(needView, w, h, before, after, a, null);
    }

    //相对布局的View
    public static void configViewInRelativeLayout(View needView, int w, int h, int size, int color, int[] a) {
        configViewInRelativeLayout(needView, w, h, null, null, size, color, a, null);
    }

    //相对布局的View
    public static void configViewInRelativeLayout(View needView, int w, int h, @Nullable int[] before, @Nullable int[] after, int size, int color, int[] a) {
        configViewInRelativeLayout(needView, w, h, before, after, size, color, a, null);
    }

    //相对布局的View
    public static void configViewInRelativeLayout(View needView, int w, int h, int[] a, int[] b) {
        configViewInRelativeLayout(needView, w, h, null, null, a, b);
    }

    //相对布局的View
    public static void configViewInRelativeLayout(View needView, int w, int h, @Nullable int[] before, @Nullable int[] after, int[] a, @Nullable int[] b) {
        // The core RelativeLayout method that the other RelativeLayout overloads reach.
        RelativeLayout.LayoutParams relativeLayoutParams = getRelativeLayoutParams(w, h);
        setViewMargins(relativeLayoutParams, before);
        // With no subjects given, each rule becomes a boolean rule, for example a =
        // {ALIGN_PARENT_RIGHT, CENTER_VERTICAL}.
        if (b == null) {
            b = new int[a.length];
            for (int i = 0; i < a.length; i++) {
                b[i] = RelativeLayout.TRUE;
            }
        }

        // a must not be null. When b is supplied, it must be at least as long as a, and b[i] holds
        // the anchor view id for rules such as RIGHT_OF.
        for (int i = 0; i < a.length; i++) {
            relativeLayoutParams.addRule(a[i], b[i]);
        }
        setViewPadding(needView, after);
        needView.setLayoutParams(relativeLayoutParams);
    }

    //相对布局的View
    public static void configViewInRelativeLayout(View needView, int w, int h, int size, int color, int[] a, @Nullable int[] b) {
        configViewInRelativeLayout(needView, w, h, null, null, size, color, a, b);
    }

    //相对布局的View
    public static void configViewInRelativeLayout(View needView, int w, int h, @Nullable int[] before, @Nullable int[] after, int size, int color, int[] a, @Nullable int[] b) {
        configViewInRelativeLayout(needView, w, h, before, after, a, b);
        // Text setup runs after the params and rules are attached.
        TextUtils.setViewInit(needView, size, color);
    }

    /**
     * 设置View字间距为空值
     */
    public static void setLetterSpacingNull(View view) {
        // setLetterSpacing exists only from API 21, so older devices are left unchanged; 0 removes
        // any extra spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (view instanceof EditText) {
                ((EditText) view).setLetterSpacing(0);
            } else if (view instanceof TextView) {
                ((TextView) view).setLetterSpacing(0);
            }
        }
    }

    /**
     * 修改内容为中线
     *
     * @param textView
     */
    public static void addLine(TextView textView) {
        // setFlags replaces every paint flag, so any other flag, such as underline, is cleared and
        // only strike-through and anti-alias remain.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

    }

    /**
     * 消除中线
     *
     * @param textView
     */
    public static void removeLine(TextView textView) {
        // Leaves only anti-alias set, which removes strike-through along with any other flag.
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * 注入我的车辆信息布局
     *
     * @param carRelativeLayout
     * @param car_iv
     * @param car_brand_tv
     * @param car_model_tv
     */
    public static void setCarInfoView(LinearLayout carRelativeLayout, ImageView car_iv, TextView car_brand_tv, TextView car_model_tv, TextView car_number_tv, HavePicTextView more_car_button) {
        // The container spans the full width and wraps its height, with zero margins and no
        // padding.
        ViewSizeUtil.configViewInLinearLayout(carRelativeLayout, -1, -2, null, null);

        // A 120x120 design-pixel image with margins of 40, 30, 20, 30 (left, top, right, bottom).
        ViewSizeUtil.configViewInLinearLayout(car_iv, 120, 120, new int[]{40, 30, 20, 30}, null);
        // Text sizes 26, 24 and 18 are in design pixels, and all three texts use the white color
        // resource.
        ViewSizeUtil.configViewInLinearLayout(car_brand_tv, -2, -2, 26, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(car_model_tv, -2, -2, new int[]{0, 15, 0, 0}, null, 24, R.color.color_FFFFFF);
        ViewSizeUtil.configViewInLinearLayout(car_number_tv, -2, -2, new int[]{15, 0, 0, 0}, new int[]{5, 5, 5, 5}, 18, R.color.color_FFFFFF);
        // 30 design pixels of left margin and 40 of right margin, then the button gets its
        // picture, label and right-arrow image.
        ViewSizeUtil.configViewInLinearLayout(more_car_button, -2, -2, new int[]{30, 0, 40, 0}, null);
        more_car_button.setMarginSize(15);
        more_car_button.setView(HavePicTextView.PicType.Right, 15, 24, 24, R.color.color_FFFFFF);
        more_car_button.setText("更换车型");
        more_car_button.setImageResource(R.drawable.icon_right_white);
    }


    /**
     * 内容文字间距
     *
     * @param view
     * @param letterSpacing
     */
    public static void setViewLetterSpacing(View view, float letterSpacing) {
        // Same API 21 gate as setLetterSpacingNull; the value is in ems.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (view instanceof EditText) {
                ((EditText) view).setLetterSpacing(letterSpacing);
            } else if (view instanceof TextView) {
                ((TextView) view).setLetterSpacing(letterSpacing);
            }
        }
    }

    /**
     * 设置View初始化
     *
     * @param view
     */
    public static void setViewInit(View view, Context context, int textSize, int textColor) {
        // Sets the default 0.1 em spacing first. The text size is in raw pixels, so 26 at a ratio
        // of 1.5 gives 39px and ignores the user's font scale. EditText views are left-aligned and
        // vertically centered, while other text views are centered and ellipsized at the end; both
        // are single line and use a fixed gray hint color.
        setViewLetterSpacing(view);
        if (view instanceof EditText) {
            ((EditText) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * getUiScale());
            ((EditText) view).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            ((EditText) view).setTextColor(context.getResources().getColor(textColor));
            ((EditText) view).setSingleLine(true);
            ((EditText) view).setHintTextColor(context.getResources().getColor(R.color.color_888888));
        } else if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * getUiScale());
            ((TextView) view).setGravity(Gravity.CENTER);
            ((TextView) view).setTextColor(context.getResources().getColor(textColor));
            ((TextView) view).setHintTextColor(context.getResources().getColor(R.color.color_888888));
            ((TextView) view).setSingleLine(true);
            ((TextView) view).setEllipsize(android.text.TextUtils.TruncateAt.END);
        }
    }

    /**
     * 配置UI尺寸比率
     *
     * @return
     */
    public static float getUiScale() {
        // Recomputed on each call from PhoneInfoUtil.getScreenSize(1) divided by the 720 reference
        // width, rather than read from the cached uiScale.
        return PhoneInfoUtil.getScreenSize(1) / uiWidth;
    }

    /**
     * 设置View为默认字间距
     */
    public static void setViewLetterSpacing(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (view instanceof EditText) {
                ((EditText) view).setLetterSpacing(letterSpacing);
            } else if (view instanceof TextView) {
                ((TextView) view).setLetterSpacing(letterSpacing);
            }
        }
    }

    /**
     * 设置背景颜色
     * @param view
     * @param solid_id  背景填充色
     * @param roundCorner  圆形弧度
     * @param stroke_id  边框颜色
     * @param stroke_width  边框宽度
     */
    public static void setShapeDrawable(View view, int solid_id, float roundCorner, int stroke_id, int stroke_width) {
        // A null view is ignored. Both colors are resource ids resolved through the application
        // resources, and the radius and stroke width are raw pixels, not scaled.
        if (view != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(BaseApplication.getInstance().getResources().getColor(solid_id));
            gradientDrawable.setCornerRadius(roundCorner);
            gradientDrawable.setStroke(stroke_width, BaseApplication.getInstance().getResources().getColor(stroke_id));
            view.setBackground(gradientDrawable);
        }
    }
}
