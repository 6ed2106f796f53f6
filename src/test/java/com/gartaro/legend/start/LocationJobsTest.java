package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The location test screen started on its own (each job in a launch of its own): the device's GPS
 * fix, then the fix corrected to China's map datum; the accurate fix with the address of its place.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LocationJobsTest {

	@Test
	public void getLocationShowsTheDevicesFix() throws Exception {
		Start.Session s = Start.Session.launch(null, "com.quararex.location.test.LocationActivity", System.out);
		s.tap(400, 72);
		// the fix (once a second), then the corrected one
		s.until(() -> ShadowToast.showedToast("25.033,121.5654") && !"25.033,121.5654".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowToast.showedToast("25.033,121.5654"));
		String[] corrected = ShadowToast.getTextOfLatestToast().split(",");
		assertEquals(25.030, Double.parseDouble(corrected[0]), 0.001);
		assertEquals(121.569, Double.parseDouble(corrected[1]), 0.001);
	}

	/** The accurate button asks the fix with its address: the device's geocoder names the place, which the screen logs. */
	@Test
	public void accurateFixComesWithTheAddress() throws Exception {
		Start.Session s = Start.Session.launch(null, "com.quararex.location.test.LocationActivity", System.out);
		s.tap(400, 216);
		s.until(() -> !ShadowLog.getLogsForTag("LocationActivity").isEmpty());
		assertTrue(ShadowLog.getLogsForTag("LocationActivity").get(0).msg
				.endsWith("address=No. 7, Section 5, Xinyi Road, Xinyi District, Taipei City 110, Taiwan"));
	}
}
