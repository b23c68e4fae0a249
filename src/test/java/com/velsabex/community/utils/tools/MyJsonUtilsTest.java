/*
 * Pins MyJsonUtils.getData's reply contract and two bean parsers built on it. getData takes the
 * raw reply text, the type wanted and a flag. It gives a JSONObject for type 1 and a JSONArray for
 * type 2 when the status is 200. For type 0 it gives the text as it came. A non-200 status shows
 * "mes" in a toast, and unparsable or mis-shaped input gives null.
 */
package com.velsabex.community.utils.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.velsabex.community.model.keepcar.ServicePackageBean;
import com.velsabex.community.model.mine.order.OrderDetailBean;
import com.velsabex.community.ui.publicmodel.view.HavePicTextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The reply rules every presenter rests on: status 200 hands on "data" as an object (1) or an
 * array (2), any other status shows the server's message, and a malformed reply gives null.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJsonUtilsTest {

    @Test
    public void statusTwoHundredHandsOnDataByType() throws Exception {
        String object = "{\"status\":200,\"mes\":\"ok\",\"data\":{\"name\":\"A\"}}";
        assertEquals("A", ((JSONObject) MyJsonUtils.getData(object, 1, false)).getString("name"));
        String array = "{\"status\":200,\"data\":[{\"name\":\"A\"},{\"name\":\"B\"}]}";
        assertEquals(2, ((JSONArray) MyJsonUtils.getData(array, 2, false)).length());
        // Type 0 gives back the exact input string, unparsed.
        assertEquals(array, MyJsonUtils.getData(array, 0, false));
        // A 200 reply raises no toast at all.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherStatusShowsServerMessageAndGivesNull() {
        // Status 500 with type 2 still gives null and shows the server's "mes", "卡号不存在", as the
        // toast.
        assertNull(MyJsonUtils.getData("{\"status\":500,\"mes\":\"卡号不存在\"}", 2, false));
        // MyToast shows its text in its own view
        HavePicTextView toast = (HavePicTextView) ShadowToast.getLatestToast().getView();
        assertEquals("卡号不存在", toast.getTextView().getText().toString());
    }

    @Test
    public void malformedOrMisshapenReplyGivesNull() {
        // Neither an HTML error page nor an empty string parses as JSON; both give null, not an
        // exception.
        assertNull(MyJsonUtils.getData("<html>502 Bad Gateway</html>", 1, false));
        assertNull(MyJsonUtils.getData("", 1, false));
        // "data" is an object where the caller asked for an array
        assertNull(MyJsonUtils.getData("{\"status\":200,\"data\":{}}", 2, false));
    }

    @Test
    public void orderDetailWithAnEmptyGoodsEntryGivesNoGoods() throws Exception {
        // A null entry in "details" yields no goods, while the other fields such as orderId are
        // still read.
        OrderDetailBean bean = MyJsonUtils.getOrderDetail(new JSONObject("{\"orderId\":\"MO1\",\"count\":1,\"details\":[null]}"));
        assertEquals("MO1", bean.getId());
        assertEquals(0, bean.getOrderDetailShopBeanList().size());
    }

    @Test
    public void servicePackageTakesPlateAndVinFromTheirOwnKeys() throws Exception {
        // The second argument becomes the bean's item type, read back by getItemType.
        ServicePackageBean bean = MyJsonUtils.getServicePackage(
                new JSONObject("{\"number\":\"京A12345\",\"vin\":\"LSVAM4187C2184847\",\"plateNum\":\"京A12345\"}"), 1);
        assertEquals("京A12345", bean.getPlateNum());
        assertEquals("LSVAM4187C2184847", bean.getVin());
        assertTrue(bean.getItemType() == 1);
    }
}
