/*
 * Packs a friend's id, name, charm and prestige values plus a nested prestige message, and unpacks
 * them in the same order. Both passes record the phase in action and the current field in
 * typeName, which getHandler and getDomain report, so a failed read or write points at its field.
 * appendFields prints all five values as indented text, and the nested message is rendered by its
 * own appendFields. currMBPrestige has no setter, so it is set only by readFields or by direct
 * field access.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class FriendPrestigeMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	// 好友ID
	public long friendId = 0;
	// 好友名称
	public String friendName = null;
	// 魅力
	public int charm = 0;
	// 声望
	public int prestige = 0;
	// 当前声望
	public PrestigeMessage currMBPrestige = null;
	
	
	/**
	 * 构造函数
	 */
	public FriendPrestigeMessage() {
		// messageName's null initializer runs before this constructor body, so this value
		// survives.
		messageName = new StringBuffer("MBPush2211");
	}
	

	/**
	 * 获取friendId
	 */
	public long getFriendId() {
		return friendId;
	}
	

	/**
	 * 设置friendId
	 */
	public void setFriendId(long value) {
		friendId = value;
	}
	

	
	/**
	 * 获取friendName
	 */
	public String getFriendName() {
		return friendName;
	}
	

	/**
	 * 设置friendName
	 */
	public void setFriendName(String value) {
		friendName = value;
	}
	

	
	/**
	 * 获取charm
	 */
	public int getCharm() {
		return charm;
	}
	

	/**
	 * 设置charm
	 */
	public void setCharm(int value) {
		charm = value;
	}
	

	
	/**
	 * 获取prestige
	 */
	public int getPrestige() {
		return prestige;
	}
	

	/**
	 * 设置prestige
	 */
	public void setPrestige(int value) {
		prestige = value;
	}
	

	
	/**
	 * 获取currMBPrestige
	 */
	public PrestigeMessage getCurrMBPrestige() {
		return currMBPrestige;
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
	 * getPath returns this same StringBuffer, not a copy, so any edit to its result renames this
	 * message.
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
				// friendId
				this.setTypeName("friendId");
				// The wire order is friendId, friendName, charm, prestige, currMBPrestige.
				// readFields consumes them in the same order, so both sequences must stay aligned.
				writeLong(dataOutput, this.friendId);
				// friendName
				this.setTypeName("friendName");
				writeString(dataOutput, this.friendName);
				// charm
				this.setTypeName("charm");
				// charm and prestige are both ints written back to back. Swapping them on one side
				// alone would silently exchange their values instead of failing.
				writeInt(dataOutput, this.charm);
				// prestige
				this.setTypeName("prestige");
				writeInt(dataOutput, this.prestige);
				// currMBPrestige
				this.setTypeName("currMBPrestige");
				writeMessage(dataOutput, this.currMBPrestige);
			} catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
				// Passed through as is; only other exceptions are wrapped below.
				throw e;
			} catch (java.lang.Exception e) {
				// The original exception becomes the cause, and typeName still names the field
				// that failed.
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable thrown) {
			// Throws the caught throwable again through rethrow, unchanged and undeclared.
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
				// friendId
				this.setTypeName("friendId");
				this.setFriendId(readLong(dataInput));
				// friendName
				this.setTypeName("friendName");
				this.setFriendName(readString(dataInput));
				// charm
				this.setTypeName("charm");
				this.setCharm(readInt(dataInput));
				// prestige
				this.setTypeName("prestige");
				this.setPrestige(readInt(dataInput));
				// currMBPrestige
				this.setTypeName("currMBPrestige");
				// Assigned to the field directly, since there is no setter. readMessage builds a
				// PrestigeMessage, as named by the class argument.
				this.currMBPrestige = (PrestigeMessage) readMessage(dataInput, PrestigeMessage.class);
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
		// Unset strings append as "null", and the int fields print in decimal.
		final java.lang.String lineSep = lineSeparator();

		// ----------begin MBPush2211----------
		buffer.append("message MBPush2211 {").append(lineSep);

		// ----------begin friendId----------
		buffer.append(indentCurr).append("long friendId = ").append(getFriendId()).append(lineSep);
		// ----------end friendId----------

		// ----------begin friendName----------
		buffer.append(indentCurr).append("String friendName = ").append(getFriendName()).append(lineSep);
		// ----------end friendName----------

		// ----------begin charm----------
		buffer.append(indentCurr).append("int charm = ").append(getCharm()).append(lineSep);
		// ----------end charm----------

		// ----------begin prestige----------
		buffer.append(indentCurr).append("int prestige = ").append(getPrestige()).append(lineSep);
		// ----------end prestige----------

		// ----------begin currMBPrestige----------
		final PrestigeMessage field_currMBPrestige = getCurrMBPrestige();
		buffer.append(indentCurr).append("MBPrestige currMBPrestige = ");
		if (field_currMBPrestige == null) {
			buffer.append("null").append(lineSep);
		} else {
			// The nested message starts its header on the same line as the field label and closes
			// at indent(depth + 1).
			field_currMBPrestige.appendFields(buffer, depth + 1);
		}
		// ----------end currMBPrestige----------

		buffer.append(indentPrev).append('}').append(lineSep).append(lineSep);
		// ----------end MBPush2211----------
	}
	

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException, so no throws clause is needed. The erased cast
		// rethrows the original object, and the return type lets callers end the path with throw.
		throw (T) thrown;
	}
}
