package com.gartaro.engine.io;

/**
 * An event carried by a mode-0 packet under "session.event": its code, then the message and
 * parameter bytes that PacketWriter.writePacket puts behind it.
 */
public class SessionEventId {
	private final int code;
	private final byte[] message;
	private final byte[] param;

	public SessionEventId(int code, byte[] message, byte[] param) {
		this.code = code;
		this.message = message;
		this.param = param;
	}

	public int getCode() {
		return code;
	}

	public byte[] getMessage() {
		return message;
	}

	public byte[] getParam() {
		return param;
	}
}
