package com.velsabex.community.ui.homepage.activity.item;

import static com.velsabex.community.ui.login.AccountTestKit.last;
import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static com.velsabex.community.ui.login.AccountTestKit.next;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.topPopup;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.velsabex.community.R;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The loan calculator from the car-life menu: terms and ratios follow the loan type, the picks
 * go to the backend's calculation and its result opens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanCalculatorActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = AccountTestKit.backend();
    }

    @After
    public void tearDown() throws Exception {
        AccountTestKit.stop(backend);
    }

    @Test
    public void calculatesTheLoanPickedAndShowsTheResult() throws Exception {
        LoanCalculatorActivity loan = Robolectric.buildActivity(LoanCalculatorActivity.class, new Intent().putExtra("title", "贷款计算")).setup().get();
        loan.findViewById(R.id.stages).performClick();
        assertEquals("请先选择贷款类型", lastToast());

        pick(loan, R.id.loan_type);
        pick(loan, R.id.brand_type);
        pick(loan, R.id.series_type);
        ((EditText) loan.findViewById(R.id.price_et)).setText("158000");
        loan.findViewById(R.id.buy_date).performClick();
        settle();
        withText(topPopup(loan.getWindow().getDecorView()), "确定").performClick();
        pick(loan, R.id.stages);
        assertEquals("1", last(backend, "/app/loan/getLoanTerm").fields.get("type"));
        pick(loan, R.id.payment);
        assertEquals("20%", text(loan, R.id.payment));
        loan.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> last(backend, "/app/loan/commitLoanintent") != null);

        Backend.Request sent = last(backend, "/app/loan/commitLoanintent");
        assertEquals("1", sent.fields.get("type"));
        assertEquals("158000", sent.fields.get("price"));
        assertEquals("12", sent.fields.get("term"));
        assertEquals("0.2", sent.fields.get("ratio"));
        LoanCalculatorResultActivity result = next(loan, LoanCalculatorResultActivity.class);
        assertEquals("¥ 31600", text(result, R.id.payment_money_view));
        assertEquals("12个月", text(result, R.id.stages_view));
    }

    /** Opens the picker behind field and confirms the entry it starts on. */
    private static void pick(LoanCalculatorActivity loan, int field) throws Exception {
        loan.findViewById(field).performClick();
        settle();
        topPopup(loan.getWindow().getDecorView()).findViewById(R.id.right_btn).performClick();
    }
}
