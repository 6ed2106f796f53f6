package com.gartaro.legend.start;

import static org.junit.Assert.assertTrue;

import com.gartaro.legend.AppState;
import com.gartaro.legend.host.Start;
import com.quararex.legend.server.standin.ServerState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Channel A666 from the start: the OpenSns app signs the user in (SdkLoginCallback →
 * /tencentLogin), who enters the world with a returning role; the toolbar's recharge opens the
 * Tencent pay page, which ends unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TencentOpenSnsJobsTest {

	final ByteArrayOutputStream seen = new ByteArrayOutputStream();

	/** From the server list (the channel signed in) into the world with a returning role, then the toolbar. */
	static void toToolbar(Start.Session s) throws Exception {
		ServerState.Role returning = ServerState.createRole(ServerState.session(AppState.lastSyncTime, AppState.defaultPassword),
				ServerState.SERVER_ID, "Returner", (byte) 1, (byte) 0, "1");
		returning.status = 2;
		s.tap(400, 114);
		// the role list, the server list gone
		assertTrue(s.until(() -> s.onScreen("Returner") && !s.onScreen("Server section title")));
		s.tap(400, 117);
		s.tap(100, 402);
		assertTrue(s.untilLoaded());
		s.tap(380, 20);
		s.tap(8, 8);
		// the toolbar slid in
		s.until(() -> com.belromex.game.GameController.getInstance().gameScene.infoPanel.isShown()
				&& com.belromex.game.GameController.getInstance().gameScene.actionPanel.isShown());
	}

	@Test
	public void openSnsLoginThenPayEndsUnpaid() throws Exception {
		Start.Session s = TencentJobsTest.toServerList("A666", seen);
		assertTrue(seen.toString("UTF-8").contains("<- /tencentLogin"));
		toToolbar(s);
		// the toolbar's recharge
		s.toolbar("充值");
		s.until(() -> seen.toString().contains("PayProxyActivity"));
		assertTrue(s.top() instanceof com.tencent.android.sdk.view.PayProxyActivity);
		assertTrue(s.top().getIntent().getStringExtra("htmlcontent").contains("未支付"));
	}
}
