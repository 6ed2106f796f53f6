/*
 * Stand-in for the game server's side of the activities (the minigames). State is kept per role
 * in this class; each answer is computed from the request, that state and the role's wallet
 * (Items keeps it; -1121 tells the client).
 *
 * 1001 (enter): -2502 lists the games (types 1 dial, 2 prayer, 3 lots, 4 money tree, 6 dice; the
 * client adds 5, alchemy, itself) with the plays left today (PLAYS).
 * 2503 (enter a game): the game's opening push: -2500 the dial's prizes, -2540 the prayers and their
 * prices, -2530 the lot box ready, -2520 the money tree's coins so far, -2510 the dice cups and their
 * stakes. 2505 leaves the game.
 * 2501 / 2502 (dial): a prize slot at random (-2501), put in the bag when the dial stops (-1305).
 * 2541 (pray): the prayer's price is paid from the wallet, then it cools down (-2542).
 * 2511 (pick a dice cup): the cup's stake is paid in ingots, as the cups show it (-2512). 2513 (shake):
 * three dice, experience of the stake times the cup's number when they sum above 10 (-2514); in the lots game a lot is drawn (-2522,
 * then -2530 its text).
 * 2523 (shake the money tree): coins from the tree (-2524).
 * A play with none left today, or a price or stake above what the wallet holds, is refused with a
 * notice (-1127 type 3) and changes nothing. Each play sends the plays left (-2504).
 * Alchemy (no count a day; the client opens it from level 20): 2711 (the activities opened, the
 * alchemy entered): -2700 the furnaces (state 1 shut, 2 free, 3 a pill to take, 4 cooling, with its
 * time left) and the embryos held, their most and the time to the next one (one every SEED_MINUTES).
 * 2701 on a furnace (idx, click): 1 opens a shut one for FURNACE_PRICE ingots, 2 asks a cooling
 * one again, 3 picks the pill (seed type 1 experience, 2 gold from level 25) on a free one: -2702
 * its seeds, one drawn at random; 4 takes the pill (its experience or gold) and the furnace cools.
 * Each furnace changed: -2704. 2706 refines the drawn seed with an embryo (the furnace then holds
 * the pill, -2704, -2705); 2707 draws again for REFRESH_PRICE gold, 2708 takes the best seed for
 * BEST_PRICE ingots (-2703); 2710 buys an embryo for SEED_PRICE ingots (-2705).
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.ByteIndexRequest;
import com.gartaro.game.message.DiceCup;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.Furnace;
import com.gartaro.game.message.FurnaceSeed;
import com.gartaro.game.message.GameFurnaceMessage;
import com.gartaro.game.message.GameFurnaceSeedMessage;
import com.gartaro.game.message.GameFurnacesMessage;
import com.gartaro.game.message.Goods2;
import com.gartaro.game.message.SeedDefaultsMessage;
import com.gartaro.game.message.SeedRequest;
import com.gartaro.game.message.SeedTimeMessage;
import com.gartaro.game.message.IndexRequest3;
import com.gartaro.game.message.IndexedMessageResponse;
import com.gartaro.game.message.LuckOption;
import com.gartaro.game.message.LuckOptionsMessage;
import com.gartaro.game.message.MiniGame;
import com.gartaro.game.message.MiniGameReward;
import com.gartaro.game.message.AmountStatsMessage;
import com.gartaro.game.message.PromptMessage;
import com.gartaro.game.message.Push2500Message;
import com.gartaro.game.message.Push2502Message;
import com.gartaro.game.message.Push2504Message;
import com.gartaro.game.message.Push2510Message;
import com.gartaro.game.message.Push2512Message;
import com.gartaro.game.message.Push2514Message;
import com.gartaro.game.message.Push2520Message;
import com.gartaro.game.message.TimeResponse;
import com.gartaro.game.message.TitleEffectsMessage;
import com.gartaro.game.message.TypeRequest;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.GameServer.Handler;
import com.quararex.legend.server.standin.Items.Gear;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class Activities {

	public static final byte DIAL = 1, PRAY = 2, LOTS = 3, MONEY_TREE = 4, ALCHEMY = 5, DICE = 6;
	/** Plays of each game a day. */
	public static final int PLAYS = 3;
	/** The dial's prizes, one a slot: how many potions (even slots) or stones (odd slots). */
	static final int[] DIAL_PRIZES = { 1, 1, 2, 1, 3, 2, 5, 1, 2, 1, 3, 1, 2, 3, 5 };
	/** The prayers: title, currency (1 gold, 2 ingots), price. */
	static final Object[][] PRAYERS = { { "Health", 1, 100 }, { "Fortune", 1, 300 }, { "Wisdom", 2, 10 } };
	/** How long a prayer cools down, in milliseconds. */
	static final int PRAYER_COOLDOWN = 60000;
	/** The dice cups: number (the win's factor) and stake in gold. */
	static final int[][] CUPS = { { 1, 100 }, { 2, 500 }, { 5, 5000 } };
	static final String[] LOTS_DRAWN = { "Upper lot", "Middle lot", "Lower lot" };
	/** Alchemy: furnaces (the first OPEN_FURNACES open), embryos, the seeds' stars and prices. */
	static final int FURNACES = 5, OPEN_FURNACES = 2, MAX_SEEDS = 5, SEED_MINUTES = 30, COOL_MINUTES = 10, STARS = 4;
	static final int FURNACE_PRICE = 50, SEED_PRICE = 10, REFRESH_PRICE = 20, BEST_PRICE = 20;
	static final byte SHUT = 1, FREE = 2, READY = 3, COOLING = 4;

	static final Random random = new Random();

	/** What the server keeps of one role's games. */
	static class State {
		byte game;
		final Map<Byte, Integer> played = new HashMap<Byte, Integer>();
		int dialSlot = -1;
		long prayedAt;
		int prayers;
		int cup = -1;
		int treeCoins;
		/** Alchemy: each furnace's state, cooling end, pill (type, amount); embryos and when the next comes. */
		byte[] furnace;
		long[] coolUntil = new long[FURNACES];
		byte[] pillType = new byte[FURNACES];
		int[] pillAmount = new int[FURNACES];
		int seeds = 2;
		long seedAt = System.currentTimeMillis();
		/** The furnace and seed type picked, and the seed drawn (-1: none). */
		int stove = -1, seedType, seed = -1;
	}

	private static final Map<Long, State> states = new HashMap<Long, State>();
	private static int treeCoinsAll;

	static synchronized State state(Client c) {
		State s = states.get(c.role.id);
		if (s == null) {
			s = new State();
			states.put(c.role.id, s);
		}
		return s;
	}

	static void register() {
		final Handler enter = GameServer.on(1001, null);
		GameServer.on(1001, (c, r) -> {
			enter.handle(c, r);
			if (c.role != null) {
				Push2502Message p = new Push2502Message();
				p.miniGames = new ArrayList();
				for (byte type = DIAL; type <= DICE; type++) {
					if (type == ALCHEMY) {
						// the client lists it itself
						continue;
					}
					MiniGame g = new MiniGame();
					g.type = type;
					g.openLevel = 1;
					g.time = left(state(c), type);
					g.freeTime = g.time;
					p.miniGames.add(g);
				}
				c.send(push(p, -2502));
			}
		});
		on(2503, Activities::enterGame);
		on(2505, (c, r) -> state(c).game = 0);
		on(2501, Activities::dialRound);
		on(2502, Activities::dialStop);
		on(2541, Activities::pray);
		on(2511, Activities::pickCup);
		on(2513, Activities::shake);
		on(2523, Activities::shakeTree);
		on(2711, (c, r) -> c.send(furnaces(alchemy(c))));
		on(2701, Activities::stove);
		on(2706, Activities::refine);
		on(2707, (c, r) -> drawSeed(c, 1, REFRESH_PRICE, -1));
		on(2708, (c, r) -> drawSeed(c, 2, BEST_PRICE, STARS - 1));
		on(2710, Activities::buySeed);
	}

	private static void on(int code, Handler h) {
		GameServer.on(code, (c, r) -> {
			if (c.role != null) {
				h.handle(c, r);
			}
		});
	}

	private static AbstractMessage push(AbstractMessage m, int code) {
		m.setCommand(code);
		return m;
	}

	static int left(State s, byte type) {
		Integer n = s.played.get(type);
		return PLAYS - (n == null ? 0 : n);
	}

	/** Counts a play of the game the role is in: false, with a notice, when none is left today. */
	static boolean play(Client c, State s) throws IOException {
		if (left(s, s.game) <= 0) {
			refuse(c, "No plays left today.");
			return false;
		}
		s.played.put(s.game, PLAYS - left(s, s.game) + 1);
		Push2504Message p = new Push2504Message();
		p.type = s.game;
		p.time = left(s, s.game);
		p.freeTime = p.time;
		c.send(push(p, -2504));
		return true;
	}

	/** Takes a price from the wallet (currency 1 gold, else ingots): false, with a notice, when short. */
	static boolean pay(Client c, int currency, int price) throws IOException {
		Gear g = Items.gear(c.role);
		synchronized (Items.class) {
			int held = currency == 1 ? g.gold : g.goldIngot;
			if (held < price) {
				refuse(c, "That costs " + price + (currency == 1 ? " gold" : " ingots") + "; you hold " + held + ".");
				return false;
			}
			if (currency == 1) {
				g.gold -= price;
			} else {
				g.goldIngot -= price;
			}
		}
		Items.sendWallet(c);
		return true;
	}

	static void earn(Client c, int gold) throws IOException {
		synchronized (Items.class) {
			Items.gear(c.role).gold += gold;
		}
		Items.sendWallet(c);
	}

	static void refuse(Client c, String why) throws IOException {
		PromptMessage p = new PromptMessage();
		p.type = 3;
		p.text = why;
		p.options = new ArrayList();
		c.send(push(p, -1127));
	}

	static void enterGame(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		s.game = ((TypeRequest) r).type;
		s.cup = -1;
		s.dialSlot = -1;
		if (s.game == DIAL) {
			Push2500Message p = new Push2500Message();
			p.time = PLAYS - left(s, DIAL);
			p.maxTime = PLAYS;
			p.msg = "Spin the dial for gold.";
			p.rewards = new ArrayList();
			for (int i = 0; i < DIAL_PRIZES.length; i++) {
				MiniGameReward w = new MiniGameReward();
				w.goods = dialGoods(i);
				w.amount = DIAL_PRIZES[i];
				p.rewards.add(w);
			}
			c.send(push(p, -2500));
		} else if (s.game == PRAY) {
			LuckOptionsMessage p = new LuckOptionsMessage();
			p.options = new ArrayList();
			for (int i = 0; i < PRAYERS.length; i++) {
				LuckOption o = new LuckOption();
				o.idx = i;
				o.title = (String) PRAYERS[i][0];
				o.currency = (byte) (int) (Integer) PRAYERS[i][1];
				o.price = (Integer) PRAYERS[i][2];
				p.options.add(o);
			}
			p.time = prayerCooldown(s);
			p.globalTime = s.prayers;
			c.send(push(p, -2540));
		} else if (s.game == LOTS) {
			TitleEffectsMessage p = new TitleEffectsMessage();
			p.effects = new String[0];
			c.send(push(p, -2530));
		} else if (s.game == MONEY_TREE) {
			Push2520Message p = new Push2520Message();
			p.totalAmount = s.treeCoins;
			p.globalTotalAmount = treeCoinsAll;
			c.send(push(p, -2520));
		} else if (s.game == DICE) {
			Push2510Message p = new Push2510Message();
			p.diceCups = cups();
			c.send(push(p, -2510));
		}
	}

	static int prayerCooldown(State s) {
		return (int) Math.max(0, s.prayedAt + PRAYER_COOLDOWN - System.currentTimeMillis());
	}

	static List cups() {
		List list = new ArrayList();
		for (int i = 0; i < CUPS.length; i++) {
			DiceCup cup = new DiceCup();
			cup.idx = i;
			cup.num = CUPS[i][0];
			cup.currency = 2;
			cup.price = CUPS[i][1];
			list.add(cup);
		}
		return list;
	}

	static void dialRound(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		if (s.game == DIAL && play(c, s)) {
			s.dialSlot = random.nextInt(DIAL_PRIZES.length);
			IndexedMessageResponse p = new IndexedMessageResponse();
			p.index = s.dialSlot;
			p.time = PLAYS - left(s, DIAL);
			p.msg = "You win " + DIAL_PRIZES[s.dialSlot] + " " + dialGoods(s.dialSlot).name + ".";
			c.send(push(p, -2501));
		}
	}

	static Goods2 dialGoods(int slot) {
		return slot % 2 == 0 ? Items.potion() : Items.stone();
	}

	/** 2502: the dial stopped; its prize goes onto a stack of the same goods, else a free slot. */
	static void dialStop(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		short slot = -1;
		synchronized (Items.class) {
			if (s.dialSlot < 0) {
				return;
			}
			Goods2 prize = dialGoods(s.dialSlot);
			int n = DIAL_PRIZES[s.dialSlot];
			s.dialSlot = -1;
			for (Folder f : c.role.folders) {
				if (f.goods.id.equals(prize.id) && f.quantity + n <= f.goods.stackAmount) {
					f.quantity += n;
					slot = f.folderId;
				}
			}
			if (slot < 0 && (slot = Items.freeSlot(c.role)) >= 0) {
				c.role.folders.add(Items.folder(slot, prize, n));
			}
		}
		if (slot >= 0) {
			Items.sendSlot(c, slot);
		}
	}

	static void pray(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		int i = ((ByteIndexRequest) r).idx;
		if (s.game != PRAY || i < 0 || i >= PRAYERS.length || prayerCooldown(s) > 0) {
			return;
		}
		if (left(s, PRAY) > 0 && pay(c, (Integer) PRAYERS[i][1], (Integer) PRAYERS[i][2]) && play(c, s)) {
			s.prayedAt = System.currentTimeMillis();
			s.prayers++;
			TimeResponse p = new TimeResponse();
			p.time = prayerCooldown(s);
			p.globleTime = s.prayers;
			c.send(push(p, -2542));
		} else if (left(s, PRAY) <= 0) {
			refuse(c, "No plays left today.");
		}
	}

	static void pickCup(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		int i = ((IndexRequest3) r).idx;
		if (s.game != DICE || i < 0 || i >= CUPS.length || s.cup >= 0) {
			return;
		}
		if (left(s, DICE) <= 0) {
			refuse(c, "No plays left today.");
		} else if (pay(c, 2, CUPS[i][1])) {
			s.cup = i;
			Push2512Message p = new Push2512Message();
			p.num = CUPS[i][0];
			c.send(push(p, -2512));
		}
	}

	static void shake(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		if (s.game == DICE && s.cup >= 0 && play(c, s)) {
			Push2514Message p = new Push2514Message();
			p.results = new int[] { 1 + random.nextInt(6), 1 + random.nextInt(6), 1 + random.nextInt(6) };
			int sum = p.results[0] + p.results[1] + p.results[2];
			p.experience = sum > 10 ? CUPS[s.cup][1] * CUPS[s.cup][0] : 0;
			p.diceCups = cups();
			s.cup = -1;
			c.send(push(p, -2514));
			if (p.experience > 0) {
				Hud.earn(c, Hud.state(c), p.experience);
			}
		} else if (s.game == LOTS && play(c, s)) {
			c.send(new NullMessage(-2522));
			TitleEffectsMessage p = new TitleEffectsMessage();
			p.title = LOTS_DRAWN[random.nextInt(LOTS_DRAWN.length)];
			p.effects = new String[] { p.title.startsWith("Upper") ? "Luck +10" : "Luck +1" };
			c.send(push(p, -2530));
		}
	}

	static void shakeTree(Client c, AbstractMessage r) throws IOException {
		State s = state(c);
		if (s.game == MONEY_TREE && play(c, s)) {
			AmountStatsMessage p = new AmountStatsMessage();
			p.amount = 50 + random.nextInt(101);
			s.treeCoins += p.amount;
			synchronized (Activities.class) {
				treeCoinsAll += p.amount;
				p.globalTotalAmount = treeCoinsAll;
			}
			p.totalAmount = s.treeCoins;
			c.send(push(p, -2524));
			earn(c, p.amount);
		}
	}

	/** The role's alchemy, its cooled furnaces free again and the embryos grown since. */
	static State alchemy(Client c) {
		State s = state(c);
		long now = System.currentTimeMillis();
		if (s.furnace == null) {
			s.furnace = new byte[FURNACES];
			for (int i = 0; i < FURNACES; i++) {
				s.furnace[i] = i < OPEN_FURNACES ? FREE : SHUT;
			}
		}
		for (int i = 0; i < FURNACES; i++) {
			if (s.furnace[i] == COOLING && now >= s.coolUntil[i]) {
				s.furnace[i] = FREE;
			}
		}
		for (; s.seeds < MAX_SEEDS && now >= s.seedAt + SEED_MINUTES * 60000L; s.seedAt += SEED_MINUTES * 60000L) {
			s.seeds++;
		}
		if (s.seeds >= MAX_SEEDS) {
			s.seedAt = now;
		}
		return s;
	}

	static Furnace furnace(State s, int i) {
		Furnace f = new Furnace();
		f.idx = (byte) i;
		f.state = s.furnace[i];
		f.coolTime = (int) Math.max(0, s.coolUntil[i] - System.currentTimeMillis());
		f.harvestType = s.pillType[i];
		f.harvestAmount = s.pillAmount[i];
		return f;
	}

	static AbstractMessage furnaces(State s) {
		GameFurnacesMessage p = new GameFurnacesMessage();
		p.gameFurnaces = new ArrayList();
		for (int i = 0; i < FURNACES; i++) {
			p.gameFurnaces.add(furnace(s, i));
		}
		p.seedSize = (byte) s.seeds;
		p.maxSeedSize = MAX_SEEDS;
		p.residueSeedTime = residue(s);
		return push(p, -2700);
	}

	static int residue(State s) {
		return s.seeds >= MAX_SEEDS ? 0 : (int) Math.max(0, s.seedAt + SEED_MINUTES * 60000L - System.currentTimeMillis());
	}

	static void sendFurnace(Client c, State s, int i) throws IOException {
		GameFurnaceMessage p = new GameFurnaceMessage();
		p.gameFurnace = furnace(s, i);
		c.send(push(p, -2704));
	}

	static void sendSeeds(Client c, State s) throws IOException {
		SeedTimeMessage p = new SeedTimeMessage();
		p.seedSize = (byte) s.seeds;
		p.residueSeedTime = residue(s);
		c.send(push(p, -2705));
	}

	/** A seed of the type: STAR stars (0 the least), its pill worth more for each. */
	static FurnaceSeed seed(int type, int star) {
		FurnaceSeed f = new FurnaceSeed();
		f.idx = (byte) star;
		f.name = (star + 1) + "-star";
		f.icon = "ldl_lingdan";
		f.desc = f.name + (type == 1 ? " experience pill" : " gold pill");
		f.harvestType = (byte) type;
		f.harvestAmount = (star + 1) * (type == 1 ? 200 : 100);
		return f;
	}

	/** 2701: a furnace clicked (SeedRequest: idx, click type, seed type). */
	static void stove(Client c, AbstractMessage r) throws IOException {
		SeedRequest q = (SeedRequest) r;
		State s = alchemy(c);
		int i = q.idx;
		if (i < 0 || i >= FURNACES) {
			return;
		}
		if (q.type == 1 && s.furnace[i] == SHUT) {
			if (pay(c, 2, FURNACE_PRICE)) {
				s.furnace[i] = FREE;
				sendFurnace(c, s, i);
			}
		} else if (q.type == 2) {
			sendFurnace(c, s, i);
		} else if (q.type == 3 && s.furnace[i] == FREE && (q.seedType == 1 || q.seedType == 2)) {
			if (q.seedType == 2 && c.role.level < 25) {
				refuse(c, "Gold pills are refined from level 25.");
				return;
			}
			s.stove = i;
			s.seedType = q.seedType;
			s.seed = random.nextInt(STARS);
			SeedDefaultsMessage p = new SeedDefaultsMessage();
			p.defaultSeed = (byte) s.seed;
			p.gameFurnaceSeeds = new ArrayList();
			for (int star = 0; star < STARS; star++) {
				p.gameFurnaceSeeds.add(seed(s.seedType, star));
			}
			c.send(push(p, -2702));
		} else if (q.type == 4 && s.furnace[i] == READY) {
			if (s.pillType[i] == 1) {
				Hud.earn(c, Hud.state(c), s.pillAmount[i]);
			} else {
				earn(c, s.pillAmount[i]);
			}
			s.furnace[i] = COOLING;
			s.coolUntil[i] = System.currentTimeMillis() + COOL_MINUTES * 60000L;
			sendFurnace(c, s, i);
		}
	}

	/** 2706: the drawn seed refined in the furnace picked, for an embryo. */
	static void refine(Client c, AbstractMessage r) throws IOException {
		State s = alchemy(c);
		if (s.stove < 0 || s.seed < 0 || s.furnace[s.stove] != FREE) {
			return;
		}
		if (s.seeds <= 0) {
			refuse(c, "No embryo left.");
			return;
		}
		if (s.seeds-- >= MAX_SEEDS) {
			s.seedAt = System.currentTimeMillis();
		}
		FurnaceSeed seed = seed(s.seedType, s.seed);
		s.furnace[s.stove] = READY;
		s.pillType[s.stove] = seed.harvestType;
		s.pillAmount[s.stove] = seed.harvestAmount;
		sendFurnace(c, s, s.stove);
		sendSeeds(c, s);
		s.stove = -1;
		s.seed = -1;
	}

	/** 2707 / 2708: the seed drawn again (star -1: at random), paid in the currency. */
	static void drawSeed(Client c, int currency, int price, int star) throws IOException {
		State s = alchemy(c);
		if (s.stove < 0 || s.seed < 0 || !pay(c, currency, price)) {
			return;
		}
		s.seed = star >= 0 ? star : random.nextInt(STARS);
		GameFurnaceSeedMessage p = new GameFurnaceSeedMessage();
		p.gameFurnaceSeed = seed(s.seedType, s.seed);
		c.send(push(p, -2703));
	}

	/** 2710: an embryo bought, up to MAX_SEEDS. */
	static void buySeed(Client c, AbstractMessage r) throws IOException {
		State s = alchemy(c);
		if (s.seeds < MAX_SEEDS && pay(c, 2, SEED_PRICE)) {
			s.seeds++;
			sendSeeds(c, s);
		}
	}
}
