package com.gartaro.legend.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belromex.game.GameController;
import com.belromex.game.client.element.Goods;
import com.belromex.game.equip2.ShakeWindow;
import com.belromex.game.sence.GameScene;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.PushSourceFolder;
import com.gartaro.legend.host.JobsRunner;
import com.gartaro.legend.host.Start;
import com.quararex.legend.server.standin.Fights;
import com.quararex.legend.server.standin.ServerState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The item jobs from the start, as a player runs them in the world with the stand-in's starter bag
 * (slot 0 five potions, 1 a sword, 2 three stones, 3 a wing, 4 three feathers; 1000 gold).
 */
@RunWith(JobsRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ItemJobsTest {

	private static Start.Session session;

	/**
	 * The world, entered afresh for each job (its own sandbox); the friend list shown at entry is
	 * closed and the player's head opens the bag and the character sheet.
	 */
	private static Start.Session openBag() throws Exception {
		session = Start.Session.enterWorld();
		session.tap(380, 20);
		session.tap(60, 8);
		assertTrue(session.until("Package zb"));
		return session;
	}

	private static GameScene scene() {
		return GameController.getInstance().gameScene;
	}

	/** The goods in a bag slot, or null. */
	private static Goods bag(int slot) {
		Goods g = (Goods) scene().goodsMap.get(slot + ",2");
		return g == null || g.quantity == 0 ? null : g;
	}

	/** The first bag slot holding goods of that name, or -1. */
	private static int find(String name) {
		for (int slot = 0; slot < 36; slot++) {
			if (bag(slot) != null && bag(slot).name.equals(name)) {
				return slot;
			}
		}
		return -1;
	}

	private static int gold() {
		return GameController.getInstance().wallet.getGold();
	}

	/**
	 * The character sheet and the bag closed (the view follows the open windows), a tap on the Elder
	 * (under his name), past his mission to his options, and on one of them.
	 */
	private static void talk(String option) throws Exception {
		if (scene().attributeWindow.isVisible()) {
			session.tap(385, 15);
			session.until(() -> !scene().attributeWindow.isVisible());
		}
		if (scene().attPageBgWindow.isVisible()) {
			session.tap(757, 15);
			session.until(() -> !scene().attPageBgWindow.isVisible());
		}
		int[] elder = session.still("Elder");
		session.tap(elder[0], elder[1] + 30);
		assertTrue(session.until("Use npc option"));
		session.tap(63, 365);
		assertTrue(session.until("Buy"));
		if (!session.onScreen(option)) {
			// the list shows six rows; the later ones are dragged up into it
			session.drag(30, 372, 30, 237, 3);
		}
		int[] at = session.still(option);
		assertNotNull(option, at);
		session.tap(at[0] + 30, at[1]);
	}

	/** The centre of a bag cell on screen (the bag's first page: 5 columns, 3 rows of 69 px). */
	private static int[] cell(int slot) {
		return new int[] { 400 + 15 + slot % 5 * 69 + 32, 2 + 81 + slot / 5 * 69 + 32 };
	}

	@Test
	public void aPotionRaisesHp() throws Exception {
		Start.Session s = openBag();
		// a fight took 60 hp
		ServerState.Role role = ServerState.role(ServerState.login("player"), GameController.getInstance().hero.id);
		Fights.heal(role, -60);
		scene().playerRole.owner.setHp(40);
		assertTrue(s.until("40/100"));
		s.tap(cell(0)[0], cell(0)[1]);
		s.tap(cell(0)[0], cell(0)[1]);
		assertTrue(s.until("90/100"));
		assertEquals(4, bag(0).quantity);
	}

	@Test
	public void anItemMovesInTheBag() throws Exception {
		Start.Session s = openBag();
		s.drag(cell(0)[0], cell(0)[1], cell(5)[0], cell(5)[1], 3);
		s.until(() -> bag(5) != null);
		assertNull(bag(0));
		assertEquals("Potion", bag(5).name);
	}

	/** The server opens the bag's first locked cell (-1305 with no goods): the bag still takes a drag. */
	@Test
	public void theBagTakesInputAfterALockedCellIsOpened() throws Exception {
		Start.Session s = openBag();
		Folder folder = new Folder();
		folder.setFolderId((short) 36);
		PushSourceFolder open = new PushSourceFolder();
		open.setSource((byte) 2);
		open.setFolder(folder);
		open.setCommand(-1305);
		GameController.getInstance().packetHandler.pendingMessages.add(open);
		s.until(() -> !scene().attPageBgWindow.slots[36].dirty);
		s.drag(cell(0)[0], cell(0)[1], cell(5)[0], cell(5)[1], 3);
		s.until(() -> bag(5) != null);
		assertNull(bag(0));
		assertEquals("Potion", bag(5).name);
	}

	@Test
	public void aWeaponIsWornAndTakenOff() throws Exception {
		Start.Session s = openBag();
		assertTrue(s.until("Info attack"));
		// the sword dropped on the character sheet's weapon place (4, 82)
		s.drag(cell(1)[0], cell(1)[1], 30 + 4 + 32, 2 + 82 + 32, 3);
		assertTrue(s.until("20-25"));
		assertNull(bag(1));
		// a double tap on the worn sword takes it off into the bag's first free slot
		s.tap(66, 116);
		s.tap(66, 116);
		assertTrue(s.until("10-15"));
		assertEquals("Sword", bag(1).name);
	}

	@Test
	public void anItemDroppedInTownIsRefused() throws Exception {
		Start.Session s = openBag();
		// the character sheet closed, the potions dragged out of the bag onto the town's ground:
		// the client keeps them
		s.tap(385, 15);
		s.until(() -> !scene().attributeWindow.isVisible());
		s.drag(cell(0)[0], cell(0)[1], 200, 240, 3);
		assertTrue(s.until("Doff incity"));
		assertEquals(5, bag(0).quantity);
	}

	@Test
	public void theElderSellsASword() throws Exception {
		Start.Session s = openBag();
		talk("Buy");
		assertTrue(s.until("100Gold"));
		// the sword picked in the shop, then its buy button
		s.tap(155, 250);
		s.tap(324, 445);
		s.until(() -> gold() != 1000 && bag(5) != null);
		assertEquals(900, gold());
		assertEquals("Sword", bag(5).name);
	}

	@Test
	public void theElderBuysTheStones() throws Exception {
		Start.Session s = openBag();
		talk("Sell");
		assertTrue(s.until("What will you sell?"));
		// the three stones dragged onto the sale board's first place, then sold for half their price
		s.drag(cell(2)[0], cell(2)[1], 64, 240, 3);
		assertTrue(s.until("Stone"));
		s.tap(324, 445);
		s.until(() -> gold() != 1000 && find("Stone") == -1);
		assertEquals(1075, gold());
		assertEquals(-1, find("Stone"));
		// the board opened again takes a second sale: the potions, for 50
		talk("Sell");
		assertTrue(s.until("What will you sell?"));
		s.drag(cell(0)[0], cell(0)[1], 64, 240, 3);
		assertTrue(s.until("50Gold"));
		s.tap(324, 445);
		assertTrue(s.until(() -> gold() != 1075));
		assertEquals(1125, gold());
		assertEquals(-1, find("Potion"));
	}

	/** The Elder's storage, and the potions dragged from the bag into its first cell. */
	private static Start.Session storePotions() throws Exception {
		Start.Session s = openBag();
		talk("Storage");
		assertTrue(s.still("Package zl") != null);
		s.drag(cell(0)[0], cell(0)[1], 77, 115, 3);
		s.until(() -> find("Potion") == -1);
		return s;
	}

	@Test
	public void thePotionsAreStoredAndTakenBack() throws Exception {
		Start.Session s = storePotions();
		assertEquals(-1, find("Potion"));
		// a double tap takes them back
		s.tap(77, 115);
		s.tap(77, 115);
		s.until(() -> find("Potion") != -1);
		assertEquals(5, bag(find("Potion")).quantity);
	}

	/**
	 * The potions stored, the storage swiped a little sideways on its empty cells and come to rest:
	 * a long press on the potions still picks them up, and dropped on the bag they go back into it.
	 */
	@Test
	public void theStoredPotionsAreDraggedBackAfterASwipe() throws Exception {
		Start.Session s = storePotions();
		// a quick swipe on the empty third row, then the grid at rest
		s.swipe(250, 253, 220, 253);
		s.still(() -> scene().storageWindow.scrollX);
		// the potions held (the storage's long press is 230 ms) and dropped on the bag's first cell
		s.hold(77, 115, cell(0)[0], cell(0)[1]);
		s.until(() -> find("Potion") != -1);
		assertEquals("the potions dragged back", 0, find("Potion"));
		assertEquals(5, bag(0).quantity);
	}

	@Test
	public void aSwordIsEnhancedOnlyWithTheGold() throws Exception {
		Start.Session s = Start.Session.enterWorld();
		session = s;
		s.tap(380, 20);
		// the toolbar's forge opens the enhancement panel and the equipment strip, whose lower tab
		// shows the bag; a double tap puts the sword in the forge, which tells its price
		s.toolbar("炼器");
		assertTrue(s.until("Equip double select"));
		s.tap(785, 172);
		assertTrue(s.until("Package zb"));
		s.tap(cell(1)[0], cell(1)[1]);
		s.tap(cell(1)[0], cell(1)[1]);
		assertTrue(s.until("Equip price 300"));
		// with the gold spent elsewhere the enhance button is refused
		GameController.getInstance().wallet.gold = 100;
		s.tap(190, 234);
		assertTrue(s.until("Equip NOMONEY2"));
		assertEquals(0, bag(1).grade);
		// with it, the sword is enhanced (1603, 1602) and paid for
		GameController.getInstance().wallet.gold = 1000;
		int[] ok = s.screen.get("Button ok");
		s.tap(ok[0], ok[1]);
		s.until(() -> !s.onScreen("Equip NOMONEY2"));
		// a button takes no second press within 320 ms (UiButton): the user's pace
		s.frames(5);
		s.tap(190, 234);
		assertTrue(s.until("Grade +1"));
		assertEquals(700, gold());
		assertEquals(1, bag(1).grade);
		// the result closed, the sword is back in the forge at its new price, and the button
		// answers again
		ok = s.screen.get("Button ok");
		s.tap(ok[0], ok[1]);
		assertTrue(s.until("Equip price 600"));
		GameController.getInstance().wallet.gold = 100;
		s.tap(190, 234);
		assertTrue(s.until("Equip NOMONEY2"));
	}

	@Test
	public void aFeatherIsWovenIntoTheWing() throws Exception {
		session = Start.Session.enterWorld();
		Start.Session s = session;
		s.tap(380, 20);
		talk("Weave");
		assertTrue(s.until("Weave confirm"));
		// the equipment strip's bag tab, a double tap on the wing, one on the feathers, then weave
		s.tap(785, 172);
		assertTrue(s.until("Package zb"));
		s.tap(cell(3)[0], cell(3)[1]);
		s.tap(cell(3)[0], cell(3)[1]);
		assertTrue(s.until("Agility"));
		s.tap(cell(4)[0], cell(4)[1]);
		s.tap(cell(4)[0], cell(4)[1]);
		s.until(() -> com.belromex.game.widgets.ui.weave.WeaveDialog.instance.isCanWeave());
		s.tap(322, 438);
		assertTrue(s.until("+5%"));
		s.until(() -> gold() != 1000 && bag(4) != null && bag(4).quantity != 3);
		assertEquals(950, gold());
		assertEquals(2, bag(4).quantity);
	}

	@Test
	public void aPotionDroppedInTheForestIsGone() throws Exception {
		session = Start.Session.enterWorld();
		Start.Session s = session;
		s.tap(380, 20);
		// the Elder's way to the Forest, which is no town: the potions dragged onto its ground go
		talk("To Forest");
		assertTrue(s.until("map_shulin"));
		assertTrue(s.until("String friend notice"));
		s.tap(380, 20);
		s.until(() -> !scene().friendPanel.isVisible());
		s.tap(60, 8);
		assertTrue(s.until("Package zb"));
		s.tap(385, 15);
		s.until(() -> !scene().attributeWindow.isVisible());
		s.drag(cell(0)[0], cell(0)[1], 200, 240, 3);
		s.until(() -> find("Potion") == -1);
		assertEquals(-1, find("Potion"));
	}

	@Test
	public void aSwordIsRefinedAtTheElder() throws Exception {
		session = Start.Session.enterWorld();
		Start.Session s = session;
		s.tap(380, 20);
		// the Elder's refine window, after its help page (closed by its corner)
		talk("Refine");
		assertTrue(s.until("Equip Hits select"));
		s.tap(718, 106);
		assertTrue(s.until("Potential notice"));
		// the toolbar's bag opens the equipment strip over the refine window, once more the bag
		s.toolbar("背包");
		assertTrue(s.until("Pause equip"));
		s.toolbar("背包");
		assertTrue(s.still("Package zb") != null);
		s.tap(cell(1)[0], cell(1)[1]);
		s.tap(cell(1)[0], cell(1)[1]);
		// the sword on the table, the server's buckets shown
		s.until(() -> !scene().bagPanel2.items.isEmpty());
		// the copper bucket picked, the device shaken: a grade is drawn for 100 gold and picked up
		s.tap(268, 243);
		s.until(() -> scene().bagPanel2.state == 1);
		s.shake(30);
		assertTrue(s.until("Potential Pick Up"));
		assertTrue(s.until("900"));
		int[] pick = s.screen.get("Potential Pick Up");
		s.tap(pick[0], pick[1]);
		s.until(() -> bag(1) != null && bag(1).grade == ShakeWindow.tagSuffix);
		assertEquals(ShakeWindow.tagSuffix, bag(1).grade);
	}

	@Test
	public void aStoneIsSetInTheSword() throws Exception {
		session = Start.Session.enterWorld();
		Start.Session s = session;
		s.tap(380, 20);
		// the Elder's inlay window after its help page, and the equipment strip's bag: a double tap
		// puts the sword on the table, one the stones into its first open hole; the inlay,
		// confirmed at the hole's price, runs its bar and sets a stone (1626), which leaves the bag
		talk("Inlay");
		assertTrue(s.until("Equip Hits select"));
		s.tap(718, 106);
		assertTrue(s.until("Embed equip xiangqian"));
		s.tap(785, 172);
		assertTrue(s.until("Package zb"));
		s.tap(cell(1)[0], cell(1)[1]);
		s.tap(cell(1)[0], cell(1)[1]);
		// the sword's holes (-1621), then the stones waiting in one (-1625, state 4)
		s.until(() -> !scene().equipmentBgWindow.items.isEmpty());
		s.tap(cell(2)[0], cell(2)[1]);
		s.tap(cell(2)[0], cell(2)[1]);
		s.until(() -> java.util.Arrays.toString(scene().equipmentBgWindow.slotStates).contains("4"));
		s.tap(213, 402);
		assertTrue(s.until("Embed xiangqian confirm1 100"));
		int[] ok = s.screen.get("Button ok");
		s.tap(ok[0], ok[1]);
		s.until(() -> bag(2) != null && bag(2).quantity != 3 && gold() != 1000);
		assertEquals(2, bag(2).quantity);
		assertEquals(900, gold());
	}

	/** The character sheet's info tab, at its left edge, lists the role and its level. */
	@Test
	public void theSheetsInfoTabListsTheRole() throws Exception {
		Start.Session s = openBag();
		s.tap(14, 178);
		assertTrue(s.until("Info name"));
		assertTrue(s.onScreen(scene().playerRole.owner.roleBase.name));
		assertTrue(s.onScreen("Info level"));
	}

	/** A fight took 60 hp; the sword worn raises the sheet's attack, its defence and the hp left stay (-1303). */
	@Test
	public void theSheetKeepsItsDefenceAndHpWhenTheSwordIsWorn() throws Exception {
		Start.Session s = openBag();
		for (ServerState.Role r : ServerState.roles()) {
			if (r.id == GameController.getInstance().hero.id) {
				Fights.heal(r, -60);
			}
		}
		scene().playerRole.owner.setHp(40);
		assertTrue(s.until("40/100"));
		s.drag(cell(1)[0], cell(1)[1], 30 + 4 + 32, 2 + 82 + 32, 3);
		assertTrue(s.until("20-25"));
		assertTrue(s.onScreen("5-10"));
		assertTrue(s.onScreen("40/100"));
	}

	/**
	 * The sale board shows what its goods sell for: the three stones 75, the potions beside them
	 * 50, 125 in all; the potions taken back (a double tap on them) leave 75, which the sale pays.
	 */
	@Test
	public void theSaleBoardShowsWhatItsGoodsSellFor() throws Exception {
		Start.Session s = openBag();
		talk("Sell");
		assertTrue(s.until("What will you sell?"));
		s.drag(cell(2)[0], cell(2)[1], 64, 240, 3);
		assertTrue(s.until("75Gold"));
		s.drag(cell(0)[0], cell(0)[1], 150, 240, 3);
		assertTrue(s.until("125Gold"));
		s.tap(150, 250);
		s.tap(150, 250);
		s.until(() -> !s.onScreen("125Gold"));
		assertTrue(s.onScreen("75Gold") && !s.onScreen("125Gold") && !s.onScreen("50Gold"));
		s.tap(324, 445);
		s.until(() -> gold() != 1000);
		assertEquals(1075, gold());
		assertEquals(5, bag(0).quantity);
	}
}
