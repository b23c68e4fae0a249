/*
 * Robolectric tests of CloudOpenSDK start-up against local HTTP servers. setUp starts a Backend
 * and puts its URL in the hik.host system property, which these tests expect the SDK to use as its
 * cloud host; tearDown clears it. Callbacks append "success" or "failed" plus the message to
 * results, and waitFor polls that list, so assertions run only after the asynchronous init has
 * answered. initAgainst points hik.host at a MockWebServer to script the cloud's reply and capture
 * the request.
 */
package com.hikvision.cloud.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hikvision.cloud.sdk.core.OnCommonCallBack;
import com.velsabex.community.host.Backend;
import com.velsabex.community.ui.login.AccountTestKit;
import com.velsabex.community.utils.view.CloudOpenSDKUtil;
import com.videogo.openapi.EZOpenSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The live repair video's start: the SDK asks the cloud for the EZVIZ sub-account with the app's
 * token, starts the EZVIZ SDK with it and reports the version; a refused token or an error code in
 * the answer fails the start; the player then reports that no stream can be had.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudOpenSDKTest {

    /**
     * JUnit makes a new instance for each test, so results starts empty every time.
     */
    private final List<String> results = new ArrayList<>();
    private Backend backend;

    private final CloudOpenSDKUtil.CloudOpenSDKUtilListener listener = new CloudOpenSDKUtil.CloudOpenSDKUtilListener() {
        @Override
        public void onSuccess() {
            results.add("success");
        }

        @Override
        public void onFailed() {
            results.add("failed");
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        System.setProperty("hik.host", backend.url());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("hik.host");
        backend.stop();
    }

    @Test
    public void initStartsTheEzvizSdkWithTheSubAccountAndReportsTheVersion() throws Exception {
        CloudOpenSDKUtil.initCloudOpenSDK("t1", listener);
        waitFor(1);
        // The second request is awaited separately, since success can be reported before the
        // statistics POST has arrived.
        AccountTestKit.waitFor(() -> backend.requests().size() >= 2);

        assertEquals("[success]", results.toString());
        // Request 0 must be the account lookup; its reply supplies the sub-account token and the
        // app key checked next.
        assertEquals("GET /v1/ezviz/account/info {}", backend.requests().get(0).toString());
        assertEquals("at.ez-sub-account-8801", EZOpenSDK.getInstance().getEZAccessToken().getAccessToken());
        assertEquals("ez-app-key-8801", CloudOpenSDK.getInstance().getAppKey());
        assertEquals("POST /api/v1/open/basic/statistics/sdkInfo {(body)={\"sdkVersion\":\"1.0.0\",\"osType\":\"Android\"}}",
                backend.requests().get(1).toString());
    }

    @Test
    public void aRefusedTokenFailsTheStart() throws Exception {
        MockWebServer cloud = new MockWebServer();
        // A single 401 is queued, so init has exactly one reply to fail on.
        cloud.enqueue(new MockResponse().setResponseCode(401));
        cloud.start();
        RecordedRequest request = initAgainst(cloud, "t2");

        // The app token is expected with a lowercase "bearer" prefix.
        assertEquals("bearer t2", request.getHeader("Authorization"));
        assertEquals("[failed clientId或clientSecret错误]", results.toString());
        assertFalse(CloudOpenSDK.getInstance().isInitSuccess());
    }

    @Test
    public void anErrorCodeInTheAnswerFailsTheStartWithTheServersMessage() throws Exception {
        MockWebServer cloud = new MockWebServer();
        // A reply with HTTP 200 but a code in the body still fails, and the server's message is
        // appended to the failure text.
        cloud.enqueue(new MockResponse().setBody("{\"code\":10002,\"message\":\"token无效\"}"));
        cloud.start();
        initAgainst(cloud, "t4");

        assertEquals("[failed SDK初始化失败,token无效]", results.toString());
        assertFalse(CloudOpenSDK.getInstance().isInitSuccess());
    }

    private RecordedRequest initAgainst(MockWebServer cloud, String token) throws Exception {
        // Overrides the Backend URL set in setUp; tearDown clears the property either way.
        System.setProperty("hik.host", cloud.url("/").toString());
        CloudOpenSDK.getInstance().init(RuntimeEnvironment.getApplication(), token, new OnCommonCallBack() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFailed(Exception e) {
                results.add("failed " + e.getMessage());
            }
        });
        waitFor(1);
        // takeRequest blocks until the request has arrived, then shutdown frees the port.
        RecordedRequest request = cloud.takeRequest();
        cloud.shutdown();
        return request;
    }

    private void waitFor(int count) throws InterruptedException {
        AccountTestKit.waitFor(() -> results.size() >= count);
        // If waitFor returns without enough callbacks, the test fails here with "no callback".
        assertTrue("no callback", results.size() >= count);
    }
}
