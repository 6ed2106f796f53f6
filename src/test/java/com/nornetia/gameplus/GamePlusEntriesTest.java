/*
 * Calls the game's GamePlus entry points on an activity prepared by GamePlusTestBase and checks
 * the dialogs they open. The more-games test signs in, adds the floating entry to the content
 * view, taps it, and reads the URL its web page loaded; it then checks that removeEntry detaches
 * the view. The online-service test checks the text shown when the service's app is not found.
 */
package com.nornetia.gameplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.nornetia.gameplus.api.ui.GLMoreGamesUI;
import com.nornetia.gameplus.api.ui.GLOnlineServiceUI;
import com.nornetia.gameplus.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The game's entries into GamePlus, called as GameMessageHandler calls them. */
@RunWith(RobolectricTestRunner.class)
public class GamePlusEntriesTest extends GamePlusTestBase {

	@Test
	public void moreGamesEntryOpensTheMoreGamesPage() {
		game();
		signIn("player", "123456");
		GLMoreGamesUI.addEntry(activity, 2);
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		// The entry is taken to be the last child of the content frame, that is, the view addEntry
		// appended.
		View entry = content.getChildAt(content.getChildCount() - 1);
		entry.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WebView page = (WebView) dialog.findViewById(R.id.gl_webview);
		// Only the prefix is checked, so more query parameters may follow the game id.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(Config.WEB_DOMAIN + "/moregame.php?gameid=YOUR_GAME_ID"));
		GLMoreGamesUI.removeEntry();
		// removeEntry must detach the same view that was tapped, which leaves it with no parent.
		assertEquals(null, entry.getParent());
	}

	@Test
	public void onlineServiceWithoutItsAppOffersTheWebPage() {
		game();
		GLOnlineServiceUI.show(activity, "YOUR_GAME_ID");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's share-content text must be the not-installed string.
		assertEquals(activity.getString(R.string.gl_support_onlineservice_notinstall),
				((TextView) dialog.findViewById(R.id.gl_txt_share_content)).getText().toString());
	}
}
