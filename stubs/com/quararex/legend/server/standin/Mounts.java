/*
 * Stand-in for the game server's mount (spirit beast) side and its ranking list, part of the
 * stand-in GameServer. A role has one mount from its first entry on (its name in the rich text colour tag the
 * mount panel draws); entering the world sends the
 * mount list (-5001). The mount operations of 5002 (summon or recall, feed, ride or get off, rest,
 * roar, raise aptitude, release), the mount's goods (5004, 5005), property training (5010, 5011), its
 * trusteeship (the NPC's option: the terms, -5030; 5031 hands the mount over for the fee) and the
 * ranking pages (5800, roles by level; a profession's tab, the roles of that profession) are
 * answered from that state. A ride tires the mount: its stomach empties by RIDE_COST.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.Folder;
import com.gartaro.game.message.FolderListRsp2;
import com.gartaro.game.message.FunctionRequest;
import com.gartaro.game.message.Goods2;
import com.gartaro.game.message.MountBase;
import com.gartaro.game.message.MountCoolTimePush;
import com.gartaro.game.message.MountDetail;
import com.gartaro.game.message.MountDetailPush;
import com.gartaro.game.message.MountFolderResponse;
import com.gartaro.game.message.MountIdPush;
import com.gartaro.game.message.MountMessage;
import com.gartaro.game.message.MountOperateRequest;
import com.gartaro.game.message.MountOperateRequest2;
import com.gartaro.game.message.MountOwnerPush;
import com.gartaro.game.message.MountPositionPush;
import com.gartaro.game.message.MountRequest5004;
import com.gartaro.game.message.MountReservedRequest;
import com.gartaro.game.message.MultipleTimeRequest;
import com.gartaro.game.message.NewPropertiesResponse;
import com.gartaro.game.message.NpcOption;
import com.gartaro.game.message.RankListItemMessage;
import com.gartaro.game.message.RankListResponse;
import com.gartaro.game.message.RankPageRequest;
import com.gartaro.game.message.RankTypeItemMessage;
import com.gartaro.game.message.RidingPush;
import com.gartaro.game.message.TrusteeshipInfo;
import com.gartaro.game.message.TrusteeshipMount;
import com.gartaro.game.message.TrusteeshipMultiple;
import com.gartaro.game.message.TrusteeshipPush;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.GameServer.Handler;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Mounts {

	/** What a role's mount is doing: nothing, following on the map, carrying its rider. */
	static final int IDLE = 0, FOLLOWING = 1, RIDING = 2;
	/** Roar cool time in milliseconds. */
	static final int COOL_TIME = 10000;
	static final int PAGE_SIZE = 10;
	/** What a ride takes of the mount's stomach. */
	static final int RIDE_COST = 20;
	/** The NPC's trusteeship option; the experience a mount gains per drill interval (10 minutes). */
	static final byte TRUSTEESHIP_OPTION = 125;
	static final int BASE_EXP = 5, DRILL_INTERVAL = 600000;

	/** A role's mount with its state, skill goods and the last trained properties. */
	static final class Mount {
		final MountDetail detail = new MountDetail();
		int state = IDLE;
		final List<Folder> goods = new ArrayList<Folder>();
		String[] trained;
	}

	/** By role object, so a role made after ServerState.reset starts afresh. */
	private static final Map<Role, Mount> mounts = new HashMap<Role, Mount>();

	private Mounts() {
	}

	static void register() {
		final Handler[] login = new Handler[1];
		login[0] = GameServer.on(1001, (c, r) -> {
			login[0].handle(c, r);
			if (c.role != null) {
				c.send(push(list(c.role), -5001));
			}
		});
		GameServer.on(5002, Mounts::operate);
		GameServer.on(5004, Mounts::goods);
		GameServer.on(5005, Mounts::moveGoods);
		GameServer.on(5010, Mounts::train);
		GameServer.on(5011, Mounts::replace);
		GameServer.on(5031, Mounts::entrust);
		GameServer.on(5800, Mounts::rank);
	}

	/** The role's mount, made on first use: a grade 0 leopard (class 1) with a full stomach. */
	static synchronized Mount mount(Role r) {
		Mount m = mounts.get(r);
		if (m == null) {
			m = new Mount();
			MountBase base = new MountBase();
			base.setId(r.id * 10 + 1);
			base.setName("<#FFCC00Leopard>");
			base.setSimpleName("Leopard");
			base.setFigure("zuoqi_baozi");
			base.setAvatar("zuoqi_baozi_tou");
			base.setClazz((byte) 1);
			MountDetail d = m.detail;
			d.mount = base;
			d.setHp(100);
			d.setLevel(1);
			d.setNextLevelExperience(100);
			d.setFeedDegrees(100);
			d.setMaxFeedDegrees(100);
			d.setAptitude(10);
			d.setMaxMBAptitude(20);
			d.setAptitudeMsg("+0");
			d.setIcon("zuoqi_baozi");
			d.additionProperties = new String[] { "Attack +3", "Defence +2", "Speed +1" };
			mounts.put(r, m);
		}
		return m;
	}

	static MountMessage list(Role r) {
		MountMessage msg = new MountMessage();
		msg.mountDetails = new ArrayList();
		Mount m = mount(r);
		if (m.detail.mount != null) {
			msg.mountDetails.add(m.detail);
		}
		msg.refineProp = goods("lianhuadan", "Refining pill");
		msg.sealProp = goods("fengyinfu", "Seal charm");
		return msg;
	}

	private static Goods2 goods(String id, String name) {
		Goods2 g = new Goods2();
		g.setId(id);
		g.setIcon(id);
		g.setName(name);
		return g;
	}

	/** 5002: one operation on the role's mount; a mount id that is not the role's is ignored. */
	static void operate(Client c, AbstractMessage request) throws IOException {
		MountOperateRequest req = (MountOperateRequest) request;
		if (c.role == null) {
			return;
		}
		Mount m = mount(c.role);
		MountBase base = m.detail.mount;
		if (base == null || base.getId() != req.getMountId()) {
			return;
		}
		switch (req.getOperate()) {
		case 1: // summon out, or recall a mount that is out
			if (m.state != IDLE) {
				hide(c, m);
			} else {
				summon(c, m);
			}
			break;
		case 2: // feed (the panels' feed and revive buttons): the stomach fills up
			m.detail.setFeedDegrees(m.detail.getMaxFeedDegrees());
			sendDetail(c, m);
			break;
		case 7: // the active mount: get on, or off while riding
			if (m.state == RIDING) {
				hide(c, m);
			} else {
				ride(c, m);
			}
			break;
		case 5: // rest
			if (m.state != IDLE) {
				hide(c, m);
			}
			break;
		case 8: // roar: a cool time starts
			MountCoolTimePush cool = new MountCoolTimePush();
			cool.setMountId(base.getId());
			cool.setOwnerId(c.role.id);
			cool.setCoolTime(COOL_TIME);
			c.send(push(cool, -5015));
			break;
		case 6: // raise the aptitude after a rebirth
			if (m.detail.getAptitude() < m.detail.getMaxMBAptitude()) {
				m.detail.setAptitude(m.detail.getAptitude() + 1);
			}
			sendDetail(c, m);
			break;
		case 9:
		case 10: // given away or released: the mount is gone
			if (m.state != IDLE) {
				hide(c, m);
			}
			m.detail.mount = null;
			MountIdPush gone = new MountIdPush();
			gone.setMountId(base.getId());
			c.send(push(gone, -5012));
			break;
		default:
			break;
		}
	}

	/** The mount comes out and follows its owner (-5006); the client makes its slot the active one. */
	private static void summon(Client c, Mount m) throws IOException {
		m.state = FOLLOWING;
		MountPositionPush p = new MountPositionPush();
		p.setOwnerId(c.role.id);
		p.mount = m.detail.mount;
		p.setX((short) (c.role.x + 1));
		p.setY(c.role.y);
		c.send(push(p, -5006));
	}

	/** Riding takes the mount that is out, so a mount at rest is summoned first. */
	private static void ride(Client c, Mount m) throws IOException {
		if (m.state == IDLE) {
			summon(c, m);
		}
		m.state = RIDING;
		RidingPush p = new RidingPush();
		p.setRiding((byte) 2);
		p.setMountId(m.detail.mount.getId());
		p.setX(c.role.x);
		p.setY(c.role.y);
		c.send(push(p, -5009));
		m.detail.setFeedDegrees(Math.max(0, m.detail.getFeedDegrees() - RIDE_COST));
		sendDetail(c, m);
	}

	private static void hide(Client c, Mount m) throws IOException {
		m.state = IDLE;
		MountOwnerPush p = new MountOwnerPush();
		p.setMountId(m.detail.mount.getId());
		p.setOwnerId(c.role.id);
		c.send(push(p, -5007));
	}

	private static void sendDetail(Client c, Mount m) throws IOException {
		MountDetailPush p = new MountDetailPush();
		p.mountDetail = m.detail;
		c.send(push(p, -5003));
	}

	/** 5004: the goods the mount carries. */
	static void goods(Client c, AbstractMessage request) throws IOException {
		if (c.role == null) {
			return;
		}
		Mount m = mount(c.role);
		FolderListRsp2 rsp = new FolderListRsp2();
		rsp.setMountId(((MountRequest5004) request).getMountId());
		rsp.folders = new ArrayList(m.goods);
		c.send(push(rsp, -5004));
	}

	/**
	 * 5005: operation 2 puts the role's bag goods at source into the mount's slot target,
	 * operation 1 takes the mount's goods of slot source back into the bag.
	 */
	static void moveGoods(Client c, AbstractMessage request) throws IOException {
		MountOperateRequest2 req = (MountOperateRequest2) request;
		if (c.role == null) {
			return;
		}
		Mount m = mount(c.role);
		Folder moved = null;
		if (req.getOperate() == 2) {
			moved = take(c.role.folders, req.getSource());
			if (moved != null) {
				moved.setFolderId(req.getTarget());
				m.goods.add(moved);
			}
		} else if (req.getOperate() == 1) {
			moved = take(m.goods, req.getSource());
			if (moved != null) {
				moved.setFolderId(req.getTarget());
				c.role.folders.add(moved);
				moved = new Folder();
				moved.setFolderId(req.getSource());
			}
		}
		if (moved != null) {
			MountFolderResponse rsp = new MountFolderResponse();
			rsp.setMountId(req.getMountId());
			rsp.folder = moved;
			c.send(push(rsp, -5005));
		}
	}

	private static Folder take(List<Folder> folders, short slot) {
		for (int i = 0; i < folders.size(); i++) {
			if (folders.get(i).getFolderId() == slot) {
				return folders.remove(i);
			}
		}
		return null;
	}

	/** 5010: new properties rolled for the reserved ones kept; 5011 puts them on the mount. */
	static void train(Client c, AbstractMessage request) throws IOException {
		MountReservedRequest req = (MountReservedRequest) request;
		if (c.role == null) {
			return;
		}
		Mount m = mount(c.role);
		String[] old = m.detail.getAdditionProperties();
		String[] rolled = new String[old == null ? 0 : old.length];
		for (int i = 0; i < rolled.length; i++) {
			rolled[i] = "Attack +" + (1 + (int) ((req.getMountId() + i + System.nanoTime()) % 9));
		}
		// the reserved ones are the indexes of the properties the player locked
		byte[] reserved = req.getReserveds();
		for (int i = 0; reserved != null && i < reserved.length; i++) {
			if (reserved[i] >= 0 && reserved[i] < rolled.length) {
				rolled[reserved[i]] = old[reserved[i]];
			}
		}
		m.trained = rolled;
		NewPropertiesResponse rsp = new NewPropertiesResponse();
		rsp.newProperties = rolled;
		c.send(push(rsp, -5010));
	}

	static void replace(Client c, AbstractMessage request) throws IOException {
		if (c.role == null) {
			return;
		}
		Mount m = mount(c.role);
		if (m.trained != null) {
			m.detail.additionProperties = m.trained;
			m.trained = null;
			sendDetail(c, m);
		}
	}

	/** The NPC's option that offers the trusteeship. */
	static List<NpcOption> npcOptions() {
		List<NpcOption> list = new ArrayList<NpcOption>();
		list.add(World.option(TRUSTEESHIP_OPTION, (byte) 53, "Mount trusteeship"));
		return list;
	}

	/**
	 * 1130 on the trusteeship option: its terms (-5030) for the role's mount, 4, 8 or 12 hours at
	 * one, one and a half or two times the experience, the higher rates for gold.
	 */
	static void npcFunction(Client c, AbstractMessage request) throws IOException {
		if (c.role == null || ((FunctionRequest) request).functionId != TRUSTEESHIP_OPTION) {
			return;
		}
		Mount m = mount(c.role);
		TrusteeshipPush p = new TrusteeshipPush();
		p.mounts = new ArrayList();
		if (m.detail.mount != null) {
			TrusteeshipMount tm = new TrusteeshipMount();
			tm.setMountId(m.detail.mount.getId());
			tm.setBaseExp(BASE_EXP);
			p.mounts.add(tm);
		}
		p.trusteeships = terms();
		p.setDrillInterval(DRILL_INTERVAL);
		p.setMaxTrusteeshipAmount(1);
		c.send(push(p, -5030));
	}

	/** The trusteeship's times (4, 8, 12 hours) and for each its multiples with their price. */
	static List<TrusteeshipInfo> terms() {
		List<TrusteeshipInfo> list = new ArrayList<TrusteeshipInfo>();
		for (int hours = 4; hours <= 12; hours += 4) {
			TrusteeshipInfo info = new TrusteeshipInfo();
			info.setTime(hours * 3600000);
			info.multiples = new ArrayList<TrusteeshipMultiple>();
			for (int k = 0; k < 3; k++) {
				TrusteeshipMultiple x = new TrusteeshipMultiple();
				x.setId(hours + "h" + k);
				x.setMultiple(1 + k * 0.5);
				x.setCurrency((byte) 1);
				x.setPrice(k * hours * 10);
				x.setExperience((int) (BASE_EXP * (hours * 3600000 / DRILL_INTERVAL) * (1 + k * 0.5)));
				info.multiples.add(x);
			}
			list.add(info);
		}
		return list;
	}

	/**
	 * 5031: the mount at rest is handed over for the time chosen (-5003 shows it in trusteeship),
	 * its fee paid from the wallet (-1121). A mount already in trusteeship, or a fee above the
	 * wallet, is refused with a notice (-1127).
	 */
	static void entrust(Client c, AbstractMessage request) throws IOException {
		MultipleTimeRequest req = (MultipleTimeRequest) request;
		if (c.role == null) {
			return;
		}
		Mount m = mount(c.role);
		if (m.detail.mount == null || m.detail.mount.getId() != req.getMountId() || m.state != IDLE) {
			return;
		}
		TrusteeshipMultiple chosen = null;
		for (TrusteeshipInfo info : terms()) {
			for (TrusteeshipMultiple x : info.multiples) {
				if (x.getId().equals(req.multipleId)) {
					chosen = x;
				}
			}
		}
		if (chosen == null) {
			return;
		}
		if (m.detail.getTrusteeshiping() == 1) {
			Activities.refuse(c, "The mount is in trusteeship already.");
			return;
		}
		if (!Activities.pay(c, chosen.getCurrency(), chosen.getPrice())) {
			return;
		}
		m.detail.setTrusteeshiping((byte) 1);
		sendDetail(c, m);
	}

	/** 5800: a page of the roles ranked by level, highest first. */
	static void rank(Client c, AbstractMessage request) throws IOException {
		RankPageRequest req = (RankPageRequest) request;
		// the role page's tabs are those of the level rankings (all, then a profession each: 2 to
		// 4); the equipment page's martial, magic and taoist arts (5 to 7) are the professions' too
		byte tab = req.getRankClazzType();
		List<Role> roles = Rankings.ranked((byte) (tab >= 5 && tab <= 7 ? tab - 3 : tab));
		int from = Math.max(0, req.getPageIndex()) * PAGE_SIZE;
		RankTypeItemMessage type = new RankTypeItemMessage();
		type.setRankClazzType(req.getRankClazzType());
		type.itemsName = new String[] { "Rank", "Name", "Level" };
		type.rankListItem = new ArrayList();
		for (int i = from; i < roles.size() && i < from + PAGE_SIZE; i++) {
			RankListItemMessage item = new RankListItemMessage();
			item.descs = new String[] { String.valueOf(i + 1), roles.get(i).name, String.valueOf(roles.get(i).level) };
			type.rankListItem.add(item);
		}
		int mine = c.role == null ? -1 : roles.indexOf(c.role);
		type.setMsgPlayerInRank(mine < 0 ? "" : "Your rank: " + (mine + 1));
		RankListResponse rsp = new RankListResponse();
		rsp.rankClazz = req.getRankClazz();
		rsp.rankTypeItem = type;
		rsp.isEnd = (byte) (from + PAGE_SIZE >= roles.size() ? 1 : 0);
		c.send(push(rsp, -5800));
	}

	private static AbstractMessage push(AbstractMessage msg, int code) {
		msg.setCommand(code);
		return msg;
	}
}
