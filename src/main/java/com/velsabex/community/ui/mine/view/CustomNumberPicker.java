/*
 * Recolours the selection divider of any NumberPicker, not only this subclass. It does this by
 * writing a ColorDrawable into the framework's private mSelectionDivider field through reflection.
 */
package com.velsabex.community.ui.mine.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.velsabex.community.R;

import java.lang.reflect.Field;

/**
 * 选择器：系统 NumberPicker，分割线改为浅灰色
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置分割线颜色
     */
    public static void setNumberPickerDividerColor(NumberPicker numberPicker) {
        ColorDrawable divider = new ColorDrawable(numberPicker.getResources().getColor(R.color.color_eeeeee));
        // 没有公开方法，改写私有字段
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(numberPicker, divider);
        } catch (Exception e) {
            // If the field is absent or cannot be written on a platform build, the exception is
            // only printed and the picker keeps its default divider.
            e.printStackTrace();
        }
    }
}
