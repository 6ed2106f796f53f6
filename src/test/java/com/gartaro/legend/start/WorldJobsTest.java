package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.role.RoleActor;
import com.belromex.game.sence.GameScene;
import com.gartaro.legend.host.Start;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The world's jobs from the start, on the stand-in's map Dreamland (map_mengjing: a wall in column
 * 15 from row 5 to 15, the Elder at 7,12, a portal at 21,5): the returning hero enters on 10,10 in
 * the screen's centre once the friends panel the entry opens is closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WorldJobsTest {

	private static Start.Session session;

	/**
	 * The world, reached once for the class (the game and the stand-ins are process-wide): each job
	 * goes on from where the one before left the hero.
	 */
	private static Start.Session enter() throws Exception {
		if (session == null) {
			session = Start.Session.enterWorld();
			// the friends panel's close corner
			session.tap(380, 20);
		}
		return session;
	}

	/** Frames until the hero stands still, at most n. */
	private static void walk(Start.Session s, int n) throws Exception {
		RoleActor hero = GameController.getInstance().hero;
		for (int i = 0; i < n && (i < 2 || !hero.getPendingActions().isEmpty() || hero.getSubDirection() != 0); i++) {
			s.frames(1);
		}
	}

	@Test
	public void a_tapOnTheGroundWalksThereRoundTheWall() throws Exception {
		Start.Session s = enter();
		GameScene scene = GameController.getInstance().gameScene;
		RoleActor hero = GameController.getInstance().hero;
		assertEquals(10, hero.getX());
		assertEquals(10, hero.getY());
		// the ground at 16,10, behind the wall
		s.tap(784, 240);
		boolean onWall = false;
		int topRow = 10;
		for (int i = 0; i < 300 && !(hero.getX() == 16 && hero.getY() == 10); i++) {
			s.frames(1);
			onWall |= scene.isBlocked(hero.getX(), hero.getY());
			topRow = Math.min(topRow, hero.getY());
		}
		assertEquals(16, hero.getX());
		assertEquals(10, hero.getY());
		assertFalse(onWall);
		assertTrue("round the wall's end at row 5", topRow < 5);
	}

	@Test
	public void b_theJoystickWalksTheWayItIsPushedWhileHeld() throws Exception {
		Start.Session s = enter();
		RoleActor hero = GameController.getInstance().hero;
		int x = hero.getX(), y = hero.getY();
		// joystick control, as the options panel's control box sets it
		GameController.getInstance().dragEnabled = true;
		// the pad's centre (120, 320) pushed up and held for 40 frames
		s.drag(120, 320, 120, 270, 40);
		int heldTo = hero.getY();
		walk(s, 40);
		assertEquals(x, hero.getX());
		assertTrue(hero.getY() <= y - 3);
		// let go, the hero stops on the next cell
		assertTrue(hero.getY() >= heldTo - 1);
		GameController.getInstance().dragEnabled = false;
	}
}
