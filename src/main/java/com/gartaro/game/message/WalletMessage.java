/*
 * Wraps one WalletMessage2, which writeMessage sends and readMessage restores as a nested message.
 * state and currentField record the direction and the field in progress so wrapped errors can name
 * them. appendFields prints the wallet inline, or "null" when it is absent.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class WalletMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Only this public field or readFields sets it. getWallet hands back the same object.
	 */
	public WalletMessage2 wallet = null;

	public WalletMessage() {
		messageName = new StringBuffer("MBPush1121");
	}
	
	public WalletMessage2 getWallet() {
		return wallet;
	}

	public StringBuffer messageName = null;

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	public String currentField = null;

	@Override
	public String getDomain() {
		return currentField;
	}

	public void setCurrentField(String currentField) {
		this.currentField = currentField;
	}

	public String state = "init";

	@Override
	public String getHandler() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	// Serializes the fields in wire order.
	@Override
	public void writeFields(DataOutput out) {
		setState("pack");
		try{

			setCurrentField("wallet");
			writeMessage(out, wallet);

		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			// Any failure that is not already a MessageProcessException is wrapped here, and
			// getDomain() then reports "wallet".
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput in) {
		setState("unpack");
		try{

			setCurrentField("wallet");
			// Cast to WalletMessage2, the class given to readMessage. A failed read leaves the
			// previous wallet in place.
			wallet =(WalletMessage2) readMessage(in,WalletMessage2.class);

		}  catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {
	}

	// Appends a readable dump of the message.
	@Override
	public void appendFields(StringBuffer sb, int indent) {
		String indentS = indent(indent);
		String indent2S = indent(indent + 1);
		String lineSeparator = lineSeparator();
		sb.append("message MBPush1121 {").append(lineSeparator);

		{
			WalletMessage2 t = getWallet();
			sb.append(indent2S).append("MBWallet wallet = ");
			if(t == null){
				sb.append("null").append(lineSeparator);
			} else {
				// The wallet's dump starts on the "wallet = " line, one indent level deeper than
				// this block.
				t.appendFields(sb, indent + 1);
			}
		}

		sb.append(indentS).append('}').append(lineSeparator).append(lineSeparator);
	}
	
}
