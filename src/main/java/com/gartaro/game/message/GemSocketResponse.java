package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * 打孔或镶嵌宝石 GemSocketResponse
 */
public class GemSocketResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * 镶嵌完成后带来的属性 List<MBPropertyValue> additValues
	 */
	public List additValues = null;

	/**
	 * 镶嵌前品质 String beforeQuality
	 */
	public String beforeQuality = null;

	/**
	 * 镶嵌后品质 String afterQuality
	 */
	public String afterQuality = null;

	/**
	 * 镶嵌后理想品质 String afterIdealQuality
	 */
	public String afterIdealQuality = null;

	/**
	 * 总孔数 byte totalHoleSize
	 */
	public byte totalHoleSize = 0;

	/**
	 * 已镶嵌数量&已镶嵌宝石 List<MBGemstone> gemstones
	 */
	public List gemstones = null;

	public StringBuffer header = null;
	/**
	 * key is updated before each field and left as is afterwards, so after a failure it names the
	 * field that was being handled.
	 */
	public String key = null;
	/**
	 * stage keeps the last of "pack" or "unpack" once either has run; it is never set back to
	 * "init".
	 */
	public String stage = "init";

	/**
	 * Construct the message.
	 */
	public GemSocketResponse() {
		super();
		// The dump title below repeats this name, so the two must change together.
		header = new StringBuffer("MBRsp1632");
	}

	/**
	 * 镶嵌完成后带来的属性 List<MBPropertyValue> additValues
	 *
	 * @return List<PropertyValueMessage>
	 */
	public List getAdditValues() {
		return this.additValues;
	}

	/**
	 * 镶嵌前品质 String beforeQuality
	 *
	 * @return
	 */
	public String getBeforeQuality() {
		return this.beforeQuality;
	}

	/**
	 * 镶嵌前品质 String beforeQuality
	 *
	 * @param beforeQuality
	 */
	public void setBeforeQuality(String beforeQuality) {
		this.beforeQuality = beforeQuality;
	}

	/**
	 * 镶嵌后品质 String afterQuality
	 *
	 * @return
	 */
	public String getAfterQuality() {
		return this.afterQuality;
	}

	/**
	 * 镶嵌后品质 String afterQuality
	 *
	 * @param afterQuality
	 */
	public void setAfterQuality(String afterQuality) {
		this.afterQuality = afterQuality;
	}

	/**
	 * 镶嵌后理想品质 String afterIdealQuality
	 *
	 * @return
	 */
	public String getAfterIdealQuality() {
		return this.afterIdealQuality;
	}

	/**
	 * 镶嵌后理想品质 String afterIdealQuality
	 *
	 * @param afterIdealQuality
	 */
	public void setAfterIdealQuality(String afterIdealQuality) {
		this.afterIdealQuality = afterIdealQuality;
	}

	/**
	 * 总孔数 byte totalHoleSize
	 *
	 * @return
	 */
	public byte getTotalHoleSize() {
		return this.totalHoleSize;
	}

	/**
	 * 总孔数 byte totalHoleSize
	 *
	 * @param totalHoleSize
	 */
	public void setTotalHoleSize(byte totalHoleSize) {
		this.totalHoleSize = totalHoleSize;
	}

	/**
	 * 已镶嵌数量&已镶嵌宝石 List<MBGemstone> gemstones
	 *
	 * @return List<Gemstone>
	 */
	public List getGemstones() {
		return this.gemstones;
	}

	/**
	 * Returns the message name.
	 */
	@Override
	public StringBuffer getPath() {
		// Hands out the same buffer each time, so appending to it renames the message for later
		// callers.
		return header;
	}

	/**
	 * Returns the name of the field being processed.
	 */
	@Override
	public String getDomain() {
		return key;
	}

	/**
	 * Sets the name of the field being processed.
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * Returns the current processing stage.
	 */
	@Override
	public String getHandler() {
		return stage;
	}

	/**
	 * Sets the current processing stage.
	 */
	public void setStage(String stage) {
		this.stage = stage;
	}

	/**
	 * Write the fields to the {@link DataOutput} for serialization.
	 * @throws MessageProcessException
	 */
	@Override
	public void writeFields(DataOutput out) {
		setStage("pack");
		try {
			setKey("additValues");
			// Write order is the wire layout, and readFields(DataInput) must read the fields in exactly
			// this order.
			writeList(out, additValues);
			setKey("beforeQuality");
			writeString(out, beforeQuality);
			setKey("afterQuality");
			writeString(out, afterQuality);
			setKey("afterIdealQuality");
			// The three quality strings are read the same way, so reordering them would raise no
			// error but would put values in the wrong fields.
			writeString(out, afterIdealQuality);
			setKey("totalHoleSize");
			// totalHoleSize is a byte and only holds -128 to 127; a count such as 130 becomes -126
			// when it is cast to byte.
			writeByte(out, totalHoleSize);
			setKey("gemstones");
			writeList(out, gemstones);
		} catch (MessageProcessException e) {
			// Caught first so an existing MessageProcessException is not wrapped again by the
			// catch below.
			throw rethrow(e);
		} catch (Exception e) {
			// Other failures are wrapped with this message attached and the original kept as the
			// cause.
			throw rethrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	/**
	 * Read the fields from the {@link DataInput} for deserialization.
	 * @throws MessageProcessException
	 */
	@Override
	public void readFields(DataInput in) {
		setStage("unpack");
		try {
			setKey("additValues");
			// The element class passed for each list must match the cast used for that list in the
			// dump method, or the dump throws ClassCastException.
			additValues = readList(in, PropertyValueMessage.class);
			setKey("beforeQuality");
			setBeforeQuality(readString(in));
			setKey("afterQuality");
			setAfterQuality(readString(in));
			setKey("afterIdealQuality");
			setAfterIdealQuality(readString(in));
			setKey("totalHoleSize");
			setTotalHoleSize(readByte(in));
			setKey("gemstones");
			gemstones = readList(in, Gemstone.class);
		} catch (MessageProcessException e) {
			throw rethrow(e);
		} catch (Exception e) {
			throw rethrow(new MessageProcessException(this, e.getMessage(), e));
		}
	}

	@Override
	public void cleanup() {
	}

	/**
	 * Appends a readable dump of the message to the buffer.
	 */
	@Override
	public void appendFields(StringBuffer sb, int level) {
		String indent0 = indent(level);
		String indent1 = indent(level + 1);
		String indent2;
		String lineSeparator = lineSeparator();
		sb.append("message MBRsp1632 {").append(lineSeparator);
		List list;
		// fetch the list of <PropertyValueMessage> type element
		list = getAdditValues();
		// output List header
		sb.append(indent1).append("List<MBPropertyValue> additValues").append(" = ");
		// A null list prints "null" on one line. A non-null list, even an empty one, prints
		// braces, numbered entries from <0>, and a trailing blank line.
		if (list != null) {
			sb.append('{').append(lineSeparator);
			indent2 = indent(level + 2);
			Iterator iter = list.iterator();
			for (int count = 0; iter.hasNext(); count = count + 1) {
				sb.append(indent2).append('<').append(count).append("> = ");
				Object obj = iter.next();
				if (obj == null) {
					sb.append("null").append(lineSeparator);
				} else {
					((PropertyValueMessage) obj).appendFields(sb, level + 2);
				}
			}
			sb.append(indent1).append('}').append(lineSeparator).append(lineSeparator);
		} else {
			sb.append("null").append(lineSeparator);
		}
		sb.append(indent1).append("String beforeQuality").append(" = ").append(getBeforeQuality()).append(lineSeparator);
		sb.append(indent1).append("String afterQuality").append(" = ").append(getAfterQuality()).append(lineSeparator);
		sb.append(indent1).append("String afterIdealQuality").append(" = ").append(getAfterIdealQuality()).append(lineSeparator);
		// The byte is appended as a decimal number, so a value of 3 prints as "3".
		sb.append(indent1).append("byte totalHoleSize").append(" = ").append(getTotalHoleSize()).append(lineSeparator);
		// fetch the list of <Gemstone> type element
		list = getGemstones();
		// output List header
		sb.append(indent1).append("List<MBGemstone> gemstones").append(" = ");
		if (list != null) {
			sb.append('{').append(lineSeparator);
			indent2 = indent(level + 2);
			Iterator iter = list.iterator();
			for (int count = 0; iter.hasNext(); count = count + 1) {
				sb.append(indent2).append('<').append(count).append("> = ");
				Object obj = iter.next();
				if (obj == null) {
					sb.append("null").append(lineSeparator);
				} else {
					((Gemstone) obj).appendFields(sb, level + 2);
				}
			}
			sb.append(indent1).append('}').append(lineSeparator).append(lineSeparator);
		} else {
			sb.append("null").append(lineSeparator);
		}
		// close the message
		sb.append(indent0).append('}').append(lineSeparator).append(lineSeparator);
	}

	/**
	 * Throws the given exception unchecked, as the overridden methods declare no checked exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException where this is thrown, so checked exceptions pass out
		// undeclared; it never returns normally.
		throw (T) thrown;
	}

}
