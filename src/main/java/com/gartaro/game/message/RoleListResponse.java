package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Response MBRsp2301. Its fields are type, roles, isLastIndex and playerRanking, and they are
 * encoded and decoded in that order.
 */
public class RoleListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public byte type = 0;
	public List roles = null;
	public byte isLastIndex = 0;
	
	public int playerRanking = 0;
	
	public StringBuffer messageName = null;
	
	public String tag = null;
	
	public String packetName = "init";;

	
	public RoleListResponse() {
		super();
		// The dump header prints the same name. getPath() returns this very StringBuffer, so any edit
		// made through it renames the message.
		messageName = new StringBuffer("MBRsp2301");
	}
	
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	/**
	 * This returns the stored list itself. roles has no setter, so only reading a message replaces
	 * it.
	 */
	public List getRoles() {
		return roles;
	}

	

	public byte getIsLastIndex() {
		return isLastIndex;
	}

	public void setIsLastIndex(byte isLastIndex) {
		this.isLastIndex = isLastIndex;
	}

	
	
	public int getPlayerRanking() {
		return playerRanking;
	}

	public void setPlayerRanking(int playerRanking) {
		this.playerRanking = playerRanking;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
	}
	
	@Override
	public String getDomain() {
		return tag;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	@Override
	public String getHandler() {
		return packetName;
	}
	
	public void setPacketName(String name) {
		packetName = name;
	}
	
	// Writes the fields in wire order through the base class helpers.
	@Override
	public void writeFields(DataOutput output) {
		// After a call, packetName and tag keep the last phase and field. If an exception escapes,
		// getHandler() and getDomain() show where processing stopped.
		setPacketName("pack");
		try {
			setTag("type");
			writeByte(output, type);
			setTag("roles");
			writeList(output, roles);
			setTag("isLastIndex");
			writeByte(output, isLastIndex);
			setTag("playerRanking");
			writeInt(output, playerRanking);
		} catch(MessageProcessException mpe) {
			// This is rethrown unchanged so the general catch below does not wrap it a second
			// time.
			throw mpe;
		} catch(Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}
	
	// Reads the fields in wire order through the base class helpers.
	@Override
	public void readFields(DataInput input) {
		setPacketName("unpack");
		// The read order must match writeFields(DataOutput). Fields are set as they are read, so a failure
		// leaves earlier fields updated and later ones untouched.
		try {
			setTag("type");
			setType(readByte(input));
			setTag("roles");
			// Elements are decoded as RoleMessage. The dump casts every entry to RoleMessage, so a
			// hand-built list may hold only RoleMessage or null.
			this.roles = readList(input, RoleMessage.class);
			setTag("isLastIndex");
			setIsLastIndex(readByte(input));
			setTag("playerRanking");
			setPlayerRanking(readInt(input));
		} catch(MessageProcessException mpe) {
			throw mpe;
		} catch(Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}
	
	@Override
	public void cleanup() {
	}
	
	// Appends a readable dump of this message at the given indent level.
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		String indentBlank = indent(indent);
		String indentBlank2 = indent(indent + 1);
		String newLine = lineSeparator();
		buffer.append("message MBRsp2301 {").append(newLine);
		buffer.append(indentBlank2).append("byte type").append(" = ").append(getType()).append(newLine);
		List lst = getRoles();
		buffer.append(indentBlank2).append("List<MBRoleMessage> roles").append(" = ");
		if(lst == null) {
			buffer.append("null").append(newLine);
		} else {
			buffer.append('{').append(newLine);
			String ib = indent(indent + 2);
			// The counter also advances on null entries, so printed positions match list indexes,
			// for example <0>, <1> = null, <2>.
			int i = 0;
			for(Iterator ite = lst.iterator(); ite.hasNext(); ) {
				RoleMessage e = (RoleMessage)ite.next();
				buffer.append(ib).append('<').append(i++).append("> = ");
				if(e == null) {
					buffer.append("null").append(newLine);
				} else {
					e.appendFields(buffer, indent + 2);
				}
			}
			buffer.append(indentBlank2).append('}').append(newLine).append(newLine);
		}
		buffer.append(indentBlank2).append("byte isLastIndex").append(" = ").append(getIsLastIndex()).append(newLine);
		buffer.append(indentBlank2).append("int playerRanking").append(" = ").append(getPlayerRanking()).append(newLine);
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
