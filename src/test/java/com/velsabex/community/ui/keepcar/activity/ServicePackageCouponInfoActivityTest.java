package com.velsabex.community.ui.keepcar.activity;

import static com.velsabex.community.ui.login.AccountTestKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.velsabex.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A coupon's rights: opened from the coupon list with its code, it shows the bar code, the QR code
 * and the code in groups of four above the rules; opened from a package item without a code, only
 * the rules show.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePackageCouponInfoActivityTest {

    @Test
    public void showsTheCouponCodeAndItsRules() {
        Intent in = new Intent().putExtra("title", "免费洗车券").putExtra("desc", "每次限用一张，不找零。")
                .putExtra("scanCode", "880120260001");
        ServicePackageCouponInfoActivity a = Robolectric.buildActivity(ServicePackageCouponInfoActivity.class, in).setup().get();
        assertEquals("权益说明", text(a, R.id.common_title));
        assertEquals(" 8801 2026 0001", text(a, R.id.card_code));
        assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.qr_code)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.line_code)).getDrawable()).getBitmap());
        assertEquals("免费洗车券 - 使用细则", text(a, R.id.desc_title));
        assertEquals("每次限用一张，不找零。", text(a, R.id.desc_view));
    }

    @Test
    public void withoutACodeOnlyTheRulesShow() {
        Intent in = new Intent().putExtra("title", "道路救援").putExtra("desc", "全年不限次数。");
        ServicePackageCouponInfoActivity a = Robolectric.buildActivity(ServicePackageCouponInfoActivity.class, in).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.card_code).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.qr_code).getVisibility());
        assertEquals("道路救援 - 使用细则", text(a, R.id.desc_title));
    }
}
