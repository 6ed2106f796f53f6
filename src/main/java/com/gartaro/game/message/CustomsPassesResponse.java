/*
 * Holds a copy type and a list of SingleCustomsPass entries for reply MBRsp1902, and moves them
 * between a binary stream and this object. Packing writes copyType and then the list; unpacking
 * reads them back in the same order and installs the newly read list. stage and tag track the
 * direction and the field in progress, and appendFields prints each list entry through that
 * entry's own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * 过关斩将关卡列表响应
 */
public class CustomsPassesResponse extends AbstractMessage {
	/**
	 * original type: byte
	 * 副本类型
	 */
	public byte copyType = 0;

	/**
	 * element type : SingleCustomsPass
	 */
	public List singleCustomsPasses = null;

	/**
	 * Set to "MBRsp1902" by the constructor; getPath returns this same buffer object.
	 */
	public StringBuffer messageName = null;

	public String tag = null;

	public CustomsPassesResponse() {
		messageName = new StringBuffer("MBRsp1902");
	}

	public byte getCopyType() {
		return copyType;
	}

	public void setCopyType(byte copyType) {
		this.copyType = copyType;
	}

	/**
	 * The list has no setter. It is replaced only by readFields or by assigning the public field
	 * directly.
	 */
	public List getSingleCustomsPasses() {
		return singleCustomsPasses;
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

	public String stage = "init"; //init, pack or unpack

	@Override
	public String getHandler() {
		return stage;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	@Override
	public void writeFields(DataOutput out) {
		setStage("pack");
		try {
			setTag("copyType");
			writeByte(out, copyType);

			setTag("singleCustomsPasses");
			writeList(out, singleCustomsPasses);
		} catch (MessageProcessException mpe) {
			// A MessageProcessException passes through unwrapped. Any other exception is wrapped
			// with this message, whose tag still names the field that failed.
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setStage("unpack");
		try {
			setTag("copyType");
			setCopyType(readByte(in));

			setTag("singleCustomsPasses");
			// The field is reassigned to the list that readList returns, so any list held before
			// is dropped, not merged.
			singleCustomsPasses = readList(in, SingleCustomsPass.class);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void cleanup() {

	}

	@Override
	public void appendFields(StringBuffer sb, int indentLevel) {
		String indentIndent1 = indent(indentLevel + 1);
		String br = lineSeparator();
		sb.append("message MBRsp1902 {").append(br);
		sb.append(indentIndent1).append("byte copyType = ").append(getCopyType()).append(br);
		List list2 = getSingleCustomsPasses();
		sb.append(indentIndent1).append("List<MBSingleCustomsPass> singleCustomsPasses = ");
		// A null list prints "null" on the same line as the field name. An empty list prints an
		// opening brace and then a closing brace on the next line.
		if (list2 != null) {
			sb.append('{').append(br);
			String indentIndent = indent(indentLevel + 2);
			int i = 0;
			// i rises once per entry, null entries included, because continue still runs the
			// loop's i++. For example, entries [a, null, b] are labelled <0>, <1> = null and <2>.
			for (Iterator iterator3 = list2.iterator(); iterator3
			.hasNext(); i++) {
				SingleCustomsPass singleCustomsPass3 = (SingleCustomsPass) iterator3
				.next();
				sb.append(indentIndent).append('<').append(i).append("> = ");
				if (singleCustomsPass3 == null) {
					sb.append("null").append(br);
					continue;
				}
				// The entry appends its own text right after the "<i> = " label, indented two
				// levels below this message.
				singleCustomsPass3.appendFields(sb, indentLevel + 2);
			}

			sb.append(indentIndent1).append('}').append(br);
			sb.append(br);
		} else {
			sb.append("null").append(br);
		}
		sb.append(indent(indentLevel)).append('}').append(br);
		sb.append(br);
	}

}
