/*
 * Starts a MainActivity subclass under three window sizes and checks the logical screen AppConfig
 * derives. Tests run in name order, a to c, because the large-screen flag set by the 1280 by 800
 * case stays set for any later test.
 */
package com.gartaro.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The logical screen that AppConfig.setupScreen derives from the laid-out window, reached as the
 * program reaches it: MainActivity posts LayoutReadyRunnable, which sets the screen up and calls
 * onScreenReady. The large-screen flag is never cleared, so the large screen runs last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppConfigScreenTest {

	public static class ScreenActivity extends MainActivity {
		/**
		 * Set by initialize, which does only that, so start can assert the layout-ready path
		 * reached it.
		 */
		boolean initialized;

		@Override
		public void initialize() {
			initialized = true;
		}
	}

	private ScreenActivity start() {
		ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class).setup().get();
		// Runs the posted LayoutReadyRunnable, which sets the screen up before the flag is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.initialized);
		return activity;
	}

	@Test
	@Config(qualifiers = "w854dp-h480dp-land-mdpi")
	public void a_smallScreenKeeps475RowsAndWidensPast800() {
		start();
		assertFalse(AppConfig.isLargeScreen());
		assertEquals(854, AppConfig.getLongSide());
		assertEquals(846, AppConfig.getScreenWidth());
		assertEquals(475, AppConfig.getScreenHeight());
		// 480 rows become 475, so the scale is 475/480, about 0.99, and the width becomes 846.
		assertEquals(475f / 480, AppConfig.getScale(), 1e-6);
	}

	@Test
	@Config(qualifiers = "w480dp-h360dp-land-mdpi")
	public void b_tallerScreenIs800WideAndScalesUp() {
		start();
		assertEquals(800, AppConfig.getScreenWidth());
		assertEquals(600, AppConfig.getScreenHeight());
		// 360 rows map to 600, a scale of 600/360, about 1.67, at 800 wide.
		assertEquals(600f / 360, AppConfig.getScale(), 1e-6);
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
	public void c_largeScreenUsesItsPixels() {
		start();
		assertTrue(AppConfig.isLargeScreen());
		assertEquals(1280, AppConfig.getScreenWidth());
		assertEquals(800, AppConfig.getScreenHeight());
		// A large screen keeps its 1280 by 800 pixels at scale 1.
		assertEquals(1f, AppConfig.getScale(), 1e-6);
	}
}
