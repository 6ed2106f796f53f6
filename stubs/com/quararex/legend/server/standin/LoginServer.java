/*
 * Stand-in for the game's HTTP login server, the one com.quararex.legend.server.api.ServerApi
 * posts to (host and port from the manifest's LOGINSERVER_IP and LOGINSERVER_PORT). Bound to
 * 127.0.0.1. A request body is the bare DataOutputStream fields of a protocol *Req, the answer
 * those of the matching *Rsp.
 *
 * Each path has a Route that reads the request's fields in the order its *Req.write puts them and
 * answers with the project's *Rsp class, filled from ServerState. A path is added with
 * one line in the static block: route("/path", LoginServer::handlerMethod).
 */
package com.quararex.legend.server.standin;

import com.quararex.legend.protocol.CreateRoleRsp;
import com.quararex.legend.protocol.DeleteRoleRsp;
import com.quararex.legend.protocol.GamePlusChargeUpRsp;
import com.quararex.legend.protocol.LoginRsp;
import com.quararex.legend.protocol.LogoutRsp;
import com.quararex.legend.protocol.Message2;
import com.quararex.legend.protocol.RandomNameRsp;
import com.quararex.legend.protocol.RoleInfo;
import com.quararex.legend.protocol.RoleListRsp;
import com.quararex.legend.protocol.ServerInfo;
import com.quararex.legend.protocol.ServerListRsp;
import com.quararex.legend.protocol.VersionCheckRsp;
import com.quararex.legend.server.standin.ServerState.Account;
import com.quararex.legend.server.standin.ServerState.Role;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LoginServer {

	/** Reads one request and writes the answer. */
	public interface Route {
		void answer(DataInputStream in, DataOutputStream out) throws IOException;
	}

	private static final Map<String, Route> ROUTES = new HashMap<String, Route>();

	/** Where both servers trace the requests and answers, or null. */
	public static volatile PrintStream log;

	/**
	 * The client version the server holds (standin.clientVersion, or the start's --client-version);
	 * null takes any client as current.
	 */
	public static volatile String latestClientVersion = System.getProperty("standin.clientVersion",
			System.getProperty("start.client-version"));

	public static void route(String path, Route route) {
		ROUTES.put(path, route);
	}

	static {
		route("/versioncheck", LoginServer::versionCheck);
		route("/login", LoginServer::login);
		route("/ucLogin", LoginServer::ucLogin);
		route("/tencentLogin", (in, out) -> channelLogin("tencent:", in, out));
		route("/91Login", (in, out) -> channelLogin("91:", in, out));
		route("/twLogin", (in, out) -> channelLogin("tw:", in, out));
		route("/serverlist", LoginServer::serverList);
		route("/rolelist", LoginServer::roleList);
		route("/createrole", LoginServer::createRole);
		route("/deleterole", LoginServer::deleteRole);
		route("/logout", LoginServer::logout);
		route("/randomname", LoginServer::randomName);
		route("/gamepluschargeup", LoginServer::gamePlusChargeUp);
		route("/firststartup", (in, out) -> trace("first start-up from " + in.readUTF()));
	}

	private static LoginServer running;
	private final HttpServer http;

	private LoginServer(HttpServer http) {
		this.http = http;
	}

	/** Serves on 127.0.0.1:port (0 picks a free port) until stop(). */
	public static synchronized LoginServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", LoginServer::serve);
		http.start();
		running = new LoginServer(http);
		return running;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	private static void serve(HttpExchange ex) throws IOException {
		Route route = ROUTES.get(ex.getRequestURI().getPath());
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try {
			if (route != null) {
				trace("<- " + ex.getRequestURI().getPath());
				route.answer(new DataInputStream(ex.getRequestBody()), new DataOutputStream(body));
			}
		} catch (IOException e) {
			trace("bad request " + ex.getRequestURI().getPath() + ": " + e);
			route = null;
		}
		ex.sendResponseHeaders(route == null ? 404 : 200, body.size() == 0 ? -1 : body.size());
		if (body.size() > 0) {
			body.writeTo(ex.getResponseBody());
		}
		ex.close();
	}

	static void trace(String s) {
		PrintStream p = log;
		if (p != null) {
			p.println("[login server] " + s);
		}
	}

	/** The *Rsp classes have no setters: their fields are set by name, then their own write runs. */
	static void reply(DataOutputStream out, Message2 rsp, Object... nameValue) throws IOException {
		fill(rsp, nameValue);
		trace("-> " + rsp.toString().trim());
		rsp.write(out);
	}

	private static <T> T fill(T msg, Object... nameValue) {
		for (int i = 0; i < nameValue.length; i += 2) {
			try {
				Field f = msg.getClass().getDeclaredField((String) nameValue[i]);
				f.setAccessible(true);
				f.set(msg, nameValue[i + 1]);
			} catch (ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
		}
		return msg;
	}

	/** VersionCheckReq: clientType, clientVersion, resVersion, channelId, batchId, recommendId, extension. */
	static void versionCheck(DataInputStream in, DataOutputStream out) throws IOException {
		in.readUTF();
		String clientVersion = in.readUTF();
		String latest = latestClientVersion;
		boolean current = latest == null || latest.equals(clientVersion);
		if (!current) {
			route("/client/" + latest + ".apk", (req, file) -> clientDownload(latest, file));
		}
		reply(out, new VersionCheckRsp(), "result", (byte) (current ? 1 : 2), "clientURL",
				current ? "" : "http://127.0.0.1:" + running.port() + "/client/" + latest + ".apk");
	}

	/** The client's download that the version check names: a placeholder file of that version. */
	static void clientDownload(String version, DataOutputStream file) throws IOException {
		file.writeBytes("Legend client " + version + " (the login server stand-in's placeholder package)\n");
		trace("-> the client " + version + " (" + file.size() + " bytes)");
	}

	/** LoginReq (a channel's variant adds its own fields after these). */
	static void login(DataInputStream in, DataOutputStream out) throws IOException {
		String account = in.readUTF();
		if (account.trim().length() == 0) {
			reply(out, new LoginRsp(), "result", (byte) 2, "resultMessage", "No account was given.");
			return;
		}
		Account a = ServerState.login(account);
		reply(out, new LoginRsp(), "result", (byte) (a.created ? 4 : 1), "userId", a.userId, "sessionId",
				a.sessionId);
	}

	/**
	 * A channel's LoginReq (TencentLoginReq, Nd91LoginReq, TWLoginReq): the channel signed the user
	 * in, and its user id (platformUserId, the last LoginReq field) is the account.
	 */
	static void channelLogin(String channel, DataInputStream in, DataOutputStream out) throws IOException {
		in.readUTF();
		in.readLong();
		for (int i = 0; i < 5; i++) {
			in.readUTF();
		}
		in.readInt();
		in.readInt();
		in.readUTF();
		in.readByte();
		in.readByte();
		String user = in.readUTF();
		if (user.trim().length() == 0) {
			reply(out, new LoginRsp(), "result", (byte) 2, "resultMessage", "The channel gave no user.");
			return;
		}
		Account a = ServerState.login(channel + user);
		reply(out, new LoginRsp(), "result", (byte) (a.created ? 4 : 1), "userId", a.userId, "sessionId",
				a.sessionId);
	}

	/**
	 * UcLoginReq: the LoginReq fields, then the UC session id, which the UC servers' stand-in
	 * knows when the user signed in there; its UC user id is the account.
	 */
	static void ucLogin(DataInputStream in, DataOutputStream out) throws IOException {
		in.readUTF();
		in.readLong();
		for (int i = 0; i < 5; i++) {
			in.readUTF();
		}
		in.readInt();
		in.readInt();
		in.readUTF();
		in.readByte();
		in.readByte();
		in.readUTF();
		org.json.JSONObject user = cn.uc.gamesdk.server.UcSdkServer.sessionUser(in.readUTF());
		if (user == null) {
			reply(out, new LoginRsp(), "result", (byte) 2, "resultMessage", "UC sign-in has expired, sign in again.");
			return;
		}
		Account a = ServerState.login("uc:" + user.optLong("ucid"));
		reply(out, new LoginRsp(), "result", (byte) (a.created ? 4 : 1), "userId", a.userId, "sessionId",
				a.sessionId);
	}

	private static final java.util.concurrent.atomic.AtomicLong nextOrder = new java.util.concurrent.atomic.AtomicLong(1);

	/**
	 * GamePlusChargeUpReq: a recharge order for the signed-in user, paid on GamePlus' page; GamePlus
	 * notifies the game at the notify url. No order (0) without a session.
	 */
	static void gamePlusChargeUp(DataInputStream in, DataOutputStream out) throws IOException {
		Account a = session(in);
		reply(out, new GamePlusChargeUpRsp(), "orderNum", a == null ? 0L : nextOrder.getAndIncrement(), "notifyUrl",
				"http://127.0.0.1:" + running.port() + "/gameplusnotify");
	}

	/** userId and sessionId, the start of every request after login. */
	private static Account session(DataInputStream in) throws IOException {
		long userId = in.readLong();
		return ServerState.session(userId, in.readUTF());
	}

	static void serverList(DataInputStream in, DataOutputStream out) throws IOException {
		Account a = session(in);
		List<ServerInfo> servers = new ArrayList<ServerInfo>();
		GameServer game = GameServer.running();
		if (a != null && game != null) {
			servers.add(fill(new ServerInfo(), "serverId", ServerState.SERVER_ID, "name", "Stand-in server", "status",
					(byte) 1, "newOpen", (byte) 0, "ip", "127.0.0.1", "port", game.port(), "createRoleOnly", (byte) 0));
		}
		reply(out, new ServerListRsp(), "result", (byte) (a == null ? 2 : 1), "lastServerId",
				a == null ? 0 : a.lastServerId, "serverInfos", servers);
	}

	static void roleList(DataInputStream in, DataOutputStream out) throws IOException {
		Account a = session(in);
		int serverId = in.readInt();
		List<RoleInfo> roles = new ArrayList<RoleInfo>();
		if (a != null) {
			a.lastServerId = serverId;
			for (Role r : ServerState.roles(a, serverId)) {
				roles.add(fill(new RoleInfo(), "id", r.id, "name", r.name, "level", r.level, "profession", r.profession,
						"gender", r.gender, "status", r.status, "faceId", r.faceId));
			}
		}
		reply(out, new RoleListRsp(), "result", (byte) (a == null ? 2 : 1), "roleInfos", roles);
	}

	/** CreateRoleReq: session, serverId, mode, roleName, profession, gender, faceId. */
	static void createRole(DataInputStream in, DataOutputStream out) throws IOException {
		Account a = session(in);
		int serverId = in.readInt();
		byte mode = in.readByte();
		String name = in.readUTF();
		if (mode == 1) {
			// the one-key login's first role, which the server names
			name = freeName();
		}
		byte profession = in.readByte();
		byte gender = in.readByte();
		String faceId = in.readUTF();
		String refusal = a == null ? "Not logged in."
				: ServerState.roles(a, serverId).size() >= 3 ? "No free role slot."
						: name.trim().length() == 0 ? "The role needs a name."
								: ServerState.nameTaken(name) ? "That name is taken." : null;
		Role r = refusal == null ? ServerState.createRole(a, serverId, name, profession, gender, faceId) : null;
		if (r == null) {
			reply(out, new CreateRoleRsp(), "result", (byte) 2, "resultMessage", refusal);
		} else {
			reply(out, new CreateRoleRsp(), "result", (byte) 1, "roleId", r.id, "roleName", r.name, "profession",
					r.profession, "gender", r.gender, "faceId", r.faceId);
		}
	}

	/** DeleteRoleReq: session, serverId, roleId. */
	static void deleteRole(DataInputStream in, DataOutputStream out) throws IOException {
		Account a = session(in);
		in.readInt();
		long roleId = in.readLong();
		boolean done = a != null && ServerState.deleteRole(a, roleId);
		reply(out, new DeleteRoleRsp(), "result", (byte) (done ? 1 : 2), "roleId", roleId, "resultMessage",
				done ? "" : "No such role.");
	}

	static void logout(DataInputStream in, DataOutputStream out) throws IOException {
		Account a = session(in);
		// A Tencent sign-in (A555, A666) is the channel's: the client does not sign in again after a
		// logout ("Pause exit server"), its login button goes on with the session (LoginEnterListener).
		if (a != null && !a.name.startsWith("tencent:")) {
			ServerState.logout(a);
		}
		reply(out, new LogoutRsp(), "result", (byte) (a == null ? 2 : 1));
	}

	private static final String[] SYLLABLES = { "Al", "Bor", "Cai", "Dun", "Er", "Fen", "Gao", "Han", "Jin", "Kun",
			"Lin", "Mo", "Ning", "Ou", "Qing", "Ran", "Shu", "Tian", "Wen", "Xue", "Yun", "Zhao" };
	private static final Random RANDOM = new Random();

	/** A name no role has yet. */
	static void randomName(DataInputStream in, DataOutputStream out) throws IOException {
		session(in);
		reply(out, new RandomNameRsp(), "roleName", freeName());
	}

	/** No longer than the 7 letters of the client's name box (RoleCreateButtonListener). */
	private static String freeName() {
		String name;
		do {
			name = SYLLABLES[RANDOM.nextInt(SYLLABLES.length)]
					+ SYLLABLES[RANDOM.nextInt(SYLLABLES.length)].toLowerCase();
		} while (name.length() > 7 || ServerState.nameTaken(name));
		return name;
	}
}
