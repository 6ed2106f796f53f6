/*
 * Stand-in for the GamePlus platform's servers (not in the tree): its API (Config.DOMAIN: sign-in
 * by WOA session, profiles, friends, mail, tasks, weibo, achievements, leaderboards, logs) and its
 * web pages (Config.WEB_DOMAIN, under /web: home, mail, recharge, more games, recommendations),
 * on 127.0.0.1. Plain: it keeps the community in memory, every signed-in WOA account is a member
 * and the members are each other's friends; each reply is computed from the request. Billing
 * answers unpaid. The web pages call the app through its JavaScript bridge "gameplus" by links
 * "javascript:gameplus.method(args)". start() serves on the port of the setting gameplus.domain,
 * or on a free port that it then writes into that setting and into Config, with the telecom fee
 * server stand-in under /webfee (setting webfee.prefix, read when the fee SDK first runs).
 */
package com.nornetia.gameplus.server;

import com.branovex.webfee.WebFeeServer;
import com.nornetia.gameplus.config.Config;
import com.quararex.woa.WoaAccounts;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

public class GamePlusServer implements HttpHandler {

	private static HttpServer server;

	/** userid -> member; account -> userid; sid -> userid */
	private final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, String> accounts = new HashMap<String, String>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final List<Map<String, String>> messages = new ArrayList<Map<String, String>>();
	private final Map<String, Set<String>> tasksDone = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> unlocked = new HashMap<String, Set<String>>();
	private final Map<String, Map<String, Integer>> scores = new HashMap<String, Map<String, Integer>>();
	private final List<Map<String, String>> weibos = new ArrayList<Map<String, String>>();
	private int nextUserId = 10001;
	private int nextMessageId = 1;

	public static synchronized int start() throws IOException {
		if (server == null) {
			// Serves where the setting gameplus.domain says, else on a free port that the setting
			// then names; webfee.prefix points the fee SDK here too, unless the start set it.
			String domain = System.getProperty("gameplus.domain");
			server = HttpServer.create(new InetSocketAddress("127.0.0.1",
					domain == null ? 0 : URI.create(domain).getPort()), 0);
			if (domain == null) {
				domain = "http://127.0.0.1:" + server.getAddress().getPort();
				System.setProperty("gameplus.domain", domain);
			}
			if (System.getProperty("webfee.prefix") == null) {
				System.setProperty("webfee.prefix", domain + "/webfee");
			}
			Config.DOMAIN = domain;
			Config.WEB_DOMAIN = domain + "/web";
			server.createContext("/", new GamePlusServer());
			server.createContext("/webfee", new WebFeeServer());
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		}
		return server.getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = params(ex.getRequestURI().getRawQuery());
		if ("POST".equals(ex.getRequestMethod())) {
			q.putAll(params(body(ex)));
		}
		String path = ex.getRequestURI().getPath();
		String reply;
		synchronized (this) {
			String me = sessions.get(ex.getRequestHeaders().getFirst("gl-sid"));
			if (me == null) {
				me = sessions.get(q.get("sid"));
			}
			reply = path.startsWith("/web/") ? page(path, q, me) : api(path, q, me);
		}
		System.out.println("GamePlus server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> "
				+ (reply == null ? "404" : reply.length() > 160 ? reply.substring(0, 160) + "..." : reply));
		byte[] out = (reply == null ? "not found" : reply).getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", path.startsWith("/web/") ? "text/html; charset=utf-8"
				: "application/json; charset=utf-8");
		ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	// ---- API ----

