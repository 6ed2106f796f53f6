/*
 * Plays the intro video before login, keeping the video view, skip button and handler in static
 * fields that IntroHandler and the touch listeners share. init must run first to create them.
 * Constructing the screen then posts the start message, and finishIntro tears everything down and
 * moves the game to scene 4.
 */
package com.belromex.game;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.VideoView;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.render.Graphics;
import com.gartaro.legend.AppState;
import com.gartaro.legend.R;

public class IntroVideoScreen extends GameState {
	/**
	 * Set by IntroHandler when the intro ran with sound off.
	 */
	public static boolean introPlayed = false;
	public static Button skipButton = null;
	public static VideoView videoView = null;
	/**
	 * Created in init; sendStartMessage would throw on null if init had not run.
	 */
	private static Handler handler = null;

	/**
	 * Can run from video completion or from a tap on skip, so it may be called twice.
	 */
	public static void finishIntro() {
		videoView.stopPlayback();
		// Shows the game view again before the video and button are hidden.
		GameController.getInstance().getRootView().setVisibility(0);
		videoView.setVisibility(4);
		skipButton.setVisibility(4);
		WindowManager windowManager = AppConfig.getActivity().getWindowManager();
		// removeView throws if the button is not attached, for example on a second call; the
		// exception is printed and teardown goes on.
		try {
			windowManager.removeView(skipButton);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		// Scene 4 follows the intro, and login music starts right after.
		GameController.getInstance().setSceneId((byte) 4);
		AppState.vibrationManager.playMusic("Sound/login_music.ogg");
		AppState.vibrationManager.stop();
	}

	public static void init() {
		videoView = new SkipVideoView(AppConfig.getActivity());
		videoView.setVisibility(4);
		// The handler binds to the looper of the thread calling init, which must have one.
		handler = createHandler();
		skipButton = new Button(AppConfig.getActivity());
		skipButton.setVisibility(4);
		skipButton.setText(R.string.skip);
		skipButton.setOnTouchListener(new SkipTouchListener());
	}

	public static Handler createHandler() {
		return new IntroHandler();
	}

	/**
	 * Posting a message instead of calling directly lets the view work run on the handler's
	 * thread.
	 */
	public static void sendStartMessage() {
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
	}

	/**
	 * The start message is queued before release is called, so the release runs before the video
	 * starts.
	 */
	public IntroVideoScreen() {
		sendStartMessage();
		AppState.vibrationManager.release();
	}

	@Override
	public void onDispose() {
	}

	@Override
	public void update() {
	}

	@Override
	public void render(Graphics graphics) {
	}
}
