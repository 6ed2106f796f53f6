/*
 * Carries a player ID and a yes/no flag for reply MBRsp2206, and converts them to and from a
 * binary stream and to text. writeFields sends applicantId and then agree, and readFields fills
 * applicantId and then agree. Both methods record stage and the current field tag, so an exception
 * can be traced to its field.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 申请加好友应答
 */
public class FriendApplyResponse extends AbstractMessage {
	/**
	 * original type: long
	 * 申请加你为好友的玩家ID
	 */
	public long applicantId = 0L;

	/**
	 * original type: boolean
	 * 是否同意添加
	 */
	public boolean agree = false;

	public StringBuffer messageName = null;

	public String tag = null;

	/**
	 * The constructor fixes the reply name "MBRsp2206", which getPath returns and appendFields
	 * prints.
	 */
	public FriendApplyResponse() {
		messageName = new StringBuffer("MBRsp2206");
	}

	public long getApplicantId() {
		return applicantId;
	}

	public void setApplicantId(long applicantId) {
		this.applicantId = applicantId;
	}

	public boolean getAgree() {
		return agree;
	}

	public void setAgree(boolean agree) {
		this.agree = agree;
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

	/**
	 * stage is switched at the start of writeFields and readFields and is never reset afterwards,
	 * so it shows the last direction run.
	 */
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
			setTag("applicantId");
			writeLong(out, applicantId);

			setTag("agree");
			writeBoolean(out, agree);
		} catch (MessageProcessException mpe) {
			// Exceptions already of the message type keep their own details. Others are wrapped
			// with this message so the tag set just before the failure stays available.
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setStage("unpack");
		try {
			setTag("applicantId");
			// applicantId has to be consumed first, since it comes first in the stream order
			// written above.
			setApplicantId(readLong(in));

			setTag("agree");
			setAgree(readIsNull(in));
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
		sb.append("message MBRsp2206 {").append(br);
		sb.append(indentIndent1).append("long applicantId = ").append(getApplicantId()).append(br);
		// A boolean is printed as "true" or "false", for example "boolean agree = true".
		sb.append(indentIndent1).append("boolean agree = ").append(getAgree()).append(br);
		sb.append(indent(indentLevel)).append('}').append(br);
		sb.append(br);
	}

}
