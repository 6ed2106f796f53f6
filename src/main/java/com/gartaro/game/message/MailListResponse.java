/*
 * Carries one page of Mail entries and its page number for reply MBRsp2001, and converts them to
 * and from a binary stream and to text. The list precedes page on the wire in both directions.
 * stage and tag mark the direction and the current field so failures can be traced. appendFields
 * prints the list as a numbered block, delegating each entry to the entry's own appendFields, and
 * then prints the page.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * 邮件列表消息
 */
public class MailListResponse extends AbstractMessage {
	/**
	 * element type : Mail
	 * 邮件列表
	 */
	public List mails = null;

	/**
	 * original type: short
	 * 邮件页码
	 */
	public short page = 0;

	public StringBuffer messageName = null;

	public String tag = null;

	public MailListResponse() {
		// The constructor sets the name "MBRsp2001", which getPath returns and appendFields prints
		// as the header.
		messageName = new StringBuffer("MBRsp2001");
	}

	/**
	 * There is no setter for the list; readFields replaces it, or callers assign the public field.
	 */
	public List getMails() {
		return mails;
	}

	public short getPage() {
		return page;
	}

	public void setPage(short page) {
		this.page = page;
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
			setTag("mails");
			// mails goes out before page, and readFields depends on that same order.
			writeList(out, mails);

			setTag("page");
			writeShort(out, page);
		} catch (MessageProcessException mpe) {
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setStage("unpack");
		try {
			setTag("mails");
			// The previous list reference is discarded in favour of the one readList returns.
			mails = readList(in, Mail.class);

			setTag("page");
			setPage(readShort(in));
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
		sb.append("message MBRsp2001 {").append(br);
		List list1 = getMails();
		sb.append(indentIndent1).append("List<MBMail> mails = ");
		// A null list prints "null" inline. A non-null list, even an empty one, gets a
		// brace-delimited block.
		if (list1 != null) {
			sb.append('{').append(br);
			String indentIndent = indent(indentLevel + 2);
			int i = 0;
			// The index advances for every entry because continue still runs i++. For example, a
			// list [m, null] prints <0> with m's fields and then "<1> = null".
			for (Iterator iterator2 = list1.iterator(); iterator2
			.hasNext(); i++) {
				Mail mail2 = (Mail) iterator2
				.next();
				sb.append(indentIndent).append('<').append(i).append("> = ");
				if (mail2 == null) {
					sb.append("null").append(br);
					continue;
				}
				mail2.appendFields(sb, indentLevel + 2);
			}

			sb.append(indentIndent1).append('}').append(br);
			sb.append(br);
		} else {
			sb.append("null").append(br);
		}
		// page is printed after the list block closes, at the same indent as the list's name.
		sb.append(indentIndent1).append("short page = ").append(getPage()).append(br);
		sb.append(indent(indentLevel)).append('}').append(br);
		sb.append(br);
	}

}
