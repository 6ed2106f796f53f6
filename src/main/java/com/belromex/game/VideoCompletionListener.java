/*
 * Ends the intro when the video finishes playing, through the same teardown the skip button uses.
 */
package com.belromex.game;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final IntroHandler owner;

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		IntroVideoScreen.finishIntro();
	}

	VideoCompletionListener(IntroHandler handler) {
		owner = handler;
	}
}
