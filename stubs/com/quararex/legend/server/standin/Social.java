/*
 * Stand-in for the game server's social side, part of the stand-in GameServer: who is online,
 * chat to the channels (2203), the friend, blacklist and enemy lists (2200, 2202, 2206) and the
 * lists and flowers a role gets when it enters the world. Teams, mails, guilds, battle rooms,
 * rankings and the consignment market are in Teams, Mails, Guilds, Rooms, Rankings and Auctions
 * beside it.
 *
 * The stand-in world has a few resident roles (account "residents") that stand on the start map
 * and are always online; like any other player they accept a friend request, a team invitation
 * or an application to their guild, which the real server leaves to the player.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.ActiveRoleMessage;
import com.gartaro.game.message.ApplicantRequest;
import com.gartaro.game.message.ArenaOptionsMessage;
import com.gartaro.game.message.ChannelListenerReq2203;
import com.gartaro.game.message.ChatMessage;
import com.gartaro.game.message.FriendApplyResponse;
import com.gartaro.game.message.FunctionRequest;
import com.gartaro.game.message.NpcOption;
import com.gartaro.game.message.PlayerStatePush;
import com.gartaro.game.message.PrestigeMessage;
import com.gartaro.game.message.RelationChangeMessage;
import com.gartaro.game.message.RelationChangeResponse;
import com.gartaro.game.message.RelationPageReq2202;
import com.gartaro.game.message.RelationPlayer;
import com.gartaro.game.message.RelationPlayerListResponse;
import com.gartaro.game.message.RelationPlayerReq2200;
import com.gartaro.game.message.RoleBase;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.GameServer.Handler;
import com.quararex.legend.server.standin.ServerState.Account;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Social {

	/** Relation types: the index into a role's lists. */
	static final byte FRIEND = 0, BLACKLIST = 1, ENEMY = 2;

	static final String[] RESIDENTS = { "Aldo", "Bella", "Corin", "Dara" };
	static final String[] FLOWERS = { "Rose", "Lily", "Orchid" };
	/** The NPC options of the social side. */
	static final byte ROOMS_OPTION = 120, RANKINGS_OPTION = 121, MARKET_OPTION = 122, SALES_OPTION = 123,
			ARENA_OPTION = 124, BATTLE_OPTION = 126;

	private static final Map<Long, Client> online = new HashMap<Long, Client>();
	private static final Map<Long, List<Set<Long>>> relations = new HashMap<Long, List<Set<Long>>>();
	/** Friend requests waiting for an online player's answer: requester ids by target id. */
	private static final Map<Long, Set<Long>> applications = new HashMap<Long, Set<Long>>();
	private static Account residents;

	private Social() {
	}

	static void register() {
		final Handler[] login = new Handler[1];
		login[0] = GameServer.on(1001, (c, r) -> {
			login[0].handle(c, r);
			if (c.role != null) {
				enter(c);
			}
		});
		// The residents on the role's map come into view once its client has loaded the map.
		final Handler loaded = GameServer.on(1113, null);
		GameServer.on(1113, (c, r) -> {
			if (loaded != null) {
				loaded.handle(c, r);
			}
			if (c.role != null) {
				inView(c);
			}
		});
		final Handler[] logout = new Handler[1];
		logout[0] = GameServer.on(1002, (c, r) -> {
			leave(c);
			logout[0].handle(c, r);
		});
		GameServer.on(2203, Social::chat);
		GameServer.on(2200, Social::relation);
		GameServer.on(2202, Social::relationPage);
		GameServer.on(2206, Social::applyAnswer);
		Teams.register();
		Mails.register();
		Guilds.register();
		Rooms.register();
		Rankings.register();
		Auctions.register();
	}

	/**
	 * The resident roles, made when the state has none (at the start and after ServerState.reset,
	 * which also drops every list, team, mail and guild kept here).
	 */
	static synchronized List<Role> residents() {
		if (residents == null || !ServerState.nameTaken(RESIDENTS[0])) {
			online.clear();
			relations.clear();
			applications.clear();
			Teams.reset();
			Mails.reset();
			Rooms.reset();
			Auctions.reset();
			residents = ServerState.login("residents");
			for (int i = 0; i < RESIDENTS.length; i++) {
				Role r = ServerState.createRole(residents, ServerState.SERVER_ID, RESIDENTS[i], (byte) (1 + i % 3),
						(byte) (i % 2), String.valueOf(1 + i % 2));
				r.level = 10 + i * 5;
				// in a row up and to the left, clear of the wall, the Elder and the wolves
				r.x = (short) (ServerState.startX - 2 - i);
				r.y = (short) (ServerState.startY - 4);
			}
			Guilds.reset(residents.roles);
		}
		return residents.roles;
	}

	static boolean isResident(Role r) {
		return residents().contains(r);
	}

	static synchronized boolean isOnline(Role r) {
		return online.containsKey(r.id) || isResident(r);
	}

	static synchronized List<Client> clients() {
		return new ArrayList<Client>(online.values());
	}

	static Role role(long id) {
		residents();
		for (Role r : ServerState.roles()) {
			if (r.id == id) {
				return r;
			}
		}
		return null;
	}

	static Role role(String name) {
		residents();
		for (Role r : ServerState.roles()) {
			if (r.name.equals(name)) {
				return r;
			}
		}
		return null;
	}

	/** Sends the push to the role's client; false when the role is not connected. */
	static boolean send(Role r, AbstractMessage push, int code) {
		Client c;
		synchronized (Social.class) {
			c = online.get(r.id);
		}
		if (c == null) {
			return false;
		}
		push.setCommand(code);
		try {
			c.send(push);
			return true;
		} catch (IOException e) {
			leave(c);
			return false;
		}
	}

	static void send(Client c, AbstractMessage push, int code) throws IOException {
		push.setCommand(code);
		c.send(push);
	}

	static RelationPlayer player(Role r) {
		RelationPlayer p = new RelationPlayer();
		p.playerId = r.id;
		p.playerName = r.name;
		p.face = r.faceId;
		p.onLine = (byte) (isOnline(r) ? 1 : 0);
		p.level = r.level;
		p.profession = r.profession;
		p.guildName = Guilds.guildName(r);
		p.canPresent = p.onLine;
		return p;
	}

	static ActiveRoleMessage activeRole(Role r) {
		RoleBase base = new RoleBase();
		base.setRoleId(r.id);
		base.setName(r.name);
		base.setGender(r.gender);
		base.setFaceId(r.faceId);
		base.setHairStyle(r.hairStyle);
		ActiveRoleMessage active = new ActiveRoleMessage();
		active.setRoleBase(base);
		active.setLevel((short) r.level);
		active.setHp(100);
		active.setMaxhp(100);
		active.setMp(100);
		active.setMaxmp(100);
		active.setSpeed((short) 320);
		active.setProfession(String.valueOf(r.profession));
		return active;
	}

	/** The residents standing on the role's map. */
	static void inView(Client c) throws IOException {
		for (Role r : residents()) {
			if (r.mapId.equals(c.role.mapId)) {
				PlayerStatePush p = new PlayerStatePush();
				p.playerId = r.id;
				p.newEnter = 1;
				p.activeRole = activeRole(r);
				p.x = r.x;
				p.y = r.y;
				send(c, p, -1105);
			}
		}
	}

	/**
	 * A role entered the world: it is online and gets its three relation lists, the flower kinds
	 * and its mails; its friends see it come online.
	 */
	static void enter(Client c) throws IOException {
		// the world (and its residents) is made first, as that clears who is online
		residents();
		synchronized (Social.class) {
			online.put(c.role.id, c);
		}
		for (byte type = FRIEND; type <= ENEMY; type++) {
			send(c, list(c.role, type), -2202);
		}
		ArenaOptionsMessage flowers = new ArenaOptionsMessage();
		flowers.options = new ArrayList();
		for (int i = 0; i < FLOWERS.length; i++) {
			NpcOption o = new NpcOption();
			o.id = (byte) i;
			o.title = FLOWERS[i];
			flowers.options.add(o);
		}
		// none given or received yet
		flowers.currMBPrestige = new PrestigeMessage();
		send(c, flowers, -2209);
		Mails.enter(c);
		onlineChanged(c.role, (byte) 2);
	}

	static void leave(Client c) {
		boolean was;
		synchronized (Social.class) {
			was = c.role != null && online.remove(c.role.id) == c;
		}
		if (was) {
			Rooms.leave(c.role);
			onlineChanged(c.role, (byte) 3);
		}
	}

	/** Change type 2 (online) or 3 (offline) to every online role that lists this one as a friend. */
	private static void onlineChanged(Role who, byte change) {
		for (Client o : clients()) {
			if (o.role != who && lists(o.role).get(FRIEND).contains(who.id)) {
				send(o.role, change(change, FRIEND, who), -2201);
			}
		}
	}

	static synchronized List<Set<Long>> lists(Role r) {
		List<Set<Long>> l = relations.get(r.id);
		if (l == null) {
			l = new ArrayList<Set<Long>>();
			for (int i = 0; i < 3; i++) {
				l.add(new LinkedHashSet<Long>());
			}
			relations.put(r.id, l);
		}
		return l;
	}

	static RelationPlayerListResponse list(Role r, byte type) {
		RelationPlayerListResponse l = new RelationPlayerListResponse();
		l.relationType = type;
		l.playerList = new ArrayList();
		for (long id : lists(r).get(type)) {
			Role o = role(id);
			if (o != null) {
				l.playerList.add(player(o));
			}
		}
		l.totalPageNum = 1;
		return l;
	}

	static RelationChangeMessage change(byte changeType, byte relationType, Role who) {
		RelationChangeMessage m = new RelationChangeMessage();
		m.changeType = changeType;
		m.relationType = relationType;
		m.playerId = who.id;
		m.playerName = who.name;
		m.player = player(who);
		return m;
	}

	/**
	 * 2203: channel 0 goes to the listener and back to the speaker; world (1, and 8, which is world
	 * without the marquee) to every online role, area (3) to those on the speaker's map, team (5)
	 * and guild (6) to the members. The first resident (Aldo) echoes each world line, so a player
	 * alone sees another's lines.
	 */
	static void chat(Client c, AbstractMessage request) throws IOException {
		ChannelListenerReq2203 q = (ChannelListenerReq2203) request;
		if (c.role == null || q.content == null || q.content.length() == 0) {
			return;
		}
		byte channel = q.channelId == 8 ? 1 : q.channelId;
		List<Role> to = new ArrayList<Role>();
		Role listener = null;
		if (channel == 0) {
			listener = role(q.listenerId);
			if (listener == null) {
				return;
			}
			to.add(listener);
		} else {
			for (Client o : clients()) {
				if (channel == 1 || (channel == 3 && o.role.mapId.equals(c.role.mapId))
						|| (channel == 5 && Teams.sameTeam(o.role, c.role))
						|| (channel == 6 && Guilds.sameGuild(o.role, c.role))) {
					to.add(o.role);
				}
			}
		}
		if (!to.contains(c.role)) {
			to.add(c.role);
		}
		say(c.role, listener, q.content, channel, to);
		// the first resident says each world line again, as another player in the world would
		if (channel == 1) {
			say(residents().get(0), null, q.content, channel, to);
		}
	}

	/**
	 * A line of the speaker to each of those roles (-2204); a client hides the lines of those it
	 * has blacklisted (shielded) itself.
	 */
	static void say(Role speaker, Role listener, String content, byte channel, List<Role> to) {
		for (Role r : to) {
			ChatMessage m = new ChatMessage();
			m.speakerId = speaker.id;
			m.speakerName = speaker.name;
			m.listenerName = listener == null ? null : listener.name;
			m.content = content;
			m.channelId = channel;
			m.speaker = player(speaker);
			send(r, m, -2204);
		}
	}

	/**
	 * 2200: operation 0 adds, 1 removes; relation 0 friend, 1 blacklist, 2 enemy; the role by id, or
	 * by name when the id is -1. A friend is added when the other side agrees: a resident agrees at
	 * once, an online player is asked with -2206. Answered with -2200 (result 0 done or asked, 1
	 * refused, with the reason) and, for each list changed, -2201 and the list (-2202).
	 */
	static void relation(Client c, AbstractMessage request) throws IOException {
		RelationPlayerReq2200 q = (RelationPlayerReq2200) request;
		Role who = q.playerId > 0 ? role(q.playerId) : role(q.playerName);
		String reason = null;
		if (c.role == null || who == null) {
			reason = "No such role.";
		} else if (who == c.role) {
			reason = "That is yourself.";
		} else if (q.relationType < FRIEND || q.relationType > ENEMY) {
			reason = "No such list.";
		} else if (q.operation == 0) {
			Set<Long> list = lists(c.role).get(q.relationType);
			if (list.contains(who.id)) {
				reason = "Already listed.";
			} else if (q.relationType != FRIEND) {
				list.add(who.id);
				changed(c.role, (byte) 0, q.relationType, who);
			} else if (isResident(who)) {
				befriend(c.role, who);
			} else if (isOnline(who)) {
				synchronized (Social.class) {
					Set<Long> asked = applications.get(who.id);
					if (asked == null) {
						applications.put(who.id, asked = new LinkedHashSet<Long>());
					}
					asked.add(c.role.id);
				}
				ApplicantRequest ask = new ApplicantRequest();
				ask.applicant = player(c.role);
				send(who, ask, -2206);
			} else {
				reason = "The player is offline.";
			}
		} else if (lists(c.role).get(q.relationType).remove(who.id)) {
			changed(c.role, (byte) 1, q.relationType, who);
			if (q.relationType == FRIEND && lists(who).get(FRIEND).remove(c.role.id)) {
				changed(who, (byte) 1, FRIEND, c.role);
			}
		} else {
			reason = "Not listed.";
		}
		RelationChangeResponse a = new RelationChangeResponse();
		a.targetId = who == null ? q.playerId : who.id;
		a.operation = q.operation;
		a.relationType = q.relationType;
		a.result = (byte) (reason == null ? 0 : 1);
		a.reason = reason == null ? "" : reason;
		send(c, a, -2200);
	}

	/** Both become each other's friend; each online side gets -2201. */
	static void befriend(Role a, Role b) {
		lists(a).get(FRIEND).add(b.id);
		lists(b).get(FRIEND).add(a.id);
		changed(a, (byte) 0, FRIEND, b);
		changed(b, (byte) 0, FRIEND, a);
	}

	/** A list of the role changed: the change (-2201), then the list as it is now (-2202). */
	static void changed(Role r, byte changeType, byte relationType, Role who) {
		send(r, change(changeType, relationType, who), -2201);
		send(r, list(r, relationType), -2202);
	}

	/** 2206: the answer to a friend request shown with -2206. */
	static void applyAnswer(Client c, AbstractMessage request) {
		FriendApplyResponse q = (FriendApplyResponse) request;
		boolean asked;
		synchronized (Social.class) {
			Set<Long> s = applications.get(c.role.id);
			asked = s != null && s.remove(q.applicantId);
		}
		Role applicant = role(q.applicantId);
		if (asked && q.agree && applicant != null) {
			befriend(applicant, c.role);
		}
	}

	/**
	 * What every NPC offers of the social side: the team and battle rooms, the rankings (-2302), the arena's
 * ranking and champions (-3028), and the
	 * market and the role's own sales, which the client opens itself (client functions 51, 52).
	 */
	static List<NpcOption> npcOptions() {
		List<NpcOption> list = new ArrayList<NpcOption>();
		list.add(World.option(ROOMS_OPTION, (byte) 53, "Team rooms"));
		list.add(World.option(RANKINGS_OPTION, (byte) 53, "Rankings"));
		list.add(World.option(ARENA_OPTION, (byte) 53, "Arena ranking"));
		list.add(World.option(MARKET_OPTION, (byte) 51, "Market"));
		list.add(World.option(SALES_OPTION, (byte) 52, "My sales"));
		list.add(World.option(BATTLE_OPTION, (byte) 53, "Battle rooms"));
		return list;
	}

	/** 1130: a social option of an NPC. */
	static void npcFunction(Client c, AbstractMessage request) throws IOException {
		byte id = ((FunctionRequest) request).functionId;
		if (c.role != null && id == ROOMS_OPTION) {
			Rooms.lobby(c);
		} else if (c.role != null && id == BATTLE_OPTION) {
			Rooms.battleLobby(c);
		} else if (c.role != null && id == RANKINGS_OPTION) {
			send(c, new NullMessage(-2302), -2302);
		} else if (c.role != null && id == ARENA_OPTION) {
			send(c, new NullMessage(-3028), -3028);
		}
	}

	/** 2202: one list, as at the entry. */
	static void relationPage(Client c, AbstractMessage request) throws IOException {
		RelationPageReq2202 q = (RelationPageReq2202) request;
		if (c.role != null && q.relationType >= FRIEND && q.relationType <= ENEMY) {
			send(c, list(c.role, q.relationType), -2202);
		}
	}
}
