package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * One dialog option. Its type name "MBOption" is the one NpcDialog prints in its list label.
 */
public class NpcOption extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public StringBuffer typeBuffer;
	public String name;
	public byte clientFunction;
	public byte id;
	public String title;
	public String msg;
	public String mode;
	
	/**
	 * default constructor
	 */
	public NpcOption() {
		super();
		this.clientFunction = 0;
		this.id = 0;
		this.title = null;
		this.msg = null;
		typeBuffer = new StringBuffer("MBOption");
		name = null;
		mode = "init";
	}
	
	/**
	 * Get field 客户端功能.
	 *
	 * @return Returns field clientFunction. 客户端功能.
	 */
	public byte getClientFunction() {
		return clientFunction;
	}
	
	/**
	 * Set field 客户端功能.
	 *
	 * @param clientFunction Field clientFunction to set. 客户端功能.
	 */
	public void setClientFunction(byte clientFunction) {
		this.clientFunction = clientFunction;
	}
	
	/**
	 * Get field id.
	 *
	 * @return Returns field id.
	 */
	public byte getId() {
		return id;
	}
	
	/**
	 * Set field id.
	 *
	 * @param id Field id to set.
	 */
	public void setId(byte id) {
		this.id = id;
	}
	
	/**
	 * Get field titel.
	 *
	 * @return Returns field titel.
	 */
	public String getTitle() {
		return title;
	}
	
	/**
	 * Set field titel.
	 *
	 * @param title Field title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Get field msg.
	 *
	 * @return Returns field msg.
	 */
	public String getMsg() {
		return msg;
	}
	
	/**
	 * Set field msg.
	 *
	 * @param msg Field msg to set.
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}
	
	/**
	 * Get the buffer holding the message type name.
	 *
	 * @return the message type name buffer.
	 */
	@Override
	public StringBuffer getPath() {
		return typeBuffer;
	}

	/**
	 * Get the name of the field being processed.
	 *
	 * @return the field name.
	 */
	@Override
	public String getDomain() {
		return name;
	}
	
	/**
	 * Set the name of the field being processed.
	 *
	 * @param name the field name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get the current operation.
	 *
	 * @return the operation.
	 */
	@Override
	public String getHandler() {
		return mode;
	}
	
	/**
	 * Set the current operation.
	 *
	 * @param mode
	 *            the operation.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Write inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void writeFields(DataOutput out) {
		setMode("pack");
		try {
			setName("clientFunction");
			// Two bytes come before the strings, and unpack reads clientFunction before id.
			writeByte(out, clientFunction);
			setName("id");
			writeByte(out, id);
			// The progress name is spelled "titel", matching the dump label below, while the Java
			// field is title. Keep the spellings together when changing either.
			setName("titel");
			writeString(out, title);
			setName("msg");
			writeString(out, msg);
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}
	/**
	 * Read inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setName("clientFunction");
			// Reads must mirror pack: byte, byte, string, string.
			setClientFunction(readByte(in));
			setName("id");
			setId(readByte(in));
			setName("titel");
			setTitle(readString(in));
			setName("msg");
			setMsg(readString(in));
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Nothing extra to do for this message.
	 */
	@Override
	public void cleanup() {
	}
	
	/**
	 * Append self fields into StringBuffer. {@inheritDoc}
	 */
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		String outerIndent = indent(indent);
		String fieldIndent = indent(indent + 1);
		String lineEnd = lineSeparator();
		// No indent before the header, because when nested in NpcDialog it follows the "<n> = "
		// label on the same line.
		buffer.append("message MBOption {").append(lineEnd);
		buffer.append(fieldIndent).append("byte clientFunction = ").append(getClientFunction())
			.append(lineEnd);
		buffer.append(fieldIndent).append("byte id = ").append(getId())
			.append(lineEnd);
		buffer.append(fieldIndent).append("String titel = ").append(getTitle())
			.append(lineEnd);
		buffer.append(fieldIndent).append("String msg = ").append(getMsg())
			.append(lineEnd);
		buffer.append(outerIndent).append('}').append(lineEnd).append(
				lineEnd);
	}


}
