/*
 * Stand-in for the game server's guilds, part of the stand-in GameServer (registered by Social):
 * the guild list and search (1500, 1501, 1521), applications and their answers (1502, 1503,
 * 1505), the own guild, its members and member operations (1504 push, 1506-1508, 1512, 1517
 * push), donations (1509, 1518), records (1511), level-up requirements (1513, 1514), prayers
 * (1519) and leaving or disbanding (1507, 1510). Posts: 1 leader, 2 vice leader, 3 member. The
 * stand-in world starts with two guilds of residents, whose leaders take every application.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.AnnouncementRequest;
import com.gartaro.game.message.DonateInfoResponse;
import com.gartaro.game.message.DonateOptionsResponse;
import com.gartaro.game.message.GuildMemberPageRsp;
import com.gartaro.game.message.GuildMembersMessage;
import com.gartaro.game.message.GuildNameMessage;
import com.gartaro.game.message.GuildNameRequest;
import com.gartaro.game.message.GuildsMessage;
import com.gartaro.game.message.IdRequest;
import com.gartaro.game.message.MBGuildBase;
import com.gartaro.game.message.MBGuildDonateOption;
import com.gartaro.game.message.MBGuildMemberBase;
import com.gartaro.game.message.MBGuildRecord;
import com.gartaro.game.message.MembersPageResponse;
import com.gartaro.game.message.PageOnlineRequest;
import com.gartaro.game.message.PageRequest;
import com.gartaro.game.message.PostMessage;
import com.gartaro.game.message.PrayStatusResponse;
import com.gartaro.game.message.RecordsResponse;
import com.gartaro.game.message.RoleInfoResponse;
import com.gartaro.game.message.RoleRequest;
import com.gartaro.game.message.TypeAmountRequest;
import com.gartaro.game.message.TypeResponse;
import com.gartaro.game.message.TypeRoleRequest;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Guilds {

	static final int PAGE = 6, MAX_MEMBERS = 30, TOP_LEVEL = 5;
	static final int[] DONATE_PRICES = { 100, 500, 1000 };

	static class Member {
		Role role;
		byte post;
		int donate, exploit;
	}

	static class Guild {
		long id;
		String name, announcement = "";
		short level = 1;
		long gold;
		final Map<Long, Member> members = new LinkedHashMap<Long, Member>();
		final List<Role> applicants = new ArrayList<Role>();
		final List<MBGuildRecord> records = new ArrayList<MBGuildRecord>();

		Role leader() {
			for (Member m : members.values()) {
				if (m.post == 1) {
					return m.role;
				}
			}
			return null;
		}
	}

	private static final List<Guild> guilds = new ArrayList<Guild>();

	private Guilds() {
	}

	static void register() {
		GameServer.on(1500, Guilds::enter);
		GameServer.on(1501, (c, r) -> list(c, ((PageRequest) r).page, null));
		GameServer.on(1521, (c, r) -> list(c, (short) 0, ((GuildNameRequest) r).guildName));
		GameServer.on(1502, Guilds::apply);
		GameServer.on(1503, Guilds::approve);
		GameServer.on(1505, Guilds::applicants);
		GameServer.on(1506, Guilds::announce);
		GameServer.on(1507, Guilds::leave);
		GameServer.on(1508, Guilds::manage);
		GameServer.on(1509, Guilds::donate);
		GameServer.on(1510, Guilds::disband);
		GameServer.on(1511, Guilds::records);
		GameServer.on(1512, Guilds::members);
		GameServer.on(1513, Guilds::levelInfo);
		GameServer.on(1514, Guilds::levelUp);
		GameServer.on(1518, Guilds::donateOptions);
		GameServer.on(1519, (c, r) -> {
			PrayStatusResponse p = new PrayStatusResponse();
			p.guildPrayInfos = new ArrayList();
			Social.send(c, p, -1519);
		});
	}

	/** The two guilds of residents the stand-in world starts with. */
	static synchronized void reset(List<Role> residents) {
		guilds.clear();
		found("Dawn", residents.get(0), residents.get(1));
		found("Iron Wolves", residents.get(2), residents.get(3));
	}

	private static void found(String name, Role leader, Role member) {
		Guild g = new Guild();
		g.id = guilds.size() + 1;
		g.name = name;
		g.gold = 1000;
		guilds.add(g);
		add(g, leader, (byte) 1);
		add(g, member, (byte) 3);
	}

	private static void add(Guild g, Role r, byte post) {
		Member m = new Member();
		m.role = r;
		m.post = post;
		g.members.put(r.id, m);
		record(g, r.name + " joined the guild.");
	}

	private static void record(Guild g, String msg) {
		MBGuildRecord rec = new MBGuildRecord();
		rec.msg = msg;
		rec.actionTime = System.currentTimeMillis();
		g.records.add(0, rec);
	}

	static synchronized Guild guild(Role r) {
		Social.residents();
		for (Guild g : guilds) {
			if (g.members.containsKey(r.id)) {
				return g;
			}
		}
		return null;
	}

	static String guildName(Role r) {
		Guild g = guild(r);
		return g == null ? null : g.name;
	}

	static boolean sameGuild(Role a, Role b) {
		Guild g = guild(a);
		return g != null && g == guild(b);
	}

	private static MBGuildBase base(Guild g) {
		MBGuildBase b = new MBGuildBase();
		b.id = g.id;
		b.name = g.name;
		b.level = g.level;
		b.currMemberNumber = (short) g.members.size();
		b.maxMemberNumber = MAX_MEMBERS;
		b.sort = (short) (guilds.indexOf(g) + 1);
		Role leader = g.leader();
		b.leaderName = leader == null ? "" : leader.name;
		return b;
	}

	private static MBGuildMemberBase member(Member m) {
		MBGuildMemberBase b = new MBGuildMemberBase();
		b.id = m.role.id;
		b.name = m.role.name;
		b.face = m.role.faceId;
		b.level = m.role.level;
		b.profession = m.role.profession;
		b.post = m.post;
		b.isOnline = (byte) (Social.isOnline(m.role) ? 1 : 0);
		b.lastLoginTime = System.currentTimeMillis();
		b.guildDonate = m.donate;
		b.exploit = m.exploit;
		return b;
	}

	/** -1504: the role's post and its guild. */
	private static PostMessage post(Guild g, Role r) {
		Member m = g.members.get(r.id);
		PostMessage p = new PostMessage();
		p.post = m.post;
		p.guildBase = base(g);
		p.announcement = g.announcement;
		p.gold = g.gold;
		p.donate = m.donate;
		p.exploit = m.exploit;
		return p;
	}

	/** 1500: the own guild (-1504), or for a role without one the first page of guilds (-1501). */
	static void enter(Client c, AbstractMessage request) throws IOException {
		if (c.role == null) {
			return;
		}
		Guild g = guild(c.role);
		if (g != null) {
			Social.send(c, post(g, c.role), -1504);
		} else {
			list(c, (short) 0, null);
		}
	}

	/** 1501 and 1521: a page of the guilds, by rank, or those whose name holds the text searched. */
	static void list(Client c, short page, String search) throws IOException {
		if (c.role == null) {
			return;
		}
		List<Guild> found = new ArrayList<Guild>();
		synchronized (Guilds.class) {
			Social.residents();
			for (Guild g : guilds) {
				if (search == null || g.name.contains(search)) {
					found.add(g);
				}
			}
		}
		GuildsMessage m = new GuildsMessage();
		m.guilds = new ArrayList();
		for (int i = page * PAGE; i >= 0 && i < found.size() && i < (page + 1) * PAGE; i++) {
			m.guilds.add(base(found.get(i)));
		}
		m.page = page;
		m.hasMorePage = (byte) (found.size() > (page + 1) * PAGE ? 1 : 0);
		Guild mine = guild(c.role);
		m.selfGuildId = mine == null ? 0 : mine.id;
		Social.send(c, m, -1501);
	}

	/**
	 * 1502: a role without a guild applies. A resident leader takes it at once (-1522 to the
	 * applicant); an online leader is told (-1523) and answers with 1503.
	 */
	static void apply(Client c, AbstractMessage request) throws IOException {
		long id = ((IdRequest) request).id;
		Guild g = null;
		for (Guild o : guilds) {
			if (o.id == id) {
				g = o;
			}
		}
		if (c.role == null || g == null || guild(c.role) != null || g.applicants.contains(c.role)) {
			return;
		}
		Role leader = g.leader();
		if (leader == null || Social.isResident(leader)) {
			join(g, c.role);
		} else {
			g.applicants.add(c.role);
			Social.send(leader, new NullMessage(-1523), -1523);
		}
	}

	private static void join(Guild g, Role r) {
		if (g.members.size() >= MAX_MEMBERS) {
			return;
		}
		add(g, r, (byte) 3);
		GuildNameMessage m = new GuildNameMessage();
		m.guildName = g.name;
		Social.send(r, m, -1522);
	}

	/** 1503: the leader or vice leader takes (1) or turns down (2) an application. */
	static void approve(Client c, AbstractMessage request) {
		TypeRoleRequest q = (TypeRoleRequest) request;
		Guild g = c.role == null ? null : guild(c.role);
		if (g == null || g.members.get(c.role.id).post > 2) {
			return;
		}
		for (Role r : new ArrayList<Role>(g.applicants)) {
			if (r.id == q.roleId) {
				g.applicants.remove(r);
				if (q.type == 1 && guild(r) == null) {
					join(g, r);
				}
			}
		}
	}

	/** 1505: the applications waiting in the role's guild. */
	static void applicants(Client c, AbstractMessage request) throws IOException {
		Guild g = c.role == null ? null : guild(c.role);
		GuildMemberPageRsp p = new GuildMemberPageRsp();
		p.members = new ArrayList();
		if (g != null) {
			for (Role r : g.applicants) {
				Member m = new Member();
				m.role = r;
				m.post = 3;
				p.members.add(member(m));
			}
		}
		Social.send(c, p, -1505);
	}

	/** 1506: the leader or vice leader sets the notice (-1506 type 0; 1 when refused). */
	static void announce(Client c, AbstractMessage request) throws IOException {
		Guild g = c.role == null ? null : guild(c.role);
		TypeResponse t = new TypeResponse();
		t.type = 1;
		if (g != null && g.members.get(c.role.id).post <= 2) {
			g.announcement = ((AnnouncementRequest) request).announcement;
			t.type = 0;
		}
		Social.send(c, t, -1506);
	}

	/** 1507: the role leaves (-1507); a guild without its leader gets the next member as leader. */
	static void leave(Client c, AbstractMessage request) throws IOException {
		Guild g = c.role == null ? null : guild(c.role);
		if (g != null) {
			remove(g, c.role);
		}
	}

	private static void remove(Guild g, Role r) {
		Member m = g.members.remove(r.id);
		record(g, r.name + " left the guild.");
		Social.send(r, new NullMessage(-1507), -1507);
		if (m.post == 1 && !g.members.isEmpty()) {
			g.members.values().iterator().next().post = 1;
		} else if (g.members.isEmpty()) {
			guilds.remove(g);
		}
	}

	/**
	 * 1508: type 1 removes a member from the guild (-1508 to the one who did it), 2 makes a member
	 * vice leader, 3 makes a vice leader a member, 4 hands the guild over (the old leader becomes
	 * vice leader); the changed posts go out as -1517. The leader may do all, a vice leader only
	 * remove members.
	 */
	static void manage(Client c, AbstractMessage request) throws IOException {
		RoleRequest q = (RoleRequest) request;
		Guild g = c.role == null ? null : guild(c.role);
		Member target = g == null ? null : g.members.get(q.roleId);
		if (target == null || target.role == c.role) {
			return;
		}
		Member self = g.members.get(c.role.id);
		GuildMembersMessage changed = new GuildMembersMessage();
		changed.members = new ArrayList();
		if (q.type == 1 && (self.post == 1 || (self.post == 2 && target.post == 3))) {
			remove(g, target.role);
			RoleInfoResponse r = new RoleInfoResponse();
			r.roleId = target.role.id;
			r.name = target.role.name;
			r.type = 1;
			r.level = target.role.level;
			r.profession = target.role.profession;
			Social.send(c, r, -1508);
			return;
		} else if (q.type == 2 && self.post == 1 && target.post == 3) {
			target.post = 2;
		} else if (q.type == 3 && self.post == 1 && target.post == 2) {
			target.post = 3;
		} else if (q.type == 4 && self.post == 1) {
			target.post = 1;
			self.post = 2;
			changed.members.add(member(self));
		} else {
			return;
		}
		changed.members.add(member(target));
		Social.send(c, changed, -1517);
	}

	/**
	 * 1509: type 1 gives the gold of a donate option's price, 2 the ingots typed (the window's
	 * yuanbao row), paid from the wallet (-1121); more than the wallet holds is refused with a
	 * notice (-1127). -1504 again.
	 */
	static void donate(Client c, AbstractMessage request) throws IOException {
		TypeAmountRequest q = (TypeAmountRequest) request;
		Guild g = c.role == null ? null : guild(c.role);
		if (g == null || q.amount <= 0 || !Activities.pay(c, q.type, q.amount)) {
			return;
		}
		Member m = g.members.get(c.role.id);
		int gift = q.amount / 10;
		g.gold += q.amount;
		m.donate += gift;
		m.exploit += gift;
		record(g, c.role.name + " donated " + q.amount + ".");
		Social.send(c, post(g, c.role), -1504);
	}

	/** 1510: the leader disbands the guild; every online member gets -1510. */
	static void disband(Client c, AbstractMessage request) {
		Guild g = c.role == null ? null : guild(c.role);
		if (g == null || g.members.get(c.role.id).post != 1) {
			return;
		}
		synchronized (Guilds.class) {
			guilds.remove(g);
		}
		for (Member m : g.members.values()) {
			Social.send(m.role, new NullMessage(-1510), -1510);
		}
	}

	static void records(Client c, AbstractMessage request) throws IOException {
		Guild g = c.role == null ? null : guild(c.role);
		RecordsResponse r = new RecordsResponse();
		r.records = g == null ? new ArrayList() : new ArrayList(g.records);
		Social.send(c, r, -1511);
	}

	/** 1512: a page of the guild's members; online 1 keeps only those online. */
	static void members(Client c, AbstractMessage request) throws IOException {
		PageOnlineRequest q = (PageOnlineRequest) request;
		Guild g = c.role == null ? null : guild(c.role);
		MembersPageResponse p = new MembersPageResponse();
		p.members = new ArrayList();
		p.page = q.page;
		if (g != null) {
			for (Member m : g.members.values()) {
				if (q.online != 1 || Social.isOnline(m.role)) {
					p.members.add(member(m));
				}
			}
		}
		Social.send(c, p, -1512);
	}

	/** 1513: what the next level costs: 1000 gold a level; none past level 5. */
	static void levelInfo(Client c, AbstractMessage request) throws IOException {
		Guild g = c.role == null ? null : guild(c.role);
		if (g == null) {
			return;
		}
		DonateInfoResponse d = new DonateInfoResponse();
		d.isTop = (byte) (g.level >= TOP_LEVEL ? 1 : 0);
		d.money = 1000L * g.level;
		d.desc = "";
		Social.send(c, d, -1513);
	}

	/** 1514: the leader or vice leader raises the level when the guild holds the gold. */
	static void levelUp(Client c, AbstractMessage request) throws IOException {
		Guild g = c.role == null ? null : guild(c.role);
		if (g == null || g.members.get(c.role.id).post > 2 || g.level >= TOP_LEVEL || g.gold < 1000L * g.level) {
			return;
		}
		g.gold -= 1000L * g.level;
		g.level++;
		record(g, "The guild rose to level " + g.level + ".");
		Social.send(c, post(g, c.role), -1504);
	}

	/** 1518: the three gold donations, each giving a tenth of its price as contribution. */
	static void donateOptions(Client c, AbstractMessage request) throws IOException {
		DonateOptionsResponse d = new DonateOptionsResponse();
		d.guildDonateOptions = new ArrayList();
		for (int price : DONATE_PRICES) {
			MBGuildDonateOption o = new MBGuildDonateOption();
			o.currency = 1;
			o.price = price;
			o.donate = price / 10;
			d.guildDonateOptions.add(o);
		}
		Social.send(c, d, -1518);
	}
}
