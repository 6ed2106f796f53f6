package com.belromex.game.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/**
 * The switches of res.properties: the video and the sound switch are each saved under their own
 * key and read back from it, the other kept as it was.
 */
public class GameSettingsTest {

	@Test
	public void theVideoAndTheSoundSwitchAreSavedEachUnderItsOwnKey() {
		File file = new File("/sdcard/snda/sdg/legend_world/res.properties");
		file.getParentFile().mkdirs();
		try {
			GameSettings.saveSoundSetting("1");
			GameSettings.saveVideoSetting("0");
			assertFalse(GameSettings.isVideoEnabled());
			assertTrue(GameSettings.isSoundEnabled());

			GameSettings.saveVideoSetting("1");
			GameSettings.saveSoundSetting("0");
			assertTrue(GameSettings.isVideoEnabled());
			assertFalse(GameSettings.isSoundEnabled());
		} finally {
			file.delete();
		}
	}
}
