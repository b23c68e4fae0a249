/*
 * Builds the result screen from the extras the calculator sends and checks that each value lands
 * in its view. Amounts gain a "¥ " prefix and the term gains "个月", while percentages are shown as
 * passed. A second test checks that the recompute button finishes the screen.
 */
package com.velsabex.community.ui.homepage.activity.item;

import static com.velsabex.community.ui.login.AccountTestKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velsabex.community.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The loan result as the calculator opens it: every figure the backend's row gave (and the brand
 * and series the user picked) shows beside its label, and "重新计算" goes back to the calculator.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorResultActivityTest {

    /**
     * Every call builds a new activity, so the two tests share no screen state.
     */
    private LoanCalculatorResultActivity open() {
        Intent in = new Intent().putExtra("mobile", "13812345678").putExtra("price", "158000").putExtra("term", "36")
                .putExtra("sfpice", "47400").putExtra("ratio", "30%").putExtra("ygpice", "3412.56").putExtra("rate", "4.75%")
                .putExtra("wkpice", "0").putExtra("city", "北京市").putExtra("brand_erpkey", "B001").putExtra("series_erpkey", "S012")
                .putExtra("lxpice", "12252.16").putExtra("series", "卡罗拉").putExtra("brand", "丰田");
        return Robolectric.buildActivity(LoanCalculatorResultActivity.class, in).setup().get();
    }

    @Test
    public void showsTheCalculatedLoan() {
        LoanCalculatorResultActivity a = open();
        assertEquals("北京市", text(a, R.id.city_view));
        assertEquals("丰田", text(a, R.id.brand_view));
        assertEquals("卡罗拉", text(a, R.id.series_view));
        assertEquals("13812345678", text(a, R.id.phone_view));
        // Amount extras are plain strings, and the screen puts "¥ " in front of them.
        assertEquals("¥ 158000", text(a, R.id.price_view));
        // The term "36" is shown with the months suffix added.
        assertEquals("36个月", text(a, R.id.stages_view));
        assertEquals("30%", text(a, R.id.payment_view));
        assertEquals("¥ 47400", text(a, R.id.payment_money_view));
        assertEquals("¥ 3412.56", text(a, R.id.month_money_view));
        assertEquals("4.75%", text(a, R.id.rate_view));
        assertEquals("¥ 12252.16", text(a, R.id.interest_view));
        assertEquals("月供金额:", text(a, R.id.month_money_title));
    }

    @Test
    public void recomputeGoesBack() {
        LoanCalculatorResultActivity a = open();
        a.findViewById(R.id.recompute_btn).performClick();
        // Only finishing is checked; where the user lands depends on what started the screen.
        assertTrue(a.isFinishing());
    }
}
