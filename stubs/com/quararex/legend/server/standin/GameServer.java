/*
 * Stand-in for the game's TCP game server, the one the server list points the client at and
 * com.gartaro.engine.io.NetSession connects to. Bound to 127.0.0.1. It speaks the framing of the
 * client's PacketWriter and MessageReader with the project's own message classes (the codes of
 * com.gartaro.game.message.CommandRegistry), keeps its state in ServerState, answers the
 * heartbeat 1000 with -1000, sends the -9999 ping and takes its 9999 echo.
 *
 * Client -> server frame: int 11+P, byte 0, long time, short code, then P bytes: byte compress,
 * byte null flag (-1: no fields), fields. Server -> client: int 12+B, byte codec, short code,
 * long transaction, byte compress, then B bytes: byte null flag, fields.
 *
 * Each request code has a Handler: it reads the request message, changes the state and sends
 * the pushes the client expects. A request code is added with one line in the static
 * block: on(code, GameServer::handlerMethod) (or a class of its own with a register() called
 * there).
 */
package com.quararex.legend.server.standin;

import com.gartaro.game.message.ActiveRoleMessage;
import com.gartaro.game.message.CommandRegistry;
import com.gartaro.game.message.GamePlayer;
import com.gartaro.game.message.LoginRequest;
import com.gartaro.game.message.MapInfoPush;
import com.gartaro.game.message.OfflineRewardRsp;
import com.gartaro.game.message.PlayerFoldersResponse;
import com.gartaro.game.message.PositionRequest;
import com.gartaro.game.message.PositionRequest2;
import com.gartaro.game.message.Push1006Message;
import com.gartaro.game.message.RoleBase;
import com.quararex.legend.server.standin.ServerState.Account;
import com.quararex.legend.server.standin.ServerState.Role;
import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.NullMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class GameServer implements Runnable {

	/** The answer to one request code. */
	public interface Handler {
		void handle(Client client, AbstractMessage request) throws IOException;
	}

	private static final Map<Integer, Handler> HANDLERS = new HashMap<Integer, Handler>();

	/** When each role last left the world (1002), for the offline time the exit window shows. */
	private static final Map<Long, Long> leftAt = new HashMap<Long, Long>();

	/** Sets the handler of a request code; returns the one it replaces. */
	public static Handler on(int code, Handler handler) {
		return HANDLERS.put(code, handler);
	}

	static {
		on(1000, (c, r) -> c.send(new NullMessage(-1000)));
		on(9999, (c, r) -> { });
		on(1001, GameServer::login);
		// out of the world; the client closes the connection itself (to the role list or away)
		on(1002, (c, r) -> {
			if (c.role != null) {
				leftAt.put(c.role.id, System.currentTimeMillis());
			}
			c.role = null;
		});
		on(1005, GameServer::offlinePrompt);
		on(1103, GameServer::position);
		on(1104, GameServer::position);
		on(1113, (c, r) -> { });
		Social.register();
		Items.register();
		Forge.register();
		Mounts.register();
		Fights.register();
		Hud.register();
		Activities.register();
		World.register();
		Solo.register();
	}

	/** How often a logged-in client gets the -9999 ping. */
	public static long pingMillis = 20000;

	private static volatile GameServer running;
	private final ServerSocket socket;
	private final CommandRegistry registry = new CommandRegistry();
	private final List<Client> clients = new ArrayList<Client>();
	private final Timer pinger = new Timer("game server ping", true);

	private GameServer(ServerSocket socket) {
		this.socket = socket;
	}

	/** Serves on 127.0.0.1:port (0 picks a free port) until stop(). */
	public static synchronized GameServer start(int port) throws IOException {
		GameServer s = new GameServer(new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")));
		Thread t = new Thread(s, "game server");
		t.setDaemon(true);
		t.start();
		running = s;
		return s;
	}

	public static GameServer running() {
		return running;
	}

	public int port() {
		return socket.getLocalPort();
	}

	public void stop() {
		pinger.cancel();
		try {
			socket.close();
		} catch (IOException e) {
		}
		synchronized (clients) {
			for (Client c : new ArrayList<Client>(clients)) {
				c.close();
			}
		}
		if (running == this) {
			running = null;
		}
	}

	@Override
	public void run() {
		while (!socket.isClosed()) {
			try {
				final Client c = new Client(socket.accept());
				synchronized (clients) {
					clients.add(c);
				}
				Thread t = new Thread(c::serve, "game server client");
				t.setDaemon(true);
				t.start();
			} catch (IOException e) {
				// closed by stop()
			}
		}
	}

	/** One connection, and the account and role it entered with. */
	public class Client {
		private final Socket socket;
		private final DataInputStream in;
		private final DataOutputStream out;
		private long transaction;
		public Account account;
		public Role role;

		Client(Socket socket) throws IOException {
			this.socket = socket;
			this.in = new DataInputStream(socket.getInputStream());
			this.out = new DataOutputStream(socket.getOutputStream());
		}

		void serve() {
			try {
				while (true) {
					AbstractMessage request = read();
					if (request == null) {
						continue;
					}
					int code = request.getCommand();
					trace("<- " + code + " " + request.getClass().getSimpleName());
					Handler h = HANDLERS.get(code);
					if (h != null) {
						h.handle(this, request);
					}
				}
			} catch (EOFException e) {
				// the client went away
			} catch (IOException e) {
				trace("connection dropped: " + e);
			} finally {
				close();
			}
		}

		/** One request frame; null for a code the command table does not have. */
		private AbstractMessage read() throws IOException {
			int length = in.readInt();
			in.readByte();
			in.readLong();
			short code = in.readShort();
			byte[] payload = new byte[length - 11];
			in.readFully(payload);
			DataInputStream body = new DataInputStream(new ByteArrayInputStream(payload));
			body.readByte();
			AbstractMessage msg;
			try {
				msg = (AbstractMessage) registry.getMessageClass(code).newInstance();
			} catch (Exception e) {
				trace("<- " + code + " not in the command table");
				return null;
			}
			msg.setCommand(code);
			if (body.readByte() != -1) {
				msg.readFields(body);
			}
			return msg;
		}

		public synchronized void send(AbstractMessage push) throws IOException {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			DataOutputStream body = new DataOutputStream(buf);
			body.writeByte(0);
			push.writeFields(body);
			out.writeInt(12 + buf.size());
			out.writeByte(0);
			out.writeShort(push.getCommand());
			out.writeLong(++transaction);
			out.writeByte(0);
			buf.writeTo(out);
			out.flush();
			trace("-> " + push.getCommand() + " " + push.getClass().getSimpleName());
		}

		public void close() {
			synchronized (clients) {
				clients.remove(this);
			}
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	static void trace(String s) {
		PrintStream p = LoginServer.log;
		if (p != null) {
			p.println("[game server] " + s);
		}
	}

	/** 1005: the exit window may open (-1005), with the time since the role last left the world. */
	static void offlinePrompt(Client c, AbstractMessage request) throws IOException {
		OfflineRewardRsp rsp = new OfflineRewardRsp();
		rsp.canLogout = 1;
		Long left = c.role == null ? null : leftAt.get(c.role.id);
		rsp.totalOfflineTime = left == null ? 0 : (int) (System.currentTimeMillis() - left);
		c.send(push(rsp, -1005));
	}

	/**
	 * Puts role out of the world: with a message, the server's kick (-1006), after which the
	 * client leaves; without, the connection just drops.
	 */
	public void kick(Role role, String message) throws IOException {
		List<Client> all;
		synchronized (clients) {
			all = new ArrayList<Client>(clients);
		}
		for (Client c : all) {
			if (c.role == role) {
				if (message != null) {
					Push1006Message kick = new Push1006Message();
					kick.type = 1;
					kick.msg = message;
					c.send(push(kick, -1006));
					c.role = null;
				} else {
					c.close();
				}
			}
		}
	}

	private static AbstractMessage push(AbstractMessage msg, int code) {
		msg.setCommand(code);
		return msg;
	}

	/**
	 * 1001: the role enters the world. A passport and session that the login server did not hand
	 * out, or a role of another account, is answered with -1006; otherwise -1001 (the player),
	 * -1125 (skills) and -1106 (the map and tile the role stands on), then the ping starts.
	 */
	static void login(final Client c, AbstractMessage request) throws IOException {
		LoginRequest req = (LoginRequest) request;
		Account a = null;
		try {
			a = ServerState.session(Long.parseLong(req.getPassportId()), req.getSessionId());
		} catch (NumberFormatException e) {
		}
		Role r = a == null ? null : ServerState.role(a, req.getRoleId());
		if (r == null) {
			Push1006Message kick = new Push1006Message();
			kick.type = 1;
			kick.msg = a == null ? "Not logged in." : "No such role.";
			c.send(push(kick, -1006));
			return;
		}
		// the role can be in the world once: a client already in with it is put out
		running.kick(r, "Your role entered the game elsewhere.");
		c.account = a;
		c.role = r;
		// Only a role past the novice tutorial logs in here (the tutorial answers 1001 locally).
		r.status = 2;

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
		// no wing worn: an empty look, which the client's riding reads without a null check
		active.setBack("");
		GamePlayer player = new GamePlayer();
		player.setActiveRole(active);
		// what the role's own fights (a solo stage) reckon with, as -1303 gives them
		player.setAptitude(Items.aptitude(r));
		player.setExperience(0);
		player.setNextLevelExperience(100 * r.level);
		player.setProfession(String.valueOf(r.profession));
		PlayerFoldersResponse folders = new PlayerFoldersResponse();
		folders.setPlayer(player);
		// the quick-use bar's slots, empty at first (the bag follows in -1301)
		folders.setFolders(new ArrayList());
		c.send(push(folders, -1001));

		c.send(push(Fights.skills(r), -1125));

		c.send(push(mapInfo(r), -1106));

		final GameServer server = running;
		if (server != null) {
			server.pinger.schedule(new TimerTask() {
				@Override
				public void run() {
					try {
						c.send(new NullMessage(-9999));
					} catch (IOException e) {
						cancel();
					}
				}
			}, pingMillis, pingMillis);
		}
	}

	static MapInfoPush mapInfo(Role r) {
		MapInfoPush map = new MapInfoPush();
		map.setMapId(r.mapId);
		map.setMapName(r.mapId.replace(".level", ""));
		map.setX(r.x);
		map.setY(r.y);
		map.topNpcs = new ArrayList();
		// the start map is a town (type 1: nothing is dropped there), the others are fields
		map.setMapType((byte) (r.mapId.equals(ServerState.startMap) ? 1 : 0));
		map.setChannel((byte) 0);
		map.setChannelSize((byte) 1);
		return map;
	}

	/** 1103 (on the way) and 1104 (stopped): the tile the role stands on. */
	static void position(Client c, AbstractMessage request) {
		if (c.role == null) {
			return;
		}
		if (request instanceof PositionRequest) {
			c.role.x = ((PositionRequest) request).getPositionX();
			c.role.y = ((PositionRequest) request).getPositionY();
		} else {
			c.role.x = ((PositionRequest2) request).getX();
			c.role.y = ((PositionRequest2) request).getY();
		}
	}
}
