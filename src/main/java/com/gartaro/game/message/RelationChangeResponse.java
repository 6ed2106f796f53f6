/*
 * Carries the outcome of a relation change for reply MBRsp2200: a target player ID, three byte
 * codes and a text reason. writeFields and readFields process targetId, operation, relationType,
 * result and reason in that order, setting stage and the current field tag first so an exception
 * shows where it stopped. appendFields prints every field on its own line inside a block headed by
 * the reply name.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 关系改变应答
 */
public class RelationChangeResponse extends AbstractMessage {
	/**
	 * original type: long
	 * 目标玩家
	 */
	public long targetId = 0L;

	/**
	 * original type: byte
	 */
	public byte operation = 0;

	/**
	 * original type: byte
	 */
	public byte relationType = 0;

	/**
	 * original type: byte
	 */
	public byte result = 0;

	/**
	 * original type: String
	 */
	public String reason = null;

	/**
	 * The constructor sets "MBRsp2200"; getPath returns this buffer and appendFields prints the
	 * same name.
	 */
	public StringBuffer messageName = null;

	/**
	 * tag holds the name of the field last started by writeFields or readFields, and getDomain
	 * exposes it.
	 */
	public String tag = null;

	public RelationChangeResponse() {
		messageName = new StringBuffer("MBRsp2200");
	}

	public long getTargetId() {
		return targetId;
	}

	public void setTargetId(long targetId) {
		this.targetId = targetId;
	}

	public byte getOperation() {
		return operation;
	}

	public void setOperation(byte operation) {
		this.operation = operation;
	}

	public byte getRelationType() {
		return relationType;
	}

	public void setRelationType(byte relationType) {
		this.relationType = relationType;
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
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
	 * stage is changed to "pack" or "unpack" when a write or read begins and is never reset, so it
	 * reflects the last direction run.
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
			setTag("targetId");
			writeLong(out, targetId);

			setTag("operation");
			writeByte(out, operation);

			setTag("relationType");
			writeByte(out, relationType);

			setTag("result");
			writeByte(out, result);

			setTag("reason");
			// reason is the only object-typed field and the last one written, after the four
			// fixed-size numbers.
			writeString(out, reason);
		} catch (MessageProcessException mpe) {
			// A MessageProcessException passes through unchanged. Other exceptions are wrapped
			// together with this message, whose tag names the field in progress.
			throw mpe;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	@Override
	public void readFields(DataInput in) {
		setStage("unpack");
		try {
			setTag("targetId");
			setTargetId(readLong(in));

			setTag("operation");
			setOperation(readByte(in));

			setTag("relationType");
			setRelationType(readByte(in));

			setTag("result");
			setResult(readByte(in));

			setTag("reason");
			// The read order mirrors writeFields exactly, with reason last; reordering either
			// method would misalign every field that follows.
			setReason(readString(in));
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
		sb.append("message MBRsp2200 {").append(br);
		sb.append(indentIndent1).append("long targetId = ").append(getTargetId()).append(br);
		// Bytes print as signed decimals, so an operation value of -1 appears as "byte operation =
		// -1".
		sb.append(indentIndent1).append("byte operation = ").append(getOperation()).append(br);
		sb.append(indentIndent1).append("byte relationType = ").append(getRelationType()).append(br);
		sb.append(indentIndent1).append("byte result = ").append(getResult()).append(br);
		// StringBuffer.append on a null String writes the text "null", so an unset reason prints
		// as "String reason = null".
		sb.append(indentIndent1).append("String reason = ").append(getReason()).append(br);
		sb.append(indent(indentLevel)).append('}').append(br);
		sb.append(br);
	}

}
