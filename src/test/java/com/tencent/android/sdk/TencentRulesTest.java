/*
 * Tests GameApiClient's rules one at a time: how error text splits into a message and an internal
 * code, the order in which proxy IPs are used, a token reply that carries no token, and a call
 * made while logged out. Before each test the singleton is cleared and given the application
 * context, so no state carries over. Any failure reported to the callback is stored in failure for
 * the assertions.
 */
package com.tencent.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channels.Wait;

/** The rules of the open SDK client that the Tencent logins and calls rest on. */
@RunWith(RobolectricTestRunner.class)
public class TencentRulesTest {
    final SdkCallException[] failure = new SdkCallException[1];
    final SdkCallback callback = new SdkCallback() {
        public void onSuccess(String response, int requestType) {
        }

        public void onFailure(SdkCallException e) {
            failure[0] = e;
        }
    };

    @Before
    public void init() {
        GameApiClient.clearInstance();
        GameApiClient.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void errorTextCarriesTheInternalCode() {
        GameApiClient client = GameApiClient.getInstance2();
        // The text after & becomes the internal code and the part before it the message; without
        // an & the internal code is -1.
        assertEquals(1001, client.buildException(500, "timeout&1001").getInternalCode());
        assertEquals("timeout", client.buildException(500, "timeout&1001").getErrorMessage());
        assertEquals(-1, client.buildException(500, "timeout").getInternalCode());
    }

    @Test
    public void proxyIpsAreUsedInTurn() {
        GameApiClient client = GameApiClient.getInstance2();
        client.saveProxyIpList("a#b#c");
        // Reading starts at the second entry and wraps around, so a#b#c gives b, then c, then a.
        assertEquals("b", client.getProxyIp());
        assertEquals("c", client.getProxyIp());
        assertEquals("a", client.getProxyIp());
    }

    @Test
    public void tokenReplyWithoutTokenFailsTheLogin() {
        GameApiClient.getInstance2().handleTokenResponse(callback, "ret=-1", 200);
        // The failure carries the reply's status, 200, as its error code.
        assertEquals(200, failure[0].getErrorCode());
    }

    @Test
    public void callWithoutLoginReportsAnExpiredToken() throws Exception {
        OpenApiServer server = OpenApiServer.start(0);
        // A system property points the client's base URL at the local server that was started with
        // 0.
        System.setProperty("tencent.api_base_url", "http://127.0.0.1:" + server.port());
        try {
            GameApiClient.getInstance2().clearLoginState();
            GameApiClient.getInstance2().requestWeiboOpenFlag(callback);
            Wait.until(new Callable<Boolean>() {
                public Boolean call() {
                    return failure[0] != null;
                }
            });
            // A call made while logged out is reported as an expired token with internal code -30.
            assertTrue(failure[0].isTokenExpired());
            assertEquals(-30, failure[0].getInternalCode());
        } finally {
            server.stop();
        }
    }
}
