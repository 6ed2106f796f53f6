/*
 * Stand-in for the game server's teams, part of the stand-in GameServer (registered by Social):
 * the teams and free players on a map (1408), invitations and applications (1401), joining at
 * once (1413), the team's two settings (1405), kicking, handing over, leaving and dismissing
 * (1406) and the team name (1410). A team holds up to five roles; the other side of an
 * invitation or application accepts, as the residents do.
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.AroundPlayerListMessage;
import com.gartaro.game.message.AroundPlayerMessage;
import com.gartaro.game.message.FunctionTypePlayerRequest;
import com.gartaro.game.message.IndexFunctionRequest;
import com.gartaro.game.message.MapTeam;
import com.gartaro.game.message.MapTeamListMessage;
import com.gartaro.game.message.PlayerIdRequest;
import com.gartaro.game.message.PlayerStatusMessage;
import com.gartaro.game.message.TeamInfoMessage;
import com.gartaro.game.message.TeamInviteMessage;
import com.gartaro.game.message.TeamMember;
import com.gartaro.game.message.TeamMemberMessage;
import com.gartaro.game.message.TeamNameMessage;
import com.gartaro.game.message.TeamNameRequest;
import com.gartaro.game.message.TypeRequest1408;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Teams {

	static final int MAX_MEMBERS = 5;

	static class Team {
		long id;
		String name;
		Role leader;
		final List<Role> members = new ArrayList<Role>();
		byte invite, reject;
	}

	private static final Map<Long, Team> teamOf = new HashMap<Long, Team>();
	private static long nextTeamId = 1;

	private Teams() {
	}

	static void register() {
		GameServer.on(1408, Teams::around);
		GameServer.on(1401, Teams::invite);
		GameServer.on(1413, Teams::joinNow);
		GameServer.on(1405, Teams::settings);
		GameServer.on(1406, Teams::status);
		GameServer.on(1410, Teams::rename);
	}

	static synchronized void reset() {
		teamOf.clear();
		nextTeamId = 1;
	}

	static synchronized Team team(Role r) {
		return teamOf.get(r.id);
	}

	static boolean sameTeam(Role a, Role b) {
		Team t = team(a);
		return t != null && t == team(b);
	}

	/** Online players and residents on the role's map, but the role itself. */
	private static List<Role> around(Role r) {
		List<Role> l = new ArrayList<Role>();
		for (Role o : Social.residents()) {
			if (o.mapId.equals(r.mapId)) {
				l.add(o);
			}
		}
		for (Client c : Social.clients()) {
			if (c.role != r && c.role.mapId.equals(r.mapId) && !l.contains(c.role)) {
				l.add(c.role);
			}
		}
		return l;
	}

	/** 1408: type 0 lists the teams on the map, type 1 the players there without a team. */
	static void around(Client c, AbstractMessage request) throws IOException {
		if (c.role == null) {
			return;
		}
		if (((TypeRequest1408) request).type == 0) {
			MapTeamListMessage m = new MapTeamListMessage();
			m.members = new ArrayList();
			List<Team> seen = new ArrayList<Team>();
			for (Role o : around(c.role)) {
				Team t = team(o);
				if (t != null && t != team(c.role) && !seen.contains(t) && t.leader.mapId.equals(c.role.mapId)) {
					seen.add(t);
					MapTeam mt = new MapTeam();
					mt.teamName = t.name;
					mt.leaderId = t.leader.id;
					mt.amount = (byte) t.members.size();
					m.members.add(mt);
				}
			}
			Social.send(c, m, -1409);
		} else {
			AroundPlayerListMessage m = new AroundPlayerListMessage();
			m.members = new ArrayList();
			for (Role o : around(c.role)) {
				if (team(o) == null) {
					AroundPlayerMessage a = new AroundPlayerMessage();
					a.roleName = o.name;
					a.roleId = o.id;
					a.profession = o.profession;
					a.level = (short) o.level;
					m.members.add(a);
				}
			}
			Social.send(c, m, -1411);
		}
	}

	/**
	 * 1401: a role without a team asks the team of the given role to take it, or forms a team with
	 * a role that has none; a leader adds a role that has none. Other cases change nothing.
	 */
	static void invite(Client c, AbstractMessage request) {
		Role other = Social.role(((PlayerIdRequest) request).playerId);
		if (c.role == null || other == null || other == c.role) {
			return;
		}
		Team mine = team(c.role), theirs = team(other);
		if (mine == null && theirs != null) {
			join(theirs, c.role);
		} else if (mine == null) {
			form(c.role, other);
		} else if (mine.leader == c.role && theirs == null) {
			join(mine, other);
		}
	}

	/** 1413: joins the first team on the map with room, or forms one with the first free role there. */
	static void joinNow(Client c, AbstractMessage request) {
		if (c.role == null || team(c.role) != null) {
			return;
		}
		for (Role o : around(c.role)) {
			Team t = team(o);
			if (t != null && t.members.size() < MAX_MEMBERS) {
				join(t, c.role);
				return;
			}
		}
		for (Role o : around(c.role)) {
			if (team(o) == null) {
				form(c.role, o);
				return;
			}
		}
	}

	private static void form(Role leader, Role other) {
		Team t = new Team();
		synchronized (Teams.class) {
			t.id = nextTeamId++;
			t.name = leader.name;
			t.leader = leader;
			t.members.add(leader);
			t.members.add(other);
			teamOf.put(leader.id, t);
			teamOf.put(other.id, t);
		}
		for (Role r : t.members) {
			Social.send(r, info(t), -1402);
		}
	}

	/** The newcomer gets the whole team (-1402), the others the newcomer (-1403). */
	private static void join(Team t, Role r) {
		synchronized (Teams.class) {
			if (t.members.size() >= MAX_MEMBERS || t.members.contains(r)) {
				return;
			}
			t.members.add(r);
			teamOf.put(r.id, t);
		}
		Social.send(r, info(t), -1402);
		TeamMemberMessage m = new TeamMemberMessage();
		m.member = member(r);
		m.teamId = t.id;
		for (Role o : new ArrayList<Role>(t.members)) {
			if (o != r) {
				Social.send(o, m, -1403);
			}
		}
	}

	/** 1405: index 0 and 1 are the team's two settings, kept and sent to its members (-1407). */
	static void settings(Client c, AbstractMessage request) {
		IndexFunctionRequest q = (IndexFunctionRequest) request;
		Team t = c.role == null ? null : team(c.role);
		if (t == null || t.leader != c.role) {
			return;
		}
		if (q.index == 0) {
			t.invite = q.functionValue;
		} else {
			t.reject = q.functionValue;
		}
		TeamInviteMessage m = new TeamInviteMessage();
		m.inviteToTeam = t.invite;
		m.rejectTeam = t.reject;
		for (Role o : new ArrayList<Role>(t.members)) {
			Social.send(o, m, -1407);
		}
	}

	/**
	 * 1406: 0 the leader removes a member, 1 the leader hands the team over, 2 the role leaves, 3
	 * the leader dismisses the team. A leaving or removed role is stat 1 to every member and to
	 * itself, a new leader stat 3; a team left with one role is dismissed.
	 */
	static void status(Client c, AbstractMessage request) {
		FunctionTypePlayerRequest q = (FunctionTypePlayerRequest) request;
		Team t = c.role == null ? null : team(c.role);
		if (t == null) {
			return;
		}
		Role target = Social.role(q.playerId);
		boolean leader = t.leader == c.role;
		if (q.functionType == 0 && leader && target != null && target != c.role && t.members.contains(target)) {
			remove(t, target);
		} else if (q.functionType == 1 && leader && target != null && t.members.contains(target)) {
			t.leader = target;
			for (Role o : new ArrayList<Role>(t.members)) {
				Social.send(o, status((byte) 3, target), -1404);
			}
		} else if (q.functionType == 2) {
			remove(t, c.role);
		} else if (q.functionType == 3 && leader) {
			for (Role o : new ArrayList<Role>(t.members)) {
				remove(t, o);
			}
		}
	}

	private static void remove(Team t, Role r) {
		List<Role> told = new ArrayList<Role>(t.members);
		synchronized (Teams.class) {
			t.members.remove(r);
			teamOf.remove(r.id);
		}
		for (Role o : told) {
			Social.send(o, status((byte) 1, r), -1404);
		}
		if (t.members.size() == 1) {
			remove(t, t.members.get(0));
		} else if (t.leader == r && !t.members.isEmpty()) {
			t.leader = t.members.get(0);
			for (Role o : new ArrayList<Role>(t.members)) {
				Social.send(o, status((byte) 3, t.leader), -1404);
			}
		}
	}

	/** 1410: the leader names the team (-1412 to the members). */
	static void rename(Client c, AbstractMessage request) {
		Team t = c.role == null ? null : team(c.role);
		String name = ((TeamNameRequest) request).teamName;
		if (t == null || t.leader != c.role || name == null || name.trim().length() == 0) {
			return;
		}
		t.name = name;
		TeamNameMessage m = new TeamNameMessage();
		m.teamName = name;
		for (Role o : new ArrayList<Role>(t.members)) {
			Social.send(o, m, -1412);
		}
	}

	private static TeamInfoMessage info(Team t) {
		TeamInfoMessage m = new TeamInfoMessage();
		m.leaderId = t.leader.id;
		m.teamName = t.name;
		m.teamId = t.id;
		m.members = new ArrayList();
		for (Role r : t.members) {
			m.members.add(member(r));
		}
		return m;
	}

	private static TeamMember member(Role r) {
		TeamMember m = new TeamMember();
		m.roleId = r.id;
		m.name = r.name;
		m.profession = r.profession;
		m.level = (short) r.level;
		m.hp = m.maxhp = 100;
		m.mp = m.maxmp = 100;
		m.mapId = r.mapId;
		m.x = r.x;
		m.y = r.y;
		m.faceId = r.faceId;
		return m;
	}

	private static PlayerStatusMessage status(byte stat, Role r) {
		PlayerStatusMessage m = new PlayerStatusMessage();
		m.stat = stat;
		m.playerId = r.id;
		m.mapId = r.mapId;
		m.x = r.x;
		m.y = r.y;
		m.hp = m.maxHp = 100;
		m.mp = m.maxMp = 100;
		return m;
	}
}
