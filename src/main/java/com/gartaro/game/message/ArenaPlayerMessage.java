/*
 * Serializes a player's id and name as a long followed by a string, and reads them back in that
 * same order. During each pass, action holds "pack" or "unpack" and typeName holds the current
 * field; getHandler and getDomain expose both for error reporting. appendFields prints both values
 * as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class ArenaPlayerMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	// ID
	public long playerId = 0;
	// 名称
	public String playerName = null;
	
	
	/**
	 * 构造函数
	 */
	public ArenaPlayerMessage() {
		// messageName's null initializer runs before this body, so this assignment is the value
		// that sticks.
		messageName = new StringBuffer("MBArenaPlayer");
	}
	

	/**
	 * 获取playerId
	 */
	public long getPlayerId() {
		return playerId;
	}
	

	/**
	 * 设置playerId
	 */
	public void setPlayerId(long value) {
		playerId = value;
	}
	

	
	/**
	 * 获取playerName
	 */
	public String getPlayerName() {
		return playerName;
	}
	

	/**
	 * 设置playerName
	 */
	public void setPlayerName(String value) {
		playerName = value;
	}
	

	
	@Override
	public java.lang.StringBuffer getPath() {
		return messageName;
	}
	

	@Override
	public java.lang.String getDomain() {
		return typeName;
	}
	

	public void setTypeName(java.lang.String typeName) {
		this.typeName = typeName;
	}
	

	@Override
	public java.lang.String getHandler() {
		return action;
	}
	

	public void setAction(java.lang.String action) {
		this.action = action;
	}
	

	/**
	 * getPath hands out this exact StringBuffer, so any edit made through its result renames the
	 * message.
	 */
	public java.lang.StringBuffer messageName = null;
	public java.lang.String typeName = null;
	/**
	 * Stays "init" until writeFields or readFields starts.
	 */
	public java.lang.String action = "init";

	@Override
	public void writeFields(java.io.DataOutput dataOutput) {
		try {
			this.setAction("pack");
			try {
				// keeps the catch below legal, no call here declares this checked exception
				if (false) {
					throw (MessageProcessException) null;
				}
				// playerId
				this.setTypeName("playerId");
				// The id goes before the name, and readFields reads a long then a string.
				// Reordering either side alone misreads the data.
				writeLong(dataOutput, this.playerId);
				// playerName
				this.setTypeName("playerName");
				writeString(dataOutput, this.playerName);
			} catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
				throw e;
			} catch (java.lang.Exception e) {
				// Other exceptions, such as an IOException from the stream, are wrapped with this
				// message and the original as cause. The framework's own exception is passed
				// through above as is.
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable thrown) {
			// Hands the caught throwable to rethrow, which throws it again unchanged without a
			// throws clause.
			throw rethrow(thrown);
		}
	}
	

	@Override
	public void readFields(java.io.DataInput dataInput) {
		try {
			this.setAction("unpack");
			try {
				// keeps the catch below legal, no call here declares this checked exception
				if (false) {
					throw (MessageProcessException) null;
				}
				// playerId
				this.setTypeName("playerId");
				// Must read the long first, matching the write order in writeFields.
				this.setPlayerId(readLong(dataInput));
				// playerName
				this.setTypeName("playerName");
				this.setPlayerName(readString(dataInput));
			} catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
				throw e;
			} catch (java.lang.Exception e) {
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}
	

	@Override
	public void cleanup() {
	}
	

	@Override
	public void appendFields(java.lang.StringBuffer buffer, int depth) {
		final java.lang.String indentPrev = indent(depth);
		final java.lang.String indentCurr = indent(depth + 1);
		// With depth 0, the two fields print at indent(1) and the closing brace at indent(0). A
		// null name prints as the text "null", since StringBuffer.append writes null strings that
		// way.
		final java.lang.String lineSep = lineSeparator();

		// ----------begin MBArenaPlayer----------
		buffer.append("message MBArenaPlayer {").append(lineSep);

		// ----------begin playerId----------
		buffer.append(indentCurr).append("long playerId = ").append(getPlayerId()).append(lineSep);
		// ----------end playerId----------

		// ----------begin playerName----------
		buffer.append(indentCurr).append("String playerName = ").append(getPlayerName()).append(lineSep);
		// ----------end playerName----------

		buffer.append(indentPrev).append('}').append(lineSep).append(lineSep);
		// ----------end MBArenaPlayer----------
	}
	

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call, so no checked exception has to be
		// declared. The cast is erased and the original throwable is thrown. Returning
		// RuntimeException lets the caller use throw, so the compiler sees that path end.
		throw (T) thrown;
	}
}
