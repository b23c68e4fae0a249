/*
 * Runs the car valuation screen against a fresh local Backend, with a member key and user id saved
 * and a car whose only set field is the plate. The test fills the form fragment through list
 * popups, the date dialog and a typed mileage. It then checks the valuation request and opens the
 * report that follows. Finally it follows the sell button to the order request and the success
 * page. pick and firstList let each popup be tapped by row index without knowing its layout.
 */
package com.velsabex.community.ui.homepage.activity.carvaluation;

import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.texts;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.waitForRequests;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.publicmodel.car.MemberCarBean;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The car valuation as the car card opens it: brand, series, model, date and city are picked from
 * the backend's lists, the valuation goes out with them, and the report opens with a way to sell.
 */
@RunWith(RobolectricTestRunner.class)
public class LoveCarValuationActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        // Points the app's requests at this backend, which is why every request below can be read
        // from it.
        backend.pointAppHere();
        // Member key and user id are read from shared preferences; the sell order later carries
        // U1001 as userLogicid.
        SharedPreferencesUtil.saveMemberErpKey("M2001");
        SharedPreferencesUtil.saveUserLogicId("U1001");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /** Waits for the next list popup and taps its row n. */
    private void pick(int n) throws Exception {
        // Remembered so the wait ignores a popup that was already the latest before this pick,
        // such as the one from the previous step.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p != before && p.isShowing();
        });
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = firstList(popup.getContentView());
        // AT_MOST lets the list take its content height, and laying it out at that height creates
        // every row, so getChildAt(n) finds row n.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.getChildAt(n).performClick();
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found, the view itself
     * included, or null when there is none.
     */
    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void valuesTheCarAndOffersToSellIt() throws Exception {
        MemberCarBean car = new MemberCarBean();
        car.setNumber("京A12345");
        LoveCarValuationActivity a = Robolectric.buildActivity(LoveCarValuationActivity.class,
                new Intent().putExtra("title", "爱车估值").putExtra("carBean", car)).setup().get();
        // The form lives in a fragment added after setup, so its view is looked up only once the
        // fragment manager holds one.
        waitFor(() -> !a.getSupportFragmentManager().getFragments().isEmpty());
        View form = a.getSupportFragmentManager().getFragments().get(0).getView();

        form.findViewById(R.id.brand_view).performClick();
        // Row 1 of the brands, then row 0 of the series, then row 1 of the models; each popup is
        // waited for because its list follows the pick before it.
        pick(1);
        form.findViewById(R.id.series_view).performClick();
        pick(0);
        form.findViewById(R.id.model_view).performClick();
        pick(1);
        ((EditText) form.findViewById(R.id.mileage_et)).setText("3.2");
        form.findViewById(R.id.date_view).performClick();
        Dialog dates = ShadowDialog.getLatestDialog();
        // Positions 3 to 5 of the dialog's texts are taken as the year, month and day wheels, read
        // while the dialog is still up before confirming.
        String wheels = texts(dates.getWindow().getDecorView()).subList(3, 6).toString();
        withText(dates.getWindow().getDecorView(), "确定").performClick();
        form.findViewById(R.id.city_view).performClick();
        // The city takes two popups in a row: the first pick fills the second list, and the field
        // then shows both names joined by an ideographic space.
        pick(0);
        pick(1);
        assertEquals("大众", text(form, R.id.brand_view));
        assertEquals("速腾", text(form, R.id.series_view));
        assertEquals("2019款 1.4T 自动豪华型", text(form, R.id.model_view));
        assertEquals("辽宁\u3000大连", text(form, R.id.city_view));
        String date = text(form, R.id.date_view);
        // the wheels showed the date picked, each value with its unit
        String[] ymd = date.split("-");
        // parseInt drops leading zeros, so a date such as 2019-05-08 must have shown [2019年, 5月,
        // 8日] on the wheels.
        assertEquals(String.format("[%d年, %d月, %d日]", Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])), wheels);

        // Counting first lets the next requests be found by index, whatever the form loaded while
        // it was filled.
        int before = backend.requests().size();
        form.findViewById(R.id.valuation_btn).performClick();
        // The report is started only after the valuation answer arrives, so its appearance marks
        // the request as done.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Backend.Request sent = backend.requests().get(before);
        assertEquals("/app/guzhi/commitCarValuation", sent.path);
        assertEquals("京A12345", sent.fields.get("number"));
        // The ids of the picked brand and model rows go out, not their names.
        assertEquals("20", sent.fields.get("makeid"));
        assertEquals("900102", sent.fields.get("trimid"));
        assertEquals("3.2", sent.fields.get("mileage"));
        assertEquals("2102", sent.fields.get("cityid"));
        assertEquals(date, sent.fields.get("buycardate"));

        // The report URL comes from the valuation answer and is passed on unchanged to the web
        // view.
        Intent toReport = shadowOf(a).getNextStartedActivity();
        assertEquals("https://guzhi.example.com/report/R8812", toReport.getStringExtra("url"));
        ValuationResultActivity report = Robolectric.buildActivity(ValuationResultActivity.class, toReport).setup().get();
        assertEquals("https://guzhi.example.com/report/R8812", shadowOf((android.webkit.WebView) report.findViewById(R.id.web_view)).getLastLoadedUrl());
        report.findViewById(R.id.sell_car_btn).performClick();
        // the report stays until the order is in, then the success page replaces it
        assertFalse(report.isFinishing());
        // The sell order is the second request after the valuation; the success page start and the
        // report finishing both wait on its answer.
        waitForRequests(backend, before + 2);
        assertEquals(SellCarSubmitSuccessActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertTrue(report.isFinishing());
        Backend.Request sell = backend.requests().get(before + 1);
        assertEquals("/app/guzhi/saveSaleCarOrderInfo", sell.path);
        // The order goes as one JSON string under params, combining the saved user id with the
        // model id and series name from the form.
        JSONObject order = new JSONObject(sell.fields.get("params"));
        assertEquals("U1001", order.getString("userLogicid"));
        assertEquals("900102", order.getString("trimid"));
        assertEquals("速腾", order.getString("modelname"));
    }
}
