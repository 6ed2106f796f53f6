/*
 * Stand-in for the game server's item side (part of the stand-in GameServer): each role's bag,
 * worn gear and storage, and the requests of the bag, character sheet, NPC sale and storage
 * windows, and the forge. A role enters the world the first time with a starter bag (potions, a
 * weapon, stones) and a wallet (-1121); every answer below is worked out from that state and
 * the request.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.AmountRsp;
import com.gartaro.game.message.Aptitude;
import com.gartaro.game.message.EquipmentMsg;
import com.gartaro.game.message.ExpectRateRequest;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.FolderAmountRequest;
import com.gartaro.game.message.FolderListRequest;
import com.gartaro.game.message.FolderListRsp;
import com.gartaro.game.message.ForgeCoolTimeRsp;
import com.gartaro.game.message.ForgeGridRequest;
import com.gartaro.game.message.ForgeRateRsp;
import com.gartaro.game.message.ForgeResultRsp;
import com.gartaro.game.message.FunctionRequest;
import com.gartaro.game.message.Goods2;
import com.gartaro.game.message.LoginRequest;
import com.gartaro.game.message.MBStoreFolder;
import com.gartaro.game.message.ModeSourceTargetRequest;
import com.gartaro.game.message.NpcDialog;
import com.gartaro.game.message.NpcDialogCommoditiesPush;
import com.gartaro.game.message.NpcDialogPush;
import com.gartaro.game.message.PushFolderList;
import com.gartaro.game.message.PushRoleDetail;
import com.gartaro.game.message.PushSourceFolder;
import com.gartaro.game.message.Req1302Message;
import com.gartaro.game.message.Req1303Message;
import com.gartaro.game.message.Req1306Message;
import com.gartaro.game.message.Req1307Message;
import com.gartaro.game.message.Req1313Message;
import com.gartaro.game.message.RoleAttributesPush1204;
import com.gartaro.game.message.SalableCommodity;
import com.gartaro.game.message.SourceIndexRequest;
import com.gartaro.game.message.StoreFolderMessage;
import com.gartaro.game.message.TimeSlot;
import com.gartaro.game.message.TimeSlotsPush;
import com.gartaro.game.message.WalletMessage;
import com.gartaro.game.message.WalletMessage2;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.GameServer.Handler;
import com.quararex.legend.server.standin.ServerState.Account;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public final class Items {

	/** Goods classes (the client's Goods.Clazz order; feathers are assist goods) and the bag containers of requests. */
	static final byte POTION = 1, EQUIPMENT = 2, MOSAIC = 3, FEATHER = 7;
	/** The wing's and the sky wing's (shoulder) body parts (the client's Goods.Type). */
	static final byte WING = 9, SHOULDER = 11;
	static final byte QUICK_BAR = 1, BAG = 2;
	static final int BAG_SLOTS = 36, STORE_SLOTS = 40;
	/** The hp a potion gives back (push -1204). */
	static final int POTION_HP = 50;
	/** Gold a new role has, and what one enhancement costs per grade the goods already have. */
	static final int START_GOLD = 1000, ENHANCE_PRICE = 300;
	/** A role's least defence (its most is 5 more). */
	static final int DEFENCE = 5;
	/** What goods allow (the client's PropProperty bits): potions, equipment, stones. */
	static final int POTION_USE = 1 | 2 | 512 | 4096 | 8192, EQUIPMENT_USE = 8 | 16 | 512 | 4096 | 8192 | 16384 | 32768 | 65536,
			STONE_USE = 512 | 4096 | 8192 | 131072;
	/** The NPC options of the item side (ids after the world's own): shop, sale, storage. */
	static final byte SHOP = 100, SALE = 101, STORAGE = 102, WEAVE = 105;

	/** What a role wears and stores, beside the bag that ServerState keeps. */
	static class Gear {
		final Map<Byte, Goods2> worn = new HashMap<Byte, Goods2>();
		final Map<Short, Folder> store = new HashMap<Short, Folder>();
		int attack = 10;
		int gold = START_GOLD, goldIngot = 100;
		/** The goods in each forge grid, and the price told for it. */
		final Map<Byte, Goods2> forge = new HashMap<Byte, Goods2>();
		final Map<Byte, Integer> forgePrice = new HashMap<Byte, Integer>();
	}

	private static final Map<Role, Gear> gear = new IdentityHashMap<Role, Gear>();

	private Items() {
	}

	static void register() {
		final Handler login = GameServer.on(1001, null);
		GameServer.on(1001, (c, r) -> {
			stock((LoginRequest) r);
			login.handle(c, r);
			if (c.role != null) {
				sendBag(c);
				sendWallet(c);
				sendForgeSlots(c);
			}
		});
		GameServer.on(1133, Items::buy);
		GameServer.on(1302, Items::use);
		GameServer.on(1303, Items::equip);
		GameServer.on(1306, Items::move);
		GameServer.on(1307, Items::unequip);
		GameServer.on(1313, Items::drop);
		GameServer.on(1135, Items::sell);
		GameServer.on(1319, Items::store);
		GameServer.on(1601, Items::forge);
		GameServer.on(1602, Items::enhance);
		GameServer.on(1603, Items::rates);
	}

	/** -1301: every open slot of the bag (an empty one without goods), read while the world loads. */
	static void sendBag(Client c) throws IOException {
		FolderListRsp m = new FolderListRsp();
		m.folders = new ArrayList<Folder>();
		synchronized (Items.class) {
			for (short i = 0; i < BAG_SLOTS; i++) {
				Folder f = at(c.role, i);
				m.folders.add(f != null ? priced(f) : folder(i, null, 0));
			}
		}
		m.setCommand(-1301);
		c.send(m);
	}

	/** -1011: the forge's three grids; the first is open, the others locked. */
	static void sendForgeSlots(Client c) throws IOException {
		TimeSlotsPush m = new TimeSlotsPush();
		m.timeSlots = new ArrayList<TimeSlot>();
		for (byte i = 0; i < 3; i++) {
			TimeSlot t = new TimeSlot();
			t.type = 1;
			t.idx = i;
			t.opened = (byte) (i == 0 ? 1 : 0);
			m.timeSlots.add(t);
		}
		m.setCommand(-1011);
		c.send(m);
	}

	/** The NPC's item options, added to each NPC dialog before its farewell. */
	static void addOptions(List options) {
		options.add(World.option(SHOP, (byte) 1, "Buy"));
		options.add(World.option(SALE, (byte) 2, "Sell"));
		options.add(World.option(STORAGE, (byte) 3, "Storage"));
		// the client opens these windows itself (functions 55 and 56)
		options.add(World.option((byte) (STORAGE + 1), (byte) 55, "Inlay"));
		options.add(World.option(WEAVE, (byte) 4, "Weave"));
		options.add(World.option((byte) (STORAGE + 2), (byte) 56, "Refine"));
	}

	/** What the NPC sells: goods and their price in gold. */
	static List<SalableCommodity> stock() {
		List<SalableCommodity> list = new ArrayList<SalableCommodity>();
		Goods2[] goods = { potion(), sword(), stone() };
		for (short i = 0; i < goods.length; i++) {
			SalableCommodity s = new SalableCommodity();
			s.id = i;
			s.goods = goods[i];
			s.quantity = 1;
			s.priceType = 1;
			s.price = goods[i].price;
			list.add(s);
		}
		return list;
	}

	/**
	 * 1130 on an item option of the NPC: the shop's goods (-1132), the sale window (-1134) or the
	 * role's storage (-1315). False for the world's options.
	 */
	static boolean npcFunction(Client c, AbstractMessage request) throws IOException {
		byte id = ((FunctionRequest) request).functionId;
		if (c.role != null && id == WEAVE) {
			Forge.openWeave(c);
			return true;
		}
		if (c.role == null || id < SHOP || id > STORAGE) {
			return false;
		}
		NpcDialog d = new NpcDialog();
		d.name = "Elder";
		d.icon = "cunzhang";
		d.welcome = id == SHOP ? "Goods for sale." : id == SALE ? "What will you sell?" : "Your storage.";
		d.description = "";
		d.options = new ArrayList();
		if (id == SHOP) {
			NpcDialogCommoditiesPush p = new NpcDialogCommoditiesPush();
			p.npcDialog = d;
			p.commodities = stock();
			p.setCommand(-1132);
			c.send(p);
		} else if (id == SALE) {
			NpcDialogPush p = new NpcDialogPush();
			p.npcDialog = d;
			p.setCommand(-1134);
			c.send(p);
		} else {
			PushFolderList p = new PushFolderList();
			p.folders = new ArrayList();
			for (short i = 0; i < STORE_SLOTS; i++) {
				p.folders.add(stored(c, i));
			}
			p.setCommand(-1315);
			c.send(p);
		}
		return true;
	}

	/**
	 * 1133: buys one piece of the shop's goods at the index given into the bag (onto a stack of
	 * the same goods, else a free slot). Without the gold or a free slot nothing is bought.
	 */
	static void buy(Client c, AbstractMessage request) throws IOException {
		FolderAmountRequest req = (FolderAmountRequest) request;
		List<SalableCommodity> list = stock();
		if (c.role == null || req.folderId < 0 || req.folderId >= list.size()) {
			return;
		}
		SalableCommodity s = list.get(req.folderId);
		Gear g = gear(c.role);
		short slot = -1;
		synchronized (Items.class) {
			if (g.gold < s.price) {
				return;
			}
			for (Folder f : c.role.folders) {
				if (f.goods.id.equals(s.goods.id) && f.quantity < f.goods.stackAmount) {
					f.quantity++;
					slot = f.folderId;
				}
			}
			if (slot < 0) {
				slot = freeSlot(c.role);
				if (slot < 0) {
					return;
				}
				c.role.folders.add(folder(slot, s.goods, 1));
			}
			g.gold -= s.price;
		}
		sendSlot(c, slot);
		sendWallet(c);
	}

	/** -1121: the role's wallet. */
	static void sendWallet(Client c) throws IOException {
		Gear g = gear(c.role);
		WalletMessage2 w = new WalletMessage2();
		w.gold = g.gold;
		w.goldIngot = g.goldIngot;
		WalletMessage m = new WalletMessage();
		m.wallet = w;
		m.setCommand(-1121);
		c.send(m);
	}

	/** The goods in a bag slot (source 2) or worn on a body part (any other source). */
	static synchronized Goods2 goodsAt(Role r, byte source, byte pob, short index) {
		if (source == BAG) {
			Folder f = at(r, index);
			return f == null ? null : f.goods;
		}
		return gear(r).worn.get(pob);
	}

	/**
	 * 1601: equipment put in a forge grid; -1601 tells the price (rising with the grade already
	 * reached), the success rate and the rate of breaking.
	 */
	static void forge(Client c, AbstractMessage request) throws IOException {
		SourceIndexRequest req = (SourceIndexRequest) request;
		Goods2 goods = c.role == null ? null : goodsAt(c.role, req.source, req.pob, req.index);
		if (goods == null || goods.clazz != EQUIPMENT) {
			return;
		}
		Gear g = gear(c.role);
		int price = ENHANCE_PRICE * (goods.grade + 1);
		synchronized (Items.class) {
			g.forge.put(req.forgeGrid, goods);
			g.forgePrice.put(req.forgeGrid, price);
		}
		ForgeResultRsp rsp = new ForgeResultRsp();
		rsp.forgeGrid = req.forgeGrid;
		rsp.price = price;
		rsp.grade = goods.grade;
		rsp.gradeLevel = (byte) (goods.grade + 1);
		rsp.successRate = successRate(goods);
		rsp.brokenRate = -1;
		rsp.setCommand(-1601);
		c.send(rsp);
	}

	static byte successRate(Goods2 goods) {
		return (byte) Math.max(10, 100 - 20 * goods.grade);
	}

	/**
	 * 1603: the player agrees to the rates told for the goods in the forge; -1603 tells them again,
	 * cancelled (1) when they are no longer the rates the player saw.
	 */
	static void rates(Client c, AbstractMessage request) throws IOException {
		ExpectRateRequest req = (ExpectRateRequest) request;
		Goods2 goods = null;
		synchronized (Items.class) {
			for (byte grid = 0; c.role != null && goods == null && grid < 3; grid++) {
				goods = gear(c.role).forge.get(grid);
			}
		}
		if (goods == null) {
			return;
		}
		ForgeRateRsp rsp = new ForgeRateRsp();
		rsp.successRate = successRate(goods);
		rsp.brokenRate = -1;
		rsp.canceled = (byte) (req.expectSuccessRate == rsp.successRate ? 0 : 1);
		rsp.setCommand(-1603);
		c.send(rsp);
	}

	/**
	 * 1602: the enhancement of a forge grid. It costs the price told; without the gold it is
	 * refused (result 0, the wallet unchanged). Otherwise it is paid, the goods gain a grade when
	 * a draw under the success rate comes up (result 1, else 0), and the wallet is sent again, with the bag slot of a piece that gained a grade.
	 */
	static void enhance(Client c, AbstractMessage request) throws IOException {
		ForgeGridRequest req = (ForgeGridRequest) request;
		if (c.role == null) {
			return;
		}
		Gear g = gear(c.role);
		Goods2 goods;
		int price;
		byte result;
		boolean paid = false;
		synchronized (Items.class) {
			goods = g.forge.get(req.forgeGrid);
			if (goods == null) {
				return;
			}
			price = g.forgePrice.get(req.forgeGrid);
			if (g.gold < price) {
				result = 0;
			} else {
				g.gold -= price;
				paid = true;
				result = (byte) (Math.random() * 100 < successRate(goods) ? 1 : 0);
				if (result == 1) {
					goods.grade++;
				}
			}
		}
		ForgeCoolTimeRsp rsp = new ForgeCoolTimeRsp();
		rsp.result = result;
		rsp.forgeGrid = req.forgeGrid;
		rsp.coolTime = 0;
		rsp.msg = paid ? "" : "Not enough gold.";
		rsp.additValues = result == 1 ? new String[] { "Grade +" + goods.grade } : new String[0];
		rsp.setCommand(-1602);
		c.send(rsp);
		if (paid) {
			sendWallet(c);
		}
		// a piece from the bag shows its new grade there
		Folder f = result == 1 ? folderOf(c.role, goods) : null;
		if (f != null) {
			sendSlot(c, f.folderId);
		}
	}

	static synchronized Folder folderOf(Role r, Goods2 goods) {
		for (Folder f : r.folders) {
			if (f.goods == goods) {
				return f;
			}
		}
		return null;
	}

	static synchronized Gear gear(Role r) {
		Gear g = gear.get(r);
		if (g == null) {
			g = new Gear();
			gear.put(r, g);
		}
		return g;
	}

	/** The role's first entry fills its empty bag with the starter goods. */
	private static synchronized void stock(LoginRequest req) {
		Account a;
		try {
			a = ServerState.session(Long.parseLong(req.getPassportId()), req.getSessionId());
		} catch (NumberFormatException e) {
			return;
		}
		Role r = a == null ? null : ServerState.role(a, req.getRoleId());
		if (r == null || gear.containsKey(r)) {
			return;
		}
		gear(r);
		if (r.folders.isEmpty()) {
			r.folders.add(folder((short) 0, potion(), 5));
			r.folders.add(folder((short) 1, sword(), 1));
			r.folders.add(folder((short) 2, stone(), 3));
			r.folders.add(folder((short) 3, goods("cb1", "Wing", "chibang", EQUIPMENT, WING, 300, EQUIPMENT_USE), 1));
			r.folders.add(folder((short) 4, goods("ym1", "Feather", "yumao", FEATHER, (byte) 0, 30, STONE_USE), 3));
			// worn, the sky wing lets the role ride its mount
			r.folders.add(folder((short) 6, goods("tw1", "Sky wing", "chibang", EQUIPMENT, SHOULDER, 200, EQUIPMENT_USE), 1));
		}
	}

	static Goods2 potion() {
		return goods("hp1", "Potion", "yaoshui", POTION, (byte) 0, 20, POTION_USE);
	}

	static Goods2 sword() {
		return goods("wq1", "Sword", "jian", EQUIPMENT, (byte) 1, 100, EQUIPMENT_USE);
	}

	static Goods2 stone() {
		return goods("bs1", "Stone", "baoshi", MOSAIC, (byte) 0, 50, STONE_USE);
	}

	static Goods2 goods(String id, String name, String icon, byte clazz, byte bodyPart, int price, int use) {
		Goods2 g = new Goods2();
		g.setId(id);
		g.setName(name);
		g.setIcon(icon);
		g.setDesc(name);
		g.setClazz(clazz);
		g.setBodyPart(bodyPart);
		g.setPrice(price);
		g.setPriceType((byte) 1);
		g.setAdditionProperty(use);
		g.setStackAmount((byte) (clazz == EQUIPMENT ? 1 : 20));
		return g;
	}

	static Folder folder(short slot, Goods2 goods, int quantity) {
		Folder f = new Folder();
		f.setFolderId(slot);
		f.setGoods(goods);
		f.setQuantity((byte) quantity);
		return f;
	}

	/** The folder with what the NPC's sale pays for it (its golden): half its goods' price, each. */
	static Folder priced(Folder f) {
		f.golden = f.goods == null ? 0 : f.goods.price * f.quantity / 2;
		return f;
	}

	static synchronized Folder at(Role r, short slot) {
		for (Folder f : r.folders) {
			if (f.folderId == slot) {
				return f;
			}
		}
		return null;
	}

	static synchronized short freeSlot(Role r) {
		for (short s = 0; s < BAG_SLOTS; s++) {
			if (at(r, s) == null) {
				return s;
			}
		}
		return -1;
	}

	/** -1305 for a bag slot: what it holds now, or an empty folder when it was emptied. */
	static void sendSlot(Client c, short slot) throws IOException {
		Folder f = at(c.role, slot);
		PushSourceFolder p = new PushSourceFolder();
		p.setSource(BAG);
		p.setFolder(f != null ? priced(f) : folder(slot, null, 0));
		p.setCommand(-1305);
		c.send(p);
	}

	/** 1302: a potion from the bag raises the role's hp (the hp the fights take); other goods
	 * are not used up. */
	static void use(Client c, AbstractMessage request) throws IOException {
		Req1302Message req = (Req1302Message) request;
		Folder f = c.role == null || req.source != BAG ? null : at(c.role, req.index);
		if (f == null || f.goods == null || f.goods.clazz != POTION) {
			return;
		}
		synchronized (Items.class) {
			f.quantity--;
			if (f.quantity <= 0) {
				c.role.folders.remove(f);
			}
		}
		sendSlot(c, req.index);
		RoleAttributesPush1204 a = new RoleAttributesPush1204();
		a.setRoleId(c.role.id);
		a.setHp(Fights.heal(c.role, POTION_HP));
		a.setMaxHp(100);
		a.setMp(100);
		a.setMaxMp(100);
		a.setCommand(-1204);
		c.send(a);
	}

	/** 1306: moves a bag slot (type 1) or a storage slot (type 2) to another; two stacks of the
	 * same goods join. */
	static void move(Client c, AbstractMessage request) throws IOException {
		Req1306Message req = (Req1306Message) request;
		if (c.role == null) {
			return;
		}
		if (req.type == 2) {
			Gear g = gear(c.role);
			synchronized (Items.class) {
				Folder from = g.store.remove(req.sourceMBFolderId);
				if (from == null) {
					return;
				}
				Folder to = g.store.remove(req.targetMBFolderId);
				if (to != null) {
					to.folderId = req.sourceMBFolderId;
					g.store.put(to.folderId, to);
				}
				from.folderId = req.targetMBFolderId;
				g.store.put(from.folderId, from);
			}
			sendStored(c, req.sourceMBFolderId);
			sendStored(c, req.targetMBFolderId);
			return;
		}
		synchronized (Items.class) {
			Folder from = at(c.role, req.sourceMBFolderId);
			Folder to = at(c.role, req.targetMBFolderId);
			if (from == null || req.targetMBFolderId < 0 || req.targetMBFolderId >= BAG_SLOTS) {
				return;
			}
			if (to == null) {
				from.folderId = req.targetMBFolderId;
			} else if (to.goods.id.equals(from.goods.id) && to.quantity + from.quantity <= to.goods.stackAmount) {
				to.quantity += from.quantity;
				c.role.folders.remove(from);
			} else {
				to.folderId = req.sourceMBFolderId;
				from.folderId = req.targetMBFolderId;
			}
		}
		sendSlot(c, req.sourceMBFolderId);
		sendSlot(c, req.targetMBFolderId);
	}

	/** 1313: the goods of a bag slot are thrown away. */
	static void drop(Client c, AbstractMessage request) throws IOException {
		Req1313Message req = (Req1313Message) request;
		Folder f = c.role == null ? null : at(c.role, req.folder);
		if (f == null) {
			return;
		}
		synchronized (Items.class) {
			c.role.folders.remove(f);
		}
		sendSlot(c, req.folder);
	}

	/** 1303: a bag item is put on its body part; what was worn there goes back to that slot. */
	static void equip(Client c, AbstractMessage request) throws IOException {
		Req1303Message req = (Req1303Message) request;
		Folder f = c.role == null ? null : at(c.role, req.folderId);
		if (f == null || f.goods == null || f.goods.clazz != EQUIPMENT) {
			return;
		}
		Gear g = gear(c.role);
		synchronized (Items.class) {
			c.role.folders.remove(f);
			Goods2 old = g.worn.put(req.pob, f.goods);
			if (old != null) {
				c.role.folders.add(folder(req.folderId, old, 1));
				g.attack -= old.price / 10;
			}
			g.attack += f.goods.price / 10;
		}
		sendSlot(c, req.folderId);
		sendWorn(c, req.pob, f.goods);
	}

	/** 1307: the goods worn on a body part go to the first free bag slot. */
	static void unequip(Client c, AbstractMessage request) throws IOException {
		Req1307Message req = (Req1307Message) request;
		if (c.role == null) {
			return;
		}
		Gear g = gear(c.role);
		short slot;
		Goods2 off;
		synchronized (Items.class) {
			slot = freeSlot(c.role);
			off = slot < 0 ? null : g.worn.remove(req.pob);
			if (off == null) {
				return;
			}
			c.role.folders.add(folder(slot, off, 1));
			g.attack -= off.price / 10;
		}
		sendSlot(c, slot);
		sendWorn(c, req.pob, null);
	}

	/**
	 * The role's values as the character sheet shows them (login's -1001, -1303): the attack its
	 * worn goods give, the defence of the client's own new role (PacketSender.buildBattleData).
	 */
	static Aptitude aptitude(Role r) {
		Aptitude a = new Aptitude();
		a.setHpCapacity(100);
		a.setMpCapacity(100);
		a.setMinAttack(gear(r).attack);
		a.setMaxAttack(gear(r).attack + 5);
		a.setMinDefend(DEFENCE);
		a.setMaxDefend(DEFENCE + 5);
		return a;
	}

	/** -1303: one body part of the role, its values with what it wears and its hp as the fights left it. */
	static void sendWorn(Client c, byte pob, Goods2 goods) throws IOException {
		PushRoleDetail d = new PushRoleDetail();
		d.pob = pob;
		if (goods != null) {
			EquipmentMsg e = new EquipmentMsg();
			e.setClazz(goods.clazz);
			e.setGoods(goods);
			e.setPart(pob);
			// the sky wing's and the wing's look (chibang): a worn part with none is one taken off
			if (goods.bodyPart == SHOULDER || goods.bodyPart == WING) {
				e.setAvatar(goods.icon);
			}
			d.equipment = e;
		}
		d.aptitude = aptitude(c.role);
		d.hp = Fights.heal(c.role, 0);
		d.maxHp = 100;
		d.mp = d.maxMp = 100;
		d.setCommand(-1303);
		c.send(d);
	}

	/** 1135: the listed bag slots are sold to the NPC; -1135 gives the gold they fetched. */
	static void sell(Client c, AbstractMessage request) throws IOException {
		FolderListRequest req = (FolderListRequest) request;
		if (c.role == null || req.folders == null) {
			return;
		}
		int amount = 0;
		List<Short> sold = new ArrayList<Short>();
		synchronized (Items.class) {
			for (short slot : req.folders) {
				Folder f = at(c.role, slot);
				if (f != null) {
					amount += priced(f).golden;
					c.role.folders.remove(f);
					sold.add(slot);
				}
			}
		}
		for (short slot : sold) {
			sendSlot(c, slot);
		}
		synchronized (Items.class) {
			gear(c.role).gold += amount;
		}
		AmountRsp rsp = new AmountRsp();
		rsp.amount = amount;
		rsp.setCommand(-1135);
		c.send(rsp);
		sendWallet(c);
	}

	/** 1319: mode 2 puts a bag slot into storage, mode 3 takes a storage slot back. */
	static void store(Client c, AbstractMessage request) throws IOException {
		ModeSourceTargetRequest req = (ModeSourceTargetRequest) request;
		if (c.role == null) {
			return;
		}
		Gear g = gear(c.role);
		short bagSlot, storeSlot;
		synchronized (Items.class) {
			if (req.mode == 2) {
				Folder f = at(c.role, req.source);
				if (f == null || req.target < 0 || req.target >= STORE_SLOTS || g.store.containsKey(req.target)) {
					return;
				}
				c.role.folders.remove(f);
				g.store.put(req.target, f);
				bagSlot = req.source;
				storeSlot = req.target;
			} else if (req.mode == 3) {
				Folder f = g.store.get(req.source);
				if (f == null || req.target < 0 || req.target >= BAG_SLOTS || at(c.role, req.target) != null) {
					return;
				}
				g.store.remove(req.source);
				f.folderId = req.target;
				c.role.folders.add(f);
				bagSlot = req.target;
				storeSlot = req.source;
			} else {
				return;
			}
			if (req.mode == 2) {
				g.store.get(storeSlot).folderId = storeSlot;
			}
		}
		sendSlot(c, bagSlot);
		sendStored(c, storeSlot);
	}

	/** -1317 for a storage slot: what it holds now, or an empty entry. */
	static void sendStored(Client c, short storeSlot) throws IOException {
		StoreFolderMessage m = new StoreFolderMessage();
		m.folder = stored(c, storeSlot);
		m.setCommand(-1317);
		c.send(m);
	}

	/** A storage slot as the client shows it: what it holds, or an empty entry. */
	static synchronized MBStoreFolder stored(Client c, short storeSlot) {
		Folder f = gear(c.role).store.get(storeSlot);
		MBStoreFolder s = new MBStoreFolder();
		s.id = storeSlot;
		if (f != null) {
			s.icon = f.goods.icon;
			s.name = f.goods.name;
			s.quantity = f.quantity;
			s.description = f.goods.desc;
		}
		return s;
	}
}
