/*
 * Connection over a local file path that opens a new FileInputStream or FileOutputStream on each
 * call. Writing either truncates the file or appends at its current end.
 */
package com.gartaro.engine.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileConnection implements StreamConnection, DuplexConnection {
	private File file;
	private boolean connected;

	/**
	 * The URL is used as a plain path, with no further parsing.
	 */
	public static final File toFile(String url) {
		return new File(url);
	}

	public FileConnection(String url) {
		this(toFile(url));
	}

	public FileConnection(File file) {
		this.file = file;
		connected = true;
	}

	@Override
	public DataInputStream openDataInput() throws FileNotFoundException {
		return new DataInputStream(openInput());
	}

	@Override
	public DataOutputStream openDataOutput() throws IOException {
		return new DataOutputStream(openOutput());
	}

	@Override
	public InputStream openInput() throws FileNotFoundException {
		// Each call opens a new stream that the caller must close; a missing or unreadable file
		// throws FileNotFoundException.
		return new FileInputStream(file);
	}

	public OutputStream openOutput() throws IOException {
		return openOutputAt(0);
	}

	/**
	 * Offset 0 truncates, and any other offset must equal the current length and then appends;
	 * e.g. a 120-byte file accepts only 0 or 120, and anything else throws IOException.
	 */
	public OutputStream openOutputAt(long offset) throws IOException {
		boolean append = offset != 0;
		if (append && offset != file.length()) {
			throw new IOException("offsets not supported");
		} else {
			return new FileOutputStream(file, append);
		}
	}

	@Override
	public void close() {
		// Streams already handed out stay open; only the flag changes.
		connected = false;
	}
}
