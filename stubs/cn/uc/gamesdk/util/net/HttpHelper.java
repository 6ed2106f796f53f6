/*
 * Stand-in for the UC game SDK's page fetcher: gets a page with the web view's user agent.
 */
package cn.uc.gamesdk.util.net;

import cn.uc.gamesdk.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpHelper {
	private final String userAgent;

	public HttpHelper(String userAgent) {
		this.userAgent = userAgent;
	}

	/** The body of the page, or null when it cannot be had. */
	public String get(String url, Map<String, String> headers) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestProperty("User-Agent", userAgent);
			if (headers != null) {
				for (Map.Entry<String, String> h : headers.entrySet()) {
					conn.setRequestProperty(h.getKey(), h.getValue());
				}
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			for (int n; (n = in.read(b)) > 0;) {
				buf.write(b, 0, n);
			}
			in.close();
			conn.disconnect();
			return buf.toString("UTF-8");
		} catch (Exception e) {
			Logger.warn("HttpHelper", "get", url, e);
			return null;
		}
	}
}
