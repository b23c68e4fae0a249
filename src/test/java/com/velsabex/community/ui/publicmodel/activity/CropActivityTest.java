package com.velsabex.community.ui.publicmodel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.kevin.crop.UCrop;
import com.velsabex.community.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The crop the driving-licence upload asks for (3:2, at most 900 x 600): the middle of the picture
 * at that ratio, scaled down to the limit, is written where the caller said, with RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CropActivityTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void cropsTheMiddleAtTheRatioWithinTheLimit() throws Exception {
        File in = dir.newFile("licence.jpg");
        File out = new File(dir.getRoot(), "crop.jpg");
        ImageIO.write(new BufferedImage(2000, 2000, BufferedImage.TYPE_INT_RGB), "jpg", in);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        UCrop.of(Uri.parse("file://" + in.getPath()), Uri.parse("file://" + out.getPath()))
                .withAspectRatio(3, 2)
                .withMaxResultSize(900, 600)
                .withTargetActivity(CropActivity.class)
                .start(caller);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, started.requestCode);
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, started.intent).setup().get();

        crop.findViewById(R.id.right_btn).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap cropped = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.crop_view)).getDrawable()).getBitmap();
        assertEquals(900, cropped.getWidth());
        assertEquals(600, cropped.getHeight());
        assertTrue(out.length() > 0);
    }
}
