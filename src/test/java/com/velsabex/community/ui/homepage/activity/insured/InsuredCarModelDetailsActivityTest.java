/*
 * Robolectric tests for InsuredCarModelDetailsActivity, each run against a new local Backend that
 * the app is pointed at in setUp and that is stopped in tearDown. A shared helper builds a quote
 * bean that holds only vehicle codes and launches the activity with it. One test reads the names
 * the codes turn into. The other opens the car type popup, checks the request it triggers, picks
 * an option, edits the seat count and reads the bean handed back. Requests are checked by their
 * position in the backend's log, so the order of clicks matters.
 */
package com.velsabex.community.ui.homepage.activity.insured;

import static com.velsabex.community.ui.login.AccountTestKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.host.Backend;
import com.velsabex.community.model.homepage.insured.InsuredInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The car model details of an insurance quote, opened from the car info form with the quote's
 * bean: the vehicle codes show as their names, a row offers the backend's options, and submit
 * hands the edited bean back with result 403.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuredCarModelDetailsActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // pointAppHere runs before any activity is built, so requests the activity makes during
        // setup already reach this backend.
        backend = new Backend().start();
        backend.pointAppHere();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping here lets the next setUp start a fresh instance with an empty request log.
        backend.stop();
    }

    /**
     * Builds a vehicle with seat count, type, use nature, plate color and energy type, and drives
     * the activity through create, start and resume via setup(). The extras are keyed
     * insuredInfoBean and activityType, with type 1. The car class is never set, which the first
     * test expects to show as an empty string.
     */
    private static InsuredCarModelDetailsActivity open() {
        InsuredInfoBean.VehicleBean v = new InsuredInfoBean.VehicleBean();
        v.setSeatCount("5");
        v.setVehicleType("K31");
        v.setUseNature("100");
        v.setPlateColor("101");
        v.setEnergyType("102");
        InsuredInfoBean bean = new InsuredInfoBean();
        bean.setVehicle(v);
        Intent in = new Intent().putExtra("insuredInfoBean", bean).putExtra("activityType", 1);
        return Robolectric.buildActivity(InsuredCarModelDetailsActivity.class, in).setup().get();
    }

    @Test
    public void showsTheVehicleCodesAsNames() {
        InsuredCarModelDetailsActivity a = open();
        // The seat count shows verbatim, while each code shows as a name: K31 as 小型普通客车, 100 as
        // 非营业, 101 as 蓝 and 102 as 纯电动.
        assertEquals("5", text(a, R.id.et_insured_car_model_details_seat));
        assertEquals("小型普通客车", text(a, R.id.tv_insured_car_model_details_car_type));
        assertEquals("非营业", text(a, R.id.tv_insured_car_model_details_car_xingzhi));
        assertEquals("蓝", text(a, R.id.tv_insured_car_model_details_haopai_color));
        assertEquals("纯电动", text(a, R.id.tv_insured_car_model_details_energy_class));
        assertEquals("", text(a, R.id.tv_insured_car_model_details_car_class));
    }

    @Test
    public void picksATypeFromTheBackendAndHandsTheBeanBack() throws Exception {
        InsuredCarModelDetailsActivity a = open();
        // The options arrive from the backend after the click, so the test polls until Robolectric
        // reports a latest popup window instead of reading it at once.
        a.findViewById(R.id.ll_insured_car_model_details_car_type).performClick();
        AccountTestKit.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The config query is the first request logged, so opening the activity sent nothing to
        // this backend before it.
        assertEquals("/app/insuranceYbService/queryPolicyConfig", backend.requests().get(0).path);
        // The options list is the first child of the popup's content. It is measured at 720 wide
        // by at most 1280 high and laid out by hand so that its rows exist as child views; without
        // this, getChildAt(2) would find no row.
        RecyclerView options = (RecyclerView) ((ViewGroup) popup.getContentView()).getChildAt(0);
        options.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 720, options.getMeasuredHeight());
        assertEquals(3, options.getAdapter().getItemCount());
        View third = options.getChildAt(2);
        assertEquals("轿车", ((TextView) third.findViewById(R.id.text)).getText().toString());
        third.performClick();
        assertEquals("轿车", text(a, R.id.tv_insured_car_model_details_car_type));

        ((EditText) a.findViewById(R.id.et_insured_car_model_details_seat)).setText("7");
        // Submit finishes with result 403 and puts the bean under carModelDetails. The type now
        // holds K33, the picked option's code. The seat count is 7, and the untouched plate color
        // keeps its code 101.
        a.findViewById(R.id.tv_insured_car_model_details_submit).performClick();
        assertTrue(a.isFinishing());
        assertEquals(403, shadowOf(a).getResultCode());
        InsuredInfoBean back = (InsuredInfoBean) shadowOf(a).getResultIntent().getSerializableExtra("carModelDetails");
        assertEquals("K33", back.getVehicle().getVehicleType());
        assertEquals("7", back.getVehicle().getSeatCount());
        assertEquals("101", back.getVehicle().getPlateColor());
    }
}
