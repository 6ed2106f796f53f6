/*
 * Carries a result byte, a text, a list of Goods2 entries and a short array as one message.
 * writeFields sends them in that order and readFields rebuilds them in the same order. Before each
 * field, both methods record the direction in packetName and the field name in tag, which
 * getHandler() and getDomain() return, so a failure can be traced to the step in progress.
 * appendFields renders the same four fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class GoodsListResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public byte result = 0;
	public String msg = null;
	/**
	 * Raw List. readFields fills it through readList with Goods2 as the element class, and
	 * appendFields casts every element to Goods2, so any other element type throws
	 * ClassCastException there.
	 */
	public List goodsList = null;
	public short[] amounts = null;

	public StringBuffer messageName = null;

	public String tag = null;

	/**
	 * Stays "init" until the first writeFields or readFields call sets it to "pack" or "unpack",
	 * and it is never reset afterwards.
	 */
	public String packetName = "init";;

	public GoodsListResponse() {
		super();
		// getPath() hands out this same StringBuffer, so edits made through the returned reference
		// change this message's path, while the dump header below stays a fixed literal.
		messageName = new StringBuffer("MBRsp2803");
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List getGoodsList() {
		return goodsList;
	}

	public short[] getAmounts() {
		return amounts;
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
		// Keep this sequence in step with readFields(DataInput). A change on one side shifts every later
		// field for the other side.
		setPacketName("pack");
		try {
			setTag("result");
			writeByte(output, result);
			setTag("msg");
			writeString(output, msg);
			setTag("goodsList");
			writeList(output, goodsList);
			setTag("amounts");
			writeShorts(output, amounts);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
			// Any other failure is wrapped with this message as its source, while tag still names
			// the field that was being written.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	// Reads the fields in wire order through the base class helpers.
	@Override
	public void readFields(DataInput input) {
		setPacketName("unpack");
		try {
			setTag("result");
			setResult(readByte(input));
			setTag("msg");
			setMsg(readString(input));
			setTag("goodsList");
			// Each field is stored as soon as it is read, so a failure here leaves result and msg
			// already replaced and amounts unchanged.
			this.goodsList = readList(input, Goods2.class);
			setTag("amounts");
			this.amounts = readShorts(input);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception ex) {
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
		buffer.append("message MBRsp2803 {").append(newLine);
		buffer.append(indentBlank2).append("byte result").append(" = ").append(getResult()).append(
				newLine);
		buffer.append(indentBlank2).append("String msg").append(" = ").append(getMsg()).append(
				newLine);
		List lst = getGoodsList();
		buffer.append(indentBlank2).append("List<MBGoods> goodsList").append(" = ");
		if (lst == null) {
			buffer.append("null").append(newLine);
		} else {
			buffer.append('{').append(newLine);
			String ib = indent(indent + 2);
			int i = 0;
			// The position counter also advances for null elements, so a list of [g, null] prints
			// <0> followed by the dump of g, then <1> = null.
			for (Iterator ite = lst.iterator(); ite.hasNext();) {
				Goods2 e = (Goods2) ite.next();
				buffer.append(ib).append('<').append(i++).append("> = ");
				if (e == null) {
					buffer.append("null").append(newLine);
				} else {
					e.appendFields(buffer, indent + 2);
				}
			}
			buffer.append(indentBlank2).append('}').append(newLine).append(newLine);
		}
		short[] ari = getAmounts();
		buffer.append(indentBlank2).append("short[] amounts").append(" = ");
		if (ari == null) {
			buffer.append("null").append(newLine);
		} else {
			buffer.append('{').append(newLine);
			// Array entries use square brackets at the field's own indent, unlike the list's angle
			// brackets one level deeper, so {5, 7} prints [0] = 5 and [1] = 7.
			for (int i = 0, length = ari.length; i < length; ++i) {
				short e = ari[i];
				buffer.append(indentBlank2).append('[').append(i).append("] = ").append(e).append(
						newLine);
			}
			buffer.append(indentBlank2).append('}').append(newLine).append(newLine);
		}
		buffer.append(indentBlank).append('}').append(newLine).append(newLine);
	}

}
