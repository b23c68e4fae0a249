package com.velsabex.community.ui.homepage.activity.carvaluation;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.velsabex.community.R;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * After a sell-car order is saved the success page tells the user the order went in and that they
 * will be called.
 */
@RunWith(RobolectricTestRunner.class)
public class SellCarSubmitSuccessActivityTest {

    @Test
    public void tellsTheOrderWentIn() {
        SellCarSubmitSuccessActivity a = Robolectric.buildActivity(SellCarSubmitSuccessActivity.class).setup().get();
        assertEquals("提交成功", ((TextView) a.findViewById(R.id.common_title)).getText().toString());
        assertEquals("订单提交成功!", ((HavePicTextView) a.findViewById(R.id.success_view)).getTextView().getText().toString());
        assertEquals("请保持电话畅通,稍后联系您", ((TextView) a.findViewById(R.id.prompt_text)).getText().toString());
    }
}
