package cn.jalravia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channels.Wait;

/** The install report that channel A237's CommonActivity.onResume starts. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @Test
    public void resumeReportsTheInstallOnce() throws Exception {
        final TrackerServer server = TrackerServer.start();
        final Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        try {
            Tracker.start(context, "YOUR_APP_ID_A237");
            Wait.until(new Callable<Boolean>() {
                public Boolean call() {
                    return context.getSharedPreferences("domob_tracker_config", 0).getBoolean("domob_tracker_start", false);
                }
            });
            assertEquals(1, server.reports.size());
            Map<String, String> report = server.reports.get(0);
            assertEquals("YOUR_APP_ID_A237", report.get("app_id"));
            assertEquals(context.getPackageName(), report.get("pkg"));
            assertEquals("28f7fde4c0ae8badc391b5c71819ff59f8444724", report.get("odin1"));
            assertFalse(report.get("date").isEmpty());
            Tracker.start(context, "YOUR_APP_ID_A237");
            Thread.sleep(500);
            assertTrue(server.reports.size() == 1);
        } finally {
            server.stop();
        }
    }
}
