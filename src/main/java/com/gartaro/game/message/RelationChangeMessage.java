/*
 * Describes a change to a relation: a change-type byte, a relation-type byte, the other player's
 * id and name, and a nested player record. writeFields and readFields process these five fields in
 * one fixed order, storing the phase in action and the current field in typeName, so getHandler
 * and getDomain identify where a failure happened. appendFields prints the same values as indented
 * text, recursing into player when it is set. player has a getter but no setter, so readFields
 * assigns it directly.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class RelationChangeMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	// 变更类型
	public byte changeType = 0;
	// 关系类型
	public byte relationType = 0;
	// 关系对象ID
	public long playerId = 0;
	// 关系对象名称
	public String playerName = null;
	// 关系对象
	public RelationPlayer player = null;
	
	
	/**
	 * 构造函数
	 */
	public RelationChangeMessage() {
		// Runs after messageName's null initializer, so this name is what remains.
		messageName = new StringBuffer("MBPush2201");
	}
	

	/**
	 * 获取changeType
	 */
	public byte getChangeType() {
		return changeType;
	}
	

	/**
	 * 设置changeType
	 */
	public void setChangeType(byte value) {
		changeType = value;
	}
	

	
	/**
	 * 获取relationType
	 */
	public byte getRelationType() {
		return relationType;
	}
	

	/**
	 * 设置relationType
	 */
	public void setRelationType(byte value) {
		relationType = value;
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
	

	
	/**
	 * 获取player
	 */
	public RelationPlayer getPlayer() {
		return player;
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
	 * getPath hands back this same StringBuffer, so appending to its result changes this message's
	 * name.
	 */
	public java.lang.StringBuffer messageName = null;
	public java.lang.String typeName = null;
	/**
	 * Stays "init" until writeFields or readFields replaces it.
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
				// changeType
				this.setTypeName("changeType");
				// The two type bytes come first, then the id, the name and the nested player.
				// readFields reads in exactly this order, and a mismatch would shift every later
				// field.
				writeByte(dataOutput, this.changeType);
				// relationType
				this.setTypeName("relationType");
				writeByte(dataOutput, this.relationType);
				// playerId
				this.setTypeName("playerId");
				writeLong(dataOutput, this.playerId);
				// playerName
				this.setTypeName("playerName");
				writeString(dataOutput, this.playerName);
				// player
				this.setTypeName("player");
				writeMessage(dataOutput, this.player);
			} catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
				// Passed through untouched; only other exceptions are wrapped below.
				throw e;
			} catch (java.lang.Exception e) {
				// Wraps other exceptions, such as stream failures, with this message and the
				// original cause.
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable thrown) {
			// Rethrows the caught throwable through rethrow, unchanged and without a throws
			// clause.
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
				// changeType
				this.setTypeName("changeType");
				// Each type is read as one byte, so values range from -128 to 127.
				this.setChangeType(readByte(dataInput));
				// relationType
				this.setTypeName("relationType");
				this.setRelationType(readByte(dataInput));
				// playerId
				this.setTypeName("playerId");
				this.setPlayerId(readLong(dataInput));
				// playerName
				this.setTypeName("playerName");
				this.setPlayerName(readString(dataInput));
				// player
				this.setTypeName("player");
				// readMessage builds a RelationPlayer, and the result goes straight into the field
				// because there is no setter.
				this.player = (RelationPlayer) readMessage(dataInput, RelationPlayer.class);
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
		// The two byte fields widen to int when appended, so they print as signed decimal numbers.
		// A null playerName prints as "null".
		final java.lang.String lineSep = lineSeparator();

		// ----------begin MBPush2201----------
		buffer.append("message MBPush2201 {").append(lineSep);

		// ----------begin changeType----------
		buffer.append(indentCurr).append("byte changeType = ").append(getChangeType()).append(lineSep);
		// ----------end changeType----------

		// ----------begin relationType----------
		buffer.append(indentCurr).append("byte relationType = ").append(getRelationType()).append(lineSep);
		// ----------end relationType----------

		// ----------begin playerId----------
		buffer.append(indentCurr).append("long playerId = ").append(getPlayerId()).append(lineSep);
		// ----------end playerId----------

		// ----------begin playerName----------
		buffer.append(indentCurr).append("String playerName = ").append(getPlayerName()).append(lineSep);
		// ----------end playerName----------

		// ----------begin player----------
		final RelationPlayer field_player = getPlayer();
		buffer.append(indentCurr).append("MBRelationPlayer player = ");
		if (field_player == null) {
			buffer.append("null").append(lineSep);
		} else {
			// player prints its own header on this line, with its fields one indent deeper and its
			// closing brace at indent(depth + 1).
			field_player.appendFields(buffer, depth + 1);
		}
		// ----------end player----------

		buffer.append(indentPrev).append('}').append(lineSep).append(lineSep);
		// ----------end MBPush2201----------
	}
	

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException, so callers need no throws clause. The cast is erased,
		// the original throwable is what propagates, and the return type lets callers write throw.
		throw (T) thrown;
	}
}
