/*
 * Stand-in for the MyPlay platform's web server (platformIp in /assets/config.properties): the
 * platform is not rebuilt. It signs users in on its login page (an account is opened at its first
 * login), takes version reports, lists the game's products, pay ways and stored cards, and answers
 * the pay and stored card pages with an order that stays unpaid (the pay page tells the app its
 * result code 001), which its deal checkers then report. Plain HTTP on 127.0.0.1.
 */
package com.solnonia.myplaysdk;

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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformServer implements HttpHandler {

    private static final String[][] PRODUCTS = { { "P01", "60 元寶" }, { "P02", "300 元寶" } };
    private static final String[][] PAYWAYS = { { "CCARD", "信用卡" }, { "GASH", "GASH 點數" }, { "GPCC", "Google 錢包" } };
    private static final String[][] CARDS = { { "TGHPIN", "台灣GASH轉點" }, { "MYCARD", "MyCard" } };

    private final HttpServer server;
    /** account -> password, gid */
    private final Map<String, String[]> accounts = new HashMap<String, String[]>();
    /** Orders made on the pay pages: gid, transId, date, product, returned. */
    private final List<String[]> orders = new ArrayList<String[]>();

    /** Where the requests received are traced, or null. */
    public static java.io.PrintStream log;

    private PlatformServer(int port) throws IOException {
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

    public static PlatformServer start(int port) throws IOException {
        Config2.loadConfig();
        return new PlatformServer(port);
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

    private static String name(String[][] table, String id) {
        for (String[] row : table) {
            if (row[0].equals(id)) {
                return row[1];
            }
        }
        return null;
    }

    private static JSONArray list(String[][] table, String idKey, String nameKey) throws JSONException {
        JSONArray a = new JSONArray();
        for (String[] row : table) {
            a.put(new JSONObject().put(idKey, row[0]).put(nameKey, row[1]));
        }
        return a;
    }

    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            body.write(buf, 0, n);
        }
        q.putAll(form(body.toString("UTF-8")));
        String[] arg = path.substring(path.lastIndexOf('/') + 1).split("\\*");
        if (log != null) {
            log.println("[myplay] <- " + path + (q.isEmpty() ? "" : " " + q));
        }
        try {
            if (path.equals("/login")) {
                reply(ex, "text/html", "<html><body><form name=\"f\" onsubmit=\"return login()\">"
                        + "帳號 <input name=\"account\"/> 密碼 <input name=\"password\" type=\"password\"/>"
                        + "<button type=\"submit\">登入</button></form><p id=\"msg\"></p><script>"
                        + "function insertAccount(a,p,t,auto,os,game,platform){document.f.account.value=a;document.f.password.value=p;}"
                        + "function login(){var x=new XMLHttpRequest();x.open('GET','/login/check?account='"
                        + "+encodeURIComponent(document.f.account.value)+'&password='+encodeURIComponent(document.f.password.value),false);"
                        + "x.send();var r=JSON.parse(x.responseText);if(r.result==0){AndroidFunction.loginSuccess(r.gid,"
                        + "document.f.account.value,document.f.password.value,r.token,'true');}"
                        + "else{document.getElementById('msg').innerHTML=r.message;}return false;}</script></body></html>");
            } else if (path.equals("/login/check")) {
                String account = q.get("account"), password = q.get("password");
                String[] known = accounts.get(account);
                if (account == null || account.length() == 0 || password == null || password.length() == 0) {
                    reply(ex, "application/json", new JSONObject().put("result", 1).put("message", "請輸入帳號與密碼").toString());
                } else if (known != null && !known[0].equals(password)) {
                    reply(ex, "application/json", new JSONObject().put("result", 2).put("message", "密碼錯誤").toString());
                } else {
                    if (known == null) {
                        known = new String[] { password, "GID" + (accounts.size() + 1) };
                        accounts.put(account, known);
                    }
                    reply(ex, "application/json", new JSONObject().put("result", 0).put("gid", known[1])
                            .put("token", Integer.toHexString((account + password).hashCode())).toString());
                }
            } else if (path.equals(Config2.getPathVersion())) {
                reply(ex, "text/plain", q.get("version") != null ? "0" : "1");
            } else if (path.startsWith(Config2.getPathProductList())) {
                reply(ex, "application/json", list(PRODUCTS, "productNo", "productName").toString());
            } else if (path.startsWith(Config2.getPathPaywayList())) {
                boolean known = arg.length > 1 && name(PRODUCTS, arg[1]) != null;
                reply(ex, "application/json", known ? list(PAYWAYS, "paywayId", "paywayName").toString() : "[]");
            } else if (path.startsWith(Config2.getPathStoredCardList())) {
                reply(ex, "application/json", list(CARDS, "storedCardId", "storedCardName").toString());
            } else if (path.equals(Config2.getPathIps()) || path.equals(Config2.getPathStoredCard())) {
                String item = path.equals(Config2.getPathIps()) ? name(PRODUCTS, q.get("productNo")) + " / " + name(PAYWAYS, q.get("paywayId"))
                        : "儲值 " + name(CARDS, q.get("paywayId"));
                String transId = "T" + (orders.size() + 1);
                orders.add(new String[] { q.get("gid"), transId, String.valueOf(System.currentTimeMillis()), item, "0" });
                reply(ex, "text/html", "<html><body><p>訂單 " + transId + ": " + item + "</p><p>付款未完成</p>"
                        + (path.equals(Config2.getPathIps()) ? "<script>AndroidFunction.setResultCode('001');</script>" : "")
                        + "</body></html>");
            } else if (path.startsWith(Config2.getPathDealCheckerReturn())) {
                JSONArray ids = new JSONArray(q.get("jstringAppTransId"));
                for (String[] o : orders) {
                    for (int i = 0; i < ids.length(); i++) {
                        o[4] = o[1].equals(ids.getString(i)) ? "1" : o[4];
                    }
                }
                reply(ex, "text/plain", "0");
            } else if (path.startsWith(Config2.getPathDealChecker())) {
                JSONArray deals = new JSONArray();
                for (String[] o : orders) {
                    if (o[0] != null && o[0].equals(arg[0]) && o[4].equals("0")) {
                        deals.put(new JSONObject().put("appTransId", o[1]).put("appTransDate", o[2]).put("appProductName", o[3])
                                .put("appTransResultDes", "未付款").put("appTransResult", "001"));
                    }
                }
                reply(ex, "application/json", deals.toString());
            } else if (path.equals(Config2.getPathGoogleDealChecker())) {
                reply(ex, "application/json", new JSONObject().put("resend", "0").put("result", "001").put("resultDes", "未付款")
                        .put("transDate", String.valueOf(System.currentTimeMillis())).put("productName", q.get("orderId")).toString());
            } else {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            }
        } catch (JSONException e) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
        }
    }

    private static void reply(HttpExchange ex, String type, String text) throws IOException {
        byte[] data = text.getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(200, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}
