package com.belromex.game.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

/**
 * Sound effects as the game plays them (AppState.soundManager): a sound loads from the game's
 * folder under its trimmed name, plays once or in a loop, and nothing plays while sound is off or
 * for a name never loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundEffectPlayerTest {

	private static final String FILE = "/sdcard/snda/sdg/legend_world/Sound/lingshouzhaohuan.ogg.lsd";

	@Test
	public void loadedSoundsPlayUnlessSoundIsOff() throws Exception {
		SoundEffectPlayer sounds = new SoundEffectPlayer();
		sounds.load(" lingshouzhaohuan ");
		Field f = SoundEffectPlayer.class.getDeclaredField("pool");
		f.setAccessible(true);
		ShadowSoundPool pool = shadowOf((SoundPool) f.get(sounds));

		sounds.playOnce("lingshouzhaohuan");
		assertTrue(pool.wasPathPlayed(FILE));
		assertEquals(0, pool.getPathPlaybacks(FILE).get(0).loop);
		assertEquals(0, sounds.playLoop("yidong"));

		pool.clearPlayed();
		sounds.enabled = false;
		sounds.playOnce("lingshouzhaohuan");
		assertEquals(0, sounds.playLoop("lingshouzhaohuan"));
		assertFalse(pool.wasPathPlayed(FILE));

		sounds.enabled = true;
		assertTrue(sounds.playLoop("lingshouzhaohuan") != 0);
		assertEquals(-1, pool.getPathPlaybacks(FILE).get(0).loop);
	}
}
