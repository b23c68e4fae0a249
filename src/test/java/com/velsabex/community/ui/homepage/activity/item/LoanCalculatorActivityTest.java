/*
 * Fills the loan calculator by opening each picker popup and confirming the entry it starts on. It
 * then checks the fields sent to the calculation request and the figures on the result screen that
 * opens. pick and window find popups through WindowManagerGlobal's root views, because popups live
 * in their own windows rather than in the activity's view tree. The order matters: the term picker
 * answers with a toast until a loan type is chosen, and its terms are requested for that type.
 */
package com.velsabex.community.ui.homepage.activity.item;

import static com.velsabex.community.ui.login.AccountTestKit.last;
import static com.velsabex.community.ui.login.AccountTestKit.lastToast;
import static com.velsabex.community.ui.login.AccountTestKit.next;
import static com.velsabex.community.ui.login.AccountTestKit.settle;
import static com.velsabex.community.ui.login.AccountTestKit.text;
import static com.velsabex.community.ui.login.AccountTestKit.waitFor;
import static com.velsabex.community.ui.login.AccountTestKit.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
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
        // Tapping the term before a loan type has been chosen only gives this toast.
        assertEquals("请先选择贷款类型", lastToast());

        pick(loan, R.id.loan_type, "选择贷款类型");
        pick(loan, R.id.brand_type, "请选择购车意向品牌");
        pick(loan, R.id.series_type, "请选择购车意向车系");
        ((EditText) loan.findViewById(R.id.price_et)).setText("158000");
        loan.findViewById(R.id.buy_date).performClick();
        settle();
        // Confirms the date picker on its starting date; its confirm button is found by its text
        // rather than as right_btn, as pick does.
        withText(window("选择购车时间"), "确定").performClick();
        pick(loan, R.id.stages, "请选择贷款期限");
        // The term list is requested with type "1", the loan type confirmed first.
        assertEquals("1", last(backend, "/app/loan/getLoanTerm").fields.get("type"));
        pick(loan, R.id.payment, "请选择首付比例");
        // The ratio picker's first entry shows as "20%" and is sent as ratio "0.2".
        assertEquals("20%", text(loan, R.id.payment));
        loan.findViewById(R.id.submit_btn).performClick();
        // The commit is asynchronous, so the test polls until the backend has recorded it.
        waitFor(() -> last(backend, "/app/loan/commitLoanintent") != null);
        settle();

        Backend.Request sent = last(backend, "/app/loan/commitLoanintent");
        assertEquals("1", sent.fields.get("type"));
        assertEquals("158000", sent.fields.get("price"));
        assertEquals("12", sent.fields.get("term"));
        assertEquals("0.2", sent.fields.get("ratio"));
        LoanCalculatorResultActivity result = next(loan, LoanCalculatorResultActivity.class);
        // 31600 is 20% of 158000, the down payment shown on the result screen.
        assertEquals("¥ 31600", text(result, R.id.payment_money_view));
        // The first term confirmed, 12, shown with the months suffix.
        assertEquals("12个月", text(result, R.id.stages_view));
    }

    /** Opens the picker behind field and confirms the entry it starts on. */
    private static void pick(LoanCalculatorActivity loan, int field, String title) throws Exception {
        loan.findViewById(field).performClick();
        settle();
        // right_btn confirms the entry the picker shows at that moment, which is its starting one.
        window(title).findViewById(R.id.right_btn).performClick();
    }

    /** The shown popup titled title, once it shows (windows other tests left behind stay registered). */
    private static View window(String title) throws InterruptedException {
        // A one-element array, because the lambda can only capture effectively final locals but
        // still has to hand back the view it found.
        View[] found = new View[1];
        waitFor(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View root = WindowManagerGlobal.getInstance().getRootView(name);
                // isShown skips windows that are registered but hidden; a later match overwrites
                // an earlier one, so the last visible match in name order wins.
                if (root != null && root.isShown() && withText(root, title) != null) found[0] = root;
            }
            return found[0] != null;
        });
        // Fails with the popup's title when no shown window carried it.
        if (found[0] == null) throw new AssertionError("no popup " + title);
        return found[0];
    }
}
