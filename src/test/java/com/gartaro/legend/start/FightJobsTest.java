package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.packets.StateManager;
import com.belromex.game.role.LootDrop;
import com.belromex.game.role.RobotConfig;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.mission.MissionTask;
import com.belromex.game.script.ScriptRunner;
import com.belromex.game.sence.GameScene;
import com.belromex.game.sence.Level;
import com.belromex.game.widgets.ui.SkillPageWindow;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The fight jobs from the start, one launch each: a new role's tutorial, which the client answers
 * itself, and a returning role in the stand-in's town Dreamland, where three wolves come into view
 * round the hero.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class FightJobsTest {

	/** The world with a returning role, the friends panel it opens closed. */
	private static Start.Session enter() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		// the friends panel's close corner
		s.tap(380, 20);
		s.until(() -> !GameController.getInstance().gameScene.friendPanel.isVisible());
		return s;
	}

	/** The friends panel a new map opens, closed by its corner. */
	private static void closeFriends(Start.Session s) throws Exception {
		s.until(() -> GameController.getInstance().gameScene.friendPanel.isVisible());
		s.tap(380, 20);
		s.until(() -> !GameController.getInstance().gameScene.friendPanel.isVisible());
	}

	/** Frames until the wolf has come at the hero, who stands still: its name's place. */
	private static int[] cameAt(Start.Session s, Role wolf) throws Exception {
		RoleActor hero = GameController.getInstance().hero;
		s.until(() -> hero.getPendingActions().isEmpty() && Math.abs(wolf.getX() - hero.getX()) <= 2
				&& Math.abs(wolf.getY() - hero.getY()) <= 2);
		return s.still("Wolf");
	}

	/** A tap on a wolf: the hero walks up and hits it, its hp falls, it dies and drops its loot. */
	@Test
	public void aTappedWolfIsHitTillItDiesAndDrops() throws Exception {
		Start.Session s = enter();
		RoleActor hero = GameController.getInstance().hero;
		// the wolf three tiles right of the hero (13,10), its name drawn at (592,264)
		s.tap(592, 230);
		Role wolf = hero.getTargetRole();
		assertEquals(13, wolf.getX());
		int hp = wolf.getHp();
		s.until(() -> wolf.getHp() != hp);
		assertTrue(wolf.getHp() < hp);
		s.until(() -> wolf.isDead());
		assertTrue(wolf.isDead());
		s.until(() -> !GameController.getInstance().gameScene.droppedItems.isEmpty());
		// its loot lies where it fell
		LootDrop drop = (LootDrop) GameController.getInstance().gameScene.droppedItems.get(0);
		assertEquals("HP Potion", drop.getLootInfo().getName());
		assertEquals(13, drop.getX());
	}

	/**
	 * The skill bar's page toggle shows the profession's skills; the first (Assault Sword, shortcut
	 * 6) chosen, a tap on the wolf casts it: its cast effect plays, and the stand-in answers the
	 * skill the request names (1201 number 6): the role's attack plus the skill's value, at least
	 * 18 on the wolf, where a normal attack takes 8 (16 doubled).
	 */
	@Test
	public void aSkillFromTheBarIsCastOnTheWolf() throws Exception {
		Start.Session s = enter();
		RoleActor hero = GameController.getInstance().hero;
		SkillPageWindow bar = GameController.getInstance().gameScene.mainMenu;
		s.tap(776, 458);
		s.until(() -> bar.secondPage);
		assertTrue(bar.secondPage);
		// the first slot of the second page
		s.tap(478, 445);
		// the bar hands the slot's skill to the hero in its next updates, which show nothing to wait
		// for (no server, no other thread: frames, not the machine's speed, decide)
		s.frames(5);
		s.tap(592, 230);
		Role wolf = hero.getTargetRole();
		int hp = wolf.getHp();
		boolean cast = false;
		for (int i = 0; i < 100 && wolf.getHp() == hp; i++) {
			s.frames(1);
			cast |= hero.skillAnim != null && hero.skillAnim.getSprite().getPath().endsWith("gongshajianfa.anm");
		}
		assertTrue(cast);
		assertTrue(hp - wolf.getHp() >= 18);
	}

	/**
	 * Auto-fight from the toolbar's robot (内挂) window: its start button switches it on (2901, the
	 * robot's config enabled, the button then reads stop), a second tap switches it off.
	 */
	@Test
	public void autoFightIsSwitchedOnAndOff() throws Exception {
		Start.Session s = enter();
		s.toolbar("内挂");
		assertTrue(s.until("Robot start robot"));
		int[] start = s.screen.get("Robot start robot");
		s.tap(start[0], start[1]);
		assertTrue(s.until("Robot stop robot"));
		assertTrue(RobotConfig.isEnabled());
		// a second tap a second later (two quick ones are a double tap)
		s.frames(20);
		s.tap(start[0], start[1]);
		assertTrue(s.until("Robot start robot"));
		assertFalse(RobotConfig.isEnabled());
	}

	/** The toolbar's solo dungeon (副本) entry lists the dungeons with their enter button. */
	@Test
	public void theSoloDungeonEntryListsTheDungeons() throws Exception {
		Start.Session s = enter();
		s.toolbar("副本");
		assertTrue(s.until("Forest Trial"));
		assertTrue(s.onScreen("Wolf Tower"));
		assertTrue(s.onScreen("Solo into"));
	}

	/**
	 * The list's first dungeon: its enter button takes the hero into its stage (1902, 1903), whose
	 * wolf the client itself runs; tapped, the wolf is fought to its death, the stage's pass
	 * condition (1906), and the pass window shows the reward; its button leaves for the town (1909).
	 */
	@Test
	public void aSoloStageIsFoughtThroughAndLeftWithItsReward() throws Exception {
		Start.Session s = enter();
		s.toolbar("副本");
		assertTrue(s.until("Forest Trial"));
		s.tap(731, 137);
		assertTrue(s.until("map_shulin"));
		assertTrue(StateManager.getInstance().isBattleState());
		// the friends panel the new map opens closed
		closeFriends(s);
		// the wolf stands below, behind the skill bar: a tap on the ground takes the hero nearer,
		// and the wolf comes at it
		s.tap(470, 360);
		Role wolf = (Role) GameController.findActor(Level.ObjType.MONSTER, "1");
		int[] name = cameAt(s, wolf);
		s.tap(name[0], name[1] - 30);
		assertTrue(s.until("Solo pass title win"));
		assertTrue(wolf.isDead());
		assertTrue(s.onScreen("Solo pass gold100"));
		int[] back = s.screen.get("Solo no");
		s.tap(back[0], back[1]);
		assertTrue(s.until("map_mengjing"));
		assertFalse(StateManager.getInstance().isBattleState());
	}

	/**
	 * The trial's wolf, walked up to and left to bite, kills the hero: the stage is lost (1906
	 * failed) and the lost window shows; its button leaves for the town (1909).
	 */
	@Test
	public void aSoloStageIsLostWhenTheWolfKillsTheHero() throws Exception {
		Start.Session s = enter();
		s.toolbar("副本");
		assertTrue(s.until("Forest Trial"));
		s.tap(731, 137);
		assertTrue(s.until("map_shulin"));
		closeFriends(s);
		GameScene scene = GameController.getInstance().gameScene;
		s.tap(470, 360);
		s.until(() -> scene.passLostPanel.isVisible());
		assertTrue(s.until("Solo pass title lost"));
		assertTrue(GameController.getInstance().hero.isDead());
		int[] back = s.screen.get("Solo no");
		s.tap(back[0], back[1]);
		assertTrue(s.until("map_mengjing"));
		assertFalse(StateManager.getInstance().isBattleState());
	}

	/**
	 * The tower's first floor (its start button takes on the floor the stand-in marks next): its
	 * wolf killed, the reward window's chest pays the floor's gold (1908, -1121); back in the
	 * town, the tower lists the first floor passed and the second next, and the start button
	 * enters that.
	 */
	@Test
	public void aTowerFloorPaysItsChestAndOpensTheNext() throws Exception {
		Start.Session s = enter();
		s.toolbar("副本");
		assertTrue(s.until("Wolf Tower"));
		s.tap(731, 337);
		assertTrue(s.until("Solo ok"));
		s.tap(89, 446);
		assertTrue(s.until("map_shulin"));
		assertEquals("tower1", ((MissionTask) StateManager.getInstance().currentState).info.id);
		closeFriends(s);
		s.tap(470, 360);
		int[] name = cameAt(s, (Role) GameController.findActor(Level.ObjType.MONSTER, "1"));
		s.tap(name[0], name[1] - 30);
		assertTrue(s.until("Solo pass title win1"));
		int gold = GameController.getInstance().wallet.gold;
		// the first chest
		s.tap(338, 127);
		s.until(() -> GameController.getInstance().wallet.gold != gold);
		assertEquals(gold + 100, GameController.getInstance().wallet.gold);
		int[] back = s.screen.get("Solo no");
		s.tap(back[0], back[1]);
		assertTrue(s.until("map_mengjing"));
		closeFriends(s);
		s.toolbar("副本");
		assertTrue(s.until("Wolf Tower"));
		s.tap(731, 337);
		assertTrue(s.until("Solo ok"));
		GameScene scene = GameController.getInstance().gameScene;
		assertTrue(scene.soloTowerPanel.stages[0].isCategoryOne());
		assertTrue(scene.soloTowerPanel.stages[1].isCategoryTwo());
		s.tap(89, 446);
		assertTrue(s.until("map_shulin"));
		assertEquals("tower2", ((MissionTask) StateManager.getInstance().currentState).info.id);
	}

	/**
	 * The script shows the elder's lines (a tap inside the dialog goes on), the camera goes to the
	 * wolf the level places and the script waits for its death; walked near, the wolf's Lua AI
	 * comes and bites the hero; a tap on the wolf kills it and the script goes on.
	 */
	@Test
	public void theTutorialWolfsLuaAiBitesAndATapKillsIt() throws Exception {
		Start.Session s = Start.Session.enterTutorial();
		assertTrue(StateManager.getInstance().isNoviceState());
		assertTrue(s.until("Welcome to the Dreamland"));
		s.tap(744, 392);
		assertTrue(s.until("Tap the wolf to fight it."));
		s.tap(744, 392);
		s.until(() -> ScriptRunner.getInstance().isCommandNamed("CheckHp"));
		assertTrue(ScriptRunner.getInstance().isCommandNamed("CheckHp"));
		Role wolf = (Role) GameController.findActor(Level.ObjType.MONSTER, "1");
		RoleActor hero = GameController.getInstance().hero;
		assertEquals(60, wolf.getHp());
		// the hero stands on the level's spawn point
		assertEquals(10, hero.getX());
		// the friends panel closed, the ground below the hero: it walks near the wolf
		s.tap(380, 20);
		int hp = hero.getHp();
		s.tap(400, 420);
		s.until(() -> hero.getHp() != hp);
		assertTrue("the wolf bites", hero.getHp() < hp);
		int[] name = s.still("Wolf");
		s.tap(name[0], name[1] + 30);
		assertTrue(s.until("Well fought"));
		assertEquals(0, wolf.getHp());
		// continue: the role logs in to the town, built anew on the same map, the minimap shown
		s.tap(744, 392);
		assertTrue(s.until("map_mengjing"));
		assertFalse(StateManager.getInstance().isNoviceState());
		// the rebuilt HUD: its menu and the bubble's mount panel
		s.tap(380, 20);
		s.toolbar("灵兽");
		assertTrue(s.until("Leopard"));
	}

	/**
	 * The trial lost, its lost window still open, the toolbar's dungeon list enters the tower's
	 * first floor, on the trial's map: the map is built again and the floor's wolf comes into view.
	 */
	@Test
	public void anotherSoloStageIsEnteredWithTheLostWindowOpen() throws Exception {
		Start.Session s = enter();
		GameController game = GameController.getInstance();
		GameScene scene = game.gameScene;
		s.toolbar("副本");
		assertTrue(s.until("Forest Trial"));
		s.tap(731, 137);
		assertTrue(s.until("map_shulin"));
		s.until(() -> scene.friendPanel.isVisible());
		s.tap(380, 20);
		// walked near the wolf, the hero is bitten to death
		s.tap(470, 360);
		Object lost = scene.passLostPanel;
		s.until(() -> scene.passLostPanel.isVisible());
		assertTrue(s.until("Solo pass title lost"));
		s.toolbar("副本");
		assertTrue(s.until("Wolf Tower"));
		s.tap(731, 337);
		assertTrue(s.until("Solo ok"));
		s.tap(89, 446);
		s.until(() -> scene.passLostPanel != lost && game.loginMode == 3);
		assertEquals(3, game.loginMode);
		assertEquals("tower1", ((MissionTask) StateManager.getInstance().currentState).info.id);
		assertFalse(scene.passLostPanel.isVisible());
		assertTrue(s.until("Wolf"));
	}

	/**
	 * Auto-fight in the Forest (in the town the robot neither wanders nor scans): the robot
	 * switched on, a wolf chosen, the hero hits it till it dies, and the robot's scan picks up the
	 * potion it drops beside the hero (1311), which joins the bag's potions.
	 */
	@Test
	public void theRobotFightsTheChosenWolfAndPicksUpItsDrop() throws Exception {
		Start.Session s = enter();
		int[] elder = s.screen.get("Elder");
		s.tap(elder[0], elder[1] + 30);
		assertTrue(s.until("Use npc option"));
		s.tap(63, 365);
		assertTrue(s.until("To Forest"));
		int[] forest = s.screen.get("To Forest");
		s.tap(forest[0] + 30, forest[1]);
		assertTrue(s.until("map_shulin"));
		assertTrue(s.until("String friend notice"));
		s.tap(380, 20);
		s.toolbar("内挂");
		assertTrue(s.until("Robot start robot"));
		int[] start = s.screen.get("Robot start robot");
		s.tap(start[0], start[1]);
		assertTrue(s.until("Robot stop robot"));
		// the robot window's close corner, then a tap on the wolf three tiles right of the hero
		s.tap(390, 16);
		GameScene scene = GameController.getInstance().gameScene;
		RoleActor hero = GameController.getInstance().hero;
		Role wolf = null;
		for (Object o : scene.roleMaps[2].values()) {
			if (o instanceof com.belromex.game.role.MonsterRole && ((Role) o).getX() == hero.getX() + 3 && ((Role) o).getY() == hero.getY()) {
				wolf = (Role) o;
			}
		}
		short[] r = wolf.computeRect();
		s.tap((int) (r[0] + r[2] - 2 + scene.getOffsetX()), (int) (r[1] + 4 + scene.getOffsetY()));
		assertTrue(hero.getTargetId() == wolf.id);
		com.belromex.game.client.element.Goods potions = (com.belromex.game.client.element.Goods) scene.goodsMap.get("0,2");
		for (int i = 0; i < 1200 && potions.quantity == 5; i++) {
			s.frames(1);
			potions = (com.belromex.game.client.element.Goods) scene.goodsMap.get("0,2");
		}
		assertTrue(wolf.isDead());
		assertEquals(6, potions.quantity);
	}
}
