/*
 * Stand-in for the Tencent open SDK's HttpTask: sends one OAuth-signed request to the open API
 * (its query and form values already encoded) on a worker thread and hands the answer to the handler: what 2 with {status, body}, or what 1
 * when no answer came. File values among the extras go as a multipart upload.
 */
package com.tencent.android.sdk.net;

import android.os.Handler;

import com.tencent.android.sdk.OpenApiClient;
import com.tencent.android.sdk.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpTask {

	private final Handler handler;

	public HttpTask(Handler handler) {
		this.handler = handler;
	}

	/** The form comes percent-encoded (OAuth) rather than form-encoded; both read the same. */
	public HttpTask(Handler handler, boolean encoded) {
		this(handler);
	}

	public void get(final String url) {
		start(new Runnable() {
			public void run() {
				HttpGet get = new HttpGet(url);
				try {
					OpenApiClient.getInstance().signGetRequest(get);
				} catch (Exception e) {
					Logger.error("sign failed: " + e.getMessage());
				}
				execute(get);
			}
		});
	}

	public void post(final String url, final String params, final HashMap extras) {
		start(new Runnable() {
			public void run() {
				HttpPost post = new HttpPost(url);
				try {
					if (extras != null && !extras.isEmpty()) {
						String boundary = "----snssdk" + System.currentTimeMillis();
						post.setEntity(new ByteArrayEntity(multipart(boundary, params, extras)));
						post.setHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
					} else {
						post.setEntity(new StringEntity(params, "UTF-8"));
						post.setHeader("Content-Type", "application/x-www-form-urlencoded");
					}
					OpenApiClient.getInstance().signPostRequest(post);
				} catch (Exception e) {
					Logger.error("post build failed: " + e.getMessage());
				}
				execute(post);
			}
		});
	}

	private void start(Runnable r) {
		new Thread(r, "HttpTask").start();
	}

	private void execute(HttpUriRequest request) {
		DefaultHttpClient client = new DefaultHttpClient();
		HttpConnectionParams.setConnectionTimeout(client.getParams(), OpenApiClient.getTimeout());
		HttpConnectionParams.setSoTimeout(client.getParams(), OpenApiClient.getTimeout());
		OpenApiClient.getInstance().applyProxy(client);
		request.setHeader("User-Agent", OpenApiClient.getUserAgent());
		try {
			HttpResponse response = client.execute(request);
			String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
			send(2, new String[] { String.valueOf(response.getStatusLine().getStatusCode()), body });
		} catch (Exception e) {
			Logger.error("request failed: " + request.getURI() + " " + e);
			send(1, null);
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	private void send(int what, Object obj) {
		if (handler != null) {
			handler.sendMessage(handler.obtainMessage(what, obj));
		}
	}

	private static byte[] multipart(String boundary, String params, Map extras) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String pair : params.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + pair.substring(0, eq)
						+ "\"\r\n\r\n" + URLDecoder.decode(pair.substring(eq + 1), "UTF-8") + "\r\n").getBytes("UTF-8"));
			}
		}
		for (Iterator it = extras.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			File file = (File) e.getValue();
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}
}
