/*
 * Live link to a server: it opens a duplex connection from an address, runs a MessageReader and a
 * PacketWriter on the two streams, and passes decoded messages to the owning NetSession.
 * NetSession's static mode picks the message type: PropertyMap in mode 0, AbstractMessage in mode
 * 1. The byte and message counters are static, so their totals add up across all channels in the
 * process.
 */
package com.gartaro.engine.io;

import com.gartaro.game.message.PropertyMap;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageChannel {
	private static long startTime = System.currentTimeMillis();

	private static long bytesOut = 0L;

	private static long bytesIn = 0L;

	private static int messageCount = 0;

	protected NetSession owner = null;

	/**
	 * Filled by queueMessage from NetSession.send; its element type follows the mode at
	 * construction time.
	 */
	LinkedBlockingQueue queue = null;

	private Map statsByType = new HashMap();

	protected DuplexConnection input;

	/**
	 * Volatile because the reader thread polls it while close clears it from another thread.
	 */
	volatile boolean running;

	protected MessageReader reader;

	protected PacketWriter writer;

	protected MessageChannel(String name, NetSession owner) throws IOException {
		this.input = (DuplexConnection) ConnectionFactory.open(name, 3, true);
		this.running = true;
		if (NetSession.getMode()==0) {
			this.queue = new LinkedBlockingQueue<PropertyMap>();
		}else {
			this.queue = new LinkedBlockingQueue<com.quararex.mobi.foundation.messagebuffer.AbstractMessage>();
		}

		// If either stream fails to open, the connection is closed before the error is rethrown;
		// owner is set and the threads are started only after both streams exist.
		try {
			this.reader = new MessageReader(this, this.input.openDataInput());
			this.writer = new PacketWriter(this, this.input.openDataOutput());
		} catch (IOException e) {
			try {
				this.input.close();
			} catch (IOException ignored) {
			}
			throw e;
		}
		this.owner = owner;
		// The threads start last because the reader's dispatch calls owner as soon as the first
		// message arrives.
		this.reader.start();
		this.writer.start();
	}

	public long getBytesOut() {
		return bytesOut;
	}

	public long getBytesIn() {
		return bytesIn;
	}

	/**
	 * Codes of zero or less count as bytes in, and positive codes as bytes out; e.g. code 12 with
	 * 40 bytes adds 40 to bytesOut and one entry to the stats kept for 12.
	 */
	synchronized final void recordStat(short messageCode, long byteCount) {
		messageCount++;
		if (messageCode <= 0)
			bytesIn += byteCount;
		else {
			bytesOut += byteCount;
		}
		ConnectionStats stat = (ConnectionStats) this.statsByType
				.get(Short.valueOf(messageCode));
		if (stat == null) {
			stat = new ConnectionStats(messageCode);
			this.statsByType.put(Short.valueOf(messageCode), stat);
		}

		stat.recod(byteCount);
	}

	protected void queueMessage(Object msg) {

		this.queue.add(msg);
	}

	/**
	 * Called by the reader for each decoded message; in mode 1 it casts to AbstractMessage, and in
	 * any other mode to PropertyMap.
	 */
	public void dispatch(Object msg) throws IOException {
		if (NetSession.getMode() == 1) {
			sendMessage((com.quararex.mobi.foundation.messagebuffer.AbstractMessage) msg);
		} else {
			sendPacket((PropertyMap) msg);
		}
	}

	public void sendPacket(PropertyMap packet) throws IOException {
		// Version -9999 is handled at once: it becomes 9999 and the packet goes straight to the
		// owner's PacketWriter, while every other packet joins the owner's outbox.
		if (packet.getVersion() == -9999) {
			packet.setVersion((short) 9999);
			this.owner.getAtlas().writePacket(packet);
		} else {
			this.owner.enqueue(packet);
		}
	}

	public void sendMessage(com.quararex.mobi.foundation.messagebuffer.AbstractMessage msg) throws IOException {
		// Same rule as sendPacket, applied to the command code of an AbstractMessage.
		if (msg.getCommand().shortValue() == -9999) {
			msg.setCommand(9999);
			this.owner.getAtlas().writeFrame(msg);
		} else {
			this.owner.enqueue(msg);
		}
	}

	/**
	 * running is cleared first so the reader loop sees a deliberate close and skips
	 * owner.disconnect; each later step is guarded, so one failure does not skip the rest.
	 */
	public void close() {
		this.running = false;
		if (this.reader != null) {
			try {
				this.reader.stop();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			this.reader = null;
		}

		if (this.writer != null) {
			try {
				this.writer.stop();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			this.writer = null;
		}

		if (this.input != null) {
			try {
				this.input.close();
			} catch (IOException ie) {
				ie.printStackTrace();
			}
			this.input = null;
		}
	}

	/**
	 * Returns null once close has run.
	 */
	public PacketWriter getAtlas() {
		return this.writer;
	}
}
