package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.mapui.MiniMap;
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
		Start.Session.network();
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

	/** Taps the ground at tile x, y (its place on screen through the camera). */
	private static void tapTile(Start.Session s, int x, int y) throws Exception {
		GameScene scene = GameController.getInstance().gameScene;
		s.tap(x * 64 + 32 - (int) scene.cameraX, y * 32 + 16 - (int) scene.cameraY);
	}

	/** Taps the text once it is on screen. */
	private static void tapText(Start.Session s, String text) throws Exception {
		assertTrue(text, s.until(text));
		for (java.util.Map.Entry<String, int[]> e : s.screen.entrySet()) {
			if (e.getKey().contains(text)) {
				s.tap(e.getValue()[0], e.getValue()[1]);
				return;
			}
		}
	}

	/** Frames until the scene has left the current map and loaded the next one. */
	private static void untilMapSwitched(Start.Session s, String from) throws Exception {
		GameController game = GameController.getInstance();
		for (int i = 0; i < 600 && (from.equals(game.currentMapName) || game.loginMode != 3); i++) {
			s.frames(1);
		}
	}

	@Test
	public void e_aTapOnTheMinimapWalksToThatPlace() throws Exception {
		Start.Session s = enter();
		GameScene scene = GameController.getInstance().gameScene;
		RoleActor hero = GameController.getInstance().hero;
		// the map button in the top right corner
		s.tap(708, 37);
		s.frames(2);
		assertTrue(scene.mapBackground.isVisible());
		// tile 18,4 on the map picture: its pixel scaled, from the picture's corner
		int left = scene.mapBackground.coords[0] + (800 - MiniMap.mapWidth >> 1);
		int top = scene.mapBackground.coords[1] + (407 - MiniMap.mapHeight >> 1) + 60;
		s.tap(left + (int) ((18 * 64 + 32) * MiniMap.scale), top + (int) ((4 * 32 + 16) * MiniMap.scale));
		for (int i = 0; i < 300 && !(hero.getX() == 18 && hero.getY() == 4); i++) {
			s.frames(1);
		}
		assertEquals(18, hero.getX());
		assertEquals(4, hero.getY());
		// the minimap's close corner
		s.tap(scene.mapBackground.coords[0] + 799, scene.mapBackground.coords[1] + 10);
		s.frames(2);
		assertFalse(scene.mapBackground.isVisible());
	}

	@Test
	public void g_walkingOntoThePortalLoadsTheMapItLeadsTo() throws Exception {
		Start.Session s = enter();
		GameController game = GameController.getInstance();
		RoleActor hero = game.hero;
		assertEquals("map_mengjing.level", game.currentMapName);
		// beside the portal at 21,5 (the HUD's right column covers the portal itself)
		tapTile(s, 20, 5);
		System.out.println("[world] hero " + hero.getX() + "," + hero.getY() + " camera " + game.gameScene.cameraX + "," + game.gameScene.cameraY);
		s.frames(60);
		System.out.println("[world] hero " + hero.getX() + "," + hero.getY() + " map " + game.currentMapName + " " + game.targetMapName + " mode " + game.loginMode);
		untilMapSwitched(s, "map_mengjing.level");
		assertEquals("map_shulin.level", game.currentMapName);
		assertEquals(3, game.hero.getX());
		assertEquals(27, game.hero.getY());
		assertEquals(3, game.loginMode);
	}

	@Test
	public void h_theWorldMapsTransferListTakesTheHeroToTheMapPicked() throws Exception {
		Start.Session s = enter();
		GameController game = GameController.getInstance();
		GameScene scene = game.gameScene;
		assertEquals("map_shulin.level", game.currentMapName);
		// the friends panel the entry opens, closed
		if (scene.friendPanel.isVisible()) {
			s.tap(380, 20);
		}
		s.tap(708, 37);
		s.frames(2);
		// the minimap's World Map button, then the region East on the world map
		tapText(s, "World Map");
		s.frames(2);
		assertTrue(scene.rankManager.isVisible());
		s.tap(200, 220);
		tapText(s, "Dreamland");
		System.out.println("[world] screen " + s.screen.keySet());
		untilMapSwitched(s, "map_shulin.level");
		assertEquals("map_mengjing.level", game.currentMapName);
		assertEquals(3, game.loginMode);
	}
}
