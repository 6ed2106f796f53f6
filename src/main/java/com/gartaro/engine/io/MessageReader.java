/*
 * A background thread reads framed binary messages from the channel's input stream, decodes each
 * into an AbstractMessage whose class is looked up by code, and passes it to the channel's
 * dispatch. A frame has a 4-byte length, a codec byte, a 2-byte code, an 8-byte transaction id and
 * a compression flag, then the body, which may be gzip-compressed. Any read or decode failure ends
 * the loop, and unless the channel was closed on purpose it disconnects the owning session.
 */
package com.gartaro.engine.io;

import com.gartaro.engine.log.Logger;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

class MessageReader implements Runnable {
	final MessageChannel channel;
	private Thread thread;
	private DataInputStream stream;
	/**
	 * The body buffer is reused; it starts at 1024 bytes and is only ever replaced by a larger
	 * array.
	 */
	private byte[] buffer;

	public MessageReader(MessageChannel channel, DataInputStream in) {
		this.channel = channel;
		this.thread = null;
		this.stream = in;
		this.thread = new Thread(this);
		this.buffer = new byte[1024];
	}

	/**
	 * A Thread can be started only once, so calling start twice without a stop in between throws
	 * IllegalThreadStateException.
	 */
	public void start() {
		if (this.thread == null)
			this.thread = new Thread(this);
		this.thread.start();
	}

	/**
	 * Interrupt alone does not wake a thread blocked in a socket read; closing the stream makes
	 * that pending read throw, which ends run.
	 */
	public void stop() {
		if (this.thread != null) {
			try {
				this.thread.interrupt();
			} catch (Exception e) {
			}
			this.thread = null;
		}
		if (this.stream != null) {
			try {
				this.stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			this.stream = null;
		}
	}

	@Override
	public void run() {
		// running is checked on each pass, so a close takes effect after the message currently
		// being read.
		while (this.channel.running) {
			try {
				Object msg = readMessage();
				if (msg != null) {
					this.channel.dispatch(msg);
				}
			} catch (Exception ex) {
				Logger.logException("reader run", "close reader Connection.....  /n", ex);
				// a channel closed on purpose is no lost connection, and its owner may hold a new one
				if (this.channel.running) {
					// fastMode is set only if readerStopped has not been set since the last
					// connect cleared it.
					if (!NetSession.readerStopped)
						NetSession.fastMode = true;
					this.channel.owner.disconnect();
				}
				break;
			}
		}
	}

	// grows the buffer in steps of 1024 bytes until it holds length bytes
	private byte[] ensureBuffer(int length) {
		// E.g. a 1024-byte buffer asked for 3000 steps i to 2048, then 3072, and allocates 3072.
		// The bound stops the stepping before int overflow, and length itself is used then. A new
		// array does not keep the old contents.
		int l = this.buffer.length;
		int i = l;
		for (; i < length && i <= Integer.MAX_VALUE - 1024; i += 1024) {
		}
		if (i < length)
			i = length;
		if (i != l)
			this.buffer = new byte[i];
		return this.buffer;
	}

	// reads the body in growing chunks so the buffer only grows with data received
	private byte[] readBody(int length) throws IOException {
		// Each chunk is the remaining count capped at max(read, 1024), so the reads double in
		// size: 5000 bytes arrive as 1024, 1024, 2048, then 904. Length 0 reads nothing.
		int read = 0;
		while (read < length) {
			int chunk = Math.min(length - read, Math.max(read, 1024));
			byte[] old = this.buffer;
			byte[] buf = ensureBuffer(read + chunk);
			// A grown buffer is a fresh array, so the bytes read so far are copied into it.
			if (buf != old)
				System.arraycopy(old, 0, buf, 0, read);
			this.stream.readFully(buf, read, chunk);
			read += chunk;
		}
		return this.buffer;
	}

	public Object readMessage() throws MessageProcessException, IOException,
			IllegalAccessException, InstantiationException {
		return readMessageBody();
	}

	public com.quararex.mobi.foundation.messagebuffer.AbstractMessage readMessageBody() throws MessageProcessException,
			IOException, IllegalAccessException, InstantiationException {
		int messageLength = this.stream.readInt();
		byte codecType = this.stream.readByte();
		short messageCode = this.stream.readShort();
		long transaction = this.stream.readLong();
		byte isCompress = this.stream.readByte();

		// messageLength counts the bytes after the length field, so the 12 header bytes that
		// follow are subtracted; e.g. 112 gives a 100-byte body.
		int bodyLength = messageLength - 4 - 4 - 2 - 1 - 1;
		if (bodyLength < 0)
			throw new IOException("invalid message length: " + messageLength);
		byte[] buffer = readBody(bodyLength);

		// Instantiates, by reflection, the class registered for this code in NetSession's static
		// CommandRegistry.
		com.quararex.mobi.foundation.messagebuffer.AbstractMessage msg = (com.quararex.mobi.foundation.messagebuffer.AbstractMessage) NetSession.getAtlasHolder()
				.getMessageClass(messageCode).newInstance();
		msg.setCommand(messageCode);

		DataInputStream in;
		// A flag of -1 means the body is gzip data, inflated as it is read; any other value means
		// it is read raw.
		if (isCompress == -1) {
			GZIPInputStream zis = new GZIPInputStream(
					new ByteArrayInputStream(buffer));
			in = new DataInputStream(zis);
		} else {
			in = new DataInputStream(new ByteArrayInputStream(buffer));
		}

		// The first body byte is a marker: -1 means no fields follow, and the message keeps its
		// defaults.
		if (in.readByte() != -1) {
			msg.readFields(in);
		}
		// The +4 adds back the length field, so the full frame size is recorded, e.g. 116 for
		// messageLength 112.
		this.channel.recordStat(messageCode, messageLength + 4);
		return msg;
	}
}
