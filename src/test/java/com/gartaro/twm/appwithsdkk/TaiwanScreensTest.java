/*
 * Drives the payment screens under Robolectric against a PlatformServer that is started once for
 * the class. The server's address reaches the code under test through the myplay.platformIp system
 * property. Each test opens a list activity, taps a row, and inspects the WebView inside the
 * latest dialog, which find locates by walking the view tree. No page script runs, so callPage
 * invokes the page's AndroidFunction bridge object by reflection. The purchase test then fetches
 * the stored deal from the same server to check what the bridge call recorded.
 */
package com.gartaro.twm.appwithsdkk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gartaro.legend.R;
import com.solnonia.myplaysdk.Config2;
import com.solnonia.myplaysdk.HttpRequester;
import com.solnonia.myplaysdk.LoginWebHelper;
import com.solnonia.myplaysdk.PlatformServer;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import channels.Wait;

/**
 * The Taiwan (zh-rTW) jobs through the MyPlay screens, with the platform's stand-in web server.
 * Robolectric runs no web pages: where a page's script calls AndroidFunction, the test does.
 */
@RunWith(RobolectricTestRunner.class)
public class TaiwanScreensTest {
    /**
     * Shared by every test in the class: set in startServer before the first test and stopped in
     * stopServer after the last.
     */
    static PlatformServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 asks for any free port, so the real port has to be read back with server.port()
        // when building the address below.
        server = PlatformServer.start(0);
        // Set before any activity is created, so code that reads the platform address sees the
        // local server.
        System.setProperty("myplay.platformIp", "http://127.0.0.1:" + server.port());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // PayWebDialog2 sets a policy that ends the process on a leaked cursor.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    /**
     * Gets the object registered under AndroidFunction and calls its public method whose
     * parameters are args.length Strings; for example callPage(page, "setResultCode", "001")
     * resolves setResultCode(String). A missing overload throws NoSuchMethodException, and an
     * exception from the method itself arrives wrapped in InvocationTargetException.
     */
    static Object callPage(WebView page, String method, String... args) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidFunction");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        return m.invoke(bridge, (Object[]) args);
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type whose text
     * equals text, or the first view of that type when text is null; returns null if nothing
     * matches. A non-null text requires the type to be a TextView subclass, because the match
     * casts to TextView.
     */
    static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || ((TextView) v).getText().toString().equals(text))) {
            return type.cast(v);
        }
        // The instanceof check sits in the loop condition, so leaf views skip the loop and fall
        // through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void firstStoredCardOpensItsOwnPage() {
        Config2.loadConfig();
        Activity list = Robolectric.setupActivity(GetProductList.class);
        ListView rows = (ListView) list.findViewById(R.id.ListView01);
        // Clicks position 2 with id 2 and a null row view.
        rows.performItemClick(null, 2, 2);
        // The payment page is hosted by the most recently shown dialog, so the search starts at
        // that dialog's decor view.
        WebView page = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class, null);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("&paywayId=TGHPIN"));
    }

    /** A four-character guess with a letter in it, which only its length is checked for, scores nothing. */
    @Test
    public void aGuessWithALetterScoresNothing() {
        Game game = Robolectric.setupActivity(Game.class);
        // "12a4" has four characters, so it passes a length-only check even though one character
        // is a letter.
        game.guessInput.setText("12a4");
        game.startButton.performClick();
        assertEquals("", game.answerView.getText().toString());
        assertFalse(game.isFinishing());
    }

    @Test
    public void payWayPurchaseEndsUnpaid() throws Exception {
        Config2.loadConfig();
        // The deal lookup at the end uses this same GID, joined to the game id by an asterisk, so
        // the two must match.
        Config2.setGid("GID9");
        // Static field set before setupActivity, because the test expects it in the URL the screen
        // loads ("productNo=P02").
        GetPaywayList.selectedProductNo = "P02";
        Activity list = Robolectric.setupActivity(GetPaywayList.class);
        ListView rows = (ListView) list.findViewById(R.id.ListView01);
        // Three payway rows; the second one, at position 1, is expected to load a URL with
        // paywayId=GASH.
        assertEquals(3, rows.getAdapter().getCount());
        rows.performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView page = find(dialog.getWindow().getDecorView(), WebView.class, null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url.contains("productNo=P02&paywayId=GASH"));
        // Strips the platform address from the front of the loaded URL and fetches the rest with
        // HttpRequester, getting the HTML the dialog would have shown.
        String html = new HttpRequester().get(url.substring(Config2.getPlatformIp().length()));
        assertTrue(html.contains("付款未完成"));
        // Does what the page's script would do for an unfinished payment: it reports result code
        // 001 through the bridge before the dialog is closed.
        callPage(page, "setResultCode", "001");
        find(dialog.getWindow().getDecorView(), Button.class, "關閉").performClick();
        assertFalse(dialog.isShowing());
        // The deal record is keyed by the GID, an asterisk and the game id; the first record must
        // carry the product name and the 001 set through the bridge above.
        JSONArray deals = new JSONArray(new HttpRequester().get(Config2.getPathDealChecker() + "GID9*" + Config2.getGameId()));
        assertEquals("300 元寶 / GASH 點數", deals.getJSONObject(0).getString("appProductName"));
        assertEquals("001", deals.getJSONObject(0).getString("appTransResult"));
    }
}
