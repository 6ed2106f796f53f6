package com.gartaro.legend.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Issue 11's jobs in the world, as a user taps them: chat, friends, team, mail, guild. */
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
		// the name box's add end
		s.tap(350, 450);
		s.frames(20);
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

	/** The social button opens the chatting screen; a line with an emoticon goes to the world channel. */
	@Test
	public void sayALineWithAnEmoticonInTheWorldChannel() throws Exception {
		Start.Session s = toChatting(Start.Session.enterWorld());
		s.tap(247, 68);
		s.frames(5);
		s.tap(420, 432);
		s.type("Hello all");
		// the shortcuts: the first emoticon
		s.tap(192, 432);
		s.frames(5);
		s.tap(34, 76);
		s.frames(5);
		assertTrue(s.onScreen("Hello all(e 01)"));
		s.tap(720, 432);
		// the line comes back from the server under the speaker's name
		assertTrue(listed(s, "Returner"));
	}

	/** A shortcut phrase (txt/fus) picked from the shortcuts' phrase tab is said in the world channel. */
	@Test
	public void sayAShortcutPhrase() throws Exception {
		Start.Session s = toChatting(Start.Session.enterWorld());
		s.tap(247, 68);
		s.frames(5);
		s.tap(192, 432);
		s.frames(5);
		s.tap(435, 384);
		assertTrue(s.until("Anyone for a team?"));
		s.tap(290, 118);
		s.frames(5);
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
		s.frames(20);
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
		s.frames(20);
		s.tap(768, 24);
		s.frames(5);
		assertTrue(s.onScreen("Msg type iStr chat pairAldoStr chat say"));
		assertTrue(s.screen.get("Hello Aldo")[1] > 380);
	}

	/** The team window: a resident invited from the players around joins; the hero leaves the team. */
	@Test
	public void inviteToATeamThenLeave() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.toolbar("队伍");
		s.frames(10);
		// the team help shown the first time, closed at its corner
		s.tap(718, 106);
		assertTrue(s.until("Team Title My Team"));
		// the players tab: Aldo picked and invited
		s.tap(15, 400);
		assertTrue(s.until("Aldo"));
		s.tap(80, 109);
		s.tap(99, 436);
		s.frames(10);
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
	 * back, and it is listed and read.
	 */
	@Test
	public void sendAMailThenReadItSentBack() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(370, 20);
		s.toolbar("信件");
		assertTrue(s.until("Mail btn write"));
		s.tap(130, 410);
		s.frames(10);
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
	}

	/** A tap below the rows of the friends panel, which the world opens: no player there, the game goes on. */
	@Test
	public void aTapOnNoRowOfTheFriendsPanelIsIgnored() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(335, 400);
		s.frames(5);
		assertTrue(com.belromex.game.GameController.getInstance().gameScene.friendPanel.isVisible());
	}
}