	private String api(String path, Map<String, String> q, String me) {
		String action = q.get("action");
		if (path.equals("/autologin.php")) {
			String account = WoaAccounts.account(q.get("oa_sessionid"));
			if (account == null) {
				return fail("40000001", "WOA session invalid.");
			}
			String userid = member(account);
			String sid = "gp" + UUID.randomUUID().toString().replace("-", "");
			sessions.put(sid, userid);
			return ok(obj("userid", userid, "sid", sid, "loginname", account, "ptaccount", account, "isband", "0",
					"startguide", "0", "resultcode", "0", "token", q.get("oa_sessionid"), "ucid", "", "ucnickname", ""));
		}
		if (path.equals("/logout.php")) {
			sessions.values().remove(me);
			return ok("\"\"");
		}
		if (path.equals("/hz.php") || path.equals("/misc.php") && !"getbconfig".equals(action)
				&& !"openbindstatus".equals(action)) {
			return ok("\"\"");
		}
		if (path.equals("/misc.php")) {
			return ok("getbconfig".equals(action) ? obj("result", "0") : obj("string1", "no"));
		}
		if (path.equals("/push.php")) {
			return ok("pushconfig".equals(action) ? obj("ad_login_show", "0", "ad_logout_show", "0", "ad_interval",
					"300", "ad_showtime", "3", "show_essence", "1") : "\"\"");
		}
		if (path.equals("/order.php") || path.equals("/ucweborder.php")) {
			return fail("00000009", "The order " + q.get("ordersn") + " is not paid.");
		}
		if (path.equals("/pay/balance.php")) {
			return ok(obj("balance", "0"));
		}
		if (me == null && !path.equals("/game.php") && !path.equals("/rank.php")) {
			return fail("40000002", "Please sign in.");
		}
		if (path.equals("/user.php")) {
			if ("profile".equals(action) || "datanum".equals(action)) {
				String id = q.containsKey("userid") ? q.get("userid") : me;
				Map<String, String> u = users.get(id);
				if (u == null) {
					return fail("40000003", "No such user.");
				}
				Map<String, String> p = new LinkedHashMap<String, String>(u);
				p.put("msgcount", String.valueOf(unread(id)));
				p.put("sysnoticenum", "0");
				p.put("friendinvitenum", "0");
				return ok(json(p));
			}
			return ok("\"\"");
		}
		if (path.equals("/friend.php")) {
			if ("guanzhulist".equals(action) || "friendlist".equals(action)) {
				return ok(list(friends(q.containsKey("userid") ? q.get("userid") : me)));
			}
			return ok("checkrelation".equals(action) ? obj("result", "1") : "\"\"");
		}
		if (path.equals("/message.php")) {
			return message(action, q, me);
		}
		if (path.equals("/activity.php")) {
			return activity(action, q, me);
		}
		if (path.equals("/weibo.php")) {
			if (isBlank(q.get("content"))) {
				return fail("40000004", "Nothing to post.");
			}
			weibos.add(row("userid", me, "content", q.get("content"), "gameid", q.get("gameid"), "dtime", now()));
			return ok("\"\"");
		}
		if (path.equals("/game.php")) {
			if ("gameinfo".equals(action)) {
				List<Map<String, String>> games = new ArrayList<Map<String, String>>();
				for (String id : q.get("gameid").split(",")) {
					games.add(game(id));
				}
				return ok(list(games));
			}
			if ("achconfig".equals(action)) {
				List<Map<String, String>> achs = new ArrayList<Map<String, String>>();
				for (Map<String, String> a : achievements()) {
					if (q.get("achid") == null || q.get("achid").equals(a.get("achid"))) {
						achs.add(a);
					}
				}
				return ok(list(achs));
			}
			if ("playuser".equals(action)) {
				return ok(list(new ArrayList<Map<String, String>>(users.values())));
			}
			return ok("[]");
		}
		if (path.equals("/usergame.php")) {
			String who = q.containsKey("userid") ? q.get("userid") : me;
			if ("gameachlist".equals(action)) {
				List<Map<String, String>> achs = new ArrayList<Map<String, String>>();
				for (Map<String, String> a : achievements()) {
					if (!"1".equals(q.get("unlock")) || set(unlocked, who).contains(a.get("achid"))) {
						achs.add(a);
					}
				}
				return ok(list(achs));
			}
			if ("getgameach".equals(action)) {
				set(unlocked, who).add(q.get("acheid"));
				return ok(obj("result", "1"));
			}
			if ("gamelist".equals(action)) {
				return ok(list(java.util.Collections.singletonList(game("1"))));
			}
			if ("playuserfriend".equals(action)) {
				return ok(list(friends(who)));
			}
			return ok("\"\"");
		}
		if (path.equals("/rank.php")) {
			return rank(action, q, me);
		}
		return null;
	}

