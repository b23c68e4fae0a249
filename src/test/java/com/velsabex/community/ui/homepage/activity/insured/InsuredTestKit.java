package com.velsabex.community.ui.homepage.activity.insured;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Shared by the insurance tests: the next screen an activity opened, list rows, texts. */
final class InsuredTestKit {

    private InsuredTestKit() {
    }

    /** Opens the screen that from started last, with the intent it was given. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent in = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(in.getComponent().getClassName())) {
            throw new AssertionError("opened " + in.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, in).setup().get();
    }

    /** The rows the list shows (laid out on a 720 x 5000 screen). */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
