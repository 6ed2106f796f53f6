/*
 * Stand-in for GamePlus' HttpConnecter (missing from the tree): GET, form POST, multipart POST and
 * download over HttpURLConnection, with the platform's identity headers. A reply other than 200
 * gives null (false for a download).
 */
package com.nornetia.gameplus.network;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.network.auth.AuthConstants;
import com.nornetia.gameplus.network.auth.AuthCreator;
import com.nornetia.gameplus.network.auth.AuthProvider;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.ManifestUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.apache.http.NameValuePair;

public class HttpConnecter {

	private static final String BOUNDARY = "----gameplus-boundary";

	public static String get(String uri) throws IOException {
		return read(open(uri));
	}

	public static String post(String uri, List formparams) throws IOException {
		HttpURLConnection conn = open(uri);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		StringBuilder sb = new StringBuilder();
		if (formparams != null) {
			for (Object o : formparams) {
				if (o instanceof NameValuePair) {
					NameValuePair p = (NameValuePair) o;
					sb.append(sb.length() == 0 ? "" : "&").append(EncoderUtil.encode(p.getName())).append('=')
							.append(EncoderUtil.encode(p.getValue()));
				}
			}
		}
		OutputStream out = conn.getOutputStream();
		out.write(sb.toString().getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	/** attachments are Files, sent as the multipart parts "file0", "file1"... */
	public static String post(String uri, List formparams, List attachments) throws IOException {
		HttpURLConnection conn = open(uri);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		OutputStream out = conn.getOutputStream();
		if (formparams != null) {
			for (Object o : formparams) {
				if (o instanceof NameValuePair) {
					NameValuePair p = (NameValuePair) o;
					out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + p.getName()
							+ "\"\r\n\r\n" + p.getValue() + "\r\n").getBytes("UTF-8"));
				}
			}
		}
		for (int i = 0; i < attachments.size(); i++) {
			File f = (File) attachments.get(i);
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file" + i + "\"; filename=\""
					+ f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(f);
			copy(in, out);
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	public static boolean download(File file, String uri) throws IOException {
		HttpURLConnection conn = open(uri);
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return false;
		}
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file);
		try {
			copy(in, out);
		} finally {
			out.close();
			in.close();
		}
		return true;
	}

	private static HttpURLConnection open(String uri) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		conn.setRequestProperty(AuthConstants.REQUEST_HEADER_VERSION, GamePlus.VERSION);
		if (GamePlus.getUserSid() != null) {
			conn.setRequestProperty(AuthConstants.REQUEST_HEADER_SID, GamePlus.getUserSid());
		}
		if (GamePlus.getGameId() != null) {
			conn.setRequestProperty(AuthConstants.REQUEST_HEADER_GAME_ID, GamePlus.getGameId());
			AuthProvider p = AuthCreator.create();
			conn.setRequestProperty(AuthConstants.REQUEST_HEADER_GAME_SEED, p.getSeed());
			conn.setRequestProperty(AuthConstants.REQUEST_HEADER_GAME_SKEY, p.getSkey());
		}
		if (ManifestUtil.getMarketCode() != null) {
			conn.setRequestProperty(AuthConstants.REQUEST_HEADER_MARKET, ManifestUtil.getMarketCode());
		}
		return conn;
	}

	private static String read(HttpURLConnection conn) throws IOException {
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			return null;
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			copy(in, out);
		} finally {
			in.close();
		}
		return out.toString("UTF-8");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
	}
}
