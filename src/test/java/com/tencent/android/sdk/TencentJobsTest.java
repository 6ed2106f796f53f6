package com.tencent.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.tencent.android.sdk.view.InviteContactGridActivity;
import com.tencent.android.sdk.view.PayProxyActivity;
import com.tencent.android.sdk.view.ShareAppWithPicActivity;
import com.tencent.android.sdk.view.WeiboShareActivity;
import com.tencent.qqgame.GameHall;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import channels.Wait;

/** The Tencent screens and pay after an A555 login. */
@RunWith(RobolectricTestRunner.class)
public class TencentJobsTest {
    static OpenApiServer server;
    Activity game;

    @BeforeClass
    public static void startServer() throws Exception {
        server = OpenApiServer.start(18191);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static Callable<Boolean> toast(final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    @Before
    public void login() throws Exception {
        game = Robolectric.setupActivity(Activity.class);
        GameApiClient.clearInstance();
        GameApiClient.setContext(game);
        GameHall.install(game);
        final boolean[] done = new boolean[1];
        GameApiClient.getInstance2().doRequestLogin(new SdkCallback() {
            public void onSuccess(String response, int requestType) {
                done[0] = true;
            }

            public void onFailure(SdkCallException e) {
            }
        }, 0);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
        GameApiClient.getInstance2().stopReceiver();
    }

    @Test
    public void shareAPictureToWeibo() throws Exception {
        File pic = File.createTempFile("shot", ".png");
        FileOutputStream out = new FileOutputStream(pic);
        out.write(new byte[] { 1, 2, 3, 4, 5 });
        out.close();
        Intent intent = new Intent(game, ShareAppWithPicActivity.class)
                .putExtra("content_bundle_key", "看我的装备").putExtra("filepath_bundle_key", pic.getPath());
        Activity share = Robolectric.buildActivity(ShareAppWithPicActivity.class, intent).setup().get();
        share.findViewById(ResourceIds.button1).performClick();
        Wait.until(toast(share.getString(ResourceIds2.share_pic_succeed)));
        assertTrue(server.weibo.get(server.weibo.size() - 1).endsWith("[picture 5 bytes]"));
    }

    @Test
    public void shareTextToWeibo() throws Exception {
        Intent intent = new Intent(game, WeiboShareActivity.class).putExtra("self_gamename_bundle_key", "传奇");
        Activity share = Robolectric.buildActivity(WeiboShareActivity.class, intent).setup().get();
        ((EditText) share.findViewById(ResourceIds.EditText_wb_content)).setText("一起来玩");
        share.findViewById(ResourceIds.Btn_wb_share).performClick();
        Wait.until(toast("微博分享成功"));
        assertTrue(server.weibo.get(server.weibo.size() - 1).endsWith(": 一起来玩"));
    }

    @Test
    public void inviteAFriend() throws Exception {
        ActivityController<InviteContactGridActivity> screen = Robolectric.buildActivity(InviteContactGridActivity.class).setup();
        final Activity invite = screen.get();
        final GridView grid = (GridView) invite.findViewById(ResourceIds.grid01);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getCount() == 5 && grid.getChildCount() > 0;
            }
        });
        grid.getChildAt(0).findViewById(ResourceIds.itemfg).performClick();
        Wait.until(toast(invite.getString(ResourceIds2.invite_succeed)));
        screen.destroy();
    }

    @Test
    public void payEndsUnpaid() throws Exception {
        GameApiClient.getInstance2().requestAuthPage(game, "0");
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(game).peekNextStartedActivity() != null;
            }
        });
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(PayProxyActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("htmlcontent").contains("未支付"));
    }
}
