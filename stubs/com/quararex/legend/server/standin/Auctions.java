/*
 * Stand-in for the game server's consignment market, part of the stand-in GameServer (registered
 * by Social): its filter choices (1804), searching the goods on sale by name and currency (1801,
 * ten a page), a role's own listings (1805), putting a bag item on sale (1802) or yuanbao (1806),
 * buying, stopping, taking back and withdrawing a listing (1803: 5, 2, 3, 4) and leaving the
 * market (1807). A bought or taken back item goes into the bag, which is sent whole (-1301). A
 * purchase moves the price, in the listing's currency, from the buyer's wallet to the seller's
 * (-1121 to each online); a buyer short of it is refused with a notice (-1127, result 0). A
 * resident puts a sword on sale when the market is first searched.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.AmountPriceReq;
import com.gartaro.game.message.AuctionDetailResponse;
import com.gartaro.game.message.AuctionInfo;
import com.gartaro.game.message.AuctionListResponse;
import com.gartaro.game.message.AuctionOpResponse;
import com.gartaro.game.message.AuctionPageResponse;
import com.gartaro.game.message.AuctionPriceReq;
import com.gartaro.game.message.AuctionSearchReq;
import com.gartaro.game.message.AuctionTypeListResponse;
import com.gartaro.game.message.Folder;
import com.gartaro.game.message.Goods2;
import com.gartaro.game.message.OperationReq;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Auctions {

	static final int PAGE = 10;
	static final byte ON_SALE = 1, STOPPED = 2, SOLD = 3;
	static final byte BUY = 5, STOP = 2, TAKE_BACK = 3, WITHDRAW = 4;

	static class Listing {
		final AuctionInfo info = new AuctionInfo();
		Role seller;
	}

	private static final Map<Integer, Listing> listings = new LinkedHashMap<Integer, Listing>();
	private static int nextId = 1;
	/** Whether a resident has put his sword on sale since the reset. */
	private static boolean residentSells;

	private Auctions() {
	}

	static void register() {
		GameServer.on(1804, Auctions::filters);
		GameServer.on(1801, Auctions::search);
		GameServer.on(1805, Auctions::mine);
		GameServer.on(1802, Auctions::sell);
		GameServer.on(1806, Auctions::sellYuanbao);
		GameServer.on(1803, Auctions::operate);
		GameServer.on(1807, (c, r) -> { });
	}

	static synchronized void reset() {
		listings.clear();
		nextId = 1;
		residentSells = false;
	}

	static void filters(Client c, AbstractMessage request) throws IOException {
		AuctionTypeListResponse rsp = new AuctionTypeListResponse();
		rsp.auctionSubTypes = new byte[] { 0, 1, 2 };
		rsp.auctionSubTypeDescs = new String[] { "All", "Weapon", "Armor" };
		rsp.professions = new byte[] { 0, 1, 2, 3 };
		rsp.professionDescs = new String[] { "All", "Warrior", "Mage", "Taoist" };
		rsp.levels = new byte[] { 0, 1, 2 };
		rsp.levelDescs = new String[] { "All", "1-30", "31-60" };
		rsp.qualitys = new byte[] { 0, 1, 2, 3 };
		rsp.qualityDescs = new String[] { "All", "White", "Green", "Blue" };
		rsp.currencys = new byte[] { 0, 1, 2 };
		rsp.CurrencyDescs = new String[] { "All", "Gold", "Yuanbao" };
		Social.send(c, rsp, -1804);
	}

	static void search(Client c, AbstractMessage request) throws IOException {
		AuctionSearchReq q = (AuctionSearchReq) request;
		Role resident = Social.residents().get(1);
		synchronized (Auctions.class) {
			if (!residentSells) {
				residentSells = true;
				list(resident, Items.sword(), 1, 48 * 3600, 500, (byte) 1);
			}
		}
		List<AuctionInfo> found = new ArrayList<AuctionInfo>();
		synchronized (Auctions.class) {
			for (Listing l : listings.values()) {
				boolean name = q.name == null || q.name.length() == 0 || l.info.goods.name.contains(q.name);
				boolean currency = q.currency == 0 || q.currency == l.info.currency;
				if (l.info.status == ON_SALE && name && currency) {
					found.add(l.info);
				}
			}
		}
		int page = Math.max(1, q.pageindex);
		AuctionPageResponse rsp = new AuctionPageResponse();
		rsp.pageIndex = page;
		rsp.auctionInfos = new ArrayList();
		for (int i = (page - 1) * PAGE; i < found.size() && i < page * PAGE; i++) {
			rsp.auctionInfos.add(found.get(i));
		}
		rsp.hasMorePage = (byte) (page * PAGE < found.size() ? 1 : 0);
		Social.send(c, rsp, -1801);
	}

	static void mine(Client c, AbstractMessage request) throws IOException {
		AuctionListResponse rsp = new AuctionListResponse();
		rsp.auctionInfos = new ArrayList();
		synchronized (Auctions.class) {
			for (Listing l : listings.values()) {
				if (l.seller == c.role) {
					rsp.auctionInfos.add(l.info);
				}
			}
		}
		Social.send(c, rsp, -1805);
	}

	private static synchronized Listing list(Role seller, Goods2 goods, int quantity, int period, int price,
			byte currency) {
		Listing l = new Listing();
		l.seller = seller;
		l.info.id = nextId++;
		l.info.goods = goods;
		l.info.quantity = (byte) quantity;
		l.info.sellerNames = seller.name;
		l.info.period = period;
		l.info.price = price;
		l.info.currency = currency;
		l.info.status = ON_SALE;
		listings.put(l.info.id, l);
		return l;
	}

	private static void listed(Client c, Listing l) throws IOException {
		AuctionDetailResponse rsp = new AuctionDetailResponse();
		rsp.result = (byte) (l == null ? 0 : 1);
		rsp.auctionInfo = l == null ? null : l.info;
		Social.send(c, rsp, -1802);
	}

	/** The whole stack in the bag slot goes on sale. */
	static void sell(Client c, AbstractMessage request) throws IOException {
		AuctionPriceReq q = (AuctionPriceReq) request;
		Listing l = null;
		int amount = 0;
		synchronized (Mails.class) {
			for (Folder f : c.role.folders) {
				if (f.folderId == q.index) {
					amount = f.quantity;
				}
			}
		}
		Folder item = q.price > 0 && amount > 0 ? Mails.take(c.role, (short) q.index, amount) : null;
		if (item != null) {
			l = list(c.role, item.goods, item.quantity, q.period, q.price, q.currency);
			Social.send(c, Mails.bag(c.role), -1301);
		}
		listed(c, l);
	}

	static void sellYuanbao(Client c, AbstractMessage request) throws IOException {
		AmountPriceReq q = (AmountPriceReq) request;
		Listing l = null;
		if (q.amount > 0 && q.price > 0) {
			Goods2 g = new Goods2();
			g.id = "yuanbao";
			g.name = "Yuanbao x" + q.amount;
			g.icon = "ui_game/pge_logo_yuanbao_gold";
			l = list(c.role, g, 1, q.period, q.price, q.currency);
		}
		listed(c, l);
	}

	static void operate(Client c, AbstractMessage request) throws IOException {
		OperationReq q = (OperationReq) request;
		AuctionOpResponse rsp = new AuctionOpResponse();
		rsp.opType = q.opType;
		rsp.auctionId = q.id;
		Listing l;
		synchronized (Auctions.class) {
			l = listings.get(q.id);
		}
		boolean own = l != null && l.seller == c.role;
		boolean done = false;
		if (l != null && q.opType == BUY && !own && l.info.status == ON_SALE) {
			done = Activities.pay(c, l.info.currency, l.info.price);
			if (done && !give(c, l)) {
				// the bag is full: the price goes back
				credit(c.role, l.info.currency, l.info.price);
				done = false;
			}
			if (done) {
				l.info.status = SOLD;
				credit(l.seller, l.info.currency, l.info.price);
			}
		} else if (own && q.opType == STOP && l.info.status == ON_SALE) {
			l.info.status = STOPPED;
			done = true;
		} else if (own && q.opType == TAKE_BACK && l.info.status != SOLD) {
			done = "yuanbao".equals(l.info.goods.id) || give(c, l);
		} else if (own && q.opType == WITHDRAW && l.info.status == SOLD) {
			done = true;
		}
		if (done && q.opType != BUY && q.opType != STOP) {
			synchronized (Auctions.class) {
				listings.remove(q.id);
			}
		}
		rsp.result = (byte) (done ? 1 : 0);
		Social.send(c, rsp, -1803);
	}

	/** An amount into the role's wallet (currency 1 gold, else ingots), sent to it when online. */
	private static void credit(Role r, byte currency, int amount) throws IOException {
		synchronized (Items.class) {
			if (currency == 1) {
				Items.gear(r).gold += amount;
			} else {
				Items.gear(r).goldIngot += amount;
			}
		}
		for (Client c : Social.clients()) {
			if (c.role == r) {
				Items.sendWallet(c);
			}
		}
	}

	/** The listing's goods into the role's bag; false when the bag is full. */
	private static boolean give(Client c, Listing l) throws IOException {
		Folder f = new Folder();
		f.goods = l.info.goods;
		f.quantity = l.info.quantity;
		if (!"yuanbao".equals(l.info.goods.id) && !Mails.put(c.role, f)) {
			return false;
		}
		Social.send(c, Mails.bag(c.role), -1301);
		return true;
	}
}
