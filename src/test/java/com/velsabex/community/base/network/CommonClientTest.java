package com.velsabex.community.base.network;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The base-URL settings community.host and community.javahost point the two clients at a server,
 * and a changed setting takes effect on the next call.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonClientTest {

    private final MockWebServer first = new MockWebServer();
    private final MockWebServer second = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("community.host");
        System.clearProperty("community.javahost");
        first.shutdown();
        second.shutdown();
    }

    @Test
    public void eachClientCallsTheServerItsSettingNames() throws Exception {
        first.enqueue(new MockResponse().setBody("{\"status\":200,\"data\":[]}"));
        second.enqueue(new MockResponse().setBody("{\"status\":200,\"data\":{}}"));
        second.enqueue(new MockResponse().setBody("{\"status\":200}"));
        System.setProperty("community.host", first.url("/").toString());
        System.setProperty("community.javahost", second.url("/").toString());

        String reply = CommonAClient.getApiService().getStoredValueCardUsedRecordList("{\"cardNo\":\"8801\"}").toBlocking().first();
        assertEquals("{\"status\":200,\"data\":[]}", reply);
        RecordedRequest request = first.takeRequest();
        assertEquals("/app/tCardInfo/getCardUseRecordList", request.getPath());
        assertEquals("params=%7B%22cardNo%22%3A%228801%22%7D", request.getBody().readUtf8());

        assertEquals("{\"status\":200,\"data\":{}}", CommonSClient.getApiService().getStoredValueCardUsedRecordList("{}").toBlocking().first());
        assertEquals(1, second.getRequestCount());

        System.setProperty("community.host", second.url("/").toString());
        CommonAClient.getApiService().getStoredValueCardUsedRecordList("{}").toBlocking().first();
        assertEquals(2, second.getRequestCount());
        assertEquals(1, first.getRequestCount());
    }
}
