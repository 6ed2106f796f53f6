/*
 * Stand-in for the game's server-side storage: what the stand-in login server (LoginServer) and
 * game server (GameServer) know about accounts, sessions, roles and where each role stands. Kept
 * in memory only; reset() empties it.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.Folder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ServerState {

	/** The one game server the stand-in login server lists. */
	public static final int SERVER_ID = 1;

	/** Map and tile a new role starts on; the start may point them at another level file. */
	public static String startMap = System.getProperty("standin.startMap", "map_mengjing.level");
	public static short startX = 10, startY = 10;

	public static class Account {
		public final long userId;
		public final String name;
		public String sessionId;
		public int lastServerId;
		/** Set by the login that made the account. */
		public boolean created;
		public final List<Role> roles = new ArrayList<Role>();

		Account(long userId, String name) {
			this.userId = userId;
			this.name = name;
		}
	}

	public static class Role {
		public long id;
		public long userId;
		public int serverId;
		public String name;
		/** A new role's level: 1, or the start's --level N. */
		public int level = Integer.getInteger("start.level", 1);
		/** The role list's status: 0 until the role first enters through the game server (2). */
		public byte status;
		public byte profession, gender;
		public String faceId;
		/** The hair the client gives a role of its gender (Role.loadHairAnims); creating names none. */
		public String hairStyle;
		public String mapId = startMap;
		public short x = startX, y = startY;
		/** The bag: the slots that hold goods. */
		public final List<Folder> folders = new ArrayList<Folder>();
	}

	private static final Map<String, Account> byName = new HashMap<String, Account>();
	private static final Map<Long, Account> byId = new HashMap<Long, Account>();
	private static long nextUserId = 10001;
	/** Role ids start above the NPC ids of the maps' tables (the client keeps both in one map). */
	private static final long FIRST_ROLE_ID = 1001;
	private static long nextRoleId = FIRST_ROLE_ID;

	private ServerState() {
	}

	public static synchronized void reset() {
		byName.clear();
		byId.clear();
		nextUserId = 10001;
		nextRoleId = FIRST_ROLE_ID;
	}

	/** The account of that name, made on its first login; a new session id each time. */
	public static synchronized Account login(String name) {
		Account a = byName.get(name);
		if (a == null) {
			a = new Account(nextUserId++, name);
			byName.put(name, a);
			byId.put(a.userId, a);
			a.created = true;
		} else {
			a.created = false;
		}
		a.sessionId = UUID.randomUUID().toString();
		return a;
	}

	/** The account whose current session this is, or null. */
	public static synchronized Account session(long userId, String sessionId) {
		Account a = byId.get(userId);
		return a != null && a.sessionId != null && a.sessionId.equals(sessionId) ? a : null;
	}

	public static synchronized void logout(Account a) {
		a.sessionId = null;
	}

	public static synchronized List<Role> roles(Account a, int serverId) {
		List<Role> l = new ArrayList<Role>();
		for (Role r : a.roles) {
			if (r.serverId == serverId) {
				l.add(r);
			}
		}
		return l;
	}

	/** Null when the name is empty or taken. */
	public static synchronized Role createRole(Account a, int serverId, String name, byte profession, byte gender,
			String faceId) {
		if (name == null || name.trim().length() == 0 || nameTaken(name)) {
			return null;
		}
		Role r = new Role();
		r.id = nextRoleId++;
		r.userId = a.userId;
		r.serverId = serverId;
		r.name = name;
		r.profession = profession;
		r.gender = gender;
		r.faceId = faceId;
		r.hairStyle = gender == 1 ? "man_hair01" : "girl_hair01";
		a.roles.add(r);
		return r;
	}

	public static synchronized boolean deleteRole(Account a, long roleId) {
		for (Role r : a.roles) {
			if (r.id == roleId) {
				return a.roles.remove(r);
			}
		}
		return false;
	}

	/** Every role of every account. */
	public static synchronized List<Role> roles() {
		List<Role> l = new ArrayList<Role>();
		for (Account a : byId.values()) {
			l.addAll(a.roles);
		}
		return l;
	}

	public static synchronized Role role(Account a, long roleId) {
		for (Role r : a.roles) {
			if (r.id == roleId) {
				return r;
			}
		}
		return null;
	}

	public static synchronized boolean nameTaken(String name) {
		for (Account o : byId.values()) {
			for (Role r : o.roles) {
				if (r.name.equals(name)) {
					return true;
				}
			}
		}
		return false;
	}
}
