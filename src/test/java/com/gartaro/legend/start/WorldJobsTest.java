package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.mapui.MiniMap;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.RoleActor;
import com.belromex.game.sence.GameScene;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The world's jobs from the start, on the stand-in's map Dreamland (map_mengjing: a wall in column
 * 15 from row 5 to 15, the Elder at 7,12, a portal at 21,5 to the Forest, map_shulin): the
 * returning hero enters on 10,10 in the screen's centre once the friends panel the entry opens is
 * closed. One launch walks the jobs one after another, each from where the one before left the
 * hero (Robolectric frees the device's native objects between test methods, and the game keeps
 * its text glyphs in them).
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class WorldJobsTest {

	@Test
	public void theWorldsJobsRunFromTheStart() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		// the friends panel's close corner
		s.tap(380, 20);
		s.until(() -> !GameController.getInstance().gameScene.friendPanel.isVisible());
		aTapOnTheGroundWalksThereRoundTheWall(s);
		theJoystickWalksTheWayItIsPushedWhileHeld(s);
		aTapOnTheMinimapWalksToThatPlace(s);
		walkingOntoThePortalLoadsTheMapItLeadsTo(s);
		theGetLootButtonPicksUpTheDropBesideTheHero(s);
		theWorldMapsTransferListTakesTheHeroToTheMapPicked(s);
		aWolfsDropIsPickedUpIntoTheBag(s);
		aTapOnTheElderOpensHisDialog(s);
		afterTalkingToTheElderTheHeroWalksAway(s);
	}

	/**
	 * Back on a map built anew, a wolf in view, tapped, fought and killed, drops a potion (the
	 * stand-in's -1310); a tap on it walks the hero there and picks it up (1311) into the bag.
	 */
	private void aWolfsDropIsPickedUpIntoTheBag(Start.Session s) throws Exception {
		GameScene scene = GameController.getInstance().gameScene;
		int potions = potions(scene);
		closeFriends(s);
		assertTrue(s.until("Wolf"));
		int[] name = s.screen.get("Wolf");
		s.tap(name[0], name[1] + 30);
		s.until(() -> !scene.droppedItems.isEmpty());
		LootDrop drop = (LootDrop) scene.droppedItems.get(0);
		// it falls a second, then lies there
		s.until(() -> drop.isLanded());
		tapTile(s, drop.getX(), drop.getY());
		s.until(() -> scene.droppedItems.isEmpty());
		assertTrue(scene.droppedItems.isEmpty());
		assertEquals(potions + 1, potions(scene));
	}

	/**
	 * In the Forest, a field, the right column shows the get-loot button: a wolf fought dies beside
	 * the hero, and the button picks its drop up (1311) into the bag.
	 */
	private void theGetLootButtonPicksUpTheDropBesideTheHero(Start.Session s) throws Exception {
		GameScene scene = GameController.getInstance().gameScene;
		int potions = potions(scene);
		closeFriends(s);
		// the wolf three tiles right of the hero, at the screen's foot: tapped above the rage bar
		int[] name = s.screen.get("Wolf");
		s.tap(name[0] + 24, name[1] - 44);
		s.until(() -> !scene.droppedItems.isEmpty());
		LootDrop drop = (LootDrop) scene.droppedItems.get(0);
		s.until(() -> drop.isLanded());
		assertTrue(scene.btnShop.isVisible());
		s.tap(scene.btnShop.coords[0] + 8, scene.btnShop.coords[1] + 8);
		s.until(() -> scene.droppedItems.isEmpty());
		assertTrue(scene.droppedItems.isEmpty());
		assertEquals(potions + 1, potions(scene));
	}

	private static int potions(GameScene scene) {
		for (Object goods : scene.goodsMap.values()) {
			if ("Potion".equals(((Goods) goods).name)) {
				return ((Goods) goods).quantity;
			}
		}
		return 0;
	}

	/** His dialog's task accepted, he stays the hero's target: a tap on the ground walks away from him. */
	private void afterTalkingToTheElderTheHeroWalksAway(Start.Session s) throws Exception {
		RoleActor hero = GameController.getInstance().hero;
		int[] name = s.screen.get("Elder");
		s.tap(name[0], name[1] + 30);
		tapText(s, "Accept the task");
		walk(s, 20);
		assertEquals(7, hero.getTargetRole().getX());
		int x = hero.getX() + 3, y = hero.getY() - 3;
		tapTile(s, x, y);
		walk(s, 100);
		assertEquals(x, hero.getX());
		assertEquals(y, hero.getY());
	}

	/**
	 * His name is drawn over his head: a tap below it selects him, the hero walks up to him, and
	 * his dialog opens with the guide mission he gives.
	 */
	private void aTapOnTheElderOpensHisDialog(Start.Session s) throws Exception {
		// near him, by the minimap: a tap close to an NPC walks up to him
		RoleActor hero = GameController.getInstance().hero;
		minimapWalk(s, 9, 12);
		assertTrue(Math.abs(hero.getX() - 7) <= 2 && Math.abs(hero.getY() - 12) <= 2);
		int[] name = s.still("Elder");
		assertNotNull(name);
		s.tap(name[0], name[1] + 30);
		assertTrue(s.until("Will you help the village?"));
		assertTrue(s.onScreen("Accept the task"));
		// his own options (1129): a way through each portal of the map, his shop, storage...
		tapText(s, "Use npc option");
		assertTrue(s.until("To Forest"));
		assertTrue(s.onScreen("Buy"));
		// the option panel's close corner
		GameScene scene = GameController.getInstance().gameScene;
		s.tap(scene.npcOptionPanel.coords[0] + 386, scene.npcOptionPanel.coords[1] + 14);
		s.until(() -> !scene.npcOptionPanel.isVisible());
		assertFalse(scene.npcOptionPanel.isVisible());
		walk(s, 100);
	}

	private void aTapOnTheGroundWalksThereRoundTheWall(Start.Session s) throws Exception {
		GameScene scene = GameController.getInstance().gameScene;
		RoleActor hero = GameController.getInstance().hero;
		assertTrue(hero.getX() < 15);
		// the ground at 16,10, behind the wall
		tapTile(s, 16, 10);
		boolean onWall = false, round = false;
		for (int i = 0; i < 300 && !(hero.getX() == 16 && hero.getY() == 10); i++) {
			s.frames(1);
			onWall |= scene.isBlocked(hero.getX(), hero.getY());
			round |= hero.getX() == 15;
		}
		assertEquals(16, hero.getX());
		assertEquals(10, hero.getY());
		assertFalse(onWall);
		assertTrue("round the wall's end", round);
	}

	private void theJoystickWalksTheWayItIsPushedWhileHeld(Start.Session s) throws Exception {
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

	private void aTapOnTheMinimapWalksToThatPlace(Start.Session s) throws Exception {
		RoleActor hero = GameController.getInstance().hero;
		minimapWalk(s, 18, 4);
		assertEquals(18, hero.getX());
		assertEquals(4, hero.getY());
	}

	/** The map button in the top right corner, with the friends panel closed. */
	private static void openMinimap(Start.Session s) throws Exception {
		GameScene scene = GameController.getInstance().gameScene;
		closeFriends(s);
		s.tap(708, 37);
		s.until(() -> scene.mapBackground.isVisible());
		assertTrue(scene.mapBackground.isVisible());
	}

	/** Tile x, y on the open minimap: its pixel scaled, from the picture's corner. */
	private static int[] onMinimap(int x, int y) {
		GameScene scene = GameController.getInstance().gameScene;
		int left = scene.mapBackground.coords[0] + (800 - MiniMap.mapWidth >> 1);
		int top = scene.mapBackground.coords[1] + (407 - MiniMap.mapHeight >> 1) + 60;
		return new int[] { left + (int) ((x * 64 + 32) * MiniMap.scale), top + (int) ((y * 32 + 16) * MiniMap.scale) };
	}

	/** The map button in the top right corner, a tap on tile x, y of the map picture, the walk there, and the close corner. */
	private static void minimapWalk(Start.Session s, int x, int y) throws Exception {
		GameScene scene = GameController.getInstance().gameScene;
		RoleActor hero = GameController.getInstance().hero;
		openMinimap(s);
		int[] tile = onMinimap(x, y);
		s.tap(tile[0], tile[1]);
		for (int i = 0; i < 400 && (i < 5 || !hero.getPendingActions().isEmpty()); i++) {
			s.frames(1);
		}
		s.tap(scene.mapBackground.coords[0] + 799, scene.mapBackground.coords[1] + 10);
		s.until(() -> !scene.mapBackground.isVisible());
		assertFalse(scene.mapBackground.isVisible());
	}

	private void walkingOntoThePortalLoadsTheMapItLeadsTo(Start.Session s) throws Exception {
		GameController game = GameController.getInstance();
		assertEquals("map_mengjing.level", game.currentMapName);
		// beside the portal at 21,5 (the HUD's right column covers the portal itself)
		tapTile(s, 20, 5);
		untilMapSwitched(s, "map_mengjing.level");
		assertEquals("map_shulin.level", game.currentMapName);
		// two rows below the Forest's portal back
		assertEquals(3, game.hero.getX());
		assertEquals(27, game.hero.getY());
	}

	/** The minimap's World Map, the region East on it, then the map list's row for Dreamland. */
	private void theWorldMapsTransferListTakesTheHeroToTheMapPicked(Start.Session s) throws Exception {
		GameController game = GameController.getInstance();
		GameScene scene = game.gameScene;
		closeFriends(s);
		s.tap(708, 37);
		tapText(s, "World Map");
		s.until(() -> scene.rankManager.isVisible());
		assertTrue(scene.rankManager.isVisible());
		s.tap(200, 220);
		s.until(() -> scene.mapListWindow.isVisible());
		assertTrue(scene.mapListWindow.isVisible());
		assertTrue(s.until("Dreamland  ("));
		// the list's first row
		s.tap(scene.mapListWindow.coords[0] + 366 + 90, scene.mapListWindow.coords[1] + 64 + 26);
		untilMapSwitched(s, "map_shulin.level");
		assertEquals("map_mengjing.level", game.currentMapName);
	}

	/** The friends panel each entry into a map opens, closed by its corner. */
	private static void closeFriends(Start.Session s) throws Exception {
		if (GameController.getInstance().gameScene.friendPanel.isVisible()) {
			s.tap(380, 20);
			s.until(() -> !GameController.getInstance().gameScene.friendPanel.isVisible());
		}
	}

	/** Frames until the hero stands still, at most n. */
	private static void walk(Start.Session s, int n) throws Exception {
		RoleActor hero = GameController.getInstance().hero;
		for (int i = 0; i < n && (i < 2 || !hero.getPendingActions().isEmpty() || hero.getSubDirection() != 0); i++) {
			s.frames(1);
		}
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

	/** Frames until the scene has left the map and loaded the next one (login mode 3). */
	private static void untilMapSwitched(Start.Session s, String from) throws Exception {
		GameController game = GameController.getInstance();
		s.until(() -> !from.equals(game.currentMapName) && game.loginMode == 3);
		assertEquals(3, game.loginMode);
	}

	/** A walk up column 21 crosses the portal at 21,5 and ends on 21,1, still in Dreamland: only a stop there goes through. */
	@Test
	public void aWalkAcrossThePortalPassesItBy() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		GameController game = GameController.getInstance();
		minimapWalk(s, 21, 9);
		minimapWalk(s, 21, 1);
		com.quararex.legend.server.standin.ServerState.Role role = com.quararex.legend.server.standin.ServerState.roles().stream()
				.filter(r -> r.id == game.hero.id).findFirst().get();
		// the server has the stop (1104)
		s.until(() -> role.y == 1);
		assertEquals(1, game.hero.getY());
		assertEquals("map_mengjing.level", role.mapId);
		assertEquals("map_mengjing.level", game.currentMapName);
	}

	/**
	 * A minimap walk from 21,1 to 21,7 goes round the portal at 21,5 (a label on the minimap) and
	 * takes its last step from beside it, 20,6: the hero ends on 21,7, not put on the portal.
	 */
	@Test
	public void aMinimapWalkWhoseLastStepStartsBesideThePortalEndsWhereTapped() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		RoleActor hero = GameController.getInstance().hero;
		minimapWalk(s, 21, 1);
		minimapWalk(s, 21, 7);
		assertEquals(21, hero.getX());
		assertEquals(7, hero.getY());
	}

	/**
	 * The world map's teleport to Dreamland, the map the hero is on: the map is built again as any
	 * other, its windows anew (the NPC list the load fills among them), and the minimap opens.
	 */
	@Test
	public void theWorldMapsTeleportToTheMapTheHeroIsOnBuildsItAgain() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		GameController game = GameController.getInstance();
		GameScene scene = game.gameScene;
		closeFriends(s);
		Object npcList = scene.cookieManager;
		s.tap(708, 37);
		tapText(s, "World Map");
		assertTrue(s.until("World Map Notice"));
		s.tap(200, 220);
		assertTrue(s.until("Dreamland  ("));
		s.tap(scene.mapListWindow.coords[0] + 366 + 90, scene.mapListWindow.coords[1] + 64 + 26);
		s.until(() -> scene.cookieManager != npcList && game.loginMode == 3);
		assertEquals(3, game.loginMode);
		assertEquals("map_mengjing.level", game.currentMapName);
		closeFriends(s);
		s.tap(708, 37);
		assertTrue(s.until("World Map"));
		assertTrue(scene.mapBackground.isVisible());
	}

	/**
	 * A long press on the minimap's picture at the hero's place, dragged down into the picture's
	 * lowest 60 px (Dreamland's is 437 px high), takes the goto button along: it names the tile
	 * there, 10,27, and a tap on it walks the hero to that tile.
	 */
	@Test
	public void aLongPressDraggedIntoTheMinimapsLowestRowsSendsTheHeroThere() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		RoleActor hero = GameController.getInstance().hero;
		openMinimap(s);
		// from the hero's tile to row 27 below it (the minimap's long press is 300 ms)
		int[] from = onMinimap(hero.getX(), hero.getY()), to = onMinimap(hero.getX(), 27);
		s.hold(from[0], from[1], to[0], to[1]);
		tapText(s, "(10 , 27)");
		s.until(() -> hero.getY() == 27 && hero.getPendingActions().isEmpty());
		assertEquals(10, hero.getX());
		assertEquals(27, hero.getY());
	}
}
