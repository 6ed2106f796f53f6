package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Wire order is reqSequence (long), then mapId (String), read back in the same order. The dump
 * header "MBReq8005" repeats the name set in the constructor.
 */
public class MapRequest8005 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	public long reqSequence = 0L;
	public String mapId = null;
	public StringBuffer messageName = null;
	public String label = null;
	public String state = "init";
	public MapRequest8005(){
		this.messageName = new StringBuffer("MBReq8005");
	}

	/**
	 * <p>
	 * 获取reqSequence字段值
	 * </p>
	 * 
	 * @return long
	 */
	public long getReqSequence() {
		return this.reqSequence;
	}

	/**
	 * <p>
	 * 设置reqSequence字段值
	 * </p>
	 * 
	 * @param reqSequenceNew
	 *            Long
	 */
	public void setReqSequence(final long reqSequenceNew) {
		this.reqSequence = reqSequenceNew;
	}

	/**
	 * <p>
	 * 获取mapId字段值
	 * </p>
	 * 
	 * @return String
	 */
	public String getMapId() {
		return this.mapId;
	}

	/**
	 * <p>
	 * 设置mapId字段值
	 * </p>
	 * 
	 * @param mapIdNew
	 *            String
	 */
	public void setMapId(final String mapIdNew) {
		this.mapId = mapIdNew;
	}

	/**
	 * Returns the message name.
	 */
	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	/**
	 * Returns the name of the field being processed.
	 */
	@Override
	public String getDomain() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Returns the processing state: "init", "pack" or "unpack".
	 */
	@Override
	public String getHandler() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Writes the fields to the output in order.
	 */
	@Override
	public void writeFields(DataOutput out) {
		setState("pack");
		try {
			setLabel("reqSequence");
			writeLong(out, reqSequence);
			setLabel("mapId");
			// There is no null check here; a null mapId goes straight to the write call.
			writeString(out, mapId);
		} catch (MessageProcessException pe) {
			throw pe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Reads the fields from the input in order.
	 */
	@Override
	public void readFields(DataInput in) {
		// State stays "unpack" after a return or a failure; nothing resets it to "init".
		setState("unpack");
		try {
			setLabel("reqSequence");
			setReqSequence(readLong(in));
			setLabel("mapId");
			setMapId(readString(in));
		} catch (MessageProcessException pe) {
			// A MessageProcessException from a field step is rethrown unchanged rather than
			// wrapped again.
			throw pe;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	/**
	 * Nothing to release.
	 */
	@Override
	public void cleanup() {
	}

	/**
	 * Appends a readable dump of the message, indented by the given level.
	 */
	@Override
	public void appendFields(StringBuffer sb, int level) {
		final String indent3 = indent(level);
		final String indent4 = indent(level + 1);
		final String newLineStr = lineSeparator();
		sb.append("message MBReq8005 {").append(newLineStr);
		sb.append(indent4).append("long reqSequence = ").append(getReqSequence()).append(newLineStr);
		// A null mapId prints as "null".
		sb.append(indent4).append("String mapId = ").append(getMapId()).append(newLineStr);
		sb.append(indent3).append('}').append(newLineStr).append(newLineStr);
	}
}
