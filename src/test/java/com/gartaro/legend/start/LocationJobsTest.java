package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The location test screen started on its own: the device's GPS fix, then the fix corrected to China's map datum. */
@RunWith(RobolectricTestRunner.class)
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
}
