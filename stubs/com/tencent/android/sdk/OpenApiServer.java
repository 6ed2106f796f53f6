/*
 * Stand-in for the Tencent open API servers (ServerUrls): the platform is not rebuilt. It issues
 * access tokens for the QQ user that the game hall or the OpenSns app signed in, keeps each
 * user's QQ friends (five, made from the user's id) and the invitations sent to them, takes weibo
 * posts with or without a picture, and answers the pay page with an unpaid order. Plain HTTP on
 * 127.0.0.1; requests carry the OAuth token in their Authorization header.
 */
package com.tencent.android.sdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenApiServer implements HttpHandler {

	private static final String[] FRIEND_NAMES = { "张三", "李四", "王五", "赵六", "钱七" };

	private final HttpServer server;
	/** token -> the QQ user's open id */
	private final Map<String, String> tokens = new HashMap<String, String>();
	private final Set<String> invited = new HashSet<String>();
	/** What users posted to weibo: "openId: content [picture n bytes]". */
	public final List<String> weibo = new ArrayList<String>();
	/** Where the requests received are traced, or null. */
	public static java.io.PrintStream log;
	private int next;

	private OpenApiServer(int port) throws IOException {
		server = bind(port);
		server.createContext("/", this);
		server.start();
	}

	/** The port may still be held a moment by a server run just before (another test run). */
	private static HttpServer bind(int port) throws IOException {
		for (int tries = 0;; tries++) {
			try {
				return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			} catch (java.net.BindException e) {
				if (tries == 60) {
					throw e;
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException i) {
					throw e;
				}
			}
		}
	}

	public static OpenApiServer start(int port) throws IOException {
		return new OpenApiServer(port);
	}

	public void stop() {
		server.stop(0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	private static Map<String, String> form(String s) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (s != null) {
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					m.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return m;
	}

	private static String friendId(String openId, int i) {
		return openId + "F" + i;
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Map<String, String> q = form(ex.getRequestURI().getRawQuery());
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			body.write(buf, 0, n);
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && !type.startsWith("multipart/")) {
			q.putAll(form(body.toString("UTF-8")));
		}
		Matcher auth = Pattern.compile("oauth_token=\"([^\"]*)\"").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Authorization")));
		String user = auth.find() ? tokens.get(URLDecoder.decode(auth.group(1), "UTF-8")) : null;
		if (log != null) {
			log.println("[tencent] <- " + path + (user == null ? "" : " (" + user + ")"));
		}
		try {
			if (path.startsWith("/avatar/")) {
				reply(ex, 200, "image/png", avatar(path.hashCode()));
			} else if (path.equals("/invitation/callback")) {
				if (q.get("a8") == null || q.get("a8").length() == 0 || q.get("userId") == null) {
					reply(ex, 400, "a8 or user missing&1002");
					return;
				}
				String token = "T" + (++next) + Long.toHexString(System.nanoTime());
				synchronized (this) {
					tokens.put(token, q.get("userId"));
				}
				reply(ex, 200, "oauth_token=" + token + "&oauth_token_secret=S" + token + "&open_id=" + q.get("userId")
						+ "&proxy_ip=127.0.0.1&openkey=K" + token + "&oid=" + q.get("userId"));
			} else if (path.startsWith("/payment/payproxy/")) {
				reply(ex, 200, "text/html; charset=UTF-8", ("<html><body><h3>QQ支付</h3><p>订单 " + q.get("linkId")
						+ " 未支付</p><a href=\"" + URLDecoder.decode(q.get("go_url"), "UTF-8") + "?cbtt=snscband&amp;paid=0\">返回游戏</a></body></html>").getBytes("UTF-8"));
			} else if (user == null) {
				reply(ex, 401, "access token invalid&-30");
			} else if (path.equals("/weibo/openflag")) {
				reply(ex, 200, "{\"flag\":1}");
			} else if (path.equals("/weibo/display")) {
				boolean ok = q.get("content") != null && q.get("content").length() > 0;
				if (ok) {
					weibo.add(user + ": " + q.get("content"));
				}
				reply(ex, 200, "{\"ret\":" + (ok ? 0 : -1) + "}");
			} else if (path.equals("/weibo/add_pic")) {
				String multipart = body.toString("ISO-8859-1");
				int pic = multipart.indexOf("name=\"pic\"");
				int start = multipart.indexOf("\r\n\r\n", pic) + 4;
				int end = multipart.indexOf("\r\n--", start);
				boolean ok = pic > 0 && end > start;
				if (ok) {
					weibo.add(user + ": [picture " + (end - start) + " bytes]");
				}
				reply(ex, 200, "{\"ret\":" + (ok ? 0 : -1) + "}");
			} else if (path.equals("/game/groupf/@app/@me")) {
				JSONArray entry = new JSONArray();
				int left = 0;
				for (int i = 0; i < FRIEND_NAMES.length; i++) {
					String id = friendId(user, i);
					boolean done = invited.contains(id);
					left += done ? 0 : 1;
					if (q.get("fopenids") == null) {
						entry.put(new JSONObject().put("id", id).put("displayName", FRIEND_NAMES[i]).put("invitated", done ? "1" : "0"));
					} else if (("_" + q.get("fopenids") + "_").contains("_" + id + "_")) {
						entry.put(new JSONObject().put("id", id).put("thumbnailUrl", ServerUrls.getApiBaseUrl() + "/avatar/" + id + ".png"));
					}
				}
				reply(ex, 200, new JSONObject().put("ret", 0).put("count", left).put("entry", entry).toString());
			} else if (path.equals("/invitation/hall")) {
				JSONArray entry = new JSONArray();
				for (String id : String.valueOf(q.get("fUin")).split(",")) {
					if (id.startsWith(user + "F")) {
						invited.add(id);
						entry.put(new JSONObject().put("id", id).put("invitated", "1"));
					}
				}
				int left = 0;
				for (int i = 0; i < FRIEND_NAMES.length; i++) {
					left += invited.contains(friendId(user, i)) ? 0 : 1;
				}
				reply(ex, 200, new JSONObject().put("ret", entry.length() > 0 ? 0 : -1).put("count", left).put("entry", entry).toString());
			} else {
				reply(ex, 200, "{\"ret\":0}");
			}
		} catch (org.json.JSONException e) {
			reply(ex, 500, e.toString());
		}
	}

	private static void reply(HttpExchange ex, int status, String text) throws IOException {
		reply(ex, status, "text/plain; charset=UTF-8", text.getBytes("UTF-8"));
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	/** A 32x32 avatar of one colour, made from the seed. */
	private static byte[] avatar(int seed) throws IOException {
		byte[] raw = new byte[32 * (1 + 32 * 3)];
		for (int y = 0, p = 0; y < 32; y++) {
			raw[p++] = 0;
			for (int x = 0; x < 32; x++) {
				raw[p++] = (byte) (80 + (seed & 0x7f));
				raw[p++] = (byte) (80 + ((seed >> 8) & 0x7f));
				raw[p++] = (byte) (80 + ((seed >> 16) & 0x7f));
			}
		}
		Deflater deflater = new Deflater();
		deflater.setInput(raw);
		deflater.finish();
		byte[] z = new byte[raw.length + 64];
		int zn = deflater.deflate(z);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", new byte[] { 0, 0, 0, 32, 0, 0, 0, 32, 8, 2, 0, 0, 0 }, 13);
		chunk(png, "IDAT", z, zn);
		chunk(png, "IEND", new byte[0], 0);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data, int len) throws IOException {
		byte[] t = type.getBytes("ISO-8859-1");
		out.write(new byte[] { (byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len });
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data, 0, len);
		out.write(t);
		out.write(data, 0, len);
		long c = crc.getValue();
		out.write(new byte[] { (byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c });
	}
}
