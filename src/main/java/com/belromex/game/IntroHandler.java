/*
 * Runs the intro video on the looper thread the handler was created on. Message 0 mutes sound if
 * it is off, floats the skip button in its own window, hides the game view and starts the video.
 * Message 1 ends the intro.
 */
package com.belromex.game;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.VideoView;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.log.Logger;
import com.gartaro.legend.AppState;

class IntroHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0: {
				// When sound is disabled, the music stream volume is saved before muting, and
				// introPlayed records that.
				if (!AppState.vibrationManager.enabled) {
					// Stream 3 is the Android music stream.
					AppState.soundVolume = AppState.audioManager.getStreamVolume(3);
					Logger.log("sound", "" + AppState.soundVolume);
					AppState.muteSound();
					IntroVideoScreen.introPlayed = true;
				}
				WindowManager manager = AppConfig.getActivity().getWindowManager();
				WindowManager.LayoutParams param = new WindowManager.LayoutParams();
				// 51 is top-left gravity, and -2 for width and height means wrap content, so the
				// button sits in the corner at its own size.
				param.gravity = 51;
				param.width = -2;
				param.height = -2;
				param.x = 0;
				param.y = 0;
				param.format = -3;
				param.type = 1000;
				param.flags |= 131072;
				param.token = null;
				param.windowAnimations = 0;
				// skipButton must be built by IntroVideoScreen.init before message 0 arrives, or
				// addView gets null.
				manager.addView(IntroVideoScreen.skipButton, param);
				// 4 is INVISIBLE and 0 is VISIBLE: the game view is hidden while the video plays
				// on top.
				GameController.getInstance().getRootView().setVisibility(4);
				VideoView videoView = IntroVideoScreen.videoView;
				videoView.setVisibility(0);
				videoView.setVideoPath("sdcard/snda/sdg/legend_world/video/legend_world.mp4");
				// Lets the video surface draw above the other surfaces in the window.
				videoView.setZOrderMediaOverlay(true);
				// When playback ends, the intro finishes through the same path as a tap on the
				// skip button.
				videoView.setOnCompletionListener(new VideoCompletionListener(this));
				videoView.requestFocus();
				videoView.start();
				Logger.log("GS_GameVideo", "sdcard/snda/sdg/legend_world/video/legend_world.mp4");
				break;
			}
			case 1: {
				IntroVideoScreen.finishIntro();
				break;
			}
		}
	}
}
