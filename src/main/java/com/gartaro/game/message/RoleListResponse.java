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
public class RoleListResponse extends com.quararex.mobi.foundation.messagebuffer.a {
	
	public byte type = 0;
	public List roles = null;
	public byte isLastIndex = 0;
	
	public int playerRanking = 0;
	
	public StringBuffer messageName = null;
	
	public String tag = null;
	
	public String packetName = "init";;

	
	public RoleListResponse() {
		super();
		// The dump header prints the same name. h() returns this very StringBuffer, so any edit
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
	public StringBuffer h() {
		return messageName;
	}
	
	@Override
	public String i() {
		return tag;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	@Override
	public String j() {
		return packetName;
	}
	
	public void setPacketName(String name) {
		packetName = name;
	}
	
	// Writes the fields in wire order through the base class helpers.
	@Override
	public void a(DataOutput output) {
		// After a call, packetName and tag keep the last phase and field. If an exception escapes,
		// j() and i() show where processing stopped.
		setPacketName("pack");
		try {
			setTag("type");
			a(output, type);
			setTag("roles");
			a(output, roles);
			setTag("isLastIndex");
			a(output, isLastIndex);
			setTag("playerRanking");
			c(output, playerRanking);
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
	public void a(DataInput input) {
		setPacketName("unpack");
		// The read order must match a(DataOutput). Fields are set as they are read, so a failure
		// leaves earlier fields updated and later ones untouched.
		try {
			setTag("type");
			setType(b(input));
			setTag("roles");
			// Elements are decoded as RoleMessage. The dump casts every entry to RoleMessage, so a
			// hand-built list may hold only RoleMessage or null.
			this.roles = b(input, RoleMessage.class);
			setTag("isLastIndex");
			setIsLastIndex(b(input));
			setTag("playerRanking");
			setPlayerRanking(g(input));
		} catch(MessageProcessException mpe) {
			throw mpe;
		} catch(Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}
	
	@Override
	public void k() {
	}
	
	// Appends a readable dump of this message at the given indent level.
	@Override
	public void a(StringBuffer buffer, int indent) {
		String indentBlank = B(indent);
		String indentBlank2 = B(indent + 1);
		String newLine = Q();
		buffer.append("message MBRsp2301 {").append(newLine);
		buffer.append(indentBlank2).append("byte type").append(" = ").append(getType()).append(newLine);
		List lst = getRoles();
		buffer.append(indentBlank2).append("List<MBRoleMessage> roles").append(" = ");
		if(lst == null) {
			buffer.append("null").append(newLine);
		} else {
			buffer.append('{').append(newLine);
			String ib = B(indent + 2);
			// The counter also advances on null entries, so printed positions match list indexes,
			// for example <0>, <1> = null, <2>.
			int i = 0;
			for(Iterator ite = lst.iterator(); ite.hasNext(); ) {
				RoleMessage e = (RoleMessage)ite.next();
				buffer.append(ib).append('<').append(i++).append("> = ");
				if(e == null) {
					buffer.append("null").append(newLine);
				} else {
					e.a(buffer, indent + 2);
				}
			}
			buffer.append(indentBlank2).append('}').append(newLine).append(newLine);
		}
		buffer.append(indentBlank2).append("byte isLastIndex").append(" = ").append(getIsLastIndex()).append(newLine);
		buffer.append(indentBlank2).append("int playerRanking").append(" = ").append(getPlayerRanking()).append(newLine);
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
