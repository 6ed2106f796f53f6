/*
 * Carries a list of options, a remaining-time count and a nested prestige message to a DataOutput
 * and back from a DataInput. writeFields and readFields handle the same three fields in the same
 * order, so that order is the wire layout and both methods must change together. Before each field
 * the code stores the phase in action and the field name in typeName, which getHandler and
 * getDomain then report, so a failure can be traced to one field. appendFields renders the same
 * fields as indented text and recurses into nested messages.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.util.List;

public class ArenaOptionsMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	// 选项列表
	public List options = null;
	// 剩余时间
	public int remainingTime = 0;
	// 当前声望
	public PrestigeMessage currMBPrestige = null;
	
	
	/**
	 * 构造函数
	 */
	public ArenaOptionsMessage() {
		// The field initializer that sets messageName to null runs before this body, so the name
		// assigned here is the one that remains.
		messageName = new StringBuffer("MBPush2209");
	}
	

	/**
	 * 获取options
	 */
	public List getOptions() {
		return options;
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
	

	/**
	 * 设置currMBPrestige
	 */
	public void setCurrMBPrestige(PrestigeMessage value) {
		currMBPrestige = value;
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
	 * getPath returns this same StringBuffer object rather than a copy, so appending to its result
	 * changes this message's name.
	 */
	public java.lang.StringBuffer messageName = null;
	/**
	 * Names the field most recently being packed or unpacked. If a read or write throws, it still
	 * names that field, and getDomain exposes it.
	 */
	public java.lang.String typeName = null;
	/**
	 * Starts as "init" and becomes "pack" or "unpack" once writeFields or readFields begins.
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
				// options
				this.setTypeName("options");
				// Options go first, then remainingTime, then currMBPrestige. readFields must read
				// them in exactly this order, or every later value comes from the wrong bytes.
				writeList(dataOutput, this.options);
				// remainingTime
				this.setTypeName("remainingTime");
				writeInt(dataOutput, this.remainingTime);
				// currMBPrestige
				this.setTypeName("currMBPrestige");
				writeMessage(dataOutput, this.currMBPrestige);
			} catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
				// A MessageProcessException already carries its context, so it passes through
				// unwrapped. Any other exception is wrapped below with this message attached.
				throw e;
			} catch (java.lang.Exception e) {
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable thrown) {
			// Catches everything, including the wrapped exceptions, and throws it again unchanged
			// through rethrow, so no throws clause is needed.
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
				// options
				this.setTypeName("options");
				// readList gets NpcOption.class so it knows which message type to build for each
				// element.
				this.options = readList(dataInput, NpcOption.class);
				// remainingTime
				this.setTypeName("remainingTime");
				this.setRemainingTime(readInt(dataInput));
				// currMBPrestige
				this.setTypeName("currMBPrestige");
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
		final java.lang.String lineSep = lineSeparator();

		// ----------begin MBPush2209----------
		buffer.append("message MBPush2209 {").append(lineSep);

		// ----------begin options----------
		final java.util.List field_options = getOptions();
		buffer.append(indentCurr).append("List<MBOption> options = ");
		if (field_options == null) {
			buffer.append("null").append(lineSep);
		} else {
			// Each element is printed with its zero-based index, as "<0> = " then "<1> = ". It is
			// nested at depth + 2, one level deeper than the list's braces.
			int listCounter = 0;
			final java.lang.String indentItem = indent(depth + 2);
			buffer.append("{").append(lineSep);
			for (java.util.Iterator it = field_options.iterator(); it.hasNext(); listCounter++) {
				buffer.append(indentItem).append('<').append(listCounter).append("> = ");
				// options is a raw List with no setter. Every element is cast to NpcOption here,
				// so an element of any other type makes the text dump fail with a
				// ClassCastException.
				final NpcOption item = (NpcOption) it.next();
				if (item == null) {
					buffer.append("null").append(lineSep);
				} else {
					item.appendFields(buffer, depth + 2);
				}
			}
			// The list's closing brace is followed by two line separators, which leaves a blank
			// line before remainingTime.
			buffer.append(indentCurr).append('}').append(lineSep).append(lineSep);
		}
		// ----------end options----------

		// ----------begin remainingTime----------
		buffer.append(indentCurr).append("int remainingTime = ").append(getRemainingTime()).append(lineSep);
		// ----------end remainingTime----------

		// ----------begin currMBPrestige----------
		final PrestigeMessage field_currMBPrestige = getCurrMBPrestige();
		buffer.append(indentCurr).append("MBPrestige currMBPrestige = ");
		if (field_currMBPrestige == null) {
			buffer.append("null").append(lineSep);
		} else {
			// The nested message writes its own header on this same line and closes with a brace
			// at indent(depth + 1), matching the field line's indentation.
			field_currMBPrestige.appendFields(buffer, depth + 1);
		}
		// ----------end currMBPrestige----------

		buffer.append(indentPrev).append('}').append(lineSep).append(lineSep);
		// ----------end MBPush2209----------
	}
	

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at each call site, so the compiler demands no throws
		// clause. The cast is erased and does nothing at runtime, so the original throwable
		// propagates. The RuntimeException return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
