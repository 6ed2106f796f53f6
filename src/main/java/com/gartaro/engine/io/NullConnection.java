/*
 * Connection for internal URLs that opens nothing: every stream request and close throws
 * IOException. In MessageChannel, the failed open is therefore rethrown and the failing close is
 * ignored.
 */
package com.gartaro.engine.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NullConnection implements StreamConnection, DuplexConnection {
	public NullConnection(String url) {
	}

	@Override
	public DataInputStream openDataInput() throws IOException {
		return new DataInputStream(openInput());
	}

	@Override
	public DataOutputStream openDataOutput() throws IOException {
		return new DataOutputStream(openOutput());
	}

	@Override
	public InputStream openInput() throws IOException {
		throw new IOException("unsupported");
	}

	public OutputStream openOutput() throws IOException {
		throw new IOException("unsupported");
	}

	@Override
	public void close() throws IOException {
		throw new IOException("unsupported");
	}
}
