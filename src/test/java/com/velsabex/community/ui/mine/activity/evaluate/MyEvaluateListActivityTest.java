/*
 * Drives the evaluation list and the rating form through Robolectric against a local Backend, then
 * checks both the screens and the request bodies that the Backend recorded. openForm goes from the
 * unrated list to the form's start intent, and each form test builds its own form activity from
 * that intent. submit presses the release button, confirms the dialog and returns the parsed
 * params of the add-evaluation request. The tests share only the backend field and the user id
 * saved in setUp, which the list request is expected to carry.
 */
package com.velsabex.community.ui.mine.activity.evaluate;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.layout;
import static com.velsabex.community.ui.login.AccountTestKit.shownTexts;
import static com.velsabex.community.ui.login.AccountTestKit.ossUnreachable;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.ui.publicmodel.view.MyRatingBar;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;
import com.velsabex.community.utils.view.ViewSizeUtil;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * "我的评价" (mine menu 5): appointments still to rate; "去评价" opens the rating form, whose stars
 * (5 unless touched) and text are sent with the order id; the rated tab lists rated appointments
 * and goods.
 */
@RunWith(RobolectricTestRunner.class)
public class MyEvaluateListActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A new server for each test keeps requests() limited to this test's traffic, and it is
        // started before pointAppHere so the app's address refers to a running server.
        backend = new Backend().start();
        backend.pointAppHere();
        // The list request reads this id from preferences, so openForm expects its params to be
        // exactly {"userLogicid":"U100"}.
        SharedPreferencesUtil.saveUserLogicId("U100");
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    /**
     * Returns the first recorded request whose whole path matches. If none matches, it fails with
     * the full request list in the message, so the failure shows what was sent instead.
     */
    private Backend.Request find(String path) {
        for (Backend.Request r : backend.requests()) {
            if (r.path.equals(path)) {
                return r;
            }
        }
        throw new AssertionError("no request " + path + " in " + backend.requests());
    }

    private Intent openForm() throws Exception {
        MyEvaluateListActivity a = Robolectric.buildActivity(MyEvaluateListActivity.class, new Intent().putExtra("title", "我的评价")).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The list loads asynchronously, and waitFor polls until the adapter has a row; asserting
        // earlier would see an empty list.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("{\"userLogicid\":\"U100\"}", find("/community/organization/getNoEvaluatedList").fields.get("params"));
        // A RecyclerView creates child views only after measure and layout, so without this step
        // getChildAt(0) would return null.
        layout(list);
        assertTrue(shownTexts(list.getChildAt(0)).toString().contains("小保养, 洗车, 去评价"));
        // The first unrated row's "去评价" button starts the form for a result; the form intent must
        // carry type 2.
        list.getChildAt(0).findViewById(R.id.tv_item_no_evaluate_res_bt).performClick();
        Intent form = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ReleaseMyEvaluateActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("type", 0));
        return form;
    }

    private JSONObject submit(ReleaseMyEvaluateActivity f) throws Exception {
        f.findViewById(R.id.tv_release_evaluate_bt).performClick();
        // settle runs the work that the click posted, so the confirm dialog exists before
        // getLatestDialog reads it.
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The form finishes only after the server has answered, so by then the add-evaluation
        // request is recorded and find can return it.
        waitFor(() -> f.isFinishing());
        return new JSONObject(find("/app/evaluate/addEvaluateInfo").fields.get("params"));
    }

    @Test
    public void ratesAnAppointmentWithThreeStars() throws Exception {
        ActivityController<ReleaseMyEvaluateActivity> c = Robolectric.buildActivity(ReleaseMyEvaluateActivity.class, openForm()).setup();
        ReleaseMyEvaluateActivity f = c.get();
        ((EditText) f.findViewById(R.id.et_release_evaluate)).setText("师傅很耐心");
        MyRatingBar stars = f.findViewById(R.id.mrb_release_evaluate);
        // The test treats step as the horizontal span of one star. An x of step * 2.5 falls in the
        // third step-wide slot from the left (floor of 2.5 is index 2), which the submit is
        // expected to turn into rating 3.
        float step = ViewSizeUtil.uiWidthCalculate(40) * 1.25f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and the same time form one tap; y = 5 keeps the tap
        // inside the bar's height.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, step * 2.5f, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, step * 2.5f, 5, 0));

        JSONObject p = submit(f);
        // The orderId comes from the clicked list row. The string orderType "1" is asserted
        // separately from the intent's type 2.
        assertEquals("CR20261015003", p.getString("orderId"));
        assertEquals("1", p.getString("orderType"));
        assertEquals(3, p.getInt("rating"));
        assertEquals("师傅很耐心", p.getString("context"));
        // No picture was picked, so mediaPath is present as an empty string; getString would throw
        // if the key were missing.
        assertEquals("", p.getString("mediaPath"));
        // The toast uses a custom HavePicTextView view, so its text is read from that view's inner
        // TextView.
        assertEquals("评价成功", ((HavePicTextView) ShadowToast.getLatestToast().getView()).getTextView().getText().toString());
        // Result code 101, with "成功" under "MyEvaluateDetails", is what the list screen receives
        // back from the form.
        assertEquals(101, shadowOf(f).getResultCode());
        assertEquals("成功", shadowOf(f).getResultIntent().getStringExtra("MyEvaluateDetails"));
    }

    @Test
    public void untouchedStarsSendFive() throws Exception {
        ReleaseMyEvaluateActivity f = Robolectric.buildActivity(ReleaseMyEvaluateActivity.class, openForm()).setup().get();
        // With no touch on the bar, the rating stays at its default of 5.
        assertEquals(5, submit(f).getInt("rating"));
    }

    @Test
    public void ratedTabListsAppointmentsThenGoods() throws Exception {
        MyEvaluateListActivity a = Robolectric.buildActivity(MyEvaluateListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Switching to the rated tab sends getEvaluatedList. The test waits for that request and
        // then settles, so the answer is bound to the list before layout.
        a.findViewById(R.id.ll_my_evalueate_pingjia).performClick();
        waitFor(() -> com.velsabex.community.ui.login.AccountTestKit.last(backend, "/community/organization/getEvaluatedList") != null);
        settle();
        layout(list);
        // Rated appointments come first; the goods row after them has no text and shows the
        // placeholder "此用户什么都未评价".
        assertTrue(shownTexts(list.getChildAt(0)).contains("师傅很专业"));
        assertTrue(shownTexts(list.getChildAt(0)).contains("综合评分:  4"));
        assertTrue(shownTexts(list.getChildAt(1)).contains("全合成机油"));
        assertTrue(shownTexts(list.getChildAt(1)).contains("此用户什么都未评价"));
    }

    @Test
    public void aFailedPictureUploadClosesTheLoadingDialog() throws Exception {
        // The picture upload is made to fail. The permissions are granted up front so that the
        // upload click starts the picker activity checked next.
        ossUnreachable(backend);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ReleaseMyEvaluateActivity f = Robolectric.buildActivity(ReleaseMyEvaluateActivity.class, openForm()).setup().get();
        f.findViewById(R.id.iv_release_evaluate_shangchuan).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(f).getNextStartedActivityForResult();
        // The picker result carries one absolute path to an existing image file under
        // "select_result", so the upload has real bytes to send.
        shadowOf(f).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Collections.singletonList(Paths.get("stubs/data/oss/img/goods/oil.png").toAbsolutePath().toString()))));

        f.findViewById(R.id.tv_release_evaluate_bt).performClick();
        settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the confirm, the next dialog shown is the loading dialog; the test waits until the
        // latest dialog is no longer the confirm.
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> !loading.isShowing());

        assertFalse("the loading dialog is still showing", loading.isShowing());
        // Because the upload failed, no add-evaluation request is sent and the form stays open.
        assertTrue(backend.requests().stream().noneMatch(r -> r.path.equals("/app/evaluate/addEvaluateInfo")));
        assertFalse(f.isFinishing());
    }
}
