package com.velsabex.community.ui.publicmodel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.kevin.crop.UCrop;
import com.velsabex.community.R;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.ui.mine.activity.userinfo.UpDataCarInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * The crop the driving-licence upload asks for once a picture is picked (3:2, at most 900 x 600):
 * the middle of the picture at that ratio, scaled down to the limit, comes back to the upload screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CropActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void cropsTheMiddleAtTheRatioWithinTheLimit() throws Exception {
        File in = dir.newFile("licence.jpg");
        ImageIO.write(new BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB), "jpg", in);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpDataCarInfoActivity upload = Robolectric.buildActivity(UpDataCarInfoActivity.class).setup().get();
        upload.findViewById(R.id.card_pic).performClick();
        AccountTestKit.settle();
        View gallery = AccountTestKit.withText(AccountTestKit.topPopup(upload.getWindow().getDecorView()), "本地图片");
        while (!gallery.hasOnClickListeners()) gallery = (View) gallery.getParent();
        gallery.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(upload).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(in.getPath());
        shadowOf(upload).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        ShadowActivity.IntentForResult started = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started.intent).setup().get();
        crop.findViewById(R.id.right_btn).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.crop_view)).getDrawable()).getBitmap();
        assertEquals(900, cropped.getWidth());
        assertEquals(600, cropped.getHeight());

        shadowOf(upload).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.del_pic).getVisibility());
    }
}
