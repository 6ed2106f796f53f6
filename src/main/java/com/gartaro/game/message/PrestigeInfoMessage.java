/*
 * Packs three ints (prestige, affinity, remainingTime) followed by a nested prestige message, and
 * reads them back in that order. Each pass sets action to "pack" or "unpack" and updates typeName
 * before each field, and getHandler and getDomain report these so that an error names its phase
 * and field. appendFields renders the four values as indented text, with the nested message
 * printing itself. currMBPrestige has no setter and is filled by readFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class PrestigeInfoMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	// 当前声望
	public int prestige = 0;
	// 当前亲和力
	public int affinity = 0;
	// 剩余时间
	public int remainingTime = 0;
	// 当前声望
	public PrestigeMessage currMBPrestige = null;
	
	
	/**
	 * 构造函数
	 */
	public PrestigeInfoMessage() {
		// messageName's null initializer has already run when this executes, so this name is kept.
		messageName = new StringBuffer("MBPush2210");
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
	 * 获取affinity
	 */
	public int getAffinity() {
		return affinity;
	}
	

	/**
	 * 设置affinity
	 */
	public void setAffinity(int value) {
		affinity = value;
	}
	

	
	/**
	 * 获取remainingTime
	 */
	public int getRemainingTime() {
		return remainingTime;
	}
	

	/**
	 * 设置remainingTime
	 */
	public void setRemainingTime(int value) {
		remainingTime = value;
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
	 * getPath returns this very StringBuffer, so changes to its result change the message's name.
	 */
	public java.lang.StringBuffer messageName = null;
	public java.lang.String typeName = null;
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
				// prestige
				this.setTypeName("prestige");
				// The three ints are written back to back with no tags, so only their position
				// tells them apart. readFields must read them in this same order.
				writeInt(dataOutput, this.prestige);
				// affinity
				this.setTypeName("affinity");
				writeInt(dataOutput, this.affinity);
				// remainingTime
				this.setTypeName("remainingTime");
				writeInt(dataOutput, this.remainingTime);
				// currMBPrestige
				this.setTypeName("currMBPrestige");
				writeMessage(dataOutput, this.currMBPrestige);
			} catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
				// Already the framework's exception, so it is not wrapped a second time.
				throw e;
			} catch (java.lang.Exception e) {
				// Any other exception is wrapped with this message and kept as the cause.
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable thrown) {
			// rethrow throws the caught throwable again unchanged, so no checked exception is
			// declared here.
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
				// prestige
				this.setTypeName("prestige");
				this.setPrestige(readInt(dataInput));
				// affinity
				this.setTypeName("affinity");
				this.setAffinity(readInt(dataInput));
				// remainingTime
				this.setTypeName("remainingTime");
				this.setRemainingTime(readInt(dataInput));
				// currMBPrestige
				this.setTypeName("currMBPrestige");
				// Assigned directly, since currMBPrestige has no setter. The class argument tells
				// readMessage which type to build.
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
		// With depth 0, the fields print at indent(1) and the closing brace at indent(0). A nested
		// message at depth 1 puts its own fields at indent(2).
		final java.lang.String lineSep = lineSeparator();

		// ----------begin MBPush2210----------
		buffer.append("message MBPush2210 {").append(lineSep);

		// ----------begin prestige----------
		buffer.append(indentCurr).append("int prestige = ").append(getPrestige()).append(lineSep);
		// ----------end prestige----------

		// ----------begin affinity----------
		buffer.append(indentCurr).append("int affinity = ").append(getAffinity()).append(lineSep);
		// ----------end affinity----------

		// ----------begin remainingTime----------
		buffer.append(indentCurr).append("int remainingTime = ").append(getRemainingTime()).append(lineSep);
		// ----------end remainingTime----------

		// ----------begin currMBPrestige----------
		final PrestigeMessage field_currMBPrestige = getCurrMBPrestige();
		buffer.append(indentCurr).append("MBPrestige currMBPrestige = ");
		if (field_currMBPrestige == null) {
			buffer.append("null").append(lineSep);
		} else {
			// Recursing at depth + 1 keeps the nested closing brace in line with this field's
			// label.
			field_currMBPrestige.appendFields(buffer, depth + 1);
		}
		// ----------end currMBPrestige----------

		buffer.append(indentPrev).append('}').append(lineSep).append(lineSep);
		// ----------end MBPush2210----------
	}
	

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call, so the compiler needs no throws clause.
		// The erased cast throws the original object, and the return type allows throw
		// rethrow(...).
		throw (T) thrown;
	}
}
