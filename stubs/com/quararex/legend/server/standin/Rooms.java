/*
 * Stand-in for the game server's battle rooms, part of the stand-in GameServer (registered by
 * Social): the room list (3001), creating (3002), entering (3003), switching team (3005), the
 * ready state and the owner's start (3006), kicking and closing a seat (3010), leaving (3011) and
 * leaving the battle room lobby (3015), the team room lobby an NPC opens (-3050, -3001) and the battle room
 * lobby (-3000, -3001), with the owner's change (-3009) when the owner leaves. A room has two teams of five seats; the owner starts it
 * when every other player is ready (-3006); each player loads the arena, and once it is loaded (1113)
 * gets the battle's end: the team with more players wins, each winner scores one kill per loser
 * (-3014); the way back to the city (3032) takes the player where it was (-1106). A room made from the team room lobby has one team (its seats go out with -3051); its
 * start is announced (state 1) and sent (-3006), and the stand-in takes the team nowhere. The residents play the other players: one
 * waits in a team room of his own for players to join and starts it once they are ready, another
 * keeps a battle room, which players join and switch team in, and one comes into a room a player
 * makes, ready at once. The arena's room (PvpRoomPanel): a player's ready (3024 → -3024) matches it
 * with a resident, the arena loads (-3030, 3031) and the bout, fought out on the server, ends with
 * its result (-3025, -3026); the way back is the battle rooms' (3032).
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.BattleLocation;
import com.gartaro.game.message.BattlePageRsp;
import com.gartaro.game.message.BattleResult;
import com.gartaro.game.message.BattleRoom;
import com.gartaro.game.message.BattleScorePush;
import com.gartaro.game.message.GameMap;
import com.gartaro.game.message.IdRequest2;
import com.gartaro.game.message.MapIdPush;
import com.gartaro.game.message.PageRequest3;
import com.gartaro.game.message.PveOptionMessage;
import com.gartaro.game.message.PveOptionsMessage;
import com.gartaro.game.message.Push3001Message;
import com.gartaro.game.message.Push3002Message;
import com.gartaro.game.message.Push3004Message;
import com.gartaro.game.message.Push3008Message;
import com.gartaro.game.message.Push3009Message;
import com.gartaro.game.message.Push3012Message;
import com.gartaro.game.message.StateQueryRequest;
import com.gartaro.game.message.StateRequest;
import com.gartaro.game.message.StateRsp;
import com.gartaro.game.message.TeamBattleResultsPush;
import com.gartaro.game.message.TeamBattleRsp;
import com.gartaro.game.message.TeamRequest;
import com.gartaro.game.message.TeamRsp;
import com.gartaro.game.message.TimePositionPush;
import com.gartaro.game.message.TypeTeamLocationRequest;
import com.quararex.legend.server.standin.GameServer.Client;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Rooms {

	static final int SEATS = 5;
	/** The map a battle room's battle is fought on (the client loads it itself with -3006). */
	static final String ARENA = "map_jingjichang.level";
	/** The resident who keeps a battle room (Dara: Aldo keeps the team room and joins the players' rooms). */
	static final int BATTLE_HOST = 3;
	/** An arena bout's length in seconds, told at its start (-3025). */
	static final int BOUT = 120;

	static class Room {
		long id;
		Role owner;
		byte state;
		/** A team room (the NPC's lobby, -3050): one team, seats sent with -3051, started into its map. */
		boolean team;
		/** Seats by team (0 left, 1 right); a closed seat holds CLOSED. */
		final Role[][] seats = new Role[2][SEATS];
		final byte[][] ready = new byte[2][SEATS];
	}

	private static final Map<Long, Room> rooms = new LinkedHashMap<Long, Room>();
	/** The players whose last lobby was the team room lobby. */
	private static final java.util.Set<Long> teamLobby = new java.util.HashSet<Long>();
	private static long nextRoomId = 1;
	/** Where each player in the arena came from: map, x, y, and whether it has had the battle's end. */
	private static final Map<Long, Object[]> arena = new java.util.HashMap<Long, Object[]>();
	/** The resident each player who got ready in the arena's room (PvpRoomPanel) fights, and its arena score. */
	private static final Map<Long, Role> opponents = new java.util.HashMap<Long, Role>();
	private static final Map<Long, Integer> scores = new java.util.HashMap<Long, Integer>();

	private Rooms() {
	}

	static void register() {
		GameServer.on(3001, Rooms::list);
		GameServer.on(3002, Rooms::create);
		GameServer.on(3003, Rooms::enter);
		GameServer.on(3005, Rooms::switchTeam);
		GameServer.on(3006, Rooms::ready);
		GameServer.on(3010, Rooms::kickOrClose);
		GameServer.on(3011, (c, r) -> leave(c.role));
		GameServer.on(3015, (c, r) -> leave(c.role));
		GameServer.on(3032, Rooms::backToCity);
		GameServer.on(3024, Rooms::arenaReady);
		GameServer.on(3031, Rooms::bout);
		final GameServer.Handler loaded = GameServer.on(1113, null);
		GameServer.on(1113, (c, r) -> {
			if (loaded != null) {
				loaded.handle(c, r);
			}
			ended(c);
		});
	}

	/** The battle room lobby an NPC opens: the maps (-3000, which makes the client's lists the battle rooms'), then the list. */
	static void battleLobby(Client c) throws IOException {
		Push3001Message maps = new Push3001Message();
		maps.maps = new ArrayList();
		GameMap m = new GameMap();
		m.id = 1;
		m.name = World.labels.get(ARENA);
		m.fileName = ARENA;
		m.defaultRoomName = m.name;
		m.gameModes = new ArrayList();
		m.playerNumbers = new ArrayList();
		maps.maps.add(m);
		Social.send(c, maps, -3000);
		teamLobby.remove(c.role.id);
		// a resident keeps a battle room of his own, which players join
		Role host = Social.residents().get(BATTLE_HOST);
		if (roomOf(host) == null) {
			open(host, false);
		}
		list(c, new PageRequest3());
	}

	static synchronized boolean inArena(Role r) {
		return arena.containsKey(r.id);
	}

	/** The team room lobby an NPC opens: the maps a room can be made for (-3050; not the arena), then the list. */
	static void lobby(Client c) throws IOException {
		PveOptionsMessage maps = new PveOptionsMessage();
		maps.pveOptions = new ArrayList();
		for (Map.Entry<String, String> m : World.labels.entrySet()) {
			if (m.getKey().equals(ARENA)) {
				continue;
			}
			PveOptionMessage o = new PveOptionMessage();
			o.id = maps.pveOptions.size() + 1;
			o.name = m.getValue();
			o.defaultRoomName = m.getValue();
			o.numUpper = SEATS;
			// the map's file as the server's tables name it (.map, the client loads it as .level):
			// the create dialog's preview is the name between its first and last four characters
			o.mapId = m.getKey().replace(".level", ".map");
			maps.pveOptions.add(o);
		}
		Social.send(c, maps, -3050);
		teamLobby.add(c.role.id);
		// a resident waits in a team room of his own for players to join
		Role host = Social.residents().get(0);
		if (roomOf(host) == null) {
			open(host, true);
		}
		PageRequest3 first = new PageRequest3();
		list(c, first);
	}

	static synchronized void reset() {
		rooms.clear();
		teamLobby.clear();
		arena.clear();
		opponents.clear();
		scores.clear();
		nextRoomId = 1;
	}

	static synchronized Room roomOf(Role r) {
		for (Room room : rooms.values()) {
			for (Role[] team : room.seats) {
				for (Role s : team) {
					if (s == r) {
						return room;
					}
				}
			}
		}
		return null;
	}

	private static int count(Room room) {
		int n = 0;
		for (int t = 0; t < 2; t++) {
			for (int i = 0; i < SEATS; i++) {
				if (room.seats[t][i] != null && room.ready[t][i] != 2) {
					n++;
				}
			}
		}
		return n;
	}

	static BattleRoom battle(Room room) {
		BattleRoom b = new BattleRoom();
		b.battleId = room.id;
		b.creatorId = room.owner.id;
		b.creatorName = room.owner.name;
		b.currPlayerNumber = (byte) count(room);
		b.maxPlayerNumber = (byte) (room.team ? SEATS : 2 * SEATS);
		b.state = room.state;
		return b;
	}

	static BattleLocation location(Room room, int team, int i) {
		BattleLocation l = new BattleLocation();
		l.team = (byte) (team + 1);
		l.location = (byte) i;
		l.ready = room.ready[team][i];
		if (room.seats[team][i] != null) {
			l.role = Social.activeRole(room.seats[team][i]);
		}
		return l;
	}

	/** Every player in the room but the one left out. */
	private static List<Role> players(Room room, Role except) {
		List<Role> l = new ArrayList<Role>();
		for (int t = 0; t < 2; t++) {
			for (int i = 0; i < SEATS; i++) {
				Role r = room.seats[t][i];
				if (r != null && r != except && room.ready[t][i] != 2) {
					l.add(r);
				}
			}
		}
		return l;
	}

	private static void toRoom(Room room, Role except, AbstractMessage push, int code) {
		for (Role r : players(room, except)) {
			Social.send(r, push, code);
		}
	}

	/** The changed room to everybody online whose lobby lists its kind, so that open room lists follow. */
	private static void announce(Room room) {
		for (Client c : Social.clients()) {
			if (!lists(c, room)) {
				continue;
			}
			Push3002Message p = new Push3002Message();
			p.battle = battle(room);
			Social.send(c.role, p, -3002);
		}
	}

	private static void seatChanged(Room room, int team, int i) {
		Push3004Message p = new Push3004Message();
		p.battleLocation = location(room, team, i);
		toRoom(room, null, p, -3004);
	}

	private static void sendRoom(Client c, Room room) throws IOException {
		if (room.team) {
			TeamRsp seats = new TeamRsp();
			seats.team = new ArrayList();
			for (int i = 0; i < SEATS; i++) {
				seats.team.add(location(room, 0, i));
			}
			Social.send(c, seats, -3051);
			return;
		}
		TeamBattleRsp rsp = new TeamBattleRsp();
		rsp.leftTeam = new ArrayList();
		rsp.rightTeam = new ArrayList();
		for (int i = 0; i < SEATS; i++) {
			rsp.leftTeam.add(location(room, 0, i));
			rsp.rightTeam.add(location(room, 1, i));
		}
		Social.send(c, rsp, -3003);
	}

	/**
	 * Whether the player's lobby lists the room: both lobbies ask for the list alike (3001, a page),
	 * so it is the lobby the NPC last opened for the player (-3050 the team rooms, -3000 the battle rooms).
	 */
	private static boolean lists(Client c, Room room) {
		return c.role != null && room.team == teamLobby.contains(c.role.id);
	}

	static void list(Client c, AbstractMessage request) throws IOException {
		BattlePageRsp rsp = new BattlePageRsp();
		rsp.page = ((PageRequest3) request).page;
		rsp.battles = new ArrayList();
		synchronized (Rooms.class) {
			for (Room room : rooms.values()) {
				if (lists(c, room)) {
					rsp.battles.add(battle(room));
				}
			}
		}
		Social.send(c, rsp, -3001);
	}

	static void create(Client c, AbstractMessage request) throws IOException {
		leave(c.role);
		Room room = open(c.role, teamLobby.contains(c.role.id));
		sendRoom(c, room);
		// a resident comes in at once and is ready (on the other team in a PvP room)
		for (Role r : Social.residents()) {
			if (roomOf(r) == null) {
				int team = room.team ? 0 : 1, seat = freeSeat(room, team);
				room.seats[team][seat] = r;
				room.ready[team][seat] = 1;
				seatChanged(room, team, seat);
				announce(room);
				break;
			}
		}
	}

	/** A new room owned by owner, announced to everybody. */
	private static Room open(Role owner, boolean team) {
		Room room = new Room();
		synchronized (Rooms.class) {
			room.id = nextRoomId++;
			room.owner = owner;
			room.team = team;
			room.seats[0][0] = owner;
			rooms.put(room.id, room);
		}
		announce(room);
		return room;
	}

	static void enter(Client c, AbstractMessage request) throws IOException {
		Room room;
		int team = -1, seat = -1;
		synchronized (Rooms.class) {
			room = rooms.get(((IdRequest2) request).id);
		}
		if (room == null || room.state != 0 || roomOf(c.role) == room) {
			return;
		}
		leave(c.role);
		synchronized (Rooms.class) {
			// the team with fewer players, left first
			int[] n = new int[2];
			for (Role r : players(room, null)) {
				n[teamOf(room, r)]++;
			}
			for (int t : room.team ? new int[] { 0 } : n[1] < n[0] ? new int[] { 1, 0 } : new int[] { 0, 1 }) {
				seat = freeSeat(room, t);
				if (seat >= 0) {
					team = t;
					break;
				}
			}
			if (team < 0) {
				return;
			}
			room.seats[team][seat] = c.role;
			room.ready[team][seat] = 0;
		}
		sendRoom(c, room);
		seatChanged(room, team, seat);
		announce(room);
	}

	private static int teamOf(Room room, Role r) {
		for (int t = 0; t < 2; t++) {
			for (int i = 0; i < SEATS; i++) {
				if (room.seats[t][i] == r) {
					return t;
				}
			}
		}
		return -1;
	}

	private static int seatOf(Room room, Role r) {
		int t = teamOf(room, r);
		for (int i = 0; t >= 0 && i < SEATS; i++) {
			if (room.seats[t][i] == r) {
				return i;
			}
		}
		return -1;
	}

	private static int freeSeat(Room room, int team) {
		for (int i = 0; i < SEATS; i++) {
			if (room.seats[team][i] == null && room.ready[team][i] != 2) {
				return i;
			}
		}
		return -1;
	}

	static void switchTeam(Client c, AbstractMessage request) {
		Room room = roomOf(c.role);
		int to = ((TeamRequest) request).team - 1;
		if (room == null || room.team || to < 0 || to > 1) {
			return;
		}
		int from = teamOf(room, c.role), seat = seatOf(room, c.role);
		int free = freeSeat(room, to);
		if (from == to || free < 0 || room.ready[from][seat] == 1) {
			return;
		}
		room.seats[from][seat] = null;
		room.seats[to][free] = c.role;
		seatChanged(room, from, seat);
		seatChanged(room, to, free);
	}

	/**
	 * A player toggles ready; the owner starts the room, which needs every other player ready and
	 * somebody on each team.
	 */
	static void ready(Client c, AbstractMessage request) {
		Room room = roomOf(c.role);
		if (room == null || room.state != 0) {
			return;
		}
		int team = teamOf(room, c.role), seat = seatOf(room, c.role);
		if (room.owner != c.role) {
			room.ready[team][seat] = (byte) (((StateRequest) request).state == 0 || room.ready[team][seat] == 1 ? 0 : 1);
			seatChanged(room, team, seat);
			// a resident owner starts as soon as everybody else is ready
			if (Social.isResident(room.owner)) {
				start(room);
			}
			return;
		}
		start(room);
	}

	private static void start(Room room) {
		int[] n = new int[2];
		for (Role r : players(room, null)) {
			int t = teamOf(room, r);
			n[t]++;
			if (r != room.owner && room.ready[t][seatOf(room, r)] != 1) {
				return;
			}
		}
		if (room.team ? n[0] < 2 : n[0] == 0 || n[1] == 0) {
			return;
		}
		room.state = 1;
		announce(room);
		toRoom(room, null, new NullMessage(-3006), -3006);
		if (!room.team) {
			synchronized (Rooms.class) {
				for (Role r : players(room, null)) {
					if (!Social.isResident(r)) {
						arena.put(r.id, new Object[] { r.mapId, r.x, r.y, false });
						r.mapId = ARENA;
					}
				}
			}
		}
	}

	/**
	 * 1113 of a player who has loaded the arena: the battle's end, from the room's players, once
	 * (the client loads the arena again on it).
	 */
	private static void ended(Client c) {
		Room room;
		synchronized (Rooms.class) {
			Object[] from = c.role == null ? null : arena.get(c.role.id);
			room = from == null || (Boolean) from[3] ? null : roomOf(c.role);
			if (room == null || room.state != 1) {
				return;
			}
			from[3] = true;
		}
		int[] n = new int[2];
		for (Role r : players(room, null)) {
			n[teamOf(room, r)]++;
		}
		int winner = n[0] >= n[1] ? 0 : 1;
		TeamBattleResultsPush p = new TeamBattleResultsPush();
		p.team = (byte) (winner + 1);
		p.leftTeamResult = new ArrayList();
		p.rightTeamResult = new ArrayList();
		for (int t = 0; t < 2; t++) {
			for (Role r : players(room, null)) {
				if (teamOf(room, r) != t) {
					continue;
				}
				BattleResult b = new BattleResult();
				b.roleId = r.id;
				b.roleName = r.name;
				b.level = r.level;
				b.prefession = String.valueOf(r.profession);
				b.win = (short) (t == winner ? 1 : 0);
				b.kill = (short) (t == winner ? n[1 - t] : 0);
				b.die = (short) (t == winner ? 0 : 1);
				b.reward = t == winner ? 100 : 10;
				(t == 0 ? p.leftTeamResult : p.rightTeamResult).add(b);
			}
		}
		Social.send(c.role, p, -3014);
	}

	/**
	 * 3024 from the arena's room (PvpRoomPanel): the ready state asked for (-3024). A player who
	 * gets ready is matched with the resident nearest its level and loads the arena (-3030); a
	 * player already matched stays ready, one seated in a battle room is not.
	 */
	static void arenaReady(Client c, AbstractMessage request) throws IOException {
		Role r = c.role;
		if (r == null) {
			return;
		}
		StateRsp rsp = new StateRsp();
		Role opponent = null;
		synchronized (Rooms.class) {
			boolean matched = opponents.containsKey(r.id);
			rsp.state = (byte) (matched || ((StateQueryRequest) request).state == 1 && roomOf(r) == null ? 1 : 0);
			if (rsp.state == 1 && !matched) {
				for (Role o : Social.residents()) {
					if (opponent == null || Math.abs(o.level - r.level) < Math.abs(opponent.level - r.level)) {
						opponent = o;
					}
				}
				opponents.put(r.id, opponent);
				arena.put(r.id, new Object[] { r.mapId, r.x, r.y, false });
				r.mapId = ARENA;
			}
		}
		Social.send(c, rsp, -3024);
		if (opponent != null) {
			MapIdPush map = new MapIdPush();
			map.mapId = ARENA;
			Social.send(c, map, -3030);
		}
	}

	/**
	 * 3031, the arena loaded: the bout starts (-3025) and is fought out at once between the two
	 * roles' values. Each blow is the striker's attack (Items: what it wears) less the other's
	 * defence; the one who needs fewer blows to take the other's hp (the hp the fights left) wins,
	 * as many blows each is a draw (-3026: result 1 won, 0 lost, 2 draw, with the score, gold and
	 * experience it earns, paid into the wallet (-1121) and the experience).
	 */
	static void bout(Client c, AbstractMessage request) throws IOException {
		Role r = c.role, opponent;
		synchronized (Rooms.class) {
			opponent = r == null ? null : opponents.remove(r.id);
		}
		if (opponent == null) {
			return;
		}
		TimePositionPush start = new TimePositionPush();
		start.time = BOUT;
		start.x = r.x;
		start.y = r.y;
		Social.send(c, start, -3025);
		int mine = blows(r, opponent), theirs = blows(opponent, r);
		BattleScorePush result = new BattleScorePush();
		result.result = (byte) (mine < theirs ? 1 : mine > theirs ? 0 : 2);
		int[] earned = result.result == 1 ? new int[] { 3, 100, 50 } : result.result == 2 ? new int[] { 1, 50, 20 }
				: new int[] { 0, 20, 10 };
		synchronized (Rooms.class) {
			Integer score = scores.get(r.id);
			scores.put(r.id, result.score = (score == null ? 0 : score) + earned[0]);
		}
		result.gold = earned[1];
		result.experience = earned[2];
		GameServer.trace("arena: " + r.name + " " + mine + " blows, " + opponent.name + " " + theirs + ": result " + result.result);
		Social.send(c, result, -3026);
		Activities.earn(c, result.gold);
		Hud.earn(c, Hud.state(c), result.experience);
	}

	/** The blows striker needs to take the other's hp. */
	private static int blows(Role striker, Role other) {
		int blow = Math.max(1, Items.gear(striker).attack - Items.DEFENCE);
		return (Fights.heal(other, 0) + blow - 1) / blow;
	}

	/** 3032: out of the room and the arena, back where the player was (-1106). */
	static void backToCity(Client c, AbstractMessage request) throws IOException {
		Object[] from;
		synchronized (Rooms.class) {
			from = c.role == null ? null : arena.remove(c.role.id);
		}
		if (from == null) {
			return;
		}
		Room room = roomOf(c.role);
		leave(c.role);
		// the room is done once no player is left in it but residents
		if (room != null && rooms.containsKey(room.id)) {
			boolean done = true;
			for (Role r : players(room, null)) {
				done &= Social.isResident(r);
			}
			if (done) {
				close(room);
			}
		}
		c.role.mapId = (String) from[0];
		c.role.x = (Short) from[1];
		c.role.y = (Short) from[2];
		AbstractMessage map = GameServer.mapInfo(c.role);
		map.setCommand(-1106);
		c.send(map);
		// the client lets go of the bag with the map it leaves
		Items.sendBag(c);
	}

	/** Type 1 kicks the player on the seat, type 2 closes an empty seat or opens a closed one. */
	static void kickOrClose(Client c, AbstractMessage request) {
		TypeTeamLocationRequest q = (TypeTeamLocationRequest) request;
		Room room = roomOf(c.role);
		int team = q.team - 1, seat = q.location;
		if (room == null || room.owner != c.role || team < 0 || team > 1 || seat < 0 || seat >= SEATS) {
			return;
		}
		Role target = room.seats[team][seat];
		if (q.type == 1 && target != null && target != c.role) {
			Push3012Message p = new Push3012Message();
			p.playerId = target.id;
			Social.send(target, p, -3012);
			room.seats[team][seat] = null;
			room.ready[team][seat] = 0;
		} else if (q.type == 2 && target == null) {
			room.ready[team][seat] = (byte) (room.ready[team][seat] == 2 ? 0 : 2);
		} else {
			return;
		}
		seatChanged(room, team, seat);
		announce(room);
	}

	/** The room gone, for everybody online (-3008). */
	private static void close(Room room) {
		synchronized (Rooms.class) {
			rooms.remove(room.id);
		}
		Push3008Message p = new Push3008Message();
		p.battleId = room.id;
		for (Client c : Social.clients()) {
			Social.send(c.role, p, -3008);
		}
	}

	/** The player leaves its room; an empty room closes and the next player owns it otherwise. */
	static void leave(Role r) {
		Room room = roomOf(r);
		if (room == null) {
			return;
		}
		int team = teamOf(room, r), seat = seatOf(room, r);
		room.seats[team][seat] = null;
		room.ready[team][seat] = 0;
		List<Role> left = players(room, null);
		if (left.isEmpty()) {
			close(room);
			return;
		}
		seatChanged(room, team, seat);
		if (room.owner == r) {
			room.owner = left.get(0);
			room.ready[teamOf(room, room.owner)][seatOf(room, room.owner)] = 0;
			Push3009Message p = new Push3009Message();
			p.playerId = room.owner.id;
			toRoom(room, null, p, -3009);
		}
		announce(room);
	}
}
