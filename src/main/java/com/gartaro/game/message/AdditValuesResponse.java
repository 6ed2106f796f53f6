package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * 镶嵌成功后带来的属性变化响应 AdditValuesResponse
 */
public class AdditValuesResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * 镶嵌完成后带来的属性 List<MBPropertyValue> additValues
	 */
	public List additValues = null;

	/**
	 * 镶嵌后品质 String afterQuality
	 */
	public String afterQuality = null;

	public StringBuffer header = null;
	/**
	 * key names the field being handled and is not cleared, so after a failure it still shows
	 * which field failed.
	 */
	public String key = null;
	public String stage = "init";

	/**
	 * Construct the message.
	 */
	public AdditValuesResponse() {
		super();
		// Must stay equal to the title written by the dump method below.
		header = new StringBuffer("MBRsp1633");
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
	 * Returns the message name.
	 */
	@Override
	public StringBuffer getPath() {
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
			// readFields(DataInput) reads additValues first and then afterQuality; both methods must keep
			// the same order.
			writeList(out, additValues);
			setKey("afterQuality");
			writeString(out, afterQuality);
		} catch (MessageProcessException e) {
			// This catch sits before the general one, so an existing MessageProcessException is
			// not wrapped twice.
			throw rethrow(e);
		} catch (Exception e) {
			// Any other exception is wrapped with this message and kept as the cause.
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
			additValues = readList(in, PropertyValueMessage.class);
			setKey("afterQuality");
			setAfterQuality(readString(in));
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
		sb.append("message MBRsp1633 {").append(lineSeparator);
		List list;
		// fetch the list of <PropertyValueMessage> type element
		list = getAdditValues();
		// output List header
		sb.append(indent1).append("List<MBPropertyValue> additValues").append(" = ");
		// A null list prints "null". A non-null list prints braces with entries numbered from <0>,
		// and a null entry prints "null".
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
		sb.append(indent1).append("String afterQuality").append(" = ").append(getAfterQuality()).append(lineSeparator);
		// close the message
		sb.append(indent0).append('}').append(lineSeparator).append(lineSeparator);
	}

	/**
	 * Throws the given exception unchecked, as the overridden methods declare no checked exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Throws without declaring; T becomes RuntimeException at the call site, and this never
		// returns.
		throw (T) thrown;
	}

}