	private String message(String action, Map<String, String> q, String me) {
		if ("replylist".equals(action)) {
			String friend = q.get("f_userid");
			List<Map<String, String>> thread = new ArrayList<Map<String, String>>();
			for (Map<String, String> m : messages) {
				if (m.get("f_userid").equals(friend) && m.get("to").equals(me)
						|| m.get("f_userid").equals(me) && m.get("to").equals(friend)) {
					if (m.get("to").equals(me)) {
						m.put("read", "1");
					}
					thread.add(m);
				}
			}
			return ok(list(thread));
		}
		if ("sendmsg".equals(action) || "sendpushgame".equals(action)) {
			String content = "sendmsg".equals(action) ? q.get("content") : "";
			if ("sendmsg".equals(action) && isBlank(content)) {
				return fail("40000004", "The mail is empty.");
			}
			for (String to : q.get("f_userid").split(",")) {
				if (to.length() == 0) {
					continue;
				}
				if (!users.containsKey(to)) {
					return fail("40000003", "No such user: " + to);
				}
				messages.add(row("messageid", String.valueOf(nextMessageId++), "f_userid", me, "to", to, "nickname",
						users.get(me).get("nickname"), "content", content, "type", "sendmsg".equals(action) ? "0" : "1",
						"data_id", q.containsKey("gameid") ? q.get("gameid") : "", "dtime", now(), "read", "0"));
			}
			return ok("\"\"");
		}
		if ("delmsg".equals(action)) {
			Set<String> ids = new HashSet<String>();
			for (String id : q.get("id").split(",")) {
				ids.add(id);
			}
			for (int i = messages.size() - 1; i >= 0; i--) {
				Map<String, String> m = messages.get(i);
				if (ids.contains(m.get("messageid")) && (m.get("to").equals(me) || m.get("f_userid").equals(me))) {
					messages.remove(i);
				}
			}
			return ok("\"\"");
		}
		return ok("[]");
	}

	private String activity(String action, Map<String, String> q, String me) {
		if ("fetch".equals(action) || "fetchnew".equals(action)) {
			List<Map<String, String>> open = new ArrayList<Map<String, String>>();
			for (Map<String, String> t : tasks()) {
				if (!set(tasksDone, me).contains(t.get("id"))) {
					open.add(t);
				}
			}
			return ok(list(open));
		}
		if ("setfinish".equals(action) || "setreject".equals(action)) {
			boolean added = set(tasksDone, me).add(q.get("taskid"));
			return ok(obj("result", added && "setfinish".equals(action) ? "1" : "0"));
		}
		if ("getloginbonus".equals(action)) {
			return ok(obj("cur_day", "1", "bonus1", "10", "bonus2", "20", "bonus3", "30", "bonus4", "40", "bonus5", "50"));
		}
		if ("getuserlist".equals(action)) {
			List<Map<String, String>> others = new ArrayList<Map<String, String>>();
			for (Map<String, String> u : users.values()) {
				if (!u.get("userid").equals(me)) {
					others.add(u);
				}
			}
			return ok(list(others));
		}
		return ok("\"\"");
	}

	private String rank(String action, Map<String, String> q, String me) {
		if ("gameconfig".equals(action)) {
			return ok(list(leaderboards()));
		}
		Map<String, Integer> board = scores.get(q.get("configid"));
		if (board == null) {
			board = new HashMap<String, Integer>();
			scores.put(q.get("configid"), board);
		}
		if ("addrankdata".equals(action)) {
			try {
				board.put(q.get("userid"), Integer.valueOf(q.get("val")));
			} catch (NumberFormatException e) {
				return fail("40000005", "Not a score.");
			}
			return ok(obj("result", "1"));
		}
		Set<String> who = null;
		if (action != null && action.startsWith("myfrienddata")) {
			who = new HashSet<String>();
			who.add(q.get("userid"));
			for (Map<String, String> f : friends(q.get("userid"))) {
				who.add(f.get("userid"));
			}
		}
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		for (Map.Entry<String, Integer> e : board.entrySet()) {
			if (who == null || who.contains(e.getKey())) {
				sorted.put(String.format("%012d%s", Integer.MAX_VALUE - e.getValue(), e.getKey()), e.getKey());
			}
		}
		List<Map<String, String>> ranks = new ArrayList<Map<String, String>>();
		for (String id : sorted.values()) {
			ranks.add(row("userid", id, "points", String.valueOf(board.get(id))));
		}
		return ok(list(ranks));
	}

