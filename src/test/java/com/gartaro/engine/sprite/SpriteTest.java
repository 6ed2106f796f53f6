/*
 * Checks sprites end to end: each test writes a small binary .anm file with writeAnm and loads it
 * through the engine's resource cache. It then checks how a SpritePlayer steps through frames by
 * tick and by nextFrame, forwards, backwards and looping. It also checks how part and view
 * transforms move sequence and frame bounds, and the matrix order used for drawing. A missing file
 * loads as an empty sprite, and the cache hands out one shared sprite per url until every load of
 * it is released.
 */
package com.gartaro.engine.sprite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gartaro.engine.AppConfig;
import com.gartaro.engine.geom.AffineTransform;
import com.gartaro.engine.render.Graphics;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Sprites read from .anm files through the resource cache: frame stepping by the durations in the
 * file, and part transforms (six floats, row by row) carried into the bounds.
 */
@RunWith(RobolectricTestRunner.class)
public class SpriteTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/**
	 * The engine is configured for 2D rendering before each test, ahead of any call to
	 * AppConfig.getResCache.
	 */
	@Before
	public void setUp() {
		AppConfig.configure(false, AppConfig.RenderMode.RENDER_MODE_2D, null);
	}

	/**
	 * One texture with one 20x10 frame record; one sequence whose frames last the given ticks,
	 * each with one part of that frame record moved by (5, 7).
	 */
	private String writeAnm(int... durations) throws IOException {
		File f = dir.newFile();
		DataOutputStream out = new DataOutputStream(new FileOutputStream(f));
		// Layout written here: texture count, texture name, frame-record count and one record's
		// four shorts (the 20x10 rectangle), then sequence count and frame count. Each frame
		// follows with its own bytes, six floats and a closing 255.
		out.writeByte(1);
		out.writeUTF("t.png");
		out.writeByte(1);
		for (int v : new int[] { 0, 0, 20, 10 }) {
			out.writeShort(v);
		}
		out.writeByte(1);
		// writeByte keeps only the low eight bits, so a count or duration must stay within 0..255
		// to read back as given.
		out.writeByte(durations.length);
		for (int d : durations) {
			out.writeByte(1);
			out.writeByte(d);
			out.writeByte(0);
			out.writeByte(0);
			// The floats are two rows [1 0 5] and [0 1 7]: the identity moved by (5, 7).
			for (float v : new float[] { 1, 0, 5, 0, 1, 7 }) {
				out.writeFloat(v);
			}
			out.writeByte(255);
		}
		out.close();
		return "file://" + f.getAbsolutePath();
	}

	@Test
	public void aPlayerHoldsEachFrameItsDurationPlusOneTick() throws IOException {
		Sprite sprite = AppConfig.getResCache().load(writeAnm(1, 0, 2));
		SpritePlayer player = new SpritePlayer(sprite);
		player.setLoop(false);
		player.play();
		// 2 + 1 + 3 ticks
		for (int i = 0; i < 5; i++) {
			player.update();
			assertFalse("tick " + i, player.isFinished());
		}
		player.update();
		assertTrue(player.isFinished());

		// reset alone does not restart playback; play is called again before stepping.
		player.reset();
		player.play();
		// nextFrame steps at once: frames 1 and 2, then past the end
		player.nextFrame();
		player.nextFrame();
		assertFalse(player.isFinished());
		player.nextFrame();
		assertTrue(player.isFinished());
	}

	@Test
	public void aReversedPlayerStepsBackFromTheLastFrame() throws IOException {
		SpritePlayer player = new SpritePlayer(AppConfig.getResCache().load(writeAnm(0, 0, 0)));
		player.setLoop(false);
		player.setReversed(true);
		player.play();
		// frames 2, 1 and 0, then past the first
		player.nextFrame();
		player.nextFrame();
		player.nextFrame();
		assertFalse(player.isFinished());
		player.nextFrame();
		assertTrue(player.isFinished());
	}

	@Test
	public void aLoopingPlayerNeverFinishes() throws IOException {
		// setLoop is never called, so this player uses its default, which the test expects to
		// loop.
		SpritePlayer player = new SpritePlayer(AppConfig.getResCache().load(writeAnm(0, 0)));
		player.play();
		for (int i = 0; i < 10; i++) {
			player.update();
		}
		assertFalse(player.isFinished());
	}

	@Test
	public void partTransformsAndViewTransformsMoveTheBounds() throws IOException {
		Sprite sprite = AppConfig.getResCache().load(writeAnm(0));
		float[] out = new float[4];
		// The 20x10 frame spans x 0..20 and y 0..10; the part's (5, 7) move gives 5..25 and 7..17.
		// FLIP_X then negates x, giving -25..-5.
		sprite.getSequenceBounds(0, null, out);
		assertArrayEquals(new float[] { 5, 7, 25, 17 }, out, 1e-5f);
		sprite.getSequenceBounds(0, Graphics.FLIP_X, out);
		assertArrayEquals(new float[] { -25, 7, -5, 17 }, out, 1e-5f);
		AffineTransform quarter = new AffineTransform();
		// A quarter turn maps (x, y) to (-y, x): y in 7..17 becomes x in -17..-7, and x in 5..25
		// becomes y.
		quarter.rotate(Math.PI / 2);
		sprite.getFrameBounds(0, 0, quarter, out);
		assertArrayEquals(new float[] { -17, 5, -7, 25 }, out, 1e-5f);
	}

	@Test
	public void drawingAppliesThePartThenTheViewThenThePosition() {
		// The order Sprite.drawElements builds: position, then the view transform, then the part.
		AffineTransform t = new AffineTransform();
		t.setToTranslation(100, 50);
		t.concatenate(Graphics.FLIP_X);
		AffineTransform part = AffineTransform.of(2, 0, 0, 2, 5, 7);
		t.concatenate(part);
		float[] p = { 1, 1 };
		t.transform(p, 0, p, 0, 1);
		// Traced: the part takes (1, 1) to (2 + 5, 2 + 7) = (7, 9). FLIP_X gives (-7, 9), and the
		// translation gives (93, 59).
		assertArrayEquals(new float[] { 93, 59 }, p, 1e-5f);
	}

	@Test
	public void aSpriteFileThatIsMissingLoadsAsAnEmptySprite() {
		Sprite sprite = AppConfig.getResCache().load("file://" + new File(dir.getRoot(), "none.anm").getAbsolutePath());
		// A missing file gives a sprite with no sequences rather than null, and its copy is empty
		// too.
		assertEquals(0, sprite.getSequenceCount());
		assertEquals(0, sprite.copy().getSequenceCount());
	}

	@Test
	public void theCacheHandsOutOneSpritePerFileUntilItIsReleased() throws IOException {
		String url = writeAnm(0);
		Sprite first = AppConfig.getResCache().load(url);
		assertSame(first, AppConfig.getResCache().load(url));
		first.release();
		first.release();
		// Two loads and then two releases; only after both does a fresh load return a different
		// sprite.
		assertFalse(first == AppConfig.getResCache().load(url));
	}
}
