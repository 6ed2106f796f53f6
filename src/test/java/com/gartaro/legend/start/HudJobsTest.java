package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.mission2.MissionManager2;
import com.belromex.game.role.PlayerRole;
import com.belromex.game.widgets.ui.functionTip.FunctionTipManager;
import com.belromex.game.widgets.ui.minigame.dice.DiceGameWidget;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyPillWindow;
import com.belromex.game.widgets.ui.minigame.liandan.AlchemyWindow;
import com.gartaro.game.message.PromptContentMessage;
import com.gartaro.game.message.PromptMessage;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The HUD's jobs from the world, as a user runs them: the friend list that the world opens is
 * closed, the menu button (top left) slides in the toolbar (the bubble panel at the top, the bar at
 * the bottom), and a toolbar button, tapped where it shows, opens its window.
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HudJobsTest {

	/** The world, the friend list closed. */
	static Start.Session world() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(380, 20);
		return s;
	}

	/** Taps a text where it shows. */
	static void tap(Start.Session s, String text) throws Exception {
		int[] at = s.screen.get(text);
		s.tap(at[0], at[1]);
	}

	/** The Elder's NPC options, the list dragged up until OPTION shows, and a tap on it. */
	static void elderOption(Start.Session s, String option) throws Exception {
		int[] elder = s.still("Elder");
		s.tap(elder[0], elder[1] + 30);
		assertTrue(s.until("Use npc option"));
		tap(s, "Use npc option");
		assertTrue(s.until("To Forest"));
		for (int i = 0; i < 4 && !s.onScreen(option); i++) {
			s.drag(100, 372, 100, 150, 5);
			// the list coasts to rest
			s.still(() -> GameController.getInstance().gameScene.npcOptionPanel.optionList.getScrollY());
		}
		tap(s, option);
	}

	@Test
	public void missionIsAcceptedWalkedToAndHandedInAndASkillLevelsUp() throws Exception {
		Start.Session s = world();
		s.toolbar("任务");
		assertTrue(s.until("The elder has a task for you."));
		// the auto-walk: the hero leaves the centre tile 10,10 for the Elder, who offers the task
		s.tap(243, 415);
		assertTrue(MissionManager2.searchingPath);
		assertTrue(s.until("Accept the task"));
		PlayerRole hero = GameController.getInstance().gameScene.playerRole;
		assertTrue(hero.getX() != 10 || hero.getY() != 10);
		tap(s, "Accept the task");
		// accepted (-7003), it is handed in at the Elder (-7006): a tap on him (below his name)
		assertTrue(s.until("Mission finish2"));
		int[] elder = s.still("Elder");
		s.tap(elder[0], elder[1] + 30);
		assertTrue(s.until("Hand in the task"));
		tap(s, "Hand in the task");
		// the first mission handed in earns an achievement, which the server pushes
		assertTrue(s.until("First steps"));
		// and its experience takes the hero to level 5 (-1211), where the first skill levels up
		assertTrue(s.until("Get levelup5"));
		s.toolbar("技能");
		assertTrue(s.until("Moon Blade"));
		tap(s, "Levelup");
		assertTrue(s.until("Skill cur 2"));
		assertTrue(s.onScreen("Skill gold900"));
	}

	@Test
	public void skillLevelUpWaitsForTheLevel() throws Exception {
		Start.Session s = world();
		s.toolbar("技能");
		assertTrue(s.until("Moon Blade"));
		assertTrue(s.onScreen("Skill need level5"));
		assertTrue(s.onScreen("Skill not suffice condition"));
	}

	/** The robot's window: its options, and the time left that its query button asks for (2902). */
	@Test
	public void robotOptionsOpenAndItsTimeIsQueried() throws Exception {
		Start.Session s = world();
		s.toolbar("内挂");
		assertTrue(s.until("Robot potion setup hp setup"));
		assertTrue(s.onScreen("Robot protect setup return"));
		tap(s, "Robot query time");
		assertTrue(s.until("0 天 2 小时 0 分钟"));
	}

	/** The Elder's "A new name": the popup's text box takes the name typed, and OK sends it (1128). */
	@Test
	public void theRoleIsRenamed() throws Exception {
		Start.Session s = world();
		elderOption(s, "A new name");
		assertTrue(s.until("Your new name"));
		tap(s, "Input defalust");
		s.type("Renamed");
		assertTrue(s.until("Renamed"));
		tap(s, "OK");
		assertTrue(s.until("You are now called Renamed."));
		// the notice closed (its answer is no name)
		tap(s, "Close");
		s.until(() -> !s.onScreen("Close"));
		assertFalse(s.onScreen("Close"));
	}

	/** The daily quiz: a question, the right answer, a card picked for the reward, the next question. */
	@Test
	public void aQuizQuestionIsAnswered() throws Exception {
		Start.Session s = world();
		elderOption(s, "The daily quiz");
		assertTrue(s.until("Quiz ready start"));
		tap(s, "Quiz ready start");
		assertTrue(s.until("How many sides has a square?"));
		tap(s, "4");
		// the reward cards are shuffled, then, while the pick counts down, the first is picked (2804)
		assertTrue(s.until("Quiz ready info8"));
		s.tap(98, 226);
		assertTrue(s.until("10Goldingot"));
		tap(s, "Quiz next question");
		assertTrue(s.until("Which is a colour?"));
	}

	/**
	 * The online prize: the day's prizes (-7111) show the gift's countdown (top right), ready for
	 * the first; a tap opens the prizes, the first is claimed (7112), and the countdown runs to the next.
	 */
	@Test
	public void anOnlinePrizeIsClaimed() throws Exception {
		Start.Session s = world();
		assertTrue(s.until("Prize online get info1"));
		s.tap(548, 32);
		assertTrue(s.until("Prize online title"));
		s.tap(170, 192);
		assertTrue(s.until("04:5"));
	}

	/** The activities (the icon at the left): the lots game entered (2503) and a lot drawn (2513). */
	@Test
	public void aLotIsDrawnInTheActivities() throws Exception {
		Start.Session s = world();
		s.tap(8, 228);
		assertTrue(s.until("Activity open"));
		tap(s, "Activity open");
		assertTrue(s.until("Shangshangqian game gaiqian"));
		// a game's window, drawn at once, takes no tap until the server's answer enables it
		s.until(() -> !com.belromex.game.widgets.ui.minigame.dice2.DiceGame.instance.isDisabled());
		tap(s, "Shangshangqian game gaiqian");
		assertTrue(s.until("Shangshangqian game notice"));
	}

	/**
	 * The Elder's recharge on channel A259: the list of amounts (the login server's
	 * /requestSession), one picked and confirmed, the SMS with its consume code sent to the service
	 * number, and the phone's reports of it sent and delivered told to the user. The app registers
	 * its SMS receivers on a resume once it knows its channel: the user has left it and come back.
	 */
	@Test
	public void aRechargeIsTextedFromTheList() throws Exception {
		System.setProperty("start.channel", "A259");
		Start.Session s = world();
		s.home();
		assertTrue(s.until("Button ok"));
		tap(s, "Button ok");
		s.until(() -> !s.onScreen("Button ok"));
		elderOption(s, "Recharge");
		assertTrue(s.until("2CMCC RECHARGE yuan"));
		tap(s, "2CMCC RECHARGE yuan —— 20CMCC RECHARGE yuanbao");
		tap(s, "CMCC RECHARGE OK");
		assertTrue(s.until("Button ok"));
		tap(s, "Button ok");
		s.until(() -> org.robolectric.shadows.ShadowToast.showedToast("SMS delivered"));
		android.telephony.SmsManager sms = android.telephony.SmsManager.getDefault();
		org.robolectric.shadows.ShadowSmsManager.TextSmsParams sent = org.robolectric.Shadows.shadowOf(sms).getLastSentTextMessageParams();
		assertTrue(sent != null && sent.getDestinationAddress().equals("10658000") && sent.getText().endsWith("-2"));
		assertTrue(org.robolectric.shadows.ShadowToast.showedToast("SMS sent") && org.robolectric.shadows.ShadowToast.showedToast("SMS delivered"));
		// a second leave and return registers the receivers again, in place of the first ones
		s.home();
		long sentReceivers = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getRegisteredReceivers()
				.stream().filter(w -> w.intentFilter.hasAction("SENT_SMS_ACTION")).count();
		assertEquals(1, sentReceivers);
	}

	/** PK mode, switched in the Forest (the town refuses it): the PK button's menu, then its second mode. */
	@Test
	public void pkModeIsChangedOutsideTheTown() throws Exception {
		Start.Session s = world();
		elderOption(s, "To Forest");
		assertTrue(s.until("map_shulin"));
		// the friend list the new map opens closed
		s.until(() -> GameController.getInstance().gameScene.friendPanel.isVisible());
		s.tap(380, 20);
		s.tap(215, 20);
		s.until(() -> GameController.getInstance().gameScene.closeButton.isShown());
		s.tap(175, 40);
		assertTrue(s.until("Pk start"));
	}

	/**
	 * The skill panel's Setup: a skill dragged from the grid onto the first free shortcut cell
	 * (1122 → -1124, the skill on shortcut 2), then dragged off the bar again (1122 flag 1 → -1124 none).
	 */
	@Test
	public void aSkillIsPutOnAShortcutAndTakenOff() throws Exception {
		Start.Session s = world();
		s.toolbar("技能");
		assertTrue(s.until("Setup"));
		tap(s, "Setup");
		assertTrue(s.until("Moon Blade"));
		// Moon Blade (on shortcut 7 since login) dragged from the grid onto the first free cell
		int[] at = s.still("Moon Blade");
		s.drag(at[0], at[1] - 34, 601, 178, 5);
		// the server's answer (-1124) puts it there
		s.until(() -> ((com.belromex.game.skill2.ConfigurableSkill) GameController.getInstance().gameScene.nameCache.get("BaoYueDao")).renderParams.shortcuts == 2);
		com.belromex.game.skill2.ConfigurableSkill moon = (com.belromex.game.skill2.ConfigurableSkill) GameController.getInstance().gameScene.nameCache.get("BaoYueDao");
		assertTrue(moon.renderParams.shortcuts == 2);
		assertTrue(GameController.getInstance().gameScene.skillShortcutWidget.shortcutSkills[0] == moon);
		// and off the bar again
		s.drag(601, 178, 300, 300, 5);
		s.until(() -> ((com.belromex.game.skill2.ConfigurableSkill) GameController.getInstance().gameScene.nameCache.get("BaoYueDao")).renderParams.shortcuts == 0);
		moon = (com.belromex.game.skill2.ConfigurableSkill) GameController.getInstance().gameScene.nameCache.get("BaoYueDao");
		assertTrue(moon.renderParams.shortcuts == 0);
		assertTrue(GameController.getInstance().gameScene.skillShortcutWidget.shortcutSkills[0] == null);
	}


	/**
	 * The activities (the icon at the left), the list dragged on DRAGS times (three entries a
	 * page, the last page the money tree, the dice, the alchemy), and the entry at X opened.
	 */
	static void activity(Start.Session s, int drags, int x) throws Exception {
		s.tap(8, 228);
		assertTrue(s.until("Activity open"));
		// the window, then the list after each drag, at rest (its texts stay where they are)
		s.still(() -> java.util.Arrays.deepHashCode(s.screen.values().toArray()));
		for (int i = 0; i < drags; i++) {
			s.drag(600, 300, 200, 300, 5);
			s.still(() -> java.util.Arrays.deepHashCode(s.screen.values().toArray()));
		}
		s.tap(x, 441);
	}

	/** A prayer (2541) paid from the wallet, after which the prayers cool down (-2542). */
	@Test
	public void aPrayerIsMade() throws Exception {
		Start.Session s = world();
		activity(s, 0, 455);
		assertTrue(s.until("Activity pray get"));
		s.until(() -> !com.belromex.game.widgets.ui.minigame.prayer.PrayerDialog.instance.isDisabled());
		assertTrue(s.onScreen("00:00"));
		s.tap(523, 309);
		assertTrue(s.until("00:5"));
	}

	/** The money tree shaken (2523): its coins counted (-2524). */
	@Test
	public void theMoneyTreeIsShaken() throws Exception {
		Start.Session s = world();
		activity(s, 2, 254);
		assertTrue(s.until("Yaoqianshu game total0"));
		s.until(() -> !com.belromex.game.widgets.ui.minigame.yaoqianshu.YaoqianshuGameWindow.instance.isDisabled());
		tap(s, "Yaoqianshu game start");
		assertTrue(s.until(() -> s.onScreen("Yaoqianshu game total") && !s.onScreen("Yaoqianshu game total0")));
	}

	/**
	 * The dice: the third cup's stake, above the wallet, refused (2511 → -1127); the first cup
	 * staked, the phone shaken (2513) and the dice shown (-2514) with the result.
	 */
	@Test
	public void theDiceAreCastAndAStakeAboveTheWalletRefused() throws Exception {
		Start.Session s = world();
		activity(s, 2, 455);
		assertTrue(s.until("5000Yuanbao"));
		DiceGameWidget dice = DiceGameWidget.instance;
		s.until(() -> !dice.isDisabled());
		s.tap(440, 408);
		s.until(() -> dice.selectedIndex == 2);
		s.tap(354, 353);
		assertTrue(s.until("That costs 5000 ingots; you hold 100."));
		tap(s, "Close");
		s.until(() -> !s.onScreen("That costs"));
		s.tap(300, 408);
		s.until(() -> dice.selectedIndex == 0);
		// the stake button takes no second press within 320 ms of the first (UiButton): the user's pace
		s.frames(10);
		s.tap(354, 353);
		// staked, the cup's cover lifted: the dice wait for the shake
		s.until(() -> dice.state == DiceGameWidget.STATE_POWER_SHAKE);
		s.shake(40);
		assertTrue(s.until("Dahuashai game result2"));
	}

	/**
	 * The alchemy (open from level 20): a free furnace, the experience pill, its seed refined with
	 * an embryo (2701, 2706), and the pill taken from the furnace, which then cools.
	 */
	@Test
	public void aPillIsRefinedAndTaken() throws Exception {
		System.setProperty("start.level", "20");
		Start.Session s = world();
		activity(s, 2, 656);
		assertTrue(s.until("Activity alchemy embryo 2/5"));
		s.until(() -> !AlchemyWindow.instance.isDisabled());
		s.tap(293, 150);
		assertTrue(s.until("Activity alchemy exp dan"));
		s.tap(346, 251);
		assertTrue(s.until("Activity alchemy ok"));
		// the pill window takes no tap until the server's seeds are in (-2702)
		s.until(() -> !AlchemyPillWindow.instance.isDisabled());
		tap(s, "Activity alchemy ok");
		assertTrue(s.until("Activity alchemy embryo 1/5"));
		s.until(() -> !AlchemyPillWindow.instance.isVisible() && !AlchemyWindow.instance.isDisabled());
		// the furnace, whose button takes no second press within 320 ms of its first (UiButton):
		// the user's pace; it cools for ten minutes (a loaded machine may show the first second gone)
		s.frames(10);
		s.tap(293, 150);
		assertTrue(s.until("09:"));
	}

	/** The goods in the bag, all slots counted. */
	static int bagCount() {
		int n = 0;
		for (Object g : GameController.getInstance().gameScene.goodsMap.values()) {
			com.belromex.game.client.element.Goods goods = (com.belromex.game.client.element.Goods) g;
			n += goods.containerType == 2 ? goods.quantity : 0;
		}
		return n;
	}

	/**
	 * The dial (the activities' first entry): each of the day's three spins is a swipe across the
	 * dial (2501), which stops on the prize the server drew; the prize goes to the bag (2502 →
	 * -1305); a fourth swipe is refused by the client, no spin being left.
	 */
	@Test
	public void theDialIsSpunForPrizesUntilNoneIsLeft() throws Exception {
		Start.Session s = world();
		activity(s, 0, 254);
		for (int spin = 3; spin > 0; spin--) {
			assertTrue(s.until("Dial game today times " + spin));
			assertTrue(s.until("Dial game fling"));
			int before = bagCount();
			s.swipe(300, 150, 500, 150);
			assertTrue(s.until("You win"));
			s.until(() -> bagCount() != before);
			assertTrue(bagCount() > before);
			tap(s, "Button ok");
		}
		assertTrue(s.until("Dial game fling"));
		s.swipe(300, 150, 500, 150);
		assertTrue(s.until("Dial game no times str"));
	}

	/**
	 * A skill levelled up at level 5 (1126 → -1124) needs level 10 for the next: the panel's check
	 * runs again with the new skill and turns the Levelup button off, so no level-up is sent.
	 */
	@Test
	public void aSkillLevelUpIsRefusedOnceTheNextNeedsMore() throws Exception {
		System.setProperty("start.level", "5");
		Start.Session s = world();
		s.toolbar("技能");
		assertTrue(s.until("Moon Blade"));
		com.belromex.game.widgets.ui.base.UiButton levelUp = GameController.getInstance().gameScene.skillPanel.levelUpButton;
		assertTrue(levelUp.isInteractive());
		tap(s, "Levelup");
		assertTrue(s.until("Skill cur 2"));
		assertTrue(s.onScreen("Skill need level10") && s.onScreen("Skill not suffice condition"));
		assertFalse(levelUp.isInteractive());
	}

	/**
	 * Two function tips pushed at once (1127, type 4: the chat's, then the mount's): the first
	 * shows, and its close box (top right) closed, the second shows with its text.
	 */
	@Test
	public void aQueuedFunctionTipShowsWhenTheFirstIsClosed() throws Exception {
		Start.Session s = world();
		String[] texts = { "Your chat reaches everyone.", "Your mount carries you." };
		for (int i = 0; i < texts.length; i++) {
			PromptMessage tip = new PromptMessage();
			tip.type = 4;
			tip.promptContent = new PromptContentMessage();
			tip.promptContent.type = (byte) (i == 0 ? FunctionTipManager.TYPE.CHAT.ordinal() : 14);
			tip.promptContent.description = texts[i];
			FunctionTipManager.getInstance().enqueueTip(tip);
		}
		assertTrue(s.until(texts[0]));
		s.tap(725, 290);
		assertTrue(s.until(texts[1]));
	}

	/** The skill panel lists the profession's skills one row (85 high) under another. */
	@Test
	public void theSkillPanelListsTheSkillsRowUnderRow() throws Exception {
		Start.Session s = world();
		s.toolbar("技能");
		assertTrue(s.until("Guard Qi"));
		int[] first = s.still("Moon Blade");
		int[] second = s.still("Guard Qi");
		assertEquals(first[0], second[0]);
		assertEquals(first[1] + 85, second[1]);
	}
}
