/*
 * Drives the rescue form's add-picture tile through the permission library's two intermediate
 * screens and checks that the granted permissions reach the screen's grant callback in order. A
 * Robolectric shadow replaces getSucceed on the activity, so the call only records its argument in
 * a static list. The test grants every requested permission in the shadow application, then feeds
 * all-granted results back to the request screen.
 */
package com.velsabex.community.ui.homepage.activity.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rescue form's add-picture button asks for the camera, storage and microphone; once the user
 * allows them the answer reaches the screen's @PermissionYes(1002) method.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ApplyRescueActivityTest.Granted.class)
public class ApplyRescueActivityTest {

    /** Records the permissions the screen's @PermissionYes(1002) method is handed. */
    @Implements(ApplyRescueActivity.class)
    public static class Granted extends ShadowActivity {
        /**
         * Static so that the shadow instance Robolectric creates and the test method read and
         * write the same list.
         */
        static final List<String> granted = new ArrayList<>();

        @Implementation
        protected void getSucceed(List<String> grantedPermissions) {
            granted.addAll(grantedPermissions);
        }
    }

    @Test
    public void allowingTheRequestReachesPermissionYes() {
        Intent intent = new Intent().putExtra("carNumber", "辽A12345").putExtra("address", "沈阳市皇姑区")
                .putExtra("lat", 41.8).putExtra("lng", 123.4).putExtra("distance", "3.2").putExtra("duration", "12");
        ApplyRescueActivity rescue = Robolectric.buildActivity(ApplyRescueActivity.class, intent).setup().get();
        ViewGroup pictures = rescue.findViewById(R.id.add_video_or_image_view);
        // The add-picture tile is the last child of the pictures container, and clicking it starts
        // the permission request.
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();

        // The library's own screens: the rationale check, then the system request.
        Activity rationale = AccountTestKit.next(rescue, PermissionActivity.class);
        Activity request = AccountTestKit.next(rationale, PermissionActivity.class);
        // Reads the array the library passed to requestPermissions, so the grant and the results
        // cover exactly what was asked.
        String[] asked = shadowOf(request).getLastRequestedPermission().requestedPermissions;
        // Marks the permissions as held in the shadow application, so later permission checks
        // agree with the results delivered below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        int[] results = new int[asked.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Reuses the library's own request code so its result handler matches this answer to its
        // request.
        request.onRequestPermissionsResult(shadowOf(request).getLastRequestedPermission().requestCode, asked, results);

        // List equality compares element by element, so the callback must receive these four
        // permissions in exactly this order.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO), Granted.granted);
    }
}
