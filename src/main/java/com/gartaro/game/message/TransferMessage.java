/*
 * Carries a byte id, a String name and an int money. writeFields serializes them and readFields
 * restores them in that order, using the encoding helpers inherited from AbstractMessage. Each
 * pass sets packState to "pack" or "unpack" and writes the name of the current field into extra,
 * which getDomain returns, so after a failure the message still names the field being processed.
 * Failures leave both methods as MessageProcessException through sneakyThrow, even though neither
 * signature declares it.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TransferMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public byte				id					= 0;
	public String			name				= null;
	public int				money				= 0;
	
	public StringBuffer		typeName			= null;
	/**
	 * Holds the name of the field currently being written or read, not message data; it is
	 * overwritten on every pass and is not itself serialized.
	 */
	public String			extra				= null;
	
	public String			packState			= "init";
	
	public TransferMessage() {
		this.typeName = new StringBuffer("MBTransfer");
	}
	
	public byte getId() {
		return this.id;
	}
	
	public void setId(byte id) {
		this.id = id;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public int getMoney() {
		return this.money;
	}
	
	public void setMoney(int money) {
		this.money = money;
	}
	
	@Override
	public StringBuffer getPath() { 
		return typeName;
	}
	
	@Override
	public String getDomain() { 
		return extra; 
	} 
	
	public void setExtra(String extra) { 
		this.extra = extra; 
	} 
	
	@Override
	public String getHandler() {
		return packState;
	}
	
	public void setPackState(String packState) {
		this.packState = packState;
	}
	
	@Override
	public void writeFields(DataOutput _os_) {
		this.setPackState("pack"); 
		try {
			this.setExtra("id");
			this.writeByte(_os_, this.id);
			this.setExtra("name");
			this.writeString(_os_, this.name);
			this.setExtra("money");
			this.writeInt(_os_, this.money);
		} catch (Exception _ex_) {
			// Rethrown unchanged so it is not nested inside a second MessageProcessException.
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_)); 
		} 
	}
	
	@Override
	public void readFields(DataInput _is_) {
		this.setPackState("unpack"); 
		try {
			this.setExtra("id");
			// Must stay in the same order as writeFields. A failure while reading name leaves id
			// already replaced while name and money keep their old values.
			this.setId(this.readByte(_is_));
			this.setExtra("name");
			this.setName(this.readString(_is_));
			this.setExtra("money");
			this.setMoney(this.readInt(_is_));
		} catch (Exception _ex_) {
			if (_ex_ instanceof MessageProcessException) {
				throw sneakyThrow(_ex_);
			}
			throw sneakyThrow(new MessageProcessException(this, _ex_.getMessage(), _ex_)); 
		} 
	}
	
	@Override
	public void appendFields(StringBuffer sb, int indentLevel) { 
		String indent0 = indent(indentLevel); 
		String indent1 = indent(indentLevel+1); 
		String nl = lineSeparator(); 
		sb.append("message MBTransfer {").append(nl); 
		sb.append(indent1).append("byte id = ").append(this.getId()).append(nl);
		// A null name prints as the text "null", because StringBuffer.append(String) does that; a
		// name that contains line separators would break the one-line-per-field layout.
		sb.append(indent1).append("String name = ").append(this.getName()).append(nl);
		sb.append(indent1).append("int money = ").append(this.getMoney()).append(nl);
		// The two separators after the brace leave a blank line between consecutive messages
		// appended to the same buffer.
		sb.append(indent0).append('}').append(nl).append(nl); 
	} 
	
	@Override
	public void cleanup() { 
	} 
	
	// Lets the checked MessageProcessException leave methods whose inherited signature declares none.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
