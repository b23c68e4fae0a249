package com.velsabex.community.ui.publicmodel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.velsabex.community.R;
import com.velsabex.community.model.publicmodel.city.CarNumberProvinceBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The plate keyboard that plate fields open: a province pane, then a number/letter pane. A province
 * tap reports its position and switches panes; each key reports its own label; delete and done
 * report themselves, and done closes the keyboard.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvinceAndNumberWordKeyBoardViewTest {

    private final List<String> events = new ArrayList<>();
    private ProvinceAndNumberWordKeyBoardView keyBoard;
    private View content;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<CarNumberProvinceBean> provinces = new ArrayList<>();
        for (String name : new String[]{"京", "沪", "粤"}) {
            CarNumberProvinceBean bean = new CarNumberProvinceBean();
            bean.setName(name);
            provinces.add(bean);
        }
        keyBoard = new ProvinceAndNumberWordKeyBoardView(activity, provinces, new ProvinceAndNumberWordKeyBoardView.OnClickListener() {
            @Override
            public void onProvinceClick(int position) {
                events.add("province " + position);
            }

            @Override
            public void onKeyBoardClick(String value) {
                events.add("key " + value);
            }

            @Override
            public void onDelClick() {
                events.add("del");
            }

            @Override
            public void onDoneClick() {
                events.add("done");
            }
        });
        keyBoard.showWhich(1);
        shadowOf(Looper.getMainLooper()).idle();
        content = popup().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 720, 1280);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void provinceThenKeysThenDone() {
        RecyclerView provinces = content.findViewById(R.id.province_recyclerview);
        View numberPane = content.findViewById(R.id.number_word_root_view);
        assertEquals(3, provinces.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, provinces.getVisibility());
        assertEquals(View.INVISIBLE, numberPane.getVisibility());

        provinces.getChildAt(1).performClick();
        assertEquals(View.INVISIBLE, provinces.getVisibility());
        assertEquals(View.VISIBLE, numberPane.getVisibility());

        content.findViewById(R.id.key_board_a).performClick();
        content.findViewById(R.id.key_board_8).performClick();
        content.findViewById(R.id.key_board_del).performClick();
        content.findViewById(R.id.key_board_empty).performClick();
        assertTrue(popup().isShowing());
        content.findViewById(R.id.key_board_done).performClick();

        assertEquals("[province 1, key A, key 8, del, done]", events.toString());
        assertFalse(popup().isShowing());
    }

    @Test
    public void everyCharacterKeySendsItsLabel() {
        String keys = "0123456789qwertyuiopasdfghjklzxcvbnm";
        StringBuilder sent = new StringBuilder();
        for (char c : keys.toCharArray()) {
            int id = content.getResources().getIdentifier("key_board_" + c, "id", content.getContext().getPackageName());
            content.findViewById(id).performClick();
        }
        for (String e : events) {
            sent.append(e.substring(4));
        }
        assertEquals(keys.toUpperCase(), sent.toString());
    }
}
