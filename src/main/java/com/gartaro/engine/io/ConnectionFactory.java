/*
 * Maps a URL string to a Connection by its prefix: a local file, an entry in a zip archive, an app
 * asset, a placeholder, a TCP socket, or HTTP for anything else. One opened ZipFile is kept in
 * static state and reused while the same archive name keeps being requested. The reader helpers
 * open a connection and return its input stream.
 */
package com.gartaro.engine.io;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public class ConnectionFactory {
	private static ZipFile zipFile = null;
	private static String openedZipFileName = null;

	/**
	 * 打开一个连接（Connection）
	 * 
	 * @param url
	 *            格式为scheme:[target][params]的URL
	 * @param mode
	 *            连接的读写模式（目前未使用）
	 * @return 被打开的Connection对象
	 * @throws IOException
	 *             URL路径格式不合法时出现
	 */
	public static final Connection open(String url, int mode)
			throws IOException {
		Connection connection = null;

		if (url.startsWith("file://")) {
			url = url.substring("file://".length());
			connection = new FileConnection(url);
		} else if (url.startsWith("zfile://")) {
			int i = url.indexOf("@");
			String zipFileName = url.substring("zfile://".length(), i);
			// Reopens only when nothing is cached yet or a different archive is named; otherwise
			// the cached ZipFile is handed to the new entry connection.
			if (zipFile == null || !zipFileName.equals(openedZipFileName)) {
				try {

					zipFile = new ZipFile(zipFileName);
					openedZipFileName = zipFileName;
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
			connection = new ZipEntryConnection(url.substring(i + 1), zipFile);
		} else if (url.startsWith("res://")) {
			url = url.substring("res://".length());

			connection = new ResourceConnection(url);
		} else if (url.startsWith("internal://")) {
			connection = new NullConnection("null");
		} else if (url.startsWith("socket:")) {
			int p = url.lastIndexOf(':');
			int port = Integer.parseInt(url.substring(p + 1));
			String domain = url.substring("socket://".length(), p);
			connection = new SocketConnection(domain, port);
		} else if (url.startsWith("p")) {
			connection = new HttpConnection(url.substring(1));
		} else {
			connection = new HttpConnection(url);
		}

		return connection;
	}

	/**
	 * 与open(url, mode)相同，timeouts参数不起作用
	 */
	public static final Connection open(String url, int mode, boolean timeouts)
			throws IOException {
		return open(url, mode);
	}

	public static final DataInputStream openDataInput(String url)
			throws IOException {
		return new DataInputStream(openInput(url));
	}

	/**
	 * Mode 1 has no effect in open; the cast holds because each kind built by open implements
	 * InputConnection.
	 */
	public static final InputStream openInput(String url) throws IOException {
		return ((InputConnection) open(url, 1)).openInput();
	}
}
