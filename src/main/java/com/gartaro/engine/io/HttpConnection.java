/*
 * Wraps an HttpURLConnection for one URL, set up with output enabled and 10-second timeouts. The
 * request is made when openInput or openOutput first asks for a stream. close disconnects and
 * nulls the connection, after which both stream methods throw IOException.
 */
package com.gartaro.engine.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnection implements Connection, HttpLikeConnection,
		InputConnection, OutputConnection {
	protected HttpURLConnection connection;
	protected boolean connected;

	public HttpConnection(String url) throws IOException {
		this(new URL(url));
	}

	public HttpConnection(URL url) throws IOException {
		connected = false;
		// Creating the connection object does not contact the server; the exchange starts when a
		// stream is first requested.
		connection = (HttpURLConnection) url.openConnection();
		// Timeouts are in milliseconds, so 10000 allows ten seconds to connect and ten seconds for
		// each read.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		// Output must be enabled here, because HttpURLConnection rejects this setting once it is
		// connected.
		connection.setDoOutput(true);
	}

	@Override
	public DataInputStream openDataInput() throws IOException {
		return new DataInputStream(openInput());
	}

	@Override
	public InputStream openInput() throws IOException {
		if (connection == null) {
			throw new IOException();
		} else {
			connected = true;
			return connection.getInputStream();
		}
	}

	@Override
	public void close() {
		// A second close finds connection null and does nothing.
		if (connection != null) {
			if (connection instanceof HttpURLConnection) {
				connection.disconnect();
			}
			connection = null;
		}
	}

	@Override
	public DataOutputStream openDataOutput() throws IOException {
		return new DataOutputStream(openOutput());
	}

	public OutputStream openOutput() throws IOException {
		if (connection == null) {
			throw new IOException();
		} else {
			connected = true;
			return connection.getOutputStream();
		}
	}
}
