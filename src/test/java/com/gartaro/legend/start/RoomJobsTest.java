package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.client.element.MapEntryList;
import com.belromex.game.ranking.RankingScene;
import com.belromex.game.room.RoomWaitController;
import com.belromex.game.sence.GameScene;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The rankings, the team and battle rooms and the market from the start, through the Elder's options (every
 * NPC offers them): the stand-in's residents play the other players (Aldo waits in a team room of
 * his own, Bella comes into a room the hero makes, ready at once, and sells a sword).
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RoomJobsTest {

	/** The world, with the friends panel the entry opens closed by its corner. */
	private static Start.Session enter() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		s.tap(380, 20);
		return s;
	}

	/** The team room list, from the Elder. */
	private static Start.Session lobby() throws Exception {
		Start.Session s = enter();
		option(s, "Team rooms");
		assertTrue(s.until("Room create"));
		assertTrue(s.until("Aldo"));
		return s;
	}

	/** Aldo's room, joined from the list. */
	private static Start.Session joinAldo() throws Exception {
		Start.Session s = lobby();
		int[] aldo = s.screen.get("Aldo");
		s.tap(aldo[0], aldo[1]);
		int[] join = s.screen.get("Room join");
		s.tap(join[0], join[1]);
		assertTrue(s.until("Room wait button leave"));
		// the room's seats (-3003), its panel enabled
		s.until(() -> seated().contains("Returner") && !room().leftPanel.isDisabled());
		return s;
	}

	private static GameScene scene() {
		return GameController.getInstance().gameScene;
	}

	/** Taps the Elder once the hero stands still, opens his options and taps the one named. */
	private static void option(Start.Session s, String title) throws Exception {
		int[] at = s.still("Elder");
		s.tap(at[0], at[1] + 30);
		assertTrue(s.until("Use npc option"));
		int[] npcOptions = s.screen.get("Use npc option");
		s.tap(npcOptions[0], npcOptions[1]);
		assertTrue(s.until("To Forest"));
		// the list shows six options: it is dragged up until the one wanted is among them
		for (int i = 0; i < 12 && (!s.onScreen(title) || s.screen.get(title)[1] > 380); i++) {
			s.drag(30, 372, 30, 300, 3);
			// the list coasts to rest
			s.still(() -> scene().npcOptionPanel.optionList.getScrollY());
		}
		int[] o = s.screen.get(title);
		s.tap(o[0], o[1]);
	}

	private static RoomWaitController room() {
		return scene().roomReadyController;
	}

	/** The names seated in the team room the hero is in. */
	private static String seated() {
		StringBuilder b = new StringBuilder();
		for (Object o : room().elements) {
			MapEntryList e = (MapEntryList) o;
			b.append(e.role == null ? "-" : e.role.roleBase.name).append(e.ready == 1 ? "*" : "").append(' ');
		}
		return b.toString().trim();
	}

	/** The team rooms listed after the battle rooms: Dara's battle room is not among them (both lobbies ask alike, 3001). */
	@Test
	public void theTeamRoomsAreListed() throws Exception {
		Start.Session s = enter();
		option(s, "Battle rooms");
		assertTrue(s.until("Dara"));
		int[] leave = s.screen.get("Room leave");
		s.tap(leave[0], leave[1]);
		option(s, "Team rooms");
		assertTrue(s.until("Aldo"));
		assertEquals(1, scene().roomListManager.rooms.size());
		assertEquals("Aldo", ((com.gartaro.game.message.BattleRoom) scene().roomListManager.rooms.get(0)).creatorName);
	}

	@Test
	public void aRoomIsMadeWithTheLevelRangeTheCodeAllowsAndStarted() throws Exception {
		Start.Session s = lobby();
		// the dialog's map preview (img/ and the map's name) found, no trace
		java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
		java.io.PrintStream stderr = System.err;
		System.setErr(new java.io.PrintStream(printed, true));
		int[] create = s.screen.get("Room create");
		s.tap(create[0], create[1]);
		assertTrue(s.until("Room create map"));
		System.setErr(stderr);
		assertTrue(printed.toString(), !printed.toString().contains("Exception"));
		// no list open, none drawn: the map field (266,260) opens the map list, Forest picked closes it
		assertTrue(!s.onScreen("Forest"));
		s.tap(266, 260);
		assertTrue(s.until("Forest"));
		int[] forest = s.screen.get("Forest");
		s.tap(forest[0], forest[1]);
		assertTrue(s.until(() -> s.onScreen("Forest") && s.screen.get("Forest")[0] == 266));
		// the persons field (266,195) opens its rows 2 to 5; 3 picked closes them and is the count
		s.tap(266, 195);
		assertTrue(s.until("4"));
		int[] three = s.screen.get("3");
		s.tap(three[0], three[1]);
		assertTrue(s.until(() -> !s.onScreen("4") && s.onScreen("3") && s.screen.get("3")[0] == 266));
		assertEquals(3, scene().roomCreateController.settings.width);
		// a lowest level of 9 for a hero of level 1 is brought down to the hero's level
		s.tap(206, 130);
		s.type("9");
		s.until(() -> "1".equals(scene().roomCreateController.dialog.buttons[3].getText()));
		assertEquals("1", scene().roomCreateController.dialog.buttons[3].getText());
		assertEquals(1, scene().roomCreateController.settings.lineSpacing);
		int[] ok = s.screen.get("Button ok");
		s.tap(ok[0], ok[1]);
		assertTrue(s.until("Bella"));
		assertEquals(GameController.getInstance().hero.id, room().roomInfo.creatorId);
		assertEquals("Returner Bella* - - -", seated());
		// Bella is ready: the owner starts
		int[] start = s.screen.get("Room wait button game");
		s.tap(start[0], start[1]);
		s.until(() -> room().roomInfo.state == 1);
		assertEquals(1, room().roomInfo.state);
	}

	/**
	 * The seat menu of the room the hero made: none drawn until a resident's seat is tapped (the
	 * hero's own opens none); friend picked asks Bella (2200), kick puts her out (3010), and each
	 * pick closes the menu, its rows gone.
	 */
	@Test
	public void aResidentIsBefriendedThenKickedFromHerSeatsMenu() throws Exception {
		Start.Session s = lobby();
		int[] create = s.screen.get("Room create");
		s.tap(create[0], create[1]);
		assertTrue(s.until("Room create map"));
		int[] ok = s.screen.get("Button ok");
		s.tap(ok[0], ok[1]);
		assertTrue(s.until("Bella"));
		int[] own = s.still("Returner");
		s.tap(own[0], own[1]);
		assertTrue(!room().leftPanel.menuList.isVisible() && !s.onScreen("Room wait menu friend"));
		int[] bella = s.screen.get("Bella");
		s.tap(bella[0], bella[1]);
		assertTrue(s.until("Room wait menu friend"));
		int[] friend = s.screen.get("Room wait menu friend");
		s.tap(friend[0], friend[1]);
		assertTrue(s.until(() -> befriended("Bella")));
		assertTrue(s.until(() -> !s.onScreen("Room wait menu friend")));
		s.tap(bella[0], bella[1]);
		assertTrue(s.until("Room wait menu kick"));
		int[] kick = s.screen.get("Room wait menu kick");
		s.tap(kick[0], kick[1]);
		assertTrue(s.until(() -> "Returner - - - -".equals(seated()) && !s.onScreen("Bella")));
		assertTrue(!s.onScreen("Room wait menu kick") && !s.onScreen("Room wait menu look"));
	}

	/** Whether a tab of the friends panel lists the name (-2202). */
	private static boolean befriended(String name) {
		for (com.belromex.game.friend.ScrollList tab : com.belromex.game.friend.FriendPanel.tabPages) {
			for (Object row : tab == null ? java.util.Collections.emptyList() : tab.items) {
				if (name.equals(((com.belromex.game.friend.PlayerListItem) row).getPlayer().playerName)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void aPlayerJoinsGetsReadyAndTheOwnerStarts() throws Exception {
		Start.Session s = joinAldo();
		assertEquals("Aldo Returner - - -", seated());
		// the seat settled, not ready: its button offers to get ready
		assertTrue(s.until("Room wait button ready"));
		int[] ready = s.screen.get("Room wait button ready");
		s.tap(ready[0], ready[1]);
		// Aldo starts his room once the hero is ready
		s.until(() -> room().roomInfo.state == 1);
		assertEquals("Aldo Returner* - - -", seated());
		assertEquals(1, room().roomInfo.state);
	}

	@Test
	public void aPlayerLeavesTheRoom() throws Exception {
		Start.Session s = joinAldo();
		int[] leave = s.screen.get("Room wait button leave");
		s.tap(leave[0], leave[1]);
		assertTrue(s.until("Room create"));
		assertTrue(!s.onScreen("Room wait button leave"));
		assertTrue(s.until("1/5"));
	}

	@Test
	public void aBattleRoomOfTwoTeamsIsPlayedToItsResultAndLeftForTheTown() throws Exception {
		Start.Session s = enter();
		option(s, "Battle rooms");
		assertTrue(s.until("Room create"));
		int[] create = s.screen.get("Room create");
		s.tap(create[0], create[1]);
		assertTrue(s.until("Room wait button game"));
		assertTrue(s.until("Aldo"));
		// the hero owns the left team, the resident comes in on the right, ready
		com.belromex.game.room2.RoomWaitController room = scene().roomWaitController;
		assertEquals("Returner", ((MapEntryList) room.playerListA.get(0)).role.roleBase.name);
		assertEquals("Aldo", ((MapEntryList) room.playerListB.get(0)).role.roleBase.name);
		int[] start = s.screen.get("Room wait button game");
		s.tap(start[0], start[1]);
		// the arena loaded, the battle's end: the hero's team, the larger, has won
		assertTrue(s.until("Battle button backcity"));
		assertEquals("map_jingjichang.level", GameController.getInstance().currentMapName);
		assertTrue(s.onScreen("100Gold"));
		int[] back = s.screen.get("Battle button backcity");
		s.tap(back[0], back[1]);
		assertTrue(s.until("map_mengjing"));
		assertEquals("map_mengjing.level", GameController.getInstance().currentMapName);
	}

	@Test
	public void theRankingsOpenAndSwitchTabsAndPages() throws Exception {
		Start.Session s = enter();
		option(s, "Rankings");
		assertTrue(s.until("Your rank: 5"));
		// the role ranking's first page: the residents by level, then the hero
		assertTrue(s.onScreen("Dara"));
		assertTrue(s.onScreen("Zonghe"));
		// the second page of the tab (Zhanshi)
		s.tap(300, 40);
		s.until(() -> RankingScene.getInstance().buildLayout().getSelectedTab().getSelectedIndex() == 1);
		assertEquals(1, RankingScene.getInstance().buildLayout().getSelectedTab().getSelectedIndex());
		// the page from the server
		assertTrue(s.until("Dara"));
		// the level tab (the third on the left), with its own pages
		s.tap(17, 184);
		assertTrue(s.until("Dengji"));
		assertEquals(2, RankingScene.getInstance().buildLayout().getSelectedIndex());
		// closed by its corner
		s.tap(760, 15);
		assertTrue(s.until(() -> !s.onScreen("Dengji")));
	}

	@Test
	public void theArenaRankingShowsTheWeekAndThePastChampions() throws Exception {
		Start.Session s = enter();
		option(s, "Arena ranking");
		// the week by level (the hero fifth), each past week's champion on the right
		assertTrue(s.until("Pvp my info 5"));
		assertTrue(s.until("Pvp history week"));
		// both lists in, the panel takes taps again
		assertTrue(s.until(() -> !GameController.getInstance().gameScene.pvpRankPanel.isDisabled()));
		assertTrue(s.onScreen("Dara"));
	}

	/** How many swords the hero's bag holds on the server. */
	private static int swords() {
		int n = 0;
		for (com.gartaro.game.message.Folder f : com.quararex.legend.server.standin.ServerState.role(
				com.quararex.legend.server.standin.ServerState.login("player"), GameController.getInstance().hero.id).folders) {
			n += "Sword".equals(f.goods.name) ? 1 : 0;
		}
		return n;
	}

	@Test
	public void anItemIsPutOnSaleAndCancelledAndOneIsSearchedAndBought() throws Exception {
		Start.Session s = enter();
		// the role's own sales: an empty row's left end opens the bag, a double tap on the sword
		// (slot 1) places it, its start button asks the price
		option(s, "My sales");
		assertTrue(s.until("Consignment status"));
		// the role's sales (-1805) in, the Elder's options gone
		s.until(() -> !scene().bagWindow2.isDisabled() && !scene().npcOptionPanel.isVisible());
		s.tap(40, 110);
		assertTrue(s.until("Package zb"));
		s.tap(516, 115);
		s.tap(516, 115);
		assertTrue(s.until("Consignment status Start"));
		// the sword's row in its place
		s.still("Consignment status Start");
		s.tap(298, 100);
		assertTrue(s.until("Consignment sell Price"));
		s.tap(100, 222);
		s.type("300");
		s.tap(35, 313);
		assertTrue(s.until("Consignment status Ing"));
		assertEquals(0, swords());
		// cancelled: stopped, then taken back into the bag
		s.tap(298, 100);
		assertTrue(s.until("Consignment statustake Back"));
		// a button takes no second press within 320 ms (UiButton): the user's pace
		s.frames(20);
		s.tap(298, 100);
		s.until(() -> !s.onScreen("Consignment statustake Back"));
		assertTrue(!s.onScreen("Consignment statustake Back"));
		assertEquals(1, swords());
		// it and the bag closed by their corners; the market finds the sword a resident sells by its name
		s.tap(390, 20);
		s.tap(757, 15);
		s.until(() -> !scene().bagWindow2.isVisible() && !scene().attPageBgWindow.isVisible());
		option(s, "Market");
		assertTrue(s.until("Consignment searche"));
		// the first page (-1801): the resident's sword
		assertTrue(s.until("500"));
		s.until(() -> !scene().npcOptionPanel.isVisible());
		s.tap(445, 434);
		s.type("Shield");
		// the game's search box shows it (the text box's own copy is at the top)
		assertTrue(s.until(() -> s.screen.containsKey("Shield") && s.screen.get("Shield")[1] > 400));
		// its right end searches: one button with the box, which takes no second press within
		// 320 ms (UiButton): the user's pace
		s.frames(10);
		s.tap(680, 440);
		// its page: nothing
		assertTrue(s.until(() -> !s.onScreen("500")));
		s.frames(10);
		s.tap(445, 434);
		s.type("Swo");
		assertTrue(s.until(() -> s.screen.containsKey("Swo") && s.screen.get("Swo")[1] > 400));
		s.frames(10);
		s.tap(680, 440);
		assertTrue(s.until("500"));
		s.tap(50, 150);
		assertTrue(s.until("Consignment buy"));
		s.tap(94, 425);
		s.until(() -> swords() != 1 && !s.onScreen("500"));
		assertEquals(2, swords());
		// its 500 gold paid from the wallet (-1121)
		assertEquals(500, goldAfter(s, 1000));
	}

	private static int gold() {
		return GameController.getInstance().wallet.getGold();
	}

	/** Frames until the wallet no longer holds gold, at most 100; then what it holds. */
	private static int goldAfter(Start.Session s, int gold) throws Exception {
		s.until(() -> gold() != gold);
		return gold();
	}

	/** Six swords from the Elder's shop leave 400 gold: the market's sword at 500 is refused with a notice. */
	@Test
	public void aBuyerShortOfThePriceIsRefused() throws Exception {
		Start.Session s = enter();
		option(s, "Buy");
		assertTrue(s.until("100Gold"));
		s.tap(155, 250);
		for (int n = 0; n < 6; n++) {
			s.tap(324, 445);
			goldAfter(s, gold());
		}
		assertEquals(400, gold());
		// the bag and the shop closed by their corners
		s.tap(757, 15);
		s.tap(385, 15);
		option(s, "Market");
		assertTrue(s.until("500"));
		s.tap(50, 150);
		assertTrue(s.until("Consignment buy"));
		s.tap(94, 425);
		assertTrue(s.until("That costs 500 gold; you hold 400."));
		assertEquals(400, gold());
		assertEquals(7, swords());
	}

	/** Dara keeps a battle room: the hero joins it on the other team (the upper row), then takes a seat on hers (3005). */
	@Test
	public void aPlayerJoinsDarasBattleRoomAndSwitchesTeam() throws Exception {
		Start.Session s = enter();
		option(s, "Battle rooms");
		assertTrue(s.until("Dara"));
		int[] dara = s.screen.get("Dara");
		s.tap(dara[0], dara[1]);
		int[] join = s.screen.get("Room join");
		s.tap(join[0], join[1]);
		assertTrue(s.until("Room wait button ready"));
		com.belromex.game.room2.RoomWaitController room = scene().roomWaitController;
		assertEquals("Returner", ((MapEntryList) room.playerListB.get(0)).role.roleBase.name);
		// the second seat of the lower row
		s.tap(176, 239);
		s.until(() -> ((MapEntryList) room.playerListA.get(1)).role != null);
		assertEquals("Returner", ((MapEntryList) room.playerListA.get(1)).role.roleBase.name);
		assertEquals(null, ((MapEntryList) room.playerListB.get(0)).role);
	}

	/**
	 * The sword worn, in a solo stage the minimap opens the arena's room (PvpRoomPanel): its ready
	 * (3024) matches the hero with Aldo, the arena loads and the bout, attack 20 against his 10,
	 * is won: the result window (-3026) and its 100 gold.
	 */
	@Test
	public void theArenasBoutIsWonWithTheSwordWorn() throws Exception {
		Start.Session s = enter();
		s.tap(60, 8);
		assertTrue(s.until("Package zb"));
		s.drag(516, 115, 66, 116, 3);
		assertTrue(s.until("20-25"));
		s.tap(385, 15);
		s.tap(757, 15);
		s.toolbar("副本");
		assertTrue(s.until("Forest Trial"));
		s.tap(731, 137);
		assertTrue(s.until("map_shulin"));
		s.until(() -> scene().friendPanel.isVisible());
		s.tap(380, 20);
		s.tap(708, 37);
		assertTrue(s.until("Pvp leave"));
		int gold = gold();
		s.tap(342, 444);
		assertTrue(s.until("Battle button backcity"));
		assertEquals(1, scene().questPanel.resultType);
		assertEquals(gold + 100, goldAfter(s, gold));
	}
}
