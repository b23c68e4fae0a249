// Stand-in for liuli's TimeSelector (org.feezu.liuli.timeselector): shows a date dialog between a
// start and an end "yyyy-MM-dd HH:mm" and hands the pick to ResultHandler as "yyyy-MM-dd HH:mm".
// The dialog is the pickerview stand-in's TimePickerView; only the day mode the app uses is provided,
// so the hour bounds (used by the hour-and-minute mode) are kept but not shown.
package org.feezu.liuli.timeselector;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeSelector {
    public enum MODE { YMD }

    public interface ResultHandler {
        void handle(String time);
    }

    private static final String FORMAT = "yyyy-MM-dd HH:mm";
    private final Context context;
    private final ResultHandler handler;
    private final Calendar start, end;
    private boolean loop = true;

    public TimeSelector(Context context, ResultHandler resultHandler, String startDate, String endDate, String startHour, String endHour) {
        this.context = context;
        this.handler = resultHandler;
        this.start = parse(startDate);
        this.end = parse(endDate);
    }

    private static Calendar parse(String s) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(FORMAT, Locale.CHINA).parse(s));
        } catch (ParseException e) {
            throw new IllegalArgumentException(s, e);
        }
        return c;
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    public void setMode(MODE mode) {
    }

    public void show() {
        final String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(start.getTime());
        new TimePickerView.Builder(context, (date, v) ->
                handler.handle(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date) + " " + hm))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(start, end)
                .setDate(start)
                .isCyclic(loop)
                .build()
                .show();
    }
}