	// ---- web pages ----

	private String page(String path, Map<String, String> q, String me) {
		String name = me == null ? null : users.get(me).get("nickname");
		StringBuilder b = new StringBuilder();
		if (path.equals("/web/moregame.php") || path.equals("/web/recommend.php")) {
			Map<String, String> g = game("1");
			b.append(head(path.endsWith("moregame.php") ? "More games" : "Recommended", ""));
			b.append("<p>").append(esc(g.get("name"))).append(": ").append(esc(g.get("intro"))).append("</p>");
			return b.append("</body></html>").toString();
		}
		if (!path.equals("/web/index.php")) {
			return null;
		}
		String c = q.get("c");
		if (me == null) {
			return head("GamePlus", "").append("<p>Please sign in.</p></body></html>").toString();
		}
		if ("newrechargegame".equals(c) || "pay".equals(c)) {
			String order = q.containsKey("ordersngame") ? q.get("ordersngame") : "";
			b.append(head("Recharge", ""));
			b.append("<p>").append(esc(name)).append(", order ").append(esc(order)).append(", amount ")
					.append(esc(q.get("money"))).append("</p>");
			b.append(link("gameplus.clientPay('{\"channel\":\"gameplus\",\"ordersn\":\"" + esc(order) + "\"}')",
					"Pay with the GamePlus pay app"));
			// the community's page (c=pay) is PayActivity's, the game's order (newrechargegame) PayWebDialog's
			boolean community = "pay".equals(c);
			for (String yuan : community ? new String[0] : new String[] { "1", "5", "10" }) {
				b.append(link("gameplus.gotoEgamePay('" + me + "','" + yuan + "')", "Phone bill (SMS), " + yuan + " yuan"));
			}
			if (!community) {
				b.append(link("gameplus.gotoEgamePay('" + me + "','10','0')", "Cards or Alipay, 10 yuan"));
			}
			// UC pay where the app's channel (the page's channel) has started the UC SDK: A313
			if ("A313".equals(q.get("channel"))) {
				b.append(link("gameplus.gotoUCPay()", "UC pay"));
			}
			b.append(link(community ? "gameplus.closeWindow()" : "gameplus.closeDialog()", "Close"));
			return b.append("</body></html>").toString();
		}
		String callback = q.get("callback");
		if ("mymsg".equals(callback)) {
			b.append(head("Mail", "gameplus.setPageTitle('Mail');gameplus.callback('messages','')"));
			for (Map<String, String> f : friends(me)) {
				int n = unreadFrom(me, f.get("userid"));
				b.append(link("gameplus.readMail('" + f.get("userid") + "')", esc(f.get("nickname"))
						+ (n > 0 ? " (" + n + " new)" : "")));
			}
			return b.append("</body></html>").toString();
		}
		if (callback == null || callback.length() == 0) {
			b.append(head("GamePlus", "gameplus.showNewMessages('" + unread(me) + "');gameplus.callback('messages','')"));
			b.append("<p>").append(esc(name)).append("</p>");
			b.append("<a href=\"").append(esc(homeUri(q, "mymsg"))).append("\">Mail</a>\n");
			b.append(link("gameplus.callback('messages','')", "Write mail"));
			b.append("<a href=\"").append(esc(homeUri(q, "weibo"))).append("\">Weibo</a>\n");
			for (String page : new String[] { "Tasks", "Achievements", "Leaderboards" }) {
				b.append("<a href=\"").append(esc(homeUri(q, page.toLowerCase()))).append("\">").append(page).append("</a>\n");
			}
			b.append("<a href=\"").append(esc(homeUri(q, "gamelist"))).append("\">Games</a>\n");
			b.append("<h2>Friends</h2>\n");
			for (Map<String, String> f : friends(me)) {
				b.append(link("gameplus.readMail('" + f.get("userid") + "')", esc(f.get("nickname"))));
			}
			b.append(link("gameplus.payInCommunity()", "Recharge"));
			b.append(link("gameplus.onlineService('" + esc(q.get("gameid")) + "')", "Online service"));
			return b.append("</body></html>").toString();
		}
		if ("weibo".equals(callback)) {
			b.append(head("Weibo", "gameplus.setPageTitle('Weibo');gameplus.callback('index','')"));
			for (Map<String, String> w : weibos) {
				b.append("<p>").append(esc(users.get(w.get("userid")).get("nickname"))).append(": ")
						.append(esc(w.get("content"))).append("</p>\n");
			}
			b.append(link("gameplus.callback('index','')", "Write"));
			return b.append("</body></html>").toString();
		}
		if ("gamelist".equals(callback)) {
			// its top bar's button opens the recommendations wall (HomeActivity, "gamelist")
			Map<String, String> g = game("1");
			b.append(head("Games", "gameplus.setPageTitle('Games');gameplus.callback('gamelist','')"));
			b.append("<p>").append(esc(g.get("name"))).append(": ").append(esc(g.get("intro"))).append("</p>\n");
			return b.append("</body></html>").toString();
		}
		if ("tasks".equals(callback)) {
			b.append(head("Tasks", "gameplus.setPageTitle('Tasks')"));
			for (Map<String, String> t : tasks()) {
				b.append("<p>").append(esc(t.get("name"))).append(", bonus ").append(t.get("bonus"))
						.append(set(tasksDone, me).contains(t.get("id")) ? ", done" : "").append("</p>\n");
			}
			return b.append("</body></html>").toString();
		}
		if ("achievements".equals(callback)) {
			b.append(head("Achievements", "gameplus.setPageTitle('Achievements')"));
			for (Map<String, String> a : achievements()) {
				b.append("<p>").append(esc(a.get("name"))).append(": ").append(esc(a.get("intro")))
						.append(set(unlocked, me).contains(a.get("achid")) ? ", unlocked" : "").append("</p>\n");
			}
			return b.append("</body></html>").toString();
		}
		if ("leaderboards".equals(callback)) {
			b.append(head("Leaderboards", "gameplus.setPageTitle('Leaderboards')"));
			for (Map<String, String> l : leaderboards()) {
				Map<String, Integer> board = scores.get(l.get("rankconfigid"));
				b.append("<h2>").append(esc(l.get("name"))).append("</h2>\n");
				if (board != null) {
					for (Map.Entry<String, Integer> e : board.entrySet()) {
						b.append("<p>").append(esc(users.get(e.getKey()).get("nickname"))).append(" ").append(e.getValue())
								.append("</p>\n");
					}
				}
			}
			return b.append("</body></html>").toString();
		}
		return head(callback, "gameplus.setPageTitle('" + esc(callback) + "')").append("<p>").append(esc(name))
				.append("</p></body></html>").toString();
	}

