/*
 * Shows date-picker dialogs from the pickerview library with one shared style: grey title bar,
 * 取消/确定 buttons and wheels that do not wrap. Date strings are parsed by DateUtils with the
 * "yyyy-MM-dd" pattern to set the range and the first selected value. The chosen time goes to the
 * caller's OnTimeSelectListener, because nothing is returned. The variants differ in wheel type
 * (day only, or down to the minute) and in how the range and the first value are chosen.
 */
package com.velsabex.community.utils.tools;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;
import com.velsabex.community.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择弹窗
 * showDayView
 * showDayMinView
 * showBirthDayView
 */

public class SelectUtils {

    /**
     * Passes a null selectDate, so the dialog opens on today's date.
     */
    public static void showDayView(Context context, String titleText, String startDate, String endDate, TimePickerView.OnTimeSelectListener listener) {
        showDayView(context, titleText, startDate, endDate, null, listener);
    }

    public static void showDayView(Context context, String titleText, String startDate, String endDate, String selectDate, TimePickerView.OnTimeSelectListener listener) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // Starts from today: the system time string is parsed date-only. It is replaced only when
        // selectDate is neither null nor empty.
        Calendar selectDateCalendar = DateUtils.getCalendarDate(DateUtils.getSysTimeStr(), "yyyy-MM-dd");
        if (!MyStringUtil.isEmpty(selectDate)) {
            selectDateCalendar = DateUtils.getCalendarDate(selectDate, "yyyy-MM-dd");
        }
        // startDate and endDate must be in yyyy-MM-dd form; they bound the wheels, so days outside
        // this range cannot be chosen.
        startCalendar.setTime(DateUtils.getDate(startDate, "yyyy-MM-dd"));
        endCalendar.setTime(DateUtils.getDate(endDate, "yyyy-MM-dd"));

        // setRangDate keeps the wheels in range, and isCyclic(false) stops them at the ends
        // instead of wrapping. Tapping outside the dialog closes it without a choice.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .isCenterLabel(false)//标签不居中
                .setRangDate(startCalendar, endCalendar)
                .setTitleBgColor(context.getResources().getColor(R.color.color_fff7f7f7))
                .setTitleText(titleText)
                .setTitleColor(context.getResources().getColor(R.color.color_ff333333))
                .setTitleSize(13)
                .setCancelText("取消")
                .setCancelColor(context.getResources().getColor(R.color.color_999999))
                .setSubmitText("确定")
                .setSubmitColor(context.getResources().getColor(R.color.color_fff24724))
                .setSubCalSize(15)
                .setContentSize(19)
                .setDividerColor(context.getResources().getColor(R.color.color_ffeeeeee))
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTextColorCenter(context.getResources().getColor(R.color.color_ff333333))
                .setDate(selectDateCalendar)
                .build();
        // Nothing is returned; the picked date reaches the caller only through the listener.
        pvTime.show();
    }

    /**
     * Passes a null selectDate, so the dialog opens on today.
     */
    public static void showDayMinView(Context context, String titleText, String startDate, String endDate, TimePickerView.OnTimeSelectListener listener) {
        showDayMinView(context, titleText, startDate, endDate, null, listener);
    }

    /**
     * Works like showDayView, but the range and the first value are still parsed date-only even
     * though hour and minute wheels are shown.
     */
    public static void showDayMinView(Context context, String titleText, String startDate, String endDate, String selectDate, TimePickerView.OnTimeSelectListener listener) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // Today by default, replaced by selectDate when it is given.
        Calendar selectDateCalendar = DateUtils.getCalendarDate(DateUtils.getSysTimeStr(), "yyyy-MM-dd");
        if (!MyStringUtil.isEmpty(selectDate)) {
            selectDateCalendar = DateUtils.getCalendarDate(selectDate, "yyyy-MM-dd");
        }
        startCalendar.setTime(DateUtils.getDate(startDate, "yyyy-MM-dd"));
        endCalendar.setTime(DateUtils.getDate(endDate, "yyyy-MM-dd"));

        // YEAR_MONTH_DAY_HOUR_MIN adds hour and minute wheels to the day wheels.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
                .isCenterLabel(false)//标签不居中
                .setRangDate(startCalendar, endCalendar)
                .setTitleBgColor(context.getResources().getColor(R.color.color_fff7f7f7))
                .setTitleText(titleText)
                .setTitleColor(context.getResources().getColor(R.color.color_ff333333))
                .setTitleSize(13)
                .setCancelText("取消")
                .setCancelColor(context.getResources().getColor(R.color.color_999999))
                .setSubmitText("确定")
                .setSubmitColor(context.getResources().getColor(R.color.color_fff24724))
                .setSubCalSize(15)
                .setContentSize(19)
                .setDividerColor(context.getResources().getColor(R.color.color_ffeeeeee))
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTextColorCenter(context.getResources().getColor(R.color.color_ff333333))
                .setDate(selectDateCalendar)
                .build();
        // The listener receives a Date that includes the chosen hour and minute.
        pvTime.show();
    }

    /**
     * 只能选择 到日期
     */
    public static void showBirthDayView(Context context, TimePickerView.OnTimeSelectListener listener) {
        // Takes no bounds from the caller: the range is fixed to run from 1900-01-01 up to the
        // current moment, so future dates cannot be chosen.
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        startCalendar.setTime(DateUtils.getDate("1900-01-01", "yyyy-MM-dd"));
        // The current time is the upper bound and also the first value shown, through
        // setDate(endCalendar).
        endCalendar.setTime(new Date());
        // The title is fixed to 选择出生日期 and the type is day-only. The cancel and divider colours
        // use resources different from the other two dialogs.
        TimePickerView pvTime = new TimePickerView.Builder(context, listener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .isCenterLabel(false)//标签不居中
                .setRangDate(startCalendar, endCalendar)
                .setTitleBgColor(context.getResources().getColor(R.color.color_fff7f7f7))
                .setTitleText("选择出生日期")
                .setTitleColor(context.getResources().getColor(R.color.color_ff333333))
                .setTitleSize(13)
                .setCancelText("取消")
                .setCancelColor(context.getResources().getColor(R.color.color_ff999999))
                .setSubmitText("确定")
                .setSubmitColor(context.getResources().getColor(R.color.color_fff24724))
                .setSubCalSize(15)
                .setContentSize(19)
                .setDividerColor(context.getResources().getColor(R.color.color_eeeeee))
                .setLineSpacingMultiplier(2.0f)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTextColorCenter(context.getResources().getColor(R.color.color_ff333333))
                .setDate(endCalendar)
                .build();
        // The result reaches the caller only through the listener, as with the other dialogs.
        pvTime.show();
    }
}
