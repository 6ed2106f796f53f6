/*
 * Accumulates, for one message code, the number of recod calls and the sum of the sizes passed to
 * them.
 */
package com.gartaro.engine.io;

public class ConnectionStats {
	private short code;
	private int count;
	private long totalTime;

	public ConnectionStats(short code) {
		this.code = code;
		count = 0;
		totalTime = 0L;
	}

	public void recod(long time) {
		count++;
		totalTime += time;
	}
}
