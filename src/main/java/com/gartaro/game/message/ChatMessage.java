/*
 * Carries one chat line: speaker id and name, listener name, content, a channel byte and a nested
 * speaker record. writeFields and readFields handle these six fields in one fixed order, setting
 * action and typeName before each so that getHandler and getDomain name the phase and the field if
 * a step fails. copyFrom copies another instance field by field and builds a fresh speaker copy
 * instead of sharing the source's. appendFields renders everything as indented text and recurses
 * into the speaker.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

public class ChatMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	// 发送者ID
	public long speakerId = 0;
	// 发送者名称
	public String speakerName = null;
	// 发送给谁的
	public String listenerName = null;
	// 发送内容
	public String content = null;
	// 频道
	public byte channelId = 0;
	// 发送者
	public RelationPlayer speaker = null;
	
	
	/**
	 * 构造函数
	 */
	public ChatMessage() {
		// Runs after messageName's null initializer, so this name is the one that remains.
		messageName = new StringBuffer("MBPush2204");
	}
	

	/**
	 * 获取speakerId
	 */
	public long getSpeakerId() {
		return speakerId;
	}
	

	/**
	 * 设置speakerId
	 */
	public void setSpeakerId(long value) {
		speakerId = value;
	}
	

	
	/**
	 * 获取speakerName
	 */
	public String getSpeakerName() {
		return speakerName;
	}
	

	/**
	 * 设置speakerName
	 */
	public void setSpeakerName(String value) {
		speakerName = value;
	}
	

	
	/**
	 * 获取listenerName
	 */
	public String getListenerName() {
		return listenerName;
	}
	

	/**
	 * 设置listenerName
	 */
	public void setListenerName(String value) {
		listenerName = value;
	}
	

	
	/**
	 * 获取content
	 */
	public String getContent() {
		return content;
	}
	

	/**
	 * 设置content
	 */
	public void setContent(String value) {
		content = value;
	}
	

	
	/**
	 * 获取channelId
	 */
	public byte getChannelId() {
		return channelId;
	}
	

	/**
	 * 设置channelId
	 */
	public void setChannelId(byte value) {
		channelId = value;
	}
	

	
	/**
	 * 获取speaker
	 */
	public RelationPlayer getSpeaker() {
		return speaker;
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
	 * getPath returns this same StringBuffer, so changes to its result alter the message's name.
	 */
	public java.lang.StringBuffer messageName = null;
	public java.lang.String typeName = null;
	/**
	 * Stays "init" until writeFields, readFields or copyFrom sets it to "pack", "unpack" or
	 * "copy".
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
				// speakerId
				this.setTypeName("speakerId");
				// The order is speakerId, speakerName, listenerName, content, channelId, speaker.
				// readFields mirrors it exactly, so any change must be made on both sides.
				writeLong(dataOutput, this.speakerId);
				// speakerName
				this.setTypeName("speakerName");
				writeString(dataOutput, this.speakerName);
				// listenerName
				this.setTypeName("listenerName");
				writeString(dataOutput, this.listenerName);
				// content
				this.setTypeName("content");
				writeString(dataOutput, this.content);
				// channelId
				this.setTypeName("channelId");
				// channelId takes a single byte on the wire, so only values from -128 to 127 are
				// carried.
				writeByte(dataOutput, this.channelId);
				// speaker
				this.setTypeName("speaker");
				writeMessage(dataOutput, this.speaker);
			} catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
				throw e;
			} catch (java.lang.Exception e) {
				// Other exceptions are wrapped with this message and their cause; the framework's
				// own exception passes through unchanged.
				throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable thrown) {
			// Throws whatever was caught, checked or not, without a throws clause.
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
				// speakerId
				this.setTypeName("speakerId");
				this.setSpeakerId(readLong(dataInput));
				// speakerName
				this.setTypeName("speakerName");
				this.setSpeakerName(readString(dataInput));
				// listenerName
				this.setTypeName("listenerName");
				this.setListenerName(readString(dataInput));
				// content
				this.setTypeName("content");
				this.setContent(readString(dataInput));
				// channelId
				this.setTypeName("channelId");
				this.setChannelId(readByte(dataInput));
				// speaker
				this.setTypeName("speaker");
				// speaker has a getter but no setter, so it is assigned directly here and in
				// copyFrom. readMessage is asked to build a RelationPlayer, which the cast
				// matches.
				this.speaker = (RelationPlayer) readMessage(dataInput, RelationPlayer.class);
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
	

	public void copyFrom(ChatMessage from) throws MessageProcessException {
		// Unlike pack and unpack, this path declares its checked exception and does not use
		// rethrow.
		this.setAction("copy");
		try {
			// speakerId
			this.setTypeName("speakerId");
			// If from is null, this call throws a NullPointerException, which the catch below
			// wraps into a MessageProcessException.
			this.setSpeakerId(from.getSpeakerId());
			// speakerName
			this.setTypeName("speakerName");
			this.setSpeakerName(from.getSpeakerName());
			// listenerName
			this.setTypeName("listenerName");
			this.setListenerName(from.getListenerName());
			// content
			this.setTypeName("content");
			this.setContent(from.getContent());
			// channelId
			this.setTypeName("channelId");
			this.setChannelId(from.getChannelId());
			// speaker
			this.setTypeName("speaker");
			// If from has no speaker, this.speaker is cleared.
			if (from.getSpeaker() != null) {
				// A new instance receives a deep copy, so later changes to from's speaker do not
				// reach this message.
				RelationPlayer field_speaker = (RelationPlayer) newInstance(RelationPlayer.class);
				field_speaker.copyFrom(from.getSpeaker());
				this.speaker = field_speaker;
			} else {
				this.speaker = null;
			}
		} catch (Exception e) {
			 // Catches Exception, so a MessageProcessException raised by the nested copyFrom is
			 // wrapped again rather than passed through.
			 throw new MessageProcessException(this, e.getMessage(), e);
		}
	}
	

	@Override
	public void appendFields(java.lang.StringBuffer buffer, int depth) {
		final java.lang.String indentPrev = indent(depth);
		final java.lang.String indentCurr = indent(depth + 1);
		// The scalars below are appended directly. Null strings print as "null", and the byte
		// channelId widens to int, so it shows as a signed number such as -1 rather than a
		// character.
		final java.lang.String lineSep = lineSeparator();

		// ----------begin MBPush2204----------
		buffer.append("message MBPush2204 {").append(lineSep);

		// ----------begin speakerId----------
		buffer.append(indentCurr).append("long speakerId = ").append(getSpeakerId()).append(lineSep);
		// ----------end speakerId----------

		// ----------begin speakerName----------
		buffer.append(indentCurr).append("String speakerName = ").append(getSpeakerName()).append(lineSep);
		// ----------end speakerName----------

		// ----------begin listenerName----------
		buffer.append(indentCurr).append("String listenerName = ").append(getListenerName()).append(lineSep);
		// ----------end listenerName----------

		// ----------begin content----------
		buffer.append(indentCurr).append("String content = ").append(getContent()).append(lineSep);
		// ----------end content----------

		// ----------begin channelId----------
		buffer.append(indentCurr).append("byte channelId = ").append(getChannelId()).append(lineSep);
		// ----------end channelId----------

		// ----------begin speaker----------
		final RelationPlayer field_speaker = getSpeaker();
		buffer.append(indentCurr).append("MBRelationPlayer speaker = ");
		if (field_speaker == null) {
			buffer.append("null").append(lineSep);
		} else {
			// The speaker writes its own header on this line and nests its fields one indent
			// deeper. Its closing brace lands at indent(depth + 1).
			field_speaker.appendFields(buffer, depth + 1);
		}
		// ----------end speaker----------

		buffer.append(indentPrev).append('}').append(lineSep).append(lineSep);
		// ----------end MBPush2204----------
	}
	

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so nothing needs declaring. The
		// erased cast leaves the original throwable intact, and the return type lets the caller
		// write throw.
		throw (T) thrown;
	}
}
