/*
 * TCP connection to a host and port, opened in the constructor with no read timeout; its streams
 * are the socket's own. A failed connect is logged, sets the shared NetSession.fastMode flag and
 * leaves socket null, so later stream or close calls throw NullPointerException.
 */
package com.gartaro.engine.io;

import com.gartaro.engine.log.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class SocketConnection implements SocketLikeConnection {
	protected Socket socket = null;

	/**
	 * Leaves socket null.
	 */
	public SocketConnection() {

	}

	public SocketConnection(String ip,int port) {
		try {
			socket = new Socket(ip, port);
			// A timeout of 0 makes reads block until data arrives or the socket closes.
			socket.setSoTimeout(0);
		} catch (Throwable tw) {
			Logger.error("new AndroidSocketConnection", "new Socket error!!!");
			NetSession.fastMode = true;
		}
	}

	@Override
	public void close() throws IOException {
		// Closing the socket also closes any streams obtained from it.
		socket.close();
	}

	@Override
	public InputStream openInput() throws IOException {
		return socket.getInputStream();
	}

	@Override
	public DataInputStream openDataInput() throws IOException {
		return new DataInputStream(openInput());
	}

	public OutputStream openOutput() throws IOException {
		return socket.getOutputStream();
	}

	@Override
	public DataOutputStream openDataOutput() throws IOException {
		return new DataOutputStream(openOutput());
	}
}
