/*
 * Stand-in for the game server's forge side beyond enhancement (part of the stand-in GameServer):
 * the holes of equipment and the stones set in them. Each piece of equipment has three holes, the
 * first two open; a stone put in an open hole waits there until the inlay is done, paid at the
 * hole's price, and then is taken from the bag. Refining draws a new grade for a piece from a
 * bucket (the client knows the buckets by the first character of their names: copper, gold,
 * silver); the piece keeps it only when the player picks it up. Weaving sets feathers into the three holes of a wing, one at a time
 * for the weaver's price, each raising one of the wing's attributes. Every answer is worked out from the role's bag and gear and the
 * request.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.EquipHole;
import com.gartaro.game.message.EquipHolesMessage;
import com.gartaro.game.message.EquipmentMessage;
import com.gartaro.game.message.FeatherHole;
import com.gartaro.game.message.FeatherHolePush;
import com.gartaro.game.message.FeatherHoleResponse;
import com.gartaro.game.message.FeatherPropertyMessage;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.FolderRequest;
import com.gartaro.game.message.Goods2;
import com.gartaro.game.message.GradeRsp;
import com.gartaro.game.message.MBReq1610;
import com.gartaro.game.message.MBReq1611;
import com.gartaro.game.message.MBReq1612;
import com.gartaro.game.message.MBReq1621;
import com.gartaro.game.message.MBReq1622;
import com.gartaro.game.message.MBReq1623;
import com.gartaro.game.message.MBReq1624;
import com.gartaro.game.message.MBSpinner;
import com.gartaro.game.message.RefineBucketMessage;
import com.gartaro.game.message.RefineBucketsRsp;
import com.gartaro.game.message.SourceIndexRequest2;
import com.gartaro.game.message.SpinnerFoldersPush;
import com.gartaro.game.message.SpinnerPush;
import com.gartaro.game.message.WashabilityEquipmentMessage;
import com.gartaro.game.message.WashabilityEquipmentsRsp;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.Items.Gear;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class Forge {

	/** Hole states as the client shows them. */
	static final byte SHUT = 1, OPEN = 2, SET = 3, PLACED = 4;
	static final int HOLES = 3, PUNCH_PRICE = 100;

	/** The holes of each piece of equipment, and per role the piece on the inlay table. */
	private static final Map<Goods2, EquipHole[]> holes = new IdentityHashMap<Goods2, EquipHole[]>();
	private static final Map<Gear, Goods2> table = new IdentityHashMap<Gear, Goods2>();
	/** The bag slot of the stone waiting in each hole. */
	private static final Map<EquipHole, Short> stones = new IdentityHashMap<EquipHole, Short>();
	/** Per role the piece being refined and the grade last drawn for it. */
	private static final Map<Gear, Goods2> refining = new IdentityHashMap<Gear, Goods2>();
	private static final Map<Gear, Byte> drawn = new IdentityHashMap<Gear, Byte>();
	static final String[] BUCKETS = { "\u94dc copper", "\u91d1 gold", "\u94f6 silver" };
	static final int[] BUCKET_PRICES = { 100, 400, 200 };
	static final String[] GRADES = { "common", "fine", "rare", "epic", "legend" };
	/** Per role the wing on the weaving frame and the bag slot of the feather put to it. */
	private static final Map<Gear, Goods2> wings = new IdentityHashMap<Gear, Goods2>();
	private static final Map<Gear, Short> feathers = new IdentityHashMap<Gear, Short>();
	/** The feathers woven into each wing (hole by hole). */
	private static final Map<Goods2, int[]> woven = new IdentityHashMap<Goods2, int[]>();
	static final String[] WING_ATTRIBUTES = { "Attack", "Defence", "Agility" };
	static final int WEAVE_PRICE = 50, FEATHER_COLOR = 0xff3366;

	private Forge() {
	}

	static void register() {
		GameServer.on(1620, Forge::inlayList);
		GameServer.on(1621, Forge::startInlay);
		GameServer.on(1622, Forge::punch);
		GameServer.on(1623, Forge::putStone);
		GameServer.on(1624, Forge::removeStone);
		GameServer.on(1626, Forge::inlay);
		GameServer.on(1610, Forge::startRefine);
		GameServer.on(1611, Forge::refine);
		GameServer.on(1612, Forge::keepRefine);
		GameServer.on(1651, Forge::putWing);
		GameServer.on(1652, Forge::putFeather);
		GameServer.on(1653, Forge::weave);
	}

	static synchronized EquipHole[] holesOf(Goods2 goods) {
		EquipHole[] h = holes.get(goods);
		if (h == null) {
			h = new EquipHole[HOLES];
			for (byte i = 0; i < HOLES; i++) {
				h[i] = new EquipHole();
				h[i].id = i;
				h[i].state = i < 2 ? OPEN : SHUT;
				h[i].price = PUNCH_PRICE;
				h[i].priceType = 1;
				h[i].propName = h[i].propIcon = h[i].effect = "";
			}
			holes.put(goods, h);
		}
		return h;
	}

	/** The piece as the inlay window lists it: its place and how many holes of each kind. */
	static WashabilityEquipmentMessage describe(Goods2 goods, short idx) {
		WashabilityEquipmentMessage m = new WashabilityEquipmentMessage();
		m.idx = idx;
		m.name = goods.name;
		m.icon = goods.icon;
		m.desc = goods.desc;
		for (EquipHole h : holesOf(goods)) {
			m.totalHoleSize++;
			if (h.state == SHUT) {
				m.unopenHoleSize++;
			} else if (h.state == SET) {
				m.inlaidHoleSize++;
			} else {
				m.emptyHoleSize++;
			}
		}
		return m;
	}

	/** 1620: the equipment in the bag and worn, with their holes. */
	static void inlayList(Client c, AbstractMessage request) throws IOException {
		if (c.role == null) {
			return;
		}
		WashabilityEquipmentsRsp rsp = new WashabilityEquipmentsRsp();
		rsp.backpackEquipments = new ArrayList();
		rsp.bodyEquipments = new ArrayList();
		synchronized (Items.class) {
			for (Folder f : c.role.folders) {
				if (f.goods.clazz == Items.EQUIPMENT) {
					rsp.backpackEquipments.add(describe(f.goods, f.folderId));
				}
			}
			for (Map.Entry<Byte, Goods2> e : Items.gear(c.role).worn.entrySet()) {
				rsp.bodyEquipments.add(describe(e.getValue(), e.getKey()));
			}
		}
		rsp.setCommand(-1620);
		c.send(rsp);
	}

	/** 1621: a piece (bag slot, source 2, or body part) is put on the inlay table; -1621 its holes. */
	static void startInlay(Client c, AbstractMessage request) throws IOException {
		MBReq1621 req = (MBReq1621) request;
		Goods2 goods = c.role == null ? null : Items.goodsAt(c.role, req.source, req.pob, req.index);
		if (goods == null || goods.clazz != Items.EQUIPMENT) {
			return;
		}
		synchronized (Forge.class) {
			table.put(Items.gear(c.role), goods);
		}
		sendHoles(c, goods);
	}

	static void sendHoles(Client c, Goods2 goods) throws IOException {
		EquipHolesMessage m = new EquipHolesMessage();
		m.equipHoles = new ArrayList();
		for (EquipHole h : holesOf(goods)) {
			m.equipHoles.add(h);
		}
		m.setCommand(-1621);
		c.send(m);
	}

	/** -1625: one hole of the piece on the table, as it is now. */
	static void sendHole(Client c, Goods2 goods, EquipHole h) throws IOException {
		EquipmentMessage m = new EquipmentMessage();
		m.equipHole = h;
		m.equipment = describe(goods, (short) 0);
		m.setCommand(-1625);
		c.send(m);
	}

	static synchronized Goods2 onTable(Client c) {
		return c.role == null ? null : table.get(Items.gear(c.role));
	}

	/** 1622 type 1: a shut hole is punched open for its price in gold; type 2 takes out a set stone. */
	static void punch(Client c, AbstractMessage request) throws IOException {
		MBReq1622 req = (MBReq1622) request;
		Goods2 goods = onTable(c);
		if (goods == null || req.holeId < 0 || req.holeId >= HOLES) {
			return;
		}
		EquipHole h = holesOf(goods)[req.holeId];
		Gear g = Items.gear(c.role);
		synchronized (Items.class) {
			if (req.type == 1 && h.state == SHUT && g.gold >= h.price) {
				g.gold -= h.price;
			} else if (req.type != 2 || h.state != SET) {
				return;
			}
			h.state = OPEN;
			h.propName = h.propIcon = h.effect = "";
		}
		sendHole(c, goods, h);
		Items.sendWallet(c);
	}

	/** 1623: a stone from a bag slot waits in an open hole (state 4) until the inlay. */
	static void putStone(Client c, AbstractMessage request) throws IOException {
		MBReq1623 req = (MBReq1623) request;
		Goods2 goods = onTable(c);
		if (goods == null || req.holeId < 0 || req.holeId >= HOLES) {
			return;
		}
		EquipHole h = holesOf(goods)[req.holeId];
		Folder f = Items.at(c.role, req.idx);
		if (f == null || f.goods.clazz != Items.MOSAIC || h.state != OPEN) {
			return;
		}
		synchronized (Forge.class) {
			h.state = PLACED;
			h.propName = f.goods.name;
			h.propIcon = f.goods.icon;
			h.effect = f.goods.name + ": attack +5";
			stones.put(h, req.idx);
		}
		sendHole(c, goods, h);
	}

	/** 1624: the stone waiting in a hole goes back (the hole is open again). */
	static void removeStone(Client c, AbstractMessage request) throws IOException {
		MBReq1624 req = (MBReq1624) request;
		Goods2 goods = onTable(c);
		if (goods == null || req.holeId < 0 || req.holeId >= HOLES) {
			return;
		}
		EquipHole h = holesOf(goods)[req.holeId];
		synchronized (Forge.class) {
			if (h.state != PLACED) {
				return;
			}
			stones.remove(h);
			h.state = OPEN;
			h.propName = h.propIcon = h.effect = "";
		}
		sendHole(c, goods, h);
	}

	/**
	 * 1626: the waiting stones are set (state 3) for their holes' price in gold (the price the client
	 * asks to confirm) and taken from the bag; -1621 the holes now, -1121 the wallet.
	 */
	static void inlay(Client c, AbstractMessage request) throws IOException {
		Goods2 goods = onTable(c);
		if (goods == null) {
			return;
		}
		List<Short> used = new ArrayList<Short>();
		Gear g = Items.gear(c.role);
		synchronized (Items.class) {
			for (EquipHole h : holesOf(goods)) {
				Short slot = stones.remove(h);
				Folder f = slot == null ? null : Items.at(c.role, slot);
				if (h.state != PLACED || f == null || f.goods.clazz != Items.MOSAIC) {
					continue;
				}
				if (g.gold < h.price) {
					// not paid for: the stone waits on
					stones.put(h, slot);
					continue;
				}
				g.gold -= h.price;
				h.state = SET;
				if (--f.quantity <= 0) {
					c.role.folders.remove(f);
				}
				used.add(slot);
			}
		}
		for (short slot : used) {
			Items.sendSlot(c, slot);
		}
		sendHoles(c, goods);
		Items.sendWallet(c);
	}

	/** 1610: a piece (bag slot, source 2, or body part) goes on the refine table; -1610 the buckets. */
	static void startRefine(Client c, AbstractMessage request) throws IOException {
		MBReq1610 req = (MBReq1610) request;
		Goods2 goods = c.role == null ? null : Items.goodsAt(c.role, req.source, req.pob, req.index);
		if (goods == null || goods.clazz != Items.EQUIPMENT) {
			return;
		}
		synchronized (Items.class) {
			refining.put(Items.gear(c.role), goods);
		}
		RefineBucketsRsp rsp = new RefineBucketsRsp();
		rsp.refineBuckets = new ArrayList<RefineBucketMessage>();
		for (int i = 0; i < BUCKETS.length; i++) {
			RefineBucketMessage b = new RefineBucketMessage();
			b.id = i;
			b.name = BUCKETS[i];
			b.figure = "";
			b.description = BUCKETS[i] + ": " + BUCKET_PRICES[i] + " gold";
			b.currency = 1;
			b.price = BUCKET_PRICES[i];
			rsp.refineBuckets.add(b);
		}
		rsp.setCommand(-1610);
		c.send(rsp);
	}

	/**
	 * 1611: a grade is drawn from the bucket for its price (better buckets draw higher); -1611
	 * tells it. Without the gold nothing is drawn.
	 */
	static void refine(Client c, AbstractMessage request) throws IOException {
		byte bucket = ((MBReq1611) request).refineBucketId;
		if (c.role == null || bucket < 0 || bucket >= BUCKETS.length) {
			return;
		}
		Gear g = Items.gear(c.role);
		byte grade;
		synchronized (Items.class) {
			if (refining.get(g) == null || g.gold < BUCKET_PRICES[bucket]) {
				return;
			}
			g.gold -= BUCKET_PRICES[bucket];
			grade = (byte) Math.min(GRADES.length - 1, (int) (Math.random() * 3) + (bucket == 1 ? 2 : bucket == 2 ? 1 : 0));
			drawn.put(g, grade);
		}
		GradeRsp rsp = new GradeRsp();
		rsp.grade = GRADES[grade];
		rsp.gradeLevel = grade;
		rsp.setCommand(-1611);
		c.send(rsp);
		Items.sendWallet(c);
	}

	/** 1612: type 1 keeps the grade drawn (the piece's slot is sent again), type 0 leaves it. */
	static void keepRefine(Client c, AbstractMessage request) throws IOException {
		byte type = ((MBReq1612) request).type;
		if (c.role == null) {
			return;
		}
		Gear g = Items.gear(c.role);
		Goods2 goods;
		synchronized (Items.class) {
			goods = refining.get(g);
			Byte grade = drawn.remove(g);
			if (type != 1 || goods == null || grade == null) {
				return;
			}
			goods.grade = grade;
		}
		for (Folder f : new ArrayList<Folder>(c.role.folders)) {
			if (f.goods == goods) {
				Items.sendSlot(c, f.folderId);
			}
		}
	}

	/** 1130 on the NPC's weave option: -1650 the weaver and the bag slots that hold feathers. */
	static void openWeave(Client c) throws IOException {
		SpinnerFoldersPush p = new SpinnerFoldersPush();
		p.spinner = weaver();
		p.welcome = "Bring a wing and feathers.";
		List<Short> slots = new ArrayList<Short>();
		synchronized (Items.class) {
			for (Folder f : c.role.folders) {
				if (f.goods.clazz == Items.FEATHER) {
					slots.add(f.folderId);
				}
			}
		}
		p.folders = new short[slots.size()];
		for (int i = 0; i < p.folders.length; i++) {
			p.folders[i] = slots.get(i);
		}
		p.setCommand(-1650);
		c.send(p);
	}

	static MBSpinner weaver() {
		MBSpinner w = new MBSpinner();
		w.name = "Weaver";
		w.icon = "cunzhang";
		w.currency = 1;
		w.price = WEAVE_PRICE;
		w.description = "One feather a weave.";
		w.temporary = 1;
		return w;
	}

	static synchronized int[] wovenInto(Goods2 wing) {
		int[] w = woven.get(wing);
		if (w == null) {
			w = new int[WING_ATTRIBUTES.length];
			woven.put(wing, w);
		}
		return w;
	}

	/** The wing's attributes: each hole's woven feathers raise one. */
	static List<FeatherPropertyMessage> attributes(Goods2 wing) {
		List<FeatherPropertyMessage> list = new ArrayList<FeatherPropertyMessage>();
		int[] w = wovenInto(wing);
		for (byte i = 0; i < w.length; i++) {
			FeatherPropertyMessage m = new FeatherPropertyMessage();
			m.idx = i;
			m.title = WING_ATTRIBUTES[i];
			m.value = 5 * w[i];
			m.operator = 1;
			m.color = FEATHER_COLOR;
			list.add(m);
		}
		return list;
	}

	/** A hole of the wing: state 1 empty, 2 a feather waiting in it, 3 woven. */
	static FeatherHole hole(Goods2 wing, byte idx, boolean waiting) {
		FeatherHole h = new FeatherHole();
		h.idx = idx;
		h.state = waiting ? 2 : wovenInto(wing)[idx] > 0 ? 3 : (byte) 1;
		h.color = FEATHER_COLOR;
		return h;
	}

	/** 1651: a wing from the bag goes on the frame; -1651 its holes and attributes. */
	static void putWing(Client c, AbstractMessage request) throws IOException {
		SourceIndexRequest2 req = (SourceIndexRequest2) request;
		Goods2 wing = c.role == null ? null : Items.goodsAt(c.role, req.source, (byte) 0, req.index);
		if (wing == null || wing.bodyPart != Items.WING) {
			return;
		}
		Gear g = Items.gear(c.role);
		synchronized (Items.class) {
			wings.put(g, wing);
			feathers.remove(g);
		}
		FeatherHoleResponse rsp = new FeatherHoleResponse();
		rsp.featherHoles = new ArrayList();
		for (byte i = 0; i < WING_ATTRIBUTES.length; i++) {
			rsp.featherHoles.add(hole(wing, i, false));
		}
		rsp.values = attributes(wing);
		rsp.setCommand(-1651);
		c.send(rsp);
	}

	/** The first hole of the wing that has no feather woven in, or -1. */
	static byte freeHole(Goods2 wing) {
		int[] w = wovenInto(wing);
		for (byte i = 0; i < w.length; i++) {
			if (w[i] == 0) {
				return i;
			}
		}
		return -1;
	}

	/** 1652: a feather from a bag slot waits in the wing's first free hole (-1653, state 2). */
	static void putFeather(Client c, AbstractMessage request) throws IOException {
		short slot = ((FolderRequest) request).folder;
		if (c.role == null) {
			return;
		}
		Gear g = Items.gear(c.role);
		Folder f = Items.at(c.role, slot);
		Goods2 wing;
		byte idx;
		synchronized (Items.class) {
			wing = wings.get(g);
			idx = wing == null ? -1 : freeHole(wing);
			if (idx < 0 || f == null || f.goods.clazz != Items.FEATHER) {
				return;
			}
			feathers.put(g, slot);
		}
		sendHole(c, wing, hole(wing, idx, true));
	}

	static void sendHole(Client c, Goods2 wing, FeatherHole h) throws IOException {
		FeatherHolePush p = new FeatherHolePush();
		p.featherHole = h;
		p.values = attributes(wing);
		p.setCommand(-1653);
		c.send(p);
	}

	/**
	 * 1653: the waiting feather is woven in for the weaver's price; it leaves the bag and raises
	 * the hole's attribute (-1653 state 3, -1656 the weaver again). Without the gold nothing is
	 * woven.
	 */
	static void weave(Client c, AbstractMessage request) throws IOException {
		if (c.role == null) {
			return;
		}
		Gear g = Items.gear(c.role);
		Goods2 wing;
		byte idx;
		short slot;
		synchronized (Items.class) {
			wing = wings.get(g);
			Short waiting = feathers.get(g);
			Folder f = waiting == null ? null : Items.at(c.role, waiting);
			idx = wing == null ? -1 : freeHole(wing);
			if (idx < 0 || f == null || g.gold < WEAVE_PRICE) {
				return;
			}
			feathers.remove(g);
			g.gold -= WEAVE_PRICE;
			if (--f.quantity <= 0) {
				c.role.folders.remove(f);
			}
			wovenInto(wing)[idx]++;
			slot = waiting;
		}
		sendHole(c, wing, hole(wing, idx, false));
		Items.sendSlot(c, slot);
		Items.sendWallet(c);
		SpinnerPush p = new SpinnerPush();
		p.spinner = weaver();
		p.setCommand(-1656);
		c.send(p);
	}
}
