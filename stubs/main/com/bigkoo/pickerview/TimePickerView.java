// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview): TimePickerView and its Builder, a
// bottom dialog of year/month/day (and hour/minute) NumberPickers that gives the chosen Date to the
// OnTimeSelectListener on confirm. Each row of a wheel, the selected one too, shows its value with the
// library's default unit (年, 月, 日, 时, 分). Wheel-look setters (content size, divider, line spacing,
// centre colour and label) are accepted and ignored: NumberPicker draws its own wheel.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type { YEAR_MONTH_DAY, YEAR_MONTH_DAY_HOUR_MIN }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"年", "月", "日", "时", "分"};

    private final Builder b;
    private final Calendar cal = Calendar.getInstance();
    private Calendar lo, hi;
    private NumberPicker[] wheels;

    private TimePickerView(Builder b) {
        this.b = b;
    }

    public void show() {
        Context c = b.context;
        boolean dayOnly = b.type == Type.YEAR_MONTH_DAY;
        if (b.date != null) cal.setTimeInMillis(b.date.getTimeInMillis());
        lo = b.start == null ? null : (Calendar) b.start.clone();
        hi = b.end == null ? null : (Calendar) b.end.clone();
        for (Calendar k : new Calendar[]{cal, lo, hi}) {
            if (k == null) continue;
            k.set(Calendar.SECOND, 0);
            k.set(Calendar.MILLISECOND, 0);
            if (dayOnly) { k.set(Calendar.HOUR_OF_DAY, 0); k.set(Calendar.MINUTE, 0); }
        }
        float dp = c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(b.titleBgColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(c, b.cancelText, b.cancelColor, b.subCalSize, dp);
        TextView title = text(c, b.titleText, b.titleColor, b.titleSize, dp);
        TextView submit = text(c, b.submitText, b.submitColor, b.subCalSize, dp);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(c);
        row.setGravity(Gravity.CENTER);
        root.addView(row);
        wheels = new NumberPicker[dayOnly ? 3 : 5];
        for (int i = 0; i < wheels.length; i++) {
            final int index = i;
            NumberPicker p = new NumberPicker(c);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setFormatter(v -> (index == 1 ? v + 1 : v) + LABELS[index]);
            // The selected row's input field keeps only digits up to the maximum; without its filters it shows the formatted value.
            for (int k = 0; k < p.getChildCount(); k++) {
                if (p.getChildAt(k) instanceof EditText) ((EditText) p.getChildAt(k)).setFilters(new InputFilter[0]);
            }
            p.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
            wheels[i] = p;
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        refresh();
        // By default the library's picker is added to the activity's decor view and slides up from
        // the bottom instead of opening a Dialog; this stub always shows a plain Dialog pinned to
        // the bottom of its window.
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (b.listener != null) b.listener.onTimeSelect(cal.getTime(), null);
        });
        dialog.show();
    }

    private static TextView text(Context c, String s, int color, int sp, float dp) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(sp);
        t.setGravity(Gravity.CENTER);
        t.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return t;
    }

    private void onWheel(int index, int value) {
        int day = cal.get(Calendar.DAY_OF_MONTH);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        if (index == 2) day = value;
        else cal.set(FIELDS[index], value);
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        refresh();
    }

    // Keeps the date inside the range, then gives each wheel the values allowed under the wheels before it.
    private void refresh() {
        if (lo != null && cal.before(lo)) cal.setTimeInMillis(lo.getTimeInMillis());
        if (hi != null && cal.after(hi)) cal.setTimeInMillis(hi.getTimeInMillis());
        boolean atLo = lo != null, atHi = hi != null;
        for (int i = 0; i < wheels.length; i++) {
            int f = FIELDS[i];
            int min = i == 0 ? 1900 : cal.getActualMinimum(f);
            int max = i == 0 ? 2100 : cal.getActualMaximum(f);
            if (atLo) min = lo.get(f);
            if (atHi) max = hi.get(f);
            int v = cal.get(f);
            atLo = atLo && v == lo.get(f);
            atHi = atHi && v == hi.get(f);
            NumberPicker p = wheels[i];
            p.setMinValue(min);
            p.setMaxValue(max);
            p.setValue(v);
            p.setWrapSelectorWheel(b.cyclic);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY;
        private Calendar start, end, date;
        private String titleText = "", cancelText = "取消", submitText = "确定";
        private int titleBgColor = 0xFFF5F5F5, titleColor = Color.BLACK, cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF;
        private int titleSize = 18, subCalSize = 17;
        private boolean outSideCancelable = true, cyclic;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) { this.type = type; return this; }
        public Builder isCenterLabel(boolean centerLabel) { return this; }
        public Builder setRangDate(Calendar start, Calendar end) { this.start = start; this.end = end; return this; }
        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }
        public Builder setTitleText(String text) { titleText = text; return this; }
        public Builder setTitleColor(int color) { titleColor = color; return this; }
        public Builder setTitleSize(int sp) { titleSize = sp; return this; }
        public Builder setCancelText(String text) { cancelText = text; return this; }
        public Builder setCancelColor(int color) { cancelColor = color; return this; }
        public Builder setSubmitText(String text) { submitText = text; return this; }
        public Builder setSubmitColor(int color) { submitColor = color; return this; }
        public Builder setSubCalSize(int sp) { subCalSize = sp; return this; }
        public Builder setContentSize(int sp) { return this; }
        public Builder setDividerColor(int color) { return this; }
        public Builder setLineSpacingMultiplier(float multiplier) { return this; }
        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }
        public Builder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }
        public Builder setTextColorCenter(int color) { return this; }
        public Builder setDate(Calendar date) { this.date = date; return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
