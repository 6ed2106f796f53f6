/*
 * Stand-in for the UC game SDK's servers on 127.0.0.1: the SDK server's init answer, the UC
 * account server (register, sign in, sessions, password), the pay server, where billing always
 * answers unpaid, and the SDK screens' pages. Accounts, sessions and orders live in memory.
 * Posts are {"service","data","game"}; answers are {"state":{"code","msg"},"data"}, code 1 is
 * success.
 */
package cn.uc.gamesdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UcSdkServer {
	private static final int SESSION_SECONDS = 1800;
	private static UcSdkServer running;

	private final HttpServer http;
	private final HashMap<String, JSONObject> accounts = new HashMap<String, JSONObject>();
	private final HashMap<String, JSONObject> sessions = new HashMap<String, JSONObject>();
	private long nextUcid = 100001;
	private long nextOrder = 1;

	private UcSdkServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		http.start();
	}

	/** Starts the servers on the port (0 picks a free one). */
	public static synchronized UcSdkServer start(int port) throws IOException {
		running = new UcSdkServer(port);
		return running;
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/** The UC user of a live session, {"ucid","nickName"}, for the game's own login server; else null. */
	public static synchronized JSONObject sessionUser(String sid) {
		return running == null || sid == null ? null : running.liveSession(sid);
	}

	private synchronized JSONObject liveSession(String sid) {
		JSONObject s = sessions.get(sid);
		if (s == null || s.optLong("expires") < System.currentTimeMillis()) {
			return null;
		}
		return accounts.get(s.optString("name"));
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String base = "http://" + ex.getRequestHeaders().getFirst("Host");
		byte[] body;
		String type = "application/json; charset=utf-8";
		try {
			if (path.startsWith("/h5/")) {
				String page = page(path.substring(4));
				if (page == null) {
					reply(ex, 404, "text/plain", "not found".getBytes("UTF-8"));
					return;
				}
				type = path.endsWith(".js") ? "application/javascript; charset=utf-8" : "text/html; charset=utf-8";
				body = page.getBytes("UTF-8");
			} else {
				JSONObject req = new JSONObject(read(ex.getRequestBody()));
				String service = req.optString("service");
				JSONObject data = req.optJSONObject("data");
				JSONObject answer = call(base, service, data == null ? new JSONObject() : data, req.optJSONObject("game"));
				System.out.println("[uc-server] " + service + " -> " + answer.getJSONObject("state"));
				body = answer.toString().getBytes("UTF-8");
			}
		} catch (JSONException e) {
			body = ("{\"state\":{\"code\":-1,\"msg\":\"请求格式有误\"}}").getBytes("UTF-8");
		}
		reply(ex, 200, type, body);
	}

	private static String page(String name) {
		if (name.equals("bridge.js")) {
			return UcSdkPages.BRIDGE_JS;
		} else if (name.equals("login.html")) {
			return UcSdkPages.LOGIN;
		} else if (name.equals("userCenter.html")) {
			return UcSdkPages.USER_CENTER;
		} else if (name.equals("pay.html")) {
			return UcSdkPages.PAY;
		}
		return null;
	}

	private synchronized JSONObject call(String base, String service, JSONObject data, JSONObject game)
			throws JSONException {
		if (service.equals("sdk.init")) {
			JSONObject services = new JSONObject();
			services.put("ucid", base + "/sdk/ucid");
			services.put("pay", base + "/sdk/pay");
			services.put("h5", base + "/h5/");
			JSONObject init = new JSONObject();
			init.put("services", services);
			init.put("gameName", "游戏" + (game == null ? "" : game.optString("gameId")));
			init.put("gameAccountTitle", "游戏账号");
			return ok(init);
		} else if (service.equals("ucid.user.register")) {
			return register(data);
		} else if (service.equals("ucid.user.login")) {
			return login(data);
		}
		JSONObject user = liveSession(data.optString("sid"));
		if (user == null) {
			return fail(-11, "登录已失效，请重新登录");
		}
		if (service.equals("ucid.user.refresh")) {
			sessions.remove(data.optString("sid"));
			return session(user);
		} else if (service.equals("ucid.user.changePassword")) {
			if (!user.optString("password").equals(data.optString("password"))) {
				return fail(-202, "原密码错误");
			}
			if (data.optString("newPassword").length() < 6) {
				return fail(-203, "新密码至少6位");
			}
			user.put("password", data.optString("newPassword"));
			return ok(null);
		} else if (service.equals("ucid.vip.isVip")) {
			return ok(new JSONObject().put("isVip", false));
		} else if (service.equals("ucid.vip.info")) {
			return ok(new JSONObject().put("status", 0).put("grade", 0));
		} else if (service.equals("ucid.friend.list")) {
			return ok(new JSONObject().put("totalCount", 0).put("list", new JSONArray()));
		} else if (service.equals("ucid.game.extend")) {
			user.put("gameData", data.opt("gameData"));
			return ok(null);
		} else if (service.equals("sign.sign")) {
			return ok(new JSONObject().put("sign", sign(data)));
		} else if (service.equals("sign.verify")) {
			return ok(new JSONObject().put("valid", sign(data).equals(data.optString("sign"))));
		} else if (service.equals("pay.payways")) {
			JSONArray ways = new JSONArray();
			ways.put(new JSONObject().put("payWay", 1).put("name", "U点支付"));
			ways.put(new JSONObject().put("payWay", 2).put("name", "充值卡"));
			ways.put(new JSONObject().put("payWay", 3).put("name", "手机话费"));
			return ok(ways);
		} else if (service.startsWith("pay.")) {
			return charge(user, data);
		}
		return fail(-1, "未知服务 " + service);
	}

	private JSONObject register(JSONObject data) throws JSONException {
		String name = data.optString("name").trim();
		String password = data.optString("password");
		if (name.length() == 0) {
			return fail(-101, "请输入账号");
		}
		if (password.length() < 6) {
			return fail(-102, "密码至少6位");
		}
		if (accounts.containsKey(name)) {
			return fail(-103, "账号已存在");
		}
		JSONObject user = new JSONObject();
		user.put("name", name);
		user.put("password", password);
		user.put("ucid", nextUcid++);
		user.put("nickName", data.optString("nickName", name));
		accounts.put(name, user);
		return ok(new JSONObject().put("name", name).put("ucid", user.getLong("ucid")));
	}

	private JSONObject login(JSONObject data) throws JSONException {
		JSONObject user = accounts.get(data.optString("name").trim());
		if (user == null) {
			return fail(-201, "账号不存在");
		}
		if (!user.optString("password").equals(data.optString("password"))) {
			return fail(-202, "密码错误");
		}
		return session(user);
	}

	private JSONObject session(JSONObject user) throws JSONException {
		String sid = UUID.randomUUID().toString().replace("-", "");
		sessions.put(sid, new JSONObject().put("name", user.getString("name"))
				.put("expires", System.currentTimeMillis() + SESSION_SECONDS * 1000L));
		return ok(new JSONObject().put("sid", sid).put("ucid", user.getLong("ucid"))
				.put("nickName", user.optString("nickName")).put("timeout", SESSION_SECONDS));
	}

	/** Numbers the order and answers it unpaid: no billing is done here. */
	private JSONObject charge(JSONObject user, JSONObject data) throws JSONException {
		double amount = data.optDouble("payAmount", data.optDouble("orderAmount", 0));
		if (!(amount > 0)) {
			return fail(-301, "请输入充值金额");
		}
		String orderId = "UC" + user.getLong("ucid") + "-" + (nextOrder++);
		return fail(-302, "订单" + orderId + "未支付：支付未完成");
	}

	private static String sign(JSONObject data) throws JSONException {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] d = md5.digest((data.optString("data") + data.optString("domain") + "uc-stand-in")
					.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new JSONException(e.toString());
		}
	}

	private static JSONObject ok(Object data) throws JSONException {
		JSONObject answer = new JSONObject().put("state", new JSONObject().put("code", 1).put("msg", "成功"));
		return answer.put("data", data);
	}

	private static JSONObject fail(int code, String msg) throws JSONException {
		return new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg));
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		return buf.toString("UTF-8");
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
