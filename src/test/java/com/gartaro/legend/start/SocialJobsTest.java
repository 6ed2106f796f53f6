package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.sence.GameScene;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Social jobs in the world, as a user taps them: chat, friends, team, mail, guild. */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SocialJobsTest {

	/** The social button: the chatting screen. */
	static Start.Session toChatting(Start.Session s) throws Exception {
		s.tap(370, 20);
		s.toolbar("社交");
		assertTrue(s.until("Chatting channel world"));
		return s;
	}

	/** The resident Aldo added by name in the friend list that the world entry shows. */
	static Start.Session withFriend() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(100, 450);
		s.type("Aldo");
		// the name box's add end: his row (-2202)
		s.tap(350, 450);
		s.until("Profession jianshi");
		return s;
	}

	/** Aldo's private chat, opened by a double tap on his row (two lifts within 500 ms). */
	static Start.Session withAldosChat() throws Exception {
		Start.Session s = withFriend();
		assertTrue(s.until("Profession jianshi"));
		s.tap(100, 80);
		s.tap(100, 80);
		assertTrue(s.until("Str chat pairAldoStr chat say"));
		return s;
	}

	/** Until a line under the speaker's name is listed (the name below the chatting screen's tabs). */
	static boolean listed(Start.Session s, String speaker) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (s.screen.containsKey(speaker) && s.screen.get(speaker)[1] > 90) {
				return true;
			}
			s.frames(1);
		}
		return false;
	}

	/**
	 * The social button opens the chatting screen; a line with an emoticon goes to the world channel,
	 * and a second one at once is refused.
	 */
	@Test
	public void sayALineWithAnEmoticonInTheWorldChannel() throws Exception {
		Start.Session s = toChatting(Start.Session.enterWorld());
		s.tap(247, 68);
		s.until("[edit_speak]");
		s.tap(420, 432);
		s.type("Hello all");
		// the shortcuts: the first emoticon
		s.tap(192, 432);
		s.until("Chatting expression");
		s.tap(34, 76);
		assertTrue(s.until("Hello all(e 01)"));
		s.tap(720, 432);
		// the line comes back from the server under the speaker's name
		assertTrue(listed(s, "Returner"));
		// a second line within the world channel's 20 seconds is refused with the chatting screen's
		// toast, its text view measured and placed over the screen
		s.tap(720, 432);
		s.until(() -> "Chatting errmsg speak interval".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Chatting errmsg speak interval", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.TOP | Gravity.LEFT, ShadowToast.getLatestToast().getGravity());
	}

	/** A shortcut phrase (txt/fus) picked from the shortcuts' phrase tab is said in the world channel. */
	@Test
	public void sayAShortcutPhrase() throws Exception {
		Start.Session s = toChatting(Start.Session.enterWorld());
		s.tap(247, 68);
		s.until("[edit_speak]");
		s.tap(192, 432);
		s.until("Chatting fus");
		s.tap(435, 384);
		assertTrue(s.until("Anyone for a team?"));
		s.tap(290, 118);
		// the phrase in the speak box (its empty box shows as its id)
		s.until(() -> !s.onScreen("[edit_speak]"));
		s.tap(720, 432);
		assertTrue(listed(s, "Returner"));
		assertTrue(s.screen.get("Anyone for a team?")[1] > 400);
	}

	/** A friend added by name in the HUD's friend list is listed in the chatting screen, then deleted there. */
	@Test
	public void addThenDeleteAFriend() throws Exception {
		Start.Session s = toChatting(withFriend());
		assertTrue(s.until("Aldo"));
		// a long press on the friend: its menu
		s.drag(152, 109, 152, 109, 20);
		assertTrue(s.until("Chatting menu item delete buddy Aldo"));
		s.tap(18, 24);
		assertTrue(s.until("Chatting alert info delete buddy Aldo"));
		s.tap(84, 93);
		s.until(() -> !s.onScreen("Aldo"));
		assertFalse(s.onScreen("Aldo"));
	}

	/**
	 * A private message to a friend from the chatting screen; once it is closed, the HUD's chat
	 * strip shows the private line.
	 */
	@Test
	public void privateMessageToAFriendShowsInTheHudChatStrip() throws Exception {
		Start.Session s = toChatting(withFriend());
		assertTrue(s.until("Aldo"));
		s.tap(152, 109);
		assertTrue(s.until("Chatting buddy level 10"));
		s.tap(420, 432);
		s.type("Hello Aldo");
		s.tap(720, 432);
		// the line back from the server
		s.until("[Msg type PM]");
		s.tap(768, 24);
		s.until(() -> s.screen.containsKey("Hello Aldo") && s.screen.get("Hello Aldo")[1] > 380);
		assertTrue(s.onScreen("Msg type iStr chat pairAldoStr chat say"));
		assertTrue(s.screen.get("Hello Aldo")[1] > 380);
	}

	/** The team window: a resident invited from the players around joins; the hero leaves the team. */
	@Test
	public void inviteToATeamThenLeave() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.toolbar("队伍");
		s.until("Equip Hits select");
		// the team help shown the first time, closed at its corner
		s.tap(718, 106);
		assertTrue(s.until("Team Title My Team"));
		// the players tab: Aldo picked and invited
		s.tap(15, 400);
		assertTrue(s.until("Aldo"));
		s.tap(80, 109);
		s.tap(99, 436);
		// he joins: the hero leads the team (-1402), the window back from its list's request (-1411)
		s.until(() -> s.onScreen("Team Leader Returner") && !com.belromex.game.GameController.getInstance().gameScene.teamWindow.isDisabled());
		s.tap(15, 90);
		assertTrue(s.until("Team Exit"));
		assertTrue(s.onScreen("Aldo"));
		s.tap(99, 436);
		assertTrue(s.until("String friend confirm yes"));
		s.tap(131, 179);
		assertTrue(s.until("Team Random"));
		assertFalse(s.onScreen("Aldo"));
	}

	/**
	 * A mail: refused with no recipient, then sent to the resident Aldo with a title; he sends it
	 * back, and it is listed and read; its close corner goes back to the list.
	 */
	@Test
	public void sendAMailThenReadItSentBack() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.toolbar("信件");
		assertTrue(s.until("Mail btn write"));
		s.tap(130, 410);
		s.until("Mail shoujianren");
		s.tap(29, 410);
		assertTrue(s.until("Mail cannot send name null"));
		s.tap(402, 293);
		s.tap(106, 52);
		s.type("Aldo");
		s.tap(106, 83);
		s.type("Hello");
		s.tap(29, 410);
		assertTrue(s.until("Mail new mail"));
		s.tap(150, 100);
		assertTrue(s.until("Mail biaotiHello"));
		assertTrue(s.onScreen("Mail fajianrenAldo"));
		// a tap on the mail beside its Back, where the list's Write lies under it, is the mail's
		// (no write form)
		GameScene scene = GameController.getInstance().gameScene;
		s.tap(33, 410);
		s.tap(388, 16);
		assertTrue(s.until(() -> !scene.mailDetailView.isVisible()));
		assertFalse(scene.mailWindow.isVisible());
		assertTrue(scene.itemBar.isVisible());
	}

	/**
	 * A player shielded from his line in the world channel (the resident Aldo says each world line
	 * again): his next line is hidden, and the settings' blacklist lists him.
	 */
	@Test
	public void shieldAPlayerFromHisLine() throws Exception {
		Start.Session s = toChatting(Start.Session.enterWorld());
		s.tap(247, 68);
		s.until("[edit_speak]");
		s.tap(420, 432);
		s.type("Hello all");
		s.tap(720, 432);
		assertTrue(listed(s, "Aldo"));
		// a long press on his line: its menu's shield
		int[] line = s.screen.get("Aldo");
		s.drag(line[0], line[1], line[0], line[1], 20);
		assertTrue(s.until("Chatting menu item shield Aldo"));
		int[] shield = s.screen.get("Chatting menu item shield Aldo");
		s.tap(shield[0], shield[1]);
		// the world channel takes a line each 20 seconds: time passes (a frame lasts 50 ms or more)
		s.frames(420);
		s.tap(656, 432);
		s.tap(420, 432);
		s.type("Second line");
		s.tap(720, 432);
		// the speaker's second line is listed under Aldo's first, Aldo's second is not
		s.until(() -> s.screen.containsKey("Returner") && s.screen.containsKey("Aldo") && s.screen.get("Returner")[1] > s.screen.get("Aldo")[1]);
		assertTrue(s.screen.get("Returner")[1] > s.screen.get("Aldo")[1]);
		s.tap(152, 24);
		assertTrue(s.until("Chatting setting blacklist"));
		s.tap(562, 20);
		assertTrue(s.until("Profession jianshi Chatting buddy level 10"));
	}

	/**
	 * The HUD friend list lists a friend added by name; a double tap on him opens the left chat
	 * window, whose line goes to him, and its full screen button the right one.
	 */
	@Test
	public void hudFriendListOpensTheChatWindows() throws Exception {
		Start.Session s = withAldosChat();
		s.tap(s.screen.get("Str chat pairAldoStr chat say")[0], s.screen.get("Str chat pairAldoStr chat say")[1]);
		s.type("Hi Aldo");
		assertTrue(s.until("[Msg type PM]"));
		s.tap(s.screen.get("Str chat full Screen")[0], s.screen.get("Str chat full Screen")[1]);
		assertTrue(s.until("Str chat M Screen"));
		assertTrue(s.screen.get("[Msg type PM]")[0] < 100);
	}

	/** The left chat window closed at its corner: the HUD chat strip comes back for its ten seconds. */
	@Test
	public void closingTheChatWindowShowsTheChatStrip() throws Exception {
		Start.Session s = withAldosChat();
		GameScene scene = GameController.getInstance().gameScene;
		long closed = System.currentTimeMillis();
		s.tap(780, 16);
		assertTrue(s.until(() -> !scene.chatWindowLeft.isVisible()));
		assertTrue(s.until(() -> scene.chatTimedWindow.lastActive >= closed));
		assertTrue(scene.chatTimedWindow.isVisible());
	}

	/** 行会: a guild searched by name and joined, a member's menu in its window, then left. */
	@Test
	public void searchJoinAndLeaveAGuild() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.toolbar("行会");
		assertTrue(s.until("Guild apply search prompt"));
		s.tap(58, 429);
		s.type("Iron");
		assertTrue(s.until("Iron Wolves"));
		assertFalse(s.onScreen("Dawn"));
		s.tap(672, 109);
		assertTrue(s.until("Guild join tipIron Wolves"));
		s.toolbar("行会");
		assertTrue(s.until("Guild name Iron Wolves"));
		// the members tab: a member picked, his menu's talk opens the chatting screen with him
		s.tap(155, 52);
		assertTrue(s.until("Dara"));
		s.tap(100, 190);
		assertTrue(s.until("Guild member menu talk"));
		s.tap(410, 78);
		assertTrue(s.until("Chatting temporary buddy"));
		s.tap(768, 24);
		// the first tab's exit: out of the guild, 行会 lists the guilds again
		s.tap(30, 52);
		assertTrue(s.until("Guild exit"));
		s.tap(618, 408);
		// out (-1507), the window closed
		s.until(() -> !s.onScreen("Guild title"));
		s.toolbar("行会");
		assertTrue(s.until("Dawn"));
	}

	/** A tap below the rows of the friends panel, which the world opens: no player there, the game goes on. */
	@Test
	public void aTapOnNoRowOfTheFriendsPanelIsIgnored() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(335, 400);
		// nothing is to happen: no state to wait for, a few frames for the game to take the tap
		s.frames(5);
		assertTrue(com.belromex.game.GameController.getInstance().gameScene.friendPanel.isVisible());
	}

	/** 行会: Iron Wolves joined, a donation of 500 gold paid from the wallet (the guild's money 1500); 1000 more, above it, refused. */
	@Test
	public void aDonationIsPaidFromTheWalletAndOneAboveItRefused() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.toolbar("行会");
		assertTrue(s.until("Guild apply search prompt"));
		s.tap(58, 429);
		s.type("Iron");
		assertTrue(s.until("Iron Wolves"));
		s.tap(672, 109);
		assertTrue(s.until("Guild join tipIron Wolves"));
		s.toolbar("行会");
		assertTrue(s.until("Guild money 1000"));
		// the donate button, then the window's second option's button
		s.tap(240, 408);
		assertTrue(s.until("Guild donate contribution"));
		s.tap(520, 223);
		assertTrue(s.until("Guild money 1500"));
		assertEquals(500, com.belromex.game.GameController.getInstance().wallet.getGold());
		s.tap(520, 269);
		assertTrue(s.until("That costs 1000 gold; you hold 500."));
		assertEquals(500, com.belromex.game.GameController.getInstance().wallet.getGold());
	}

	/**
	 * The team member menu, from a tap on the member's row: its Team Remove takes a tap where it
	 * shows, the removal is confirmed, and Aldo leaves the team.
	 */
	@Test
	public void aMemberIsRemovedFromTheTeamByHisMenu() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.toolbar("队伍");
		s.frames(10);
		s.tap(718, 106);
		assertTrue(s.until("Team Title My Team"));
		s.tap(15, 400);
		assertTrue(s.until("Aldo"));
		s.tap(80, 109);
		s.tap(99, 436);
		GameScene scene = GameController.getInstance().gameScene;
		// in a team, and the players list asked again (the window takes no tap until it comes)
		s.until(() -> scene.effectManager != null && !scene.teamWindow.isDisabled());
		s.tap(15, 90);
		assertTrue(s.until("Team Exit"));
		// the member's row, below the leader's
		s.tap(77, 187);
		assertTrue(s.until("Team Remove"));
		int[] remove = s.screen.get("Team Remove");
		s.tap(remove[0], remove[1]);
		assertTrue(s.until("String friend confirm yes"));
		int[] yes = s.screen.get("String friend confirm yes");
		s.tap(yes[0], yes[1]);
		assertTrue(s.until("Team Random"));
		assertFalse(s.onScreen("Aldo"));
	}

	/** A potion dragged onto the mail's slot and dragged back onto the bag leaves the slot empty. */
	@Test
	public void aMailAttachmentIsDraggedBackOntoTheBag() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.tap(60, 8);
		assertTrue(s.until("Package zb"));
		s.toolbar("信件");
		assertTrue(s.until("Mail btn write"));
		s.tap(130, 410);
		GameScene scene = GameController.getInstance().gameScene;
		assertTrue(s.until(() -> scene.mailWindow.isVisible()));
		s.drag(447, 115, 172, 257, 3);
		assertTrue(s.until(() -> scene.mailWindow.itemSlots[0] != null));
		s.drag(scene.mailWindow.coords[0] + 186, scene.mailWindow.coords[1] + 271, 447, 184, 3);
		assertTrue(s.until(() -> scene.mailWindow.itemSlots[0] == null));
	}

	/** The potions in the bag, all slots counted. */
	static int potions() {
		int n = 0;
		for (Object o : com.belromex.game.GameController.getInstance().gameScene.goodsMap.values()) {
			com.belromex.game.client.element.Goods g = (com.belromex.game.client.element.Goods) o;
			n += g.containerType == 2 && "Potion".equals(g.name) ? g.quantity : 0;
		}
		return n;
	}

	/**
	 * A mail with an attachment: the bag and the character sheet opened (the player's head), the
	 * mail written over the sheet, a potion dragged onto the mail's slot goes with the mail to Aldo
	 * (2000; the bag keeps four), who sends it back; read, its attachment is taken into the bag
	 * (2002), which holds five again.
	 */
	@Test
	public void aBagItemIsMailedAndTakenFromTheMailSentBack() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.tap(60, 8);
		assertTrue(s.until("Package zb"));
		s.toolbar("信件");
		assertTrue(s.until("Mail btn write"));
		s.tap(130, 410);
		s.frames(10);
		s.drag(447, 115, 172, 257, 3);
		s.tap(106, 52);
		s.type("Aldo");
		s.tap(29, 410);
		assertTrue(s.until("Mail new mail"));
		s.until(() -> potions() != 5);
		assertEquals(4, potions());
		s.tap(150, 70);
		assertTrue(s.until("Mail btn get"));
		s.tap(135, 410);
		s.until(() -> potions() != 4);
		assertEquals(5, potions());
	}
}
