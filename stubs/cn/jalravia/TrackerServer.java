/*
 * Stand-in for the install tracker's server (tracker.example): not rebuilt. It hands out the
 * profile (tracking on, and where to send the install report) and records each install report.
 * Plain HTTP on 127.0.0.1 at a free port; starting it points the tracker's profile address
 * (system property cn.jalravia.tracker.host) at it.
 */
package cn.jalravia;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackerServer implements HttpHandler {

    private final HttpServer server;
    private final String base;
    /** The install reports received, one map of their fields each. */
    public final List<Map<String, String>> reports = new ArrayList<Map<String, String>>();
    /** Where the requests received are traced, or null. */
    public static PrintStream log;

    private TrackerServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("cn.jalravia.tracker.host", base);
    }

    public static TrackerServer start() throws IOException {
        return new TrackerServer();
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String answer = "";
        if (log != null) {
            log.println("[tracker] <- " + path + "?" + ex.getRequestURI().getRawQuery());
        }
        if (path.equals("/track/profile")) {
            answer = "{\"turnoff\":false,\"url\":\"" + base + "/track\"}";
        } else if (path.equals("/track")) {
            Map<String, String> report = new HashMap<String, String>();
            for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    report.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            synchronized (reports) {
                reports.add(report);
            }
        }
        byte[] data = answer.getBytes("UTF-8");
        ex.sendResponseHeaders(200, data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }
}
