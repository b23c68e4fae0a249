/*
 * Checks ViewInitUtil on a plain FragmentActivity. checkVerification returns true only when the
 * level's need is met. Otherwise it redirects: level 1 starts login, and level 2 shows a confirm
 * dialog whose 确定 opens member approval. The stored user id and member key decide each level.
 * isFastClick gates taps by wall-clock time, so its test really waits.
 */
package com.velsabex.community.utils.view;

import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsabex.community.ui.publicmodel.view.HavePicTextView;
import com.velsabex.community.utils.tools.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The access check that screens run before a guarded action (checkVerification: 0 open, 1 signed
 * in, 2 signed-in member) and the fast-click guard that keeps a double tap from acting twice.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewInitUtilTest {

    /**
     * A fresh host each test, so started intents and dialogs from earlier tests don't leak in.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void openActionNeedsNothing() {
        // Level 0 passes with no stored keys and starts nothing.
        assertTrue(ViewInitUtil.checkVerification(activity, 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signedInActionSendsAGuestToLogin() {
        // With no user id, level 1 fails and starts LoginActivity itself.
        assertFalse(ViewInitUtil.checkVerification(activity, 1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velsabex.community.ui.login.LoginActivity", next.getComponent().getClassName());

        // Once a user id is stored, level 1 passes and nothing is started.
        SharedPreferencesUtil.saveUserLogicId("U100");
        assertTrue(ViewInitUtil.checkVerification(activity, 1));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void memberActionAsksANonMemberToApprove() {
        SharedPreferencesUtil.saveUserLogicId("U100");
        assertFalse(ViewInitUtil.checkVerification(activity, 2));
        // A signed-in user without a member key gets a dialog rather than a new screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<TextView> texts = texts(dialog.getWindow().getDecorView());
        assertEquals("您尚未登记爱车信息，请先认证", texts.get(0).getText().toString());
        // 确定 opens the member approval screen
        for (TextView t : texts) {
            // The dialog's buttons are found by their text, and clicking 确定 starts the approval
            // screen.
            if ("确定".contentEquals(t.getText())) t.performClick();
        }
        Intent approve = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.velsabex.community.ui.approve.activity.MemberApproveActivity", approve.getComponent().getClassName());

        // A stored member key makes level 2 pass.
        SharedPreferencesUtil.saveMemberErpKey("M200");
        assertTrue(ViewInitUtil.checkVerification(activity, 2));
    }

    @Test
    public void aSecondTapWithinHalfASecondIsRefused() throws InterruptedException {
        // Sets the guard's last-tap time; its result isn't checked.
        ViewInitUtil.isFastClick();
        // A second call within the window is refused, and this call, passing true, shows the
        // frequency toast.
        assertFalse(ViewInitUtil.isFastClick(true));
        long refused = System.currentTimeMillis();
        HavePicTextView toast = (HavePicTextView) ShadowToast.getLatestToast().getView();
        assertEquals("操作过于频繁，请稍后再试", toast.getTextView().getText().toString());
        // the guard reads the wall clock (System.currentTimeMillis), which the looper's clock doesn't move
        waitFor(() -> System.currentTimeMillis() - refused >= 500);
        // After 500 ms a tap is allowed again, and that tap restarts the window, so an immediate
        // repeat is refused.
        assertTrue(ViewInitUtil.isFastClick());
        assertFalse(ViewInitUtil.isFastClick());
    }

    /**
     * Collects every TextView under the view, depth first in child order, so index 0 is the
     * dialog's message.
     */
    private static List<TextView> texts(View view) {
        List<TextView> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
