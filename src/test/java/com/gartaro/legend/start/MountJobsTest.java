package com.gartaro.legend.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.effects.HorseHandler;
import com.belromex.game.effects.MountUiManager;
import com.belromex.game.mount.state.MountSlot;
import com.belromex.game.mount.state.MountSlots;
import com.belromex.game.role.Role;
import com.belromex.game.role.RoleActor;
import com.belromex.game.utils.GameUtils;
import com.belromex.game.widgets.ui.base.NoticePopup;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The mount jobs from the world, as a user runs them, on the stand-in's mount of the returning
 * role (a Leopard), each from its own launch.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MountJobsTest {
	private final PrintStream stderr = System.err;

	@After
	public void restore() {
		System.setErr(stderr);
	}

	/** The world, with the friends panel the entry opens closed. */
	private static Start.Session world() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(380, 20);
		return s;
	}

	/** The mount panel, opened from the toolbar's 灵兽. */
	private static Start.Session panel(Start.Session s) throws Exception {
		s.toolbar("灵兽");
		assertTrue(s.until("Leopard"));
		return s;
	}

	/** The mount summoned from the panel, which is then closed (its close corner). */
	private static Start.Session summoned(Start.Session s) throws Exception {
		panel(s);
		tap(s, "HORSE ZHAOHUAN");
		s.until(() -> mount().isActive() && onMap() != null);
		s.tap(387, 12);
		s.until(() -> !MountUiManager.getInstance().getMainPanel().isVisible());
		return s;
	}

	/**
	 * With the bag and the character sheet open, the sky wing (bag cell 6) onto the sheet's
	 * shoulder place (300, 259), which the ride asks for, then both closed.
	 */
	private static void wearSkyWing(Start.Session s) throws Exception {
		s.drag(400 + 15 + 69 + 32, 2 + 81 + 69 + 32, 30 + 300 + 32, 2 + 259 + 32, 3);
		s.until(() -> hero().isReady());
		assertTrue(hero().isReady());
		s.tap(757, 12);
		s.tap(387, 12);
		s.until(() -> !GameController.getInstance().gameScene.attPageBgWindow.isVisible()
				&& !GameController.getInstance().gameScene.attributeWindow.isVisible());
	}

	/** The mount's head button (bottom left) opens its bar; its third button rides. */
	private static void ride(Start.Session s) throws Exception {
		assertTrue(MountUiManager.getInstance().getHeadWidget().isVisible());
		s.tap(8, 348);
		s.until(() -> ((com.belromex.game.horse.MountPanel) MountUiManager.getInstance().getHeadPanel()).isShown());
		s.tap(148, 388);
		s.until(() -> hero().getSkillProcesser().isRiding());
		assertTrue(hero().getSkillProcesser().isRiding());
	}

	/** Taps the text where the screen shows it. */
	private static void tap(Start.Session s, String text) throws Exception {
		assertTrue(s.until(text));
		for (String shown : s.screen.keySet()) {
			if (shown.contains(text)) {
				s.tap(s.screen.get(shown)[0], s.screen.get(shown)[1]);
				s.frames(10);
				return;
			}
		}
	}

	/**
	 * The Elder's option: a tap under his name, his NPC options, the list dragged up until the
	 * option shows, and a tap on it.
	 */
	private static void elderOption(Start.Session s, String option) throws Exception {
		int[] name = s.still("Elder");
		s.tap(name[0], name[1] + 30);
		tap(s, "Use npc option");
		assertTrue(s.until("To Forest"));
		for (int i = 0; i < 4 && !s.onScreen(option); i++) {
			s.drag(100, 372, 100, 150, 5);
			// the list coasts to rest
			s.still(() -> GameController.getInstance().gameScene.npcOptionPanel.optionList.getScrollY());
		}
		tap(s, option);
	}

	/** The hero walks to the tap at x, y: frames until he stands still. */
	private static void walk(Start.Session s, int x, int y) throws Exception {
		RoleActor hero = GameController.getInstance().hero;
		s.tap(x, y);
		for (int i = 0; i < 300 && (i < 2 || !hero.getPendingActions().isEmpty() || hero.getSubDirection() != 0); i++) {
			s.frames(1);
		}
	}

	private static RoleActor hero() {
		return GameController.getInstance().gameScene.playerRole;
	}

	private static MountSlot mount() {
		return MountSlots.getInstance().getSlots()[0];
	}

	/** The mount's actor on the map, or null while it is not out or carries its rider. */
	private static Role onMap() {
		return (Role) HorseHandler.getInstance().getRoleById(mount().getMountInfo().getMount().getId());
	}

	@Test
	public void thePanelListsTheRolesMount() throws Exception {
		Start.Session s = panel(world());
		assertTrue(mount().isLocked());
		assertFalse(MountSlots.getInstance().getSlots()[1].isLocked());
		// its stomach, aptitude and the summon button
		assertTrue(s.onScreen("100/100"));
		assertTrue(s.onScreen("HORSE ZIZHI10/20"));
		assertTrue(s.onScreen("HORSE ZHAOHUAN"));
	}

	@Test
	public void aSummonedMountFollowsTheHero() throws Exception {
		Start.Session s = summoned(world());
		assertTrue(hero().getSkillProcesser().isAttacking());
		assertTrue(mount().isActive());
		assertNotNull(onMap());
		int x = hero().getX();
		walk(s, 784, 240);
		assertTrue(hero().getX() > x + 1);
		s.until(() -> onMap() != null && Math.abs(onMap().getX() - hero().getX()) <= 2 && Math.abs(onMap().getY() - hero().getY()) <= 2);
		assertTrue("the mount keeps up", Math.abs(onMap().getX() - hero().getX()) <= 2 && Math.abs(onMap().getY() - hero().getY()) <= 2);
	}

	@Test
	public void theHeroInTheSkyWingRidesAndGetsOffAndTheTiredMountIsFed() throws Exception {
		Start.Session s = summoned(world());
		// what the game prints from here: the sheet's, the wing's and the ride's art (the rider's
		// hair of the style the stand-in sends, a weapon's without one) found, no trace
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		// the bag (the hero's head) and the character sheet
		s.tap(60, 8);
		assertTrue(s.until("Package zb"));
		wearSkyWing(s);
		ride(s);
		assertEquals("maoke_girl_hair01", hero().getHairPath());
		assertFalse(printed.toString(), printed.toString().contains("Exception"));
		assertNull("carried, not beside", onMap());
		int x = hero().getX();
		walk(s, 16, 240);
		assertTrue(hero().getX() < x - 1);
		assertTrue(hero().getSkillProcesser().isRiding());
		// the same place now gets off
		s.tap(148, 388);
		s.until(() -> !hero().getSkillProcesser().isRiding() && !mount().isActive());
		assertFalse(hero().getSkillProcesser().isRiding());
		assertFalse(mount().isActive());
		// the ride tired the mount: the panel's feed button fills its stomach again
		panel(s);
		assertEquals(80, mount().getMountInfo().getFeedDegrees());
		assertTrue(s.onScreen("80/100"));
		tap(s, "HORSE WEISHI");
		assertTrue(s.until("100/100"));
		assertEquals(100, mount().getMountInfo().getFeedDegrees());
	}

	/**
	 * Ridden four times (off between, the mount summoned again), the mount's stomach, emptied by 20
	 * a ride, holds 20 of 100, under 30 %: the game warns of it.
	 */
	@Test
	public void aMountRiddenHungryWarnsOfItsLowStomach() throws Exception {
		Start.Session s = summoned(world());
		s.tap(60, 8);
		assertTrue(s.until("Package zb"));
		wearSkyWing(s);
		ride(s);
		for (int i = 1; i < 4; i++) {
			// off, and the mount, gone with it, summoned again to ride
			s.tap(148, 388);
			s.until(() -> !hero().getSkillProcesser().isRiding() && !mount().isActive());
			ride(summoned(s));
		}
		assertTrue(s.until("BAOSHIDUDIBUNENGWEISHI"));
		assertEquals(20, mount().getMountInfo().getFeedDegrees());
	}

	/**
	 * The wing (bag cell 3) worn on the sheet's wing place (226, 259), and the sky wing, before any
	 * mount is out, the mount then summoned and ridden, and the wing taken off on it (a double tap
	 * there): no trace.
	 */
	@Test
	public void theWingWornBeforeTheMountAndTakenOffOnItPrintsNoTrace() throws Exception {
		Start.Session s = world();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		s.tap(60, 8);
		assertTrue(s.until("Package zb"));
		s.drag(400 + 15 + 3 * 69 + 32, 2 + 81 + 32, 30 + 226 + 32, 2 + 259 + 32, 3);
		s.until(() -> "chibang".equals(hero().owner.getBack()));
		assertEquals("chibang", hero().owner.getBack());
		wearSkyWing(s);
		ride(summoned(s));
		s.tap(60, 8);
		assertTrue(s.until("Package zb"));
		s.tap(30 + 226 + 32, 2 + 259 + 32);
		s.tap(30 + 226 + 32, 2 + 259 + 32);
		s.until(() -> hero().owner.getBack() == null);
		assertNull(hero().owner.getBack());
		assertFalse(printed.toString(), printed.toString().contains("Exception"));
	}

	/**
	 * The release asked about and answered No, then another prompt on the same popup answered OK:
	 * the mount is not released.
	 */
	@Test
	public void aReleaseAnsweredNoIsNotDoneByTheNextPromptsOk() throws Exception {
		Start.Session s = panel(world());
		tap(s, "HORSE FENGSHENG");
		tap(s, "Button no");
		s.until(() -> !NoticePopup.instance.isVisible());
		// another feature's question on the shared popup
		GameUtils.showTip("Another question", -1, -1);
		tap(s, "Button ok");
		// then a summon: answered while the mount is the role's, after a release once it is gone
		tap(s, "HORSE ZHAOHUAN");
		s.until(() -> mount().isActive() || !mount().isLocked());
		assertTrue("the mount is still the role's", mount().isLocked());
	}

	@Test
	public void trainingRollsNewPropertiesThatReplaceTheOld() throws Exception {
		Start.Session s = panel(world());
		tap(s, "HORSE LIANHUA");
		assertTrue(s.until("Attack +3"));
		tap(s, "HORSE BOILING SHUXINGPEIYANG");
		s.until(() -> mount().getNames() != null);
		String[] rolled = mount().getNames();
		assertNotNull(rolled);
		tap(s, "HORSE BOILING TIHUAN");
		s.until(() -> java.util.Arrays.equals(rolled, mount().getMountInfo().getAdditionProperties()));
		assertArrayEquals(rolled, mount().getMountInfo().getAdditionProperties());
	}

	@Test
	public void theElderTakesTheMountIntoTrusteeship() throws Exception {
		Start.Session s = world();
		elderOption(s, "Mount trusteeship");
		// the terms: 4 hours at 1.5 times (the first choices) bring 180 experience
		assertTrue(s.until("HORSE YUJIJINGYAN180"));
		assertEquals(0, mount().getMountInfo().getTrusteeshiping());
		// the start button
		int[] start = s.screen.get("HORSE TUOGUAN");
		s.tap(start[0], start[1]);
		s.until(() -> mount().getMountInfo().getTrusteeshiping() != 0);
		assertEquals(1, mount().getMountInfo().getTrusteeshiping());
	}

	@Test
	public void theRankingListsTheRolesByLevel() throws Exception {
		Start.Session s = world();
		elderOption(s, "Rankings");
		assertTrue(s.until("Your rank:"));
		assertTrue(s.onScreen("Returner"));
	}

	private static int gold() {
		return GameController.getInstance().wallet.getGold();
	}

	/** The trusteeship's fee, 240 gold for 12 hours at 2 times as the panel shows, is paid; a second start is refused. */
	@Test
	public void theTrusteeshipsFeeIsPaidAndASecondStartRefused() throws Exception {
		Start.Session s = world();
		elderOption(s, "Mount trusteeship");
		assertTrue(s.until("HORSE YUJIJINGYAN180"));
		s.tap(278, 168);
		s.tap(193, 218);
		assertTrue(s.until("HORSE TUOGUANFEIYOJNG240"));
		int[] start = s.screen.get("HORSE TUOGUAN");
		s.tap(start[0], start[1]);
		s.until(() -> gold() != 1000);
		assertEquals(760, gold());
		assertEquals(1, mount().getMountInfo().getTrusteeshiping());
		// the button takes no press within 320 ms of the last (UiButton)
		Thread.sleep(350);
		s.tap(start[0], start[1]);
		assertTrue(s.until("The mount is in trusteeship already."));
		assertEquals(760, gold());
	}

	/** The role page's profession tabs: Fashi (the mages) lists Bella alone, not the warrior Dara. */
	@Test
	public void aProfessionsTabListsItsOwnProfession() throws Exception {
		Start.Session s = world();
		elderOption(s, "Rankings");
		assertTrue(s.until("Your rank:"));
		assertTrue(s.onScreen("Dara"));
		s.tap(440, 40);
		s.until(() -> !s.onScreen("Dara"));
		assertTrue(s.until("Bella"));
		assertFalse(s.onScreen("Dara"));
		assertFalse(s.onScreen("Corin"));
	}
}
