/*
 * Runs on a helper thread for NetSession.connect: it builds a MessageChannel, stores it in channel
 * (null if any exception is thrown), and in every case interrupts the waiting caller thread to
 * wake it.
 */
package com.gartaro.engine.io;

import java.io.IOException;

class ConnectTask implements Runnable {
	final NetSession session;
	MessageChannel channel;
	String address;
	NetSession owner;
	Thread caller;

	ConnectTask(NetSession session, Thread caller, String address,
			NetSession owner) {
		this.session = session;
		this.channel = null;
		this.address = address;
		this.owner = owner;
		this.caller = caller;
	}

	@Override
	public void run() {
		try {
			this.channel = new MessageChannel(this.address, this.owner);
			this.caller.interrupt();
		} catch (IOException ie) {
			this.channel = null;
			this.caller.interrupt();
		} catch (Exception e) {
			this.channel = null;
			this.caller.interrupt();
		}
	}
}