	private static String homeUri(Map<String, String> q, String callback) {
		return "/web/index.php?c=setheader&sid=" + q.get("sid") + "&gameid=" + q.get("gameid") + "&callback=" + callback;
	}

	private static StringBuilder head(String title, String onload) {
		return new StringBuilder("<html><head><title>").append(esc(title)).append("</title></head><body onload=\"")
				.append(onload).append("\"><h1>").append(esc(title)).append("</h1>\n");
	}

	private static String link(String js, String text) {
		return "<p><a href=\"javascript:" + js.replace("\"", "&quot;") + "\">" + text + "</a></p>\n";
	}

	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
	}

	// ---- the community ----

	private String member(String account) {
		String id = accounts.get(account);
		if (id == null) {
			id = String.valueOf(nextUserId++);
			accounts.put(account, id);
			users.put(id, row("userid", id, "nickname", account, "avatar", "", "sex", "1", "points", "0", "level", "1"));
		}
		return id;
	}

	private List<Map<String, String>> friends(String me) {
		for (String account : WoaAccounts.names()) {
			member(account);
		}
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		for (Map<String, String> u : users.values()) {
			if (!u.get("userid").equals(me)) {
				out.add(u);
			}
		}
		return out;
	}

	private int unread(String me) {
		int n = 0;
		for (Map<String, String> m : messages) {
			if (m.get("to").equals(me) && "0".equals(m.get("read"))) {
				n++;
			}
		}
		return n;
	}

	private int unreadFrom(String me, String from) {
		int n = 0;
		for (Map<String, String> m : messages) {
			if (m.get("to").equals(me) && m.get("f_userid").equals(from) && "0".equals(m.get("read"))) {
				n++;
			}
		}
		return n;
	}

	private static Map<String, String> game(String id) {
		return row("gameid", id, "name", "Legend", "icon", "", "company", "Legend team", "intro",
				"An online role-playing game.", "invitetip", "Come and play Legend with me!", "dtime", "");
	}

	private static List<Map<String, String>> achievements() {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		out.add(row("achid", "1", "name", "First steps", "intro", "Enter the world.", "icon", "", "needpoints", "10"));
		out.add(row("achid", "2", "name", "Hunter", "intro", "Defeat 100 monsters.", "icon", "", "needpoints", "20"));
		out.add(row("achid", "3", "name", "Rich", "intro", "Own 10000 gold.", "icon", "", "needpoints", "30"));
		return out;
	}

	private static List<Map<String, String>> leaderboards() {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		out.add(row("rankconfigid", "1", "name", "Level", "icon", ""));
		out.add(row("rankconfigid", "2", "name", "Wealth", "icon", ""));
		return out;
	}

	private static List<Map<String, String>> tasks() {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		String[][] t = { { "1", "login", "Sign in five days", "" }, { "2", "contact", "Invite your contacts",
				"Come and play Legend with me!" }, { "3", "weibo", "Share on weibo", "I am playing Legend" },
				{ "4", "invite", "Add friends", "" } };
		for (String[] a : t) {
			out.add(row("id", a[0], "identifier", a[1], "name", a[2], "tips", a[2], "tips_pic", "", "bonus", "10",
					"bonus_icon", "", "bg_pic", "", "fg_pic", "", "orientation", "0", "extend1", a[3], "extend2", ""));
		}
		return out;
	}

	private static Set<String> set(Map<String, Set<String>> m, String key) {
		Set<String> s = m.get(key);
		if (s == null) {
			s = new HashSet<String>();
			m.put(key, s);
		}
		return s;
	}

	// ---- plumbing ----

	private static Map<String, String> row(String... kv) {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	private static String ok(String data) {
		return "{\"code\":\"100\",\"message\":\"\",\"data\":" + data + "}";
	}

	private static String fail(String code, String message) {
		return "{\"code\":\"" + code + "\",\"message\":" + str(message) + ",\"data\":\"\"}";
	}

	private static String obj(String... kv) {
		return json(row(kv));
	}

	private static String json(Map<String, String> m) {
		StringBuilder b = new StringBuilder("{");
		for (Map.Entry<String, String> e : m.entrySet()) {
			b.append(b.length() > 1 ? "," : "").append(str(e.getKey())).append(':').append(str(e.getValue()));
		}
		return b.append('}').toString();
	}

	private static String list(List<Map<String, String>> rows) {
		StringBuilder b = new StringBuilder("[");
		for (Map<String, String> r : rows) {
			b.append(b.length() > 1 ? "," : "").append(json(r));
		}
		return b.append(']').toString();
	}

	private static String str(String s) {
		if (s == null) {
			return "\"\"";
		}
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				b.append('\\').append(c);
			} else if (c < 0x20) {
				b.append(String.format("\\u%04x", (int) c));
			} else {
				b.append(c);
			}
		}
		return b.append('"').toString();
	}

	private static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static Map<String, String> params(String query) throws IOException {
		Map<String, String> m = new HashMap<String, String>();
		if (query == null || query.length() == 0) {
			return m;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return m;
	}

	private static String body(HttpExchange ex) throws IOException {
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		return type != null && type.startsWith("application/x-www-form-urlencoded") ? out.toString("UTF-8") : "";
	}
}
