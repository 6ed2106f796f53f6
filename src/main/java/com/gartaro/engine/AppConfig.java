/*
 * Holds engine-wide settings in static fields. configure sets the render mode, debug logging,
 * image base path and resource cache, and setFrameRate sets the frame interval. setupScreen takes
 * the window's size once it is known, computes a logical screen size and a scale factor, and
 * stores the activity's assets, resources and clipboard. The getters return whatever was last
 * stored, so a read before setupScreen or configure sees the initial values: zero sizes, scale 1.0
 * and a null cache, activity, assets and resources.
 */
package com.gartaro.engine;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;

import com.gartaro.engine.log.Logger;
import com.gartaro.engine.render.FrameTimer;
import com.gartaro.engine.render.GLHelper;
import com.gartaro.engine.render.Image;
import com.gartaro.engine.res.ResAsynManager;
import com.gartaro.engine.res.ResCache;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class AppConfig {

	public static int getSdkVersion() {
		return sdkVersion;
	}

	public static void setSdkVersion(int sdkVersion) {
		AppConfig.sdkVersion = sdkVersion;
	}

	/**
	 * 渲染模式
	 */
	public static enum RenderMode {
		RENDER_MODE_2D, RENDER_MODE_OPENGL
	}

	private static int sdkVersion;

	private static ResCache resCache = null;
	private static AssetManager assets = null;
	private static RenderMode renderMode = RenderMode.RENDER_MODE_OPENGL;

	/**
	 * longSide and shortSide are the raw surface pixels regardless of orientation; screenWidth and
	 * screenHeight are the logical size derived from them.
	 */
	protected static int longSide = 0;
	protected static int shortSide = 0;
	private static int screenWidth = 0;
	private static int screenHeight = 0;
	private static float scale = 1.0f;
	private static boolean largeScreen = false;
	private static MainActivity activity = null;
	private static Resources resources = null;
	private static ClipboardManager clipboard = null;
	private static Random random = new Random();
	private static String appName = null;
	private static String limSuffix = ".lim";
	private static String lsdSuffix = ".lsd";
	private static boolean enabled = true;

	public static Activity getActivity() {
		return activity;
	}

	public static void setActivity(MainActivity activity) {
		AppConfig.activity = activity;
	}

	/**
	 * The activity argument must be non-null: its display metrics are read before the field is
	 * assigned, and the asset, resource and clipboard handles then come from that same instance.
	 */
	protected static void setupScreen(int surfaceWidth, int surfaceHeight, MainActivity activity) {

		longSide = Math.max(surfaceWidth, surfaceHeight);
		shortSide = Math.min(surfaceWidth, surfaceHeight);

		setSdkVersion(Build.VERSION.SDK_INT);

		// On devices whose model string contains this name, the async resource manager's memory
		// threshold is set to 115 MiB (120,586,240 bytes).
		if (Build.MODEL.indexOf("Bambook") >= 0) {
			ResAsynManager.memoryThreshold = 115 * 1024 * 1024;
		}

		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Physical size in inches is pixels divided by dots per inch on each axis; the diagonal
		// then follows from Pythagoras.
		float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
		float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
		double screenInches = Math.sqrt(heightInches * heightInches + widthInches * widthInches);
		// All three tests must pass: a diagonal over 7 inches and a surface of at least 800 by 480
		// pixels.
		if (screenInches > 7 && longSide >= 800 && shortSide >= 480) {
			largeScreen = true;
		}

		// Large screens keep the surface pixels as they are, which makes scale exactly 1.
		if (largeScreen) {
			screenWidth = longSide;
			screenHeight = shortSide;
		} else {
			// scale to an 800-wide logical screen, keeping at least 475 rows
			float _screenHeight = 800F * shortSide / longSide;
			float _screenWidth;
			// Example: 1280x720 gives 800*720/1280 = 450, below 475, so height becomes 475 and
			// width 1280*475/720 ≈ 844.4, rounded up to 845; 800x480 gives 480 and keeps width
			// 800.
			if (_screenHeight < 475) {
				_screenHeight = 475;
				_screenWidth = (float) longSide * _screenHeight / shortSide;
			} else {
				_screenWidth = 800;
			}
			screenWidth = (int) Math.ceil(_screenWidth);
			screenHeight = (int) Math.ceil(_screenHeight);
		}
		// Scale maps physical pixels to logical ones through the short side, e.g. 475/720 ≈ 0.66
		// for a 1280x720 surface.
		scale = (float) screenHeight / shortSide;

		AppConfig.activity = activity;
		assets = getActivity().getAssets();
		resources = getActivity().getResources();
		clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
	}

	/**
	 * Each call replaces the resource cache with a new empty one; GLHelper.init runs only in
	 * OpenGL mode.
	 */
	public static void configure(boolean debug, RenderMode renderMode, String basePath) {
		resCache = new ResCache();

		Logger.setEnabled(debug);
		AppConfig.renderMode = renderMode;
		Image.basePath = basePath;
		if (RenderMode.RENDER_MODE_OPENGL == AppConfig.renderMode) {
			GLHelper.init();
		}
	}

	/**
	 * fps must be positive, since 0 throws ArithmeticException; integer division truncates, so 30
	 * fps gives 33 ms and 60 gives 16.
	 */
	public static void setFrameRate(int fps) {
		FrameTimer.frameInterval = 1000 / fps;
		// Touch velocities are measured per frame.
		FrameTimer.velocityUnits = FrameTimer.frameInterval;
	}

	public static String getLimSuffix() {
		return limSuffix;
	}

	/**
	 * Returns the same object as getActivity, typed as Context.
	 */
	public final static Context getContext() {
		return activity;
	}

	public final static ResCache getResCache() {
		return resCache;
	}

	public final static AssetManager getAssets() {
		return assets;
	}

	public static String getAppName() {
		return appName;
	}

	public static void setAppName(String appName) {
		AppConfig.appName = appName;
	}

	public final static boolean isLargeScreen() {
		return largeScreen;
	}

	public final static int getScreenWidth() {
		return screenWidth;
	}

	public final static int getScreenHeight() {
		return screenHeight;
	}

	public final static int getLongSide() {
		return longSide;
	}

	public final static int getShortSide() {
		return shortSide;
	}

	public final static float getScale() {
		return scale;
	}

	public final static Random getRandom() {
		return random;
	}

	public final static RenderMode getRenderMode() {
		return renderMode;
	}

	public final static boolean isEnabled() {
		return enabled;
	}

	public final static Resources getResources() {
		return resources;
	}

	/**
	 * The GL renderer's name, null before the game view has a GL context.
	 */
	public static String getGlRenderer() {
		GL10 gl = GLHelper.getGL();
		return gl == null ? null : gl.glGetString(GL10.GL_RENDERER);
	}

}
