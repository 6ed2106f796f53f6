/*
 * Client session that holds at most one MessageChannel and an outbox of messages handed over by
 * that channel. connect replaces any current channel by building a new one on a helper thread and
 * waiting for it. send queues outgoing data on the channel, and the channel adds dispatched
 * messages to the outbox through enqueue. A static mode, which must be set before sessions are
 * created, picks PropertyMap (0) or AbstractMessage (1) as the message type.
 */
package com.gartaro.engine.io;

import com.gartaro.game.message.CommandRegistry;
import com.gartaro.game.message.PropertyMap;

import java.util.concurrent.ConcurrentLinkedQueue;

public class NetSession {
	/**
	 * Upper limit, in milliseconds, on how long connect waits for the connect task.
	 */
	private static long timeoutMillis = 10000;
	/**
	 * Shared with MessageReader: connect clears readerStopped, while the reader and
	 * SocketConnection set fastMode on failures and nothing here resets it.
	 */
	public static boolean readerStopped;
	public static boolean fastMode;
	private static int mode=0;
	private static CommandRegistry atlasHolder=null;
	private MessageChannel channel = null;
	private ConcurrentLinkedQueue outbox = null;

	private byte pending = 0;
	private String host = "";

	public NetSession() {
		this.channel = null;
		if (mode==1) {
			this.outbox = new ConcurrentLinkedQueue<com.quararex.mobi.foundation.messagebuffer.AbstractMessage>();
		} else {
			this.outbox = new ConcurrentLinkedQueue<PropertyMap>();
		}
		// In mode 1, each new session replaces the static registry that MessageReader uses to look
		// up message classes.
		if (mode==1) {
			this.atlasHolder = new CommandRegistry();
		}
	}

	public static int getMode() {
		return mode;
	}
	
	
	public static void setMode(int mode) {
		NetSession.mode = mode;
	}

	public static CommandRegistry getAtlasHolder() {
		return atlasHolder;
	}


	/**
	 * Blocks the calling thread for up to timeoutMillis.
	 */
	public void connect(String host) {
		disconnect();
		readerStopped = false;
		this.host = host;
		ConnectTask cm = new ConnectTask(this, Thread.currentThread(), host,
				this);
		Thread ct = new Thread(cm);
		ct.start();

		// the connect task interrupts this sleep once it has finished
		try {
			Thread.sleep(timeoutMillis);
			// Reached only when the full wait passes with no wake-up from the task; the task
			// thread is then interrupted.
			ct.interrupt();
		} catch (InterruptedException ie) {
		}

		// Holds whatever the task has set by now; null means the connect failed or has not
		// finished, and isClosed then reports true.
		this.channel = cm.channel;
	}

	public void disconnect() {
		if (this.channel != null) {
			try {
				this.channel.close();
			} catch (Throwable t) {
				t.printStackTrace();
			}
			this.channel = null;
		}
	}

	public int send(Object data) {

		if (channel != null) {
			channel.queueMessage(data);
		}
		// Returns the message code in mode 1, or the version otherwise, even when no channel
		// exists and nothing was queued.
		return this.mode==1?(int) ((com.quararex.mobi.foundation.messagebuffer.AbstractMessage)data).getCommand().shortValue():((PropertyMap) data).getVersion();

	}

	public void enqueue(Object data) {
		this.outbox.add(data);
	}

	public ConcurrentLinkedQueue getOutbox() {
		return outbox;
	}

	public boolean isClosed() {
		return this.channel == null;
	}

	/**
	 * Requires an open channel; with none, this throws NullPointerException.
	 */
	public PacketWriter getAtlas() {
		return this.channel.getAtlas();
	}

	/**
	 * The channel counters are static, so these totals cover the whole process, not just this
	 * session.
	 */
	public long getSentCount() {
		return this.channel == null ? 0 : this.channel.getBytesOut();
	}

	public long getReceivedCount() {
		return this.channel == null ? 0 : this.channel.getBytesIn();
	}
}
