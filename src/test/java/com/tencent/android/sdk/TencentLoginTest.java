package com.tencent.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.tencent.android.snscore.RequestBroadCastReceiver;
import com.tencent.qqgame.GameHall;
import com.tencent.sdk.snsjar.Sdk2OpenSns;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channels.Wait;

/**
 * A555 and A666 logins as CommonActivity.initTencentSdk starts them (the callback in
 * SdkLoginCallback's place), and their teardown as CommonActivity.onDestroy does it.
 */
@RunWith(RobolectricTestRunner.class)
public class TencentLoginTest {
    static OpenApiServer server;
    final String[] result = new String[1];
    final SdkCallback callback = new SdkCallback() {
        public void onSuccess(String response, int requestType) {
            result[0] = "ok " + requestType;
        }

        public void onFailure(SdkCallException e) {
            result[0] = "failed " + e.getErrorCode();
        }
    };
    final Callable<Boolean> answered = new Callable<Boolean>() {
        public Boolean call() {
            return result[0] != null;
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = OpenApiServer.start(18191);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    Activity startGame() {
        Activity game = Robolectric.setupActivity(Activity.class);
        GameApiClient.clearInstance();
        GameApiClient.setContext(game);
        return game;
    }

    @Test
    public void hallLoginGivesTheGameItsOwnToken() throws Exception {
        GameHall.install(startGame());
        GameApiClient.getInstance2().doRequestLogin(callback, 0);
        Wait.until(answered);
        assertEquals("ok 200", result[0]);
        GameApiClient client = GameApiClient.getInstance2();
        assertTrue(client.getOpenId().startsWith("QQ"));
        assertTrue(client.getToken().startsWith("T"));
        assertEquals("S" + client.getToken(), client.getTokenSecret());
        assertEquals("127.0.0.1", client.getProxyIp());
        client.stopReceiver();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.tencent.qqgame.action.hallreceiver")).isEmpty());
    }

    @Test
    public void openSnsLoginGoesThroughTheLoginApp() throws Exception {
        Activity game = startGame();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.tencent.android.snscore";
        shadowOf(game.getPackageManager()).installPackage(app);
        RequestBroadCastReceiver.install(game);
        GameApiClient.getInstance2().doRequestLogin(callback, 1);
        Wait.until(answered);
        assertEquals("ok 4", result[0]);
        assertEquals(Sdk2OpenSns.getInstance().getAccessToken(), GameApiClient.getInstance2().getToken());
        Sdk2OpenSns.getInstance().unregisterResultReceiver();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent(Sdk2OpenSns.getInstance().getLoginResultAction())).isEmpty());
    }
}
