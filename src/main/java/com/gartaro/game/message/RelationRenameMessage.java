/*
 * Reports a rename within a relation: a relation-type byte, the player's id, and the new and old
 * names. writeFields and readFields move these four fields in one fixed order, updating action and
 * typeName as they go, so getHandler and getDomain show which phase and field were active when
 * something fails. appendFields prints them as indented text. This message has no nested messages,
 * so nothing recurses.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class RelationRenameMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	// 关系类型
	public byte relationType = 0;
	// 关系对象ID
	public long playerId = 0;
	// 新名称
	public String name = null;
	// 旧名称
	public String oldName = null;
	
	
	/**
	 * 构造函数
	 */
	public RelationRenameMessage() {
		// messageName's null initializer runs first, so this assignment is the value that remains.
		messageName = new StringBuffer("MBPush2207");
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
	 * 获取name
	 */
	public String getName() {
		return name;
	}
	

	/**
	 * 设置name
	 */
	public void setName(String value) {
		name = value;
	}
	

	
	/**
	 * 获取oldName
	 */
	public String getOldName() {
		return oldName;
	}
	

	/**
	 * 设置oldName
	 */
	public void setOldName(String value) {
		oldName = value;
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
	 * getPath returns this same StringBuffer, so edits to its result rename the message.
	 */
	public java.lang.StringBuffer messageName = null;
	public java.lang.String typeName = null;
	/**
	 * Stays "init" until a pack or unpack starts.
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
				// relationType
				this.setTypeName("relationType");
				writeByte(dataOutput, this.relationType);
				// playerId
				this.setTypeName("playerId");
				writeLong(dataOutput, this.playerId);
				// name
				this.setTypeName("name");
				// name is written before oldName. Both are strings with nothing else to tell them
				// apart, so swapping the order on one side alone would silently exchange them.
				writeString(dataOutput, this.name);
				// oldName
				this.setTypeName("oldName");
				writeString(dataOutput, this.oldName);
			} catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
				// Already the framework's exception, so it is rethrown without wrapping.
				throw e;
			} catch (java.lang.Exception e) {
				// Other exceptions are wrapped with this message, and typeName still names the
				// field that failed.
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable thrown) {
			// rethrow throws the caught throwable again unchanged, so nothing is declared.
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
				// relationType
				this.setTypeName("relationType");
				this.setRelationType(readByte(dataInput));
				// playerId
				this.setTypeName("playerId");
				this.setPlayerId(readLong(dataInput));
				// name
				this.setTypeName("name");
				// Reads the new name first, matching the write order.
				this.setName(readString(dataInput));
				// oldName
				this.setTypeName("oldName");
				this.setOldName(readString(dataInput));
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
		// The relation type prints as a signed number, and a null name or oldName prints as
		// "null".
		final java.lang.String lineSep = lineSeparator();

		// ----------begin MBPush2207----------
		buffer.append("message MBPush2207 {").append(lineSep);

		// ----------begin relationType----------
		buffer.append(indentCurr).append("byte relationType = ").append(getRelationType()).append(lineSep);
		// ----------end relationType----------

		// ----------begin playerId----------
		buffer.append(indentCurr).append("long playerId = ").append(getPlayerId()).append(lineSep);
		// ----------end playerId----------

		// ----------begin name----------
		buffer.append(indentCurr).append("String name = ").append(getName()).append(lineSep);
		// ----------end name----------

		// ----------begin oldName----------
		buffer.append(indentCurr).append("String oldName = ").append(getOldName()).append(lineSep);
		// ----------end oldName----------

		buffer.append(indentPrev).append('}').append(lineSep).append(lineSep);
		// ----------end MBPush2207----------
	}
	

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call, so no throws clause is needed. The erased
		// cast throws the original object, and the return type lets callers write throw
		// rethrow(...).
		throw (T) thrown;
	}
}
