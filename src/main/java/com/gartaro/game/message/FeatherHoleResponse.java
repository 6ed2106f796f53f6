package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * Message named "MBRsp1651" carrying a list of feather holes and a list of feather property
 * values.
 */
public class FeatherHoleResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * 羽毛孔List List<MBFeatherHole> featherHoles
	 */
	public List featherHoles = null;

	/**
	 * 羽毛属性列表 List<MBFeatherProperty> values
	 */
	public List values = null;

	public StringBuffer header = null;

	/**
	 * key is set before each list is handled and left as is, so after a failure it names the list
	 * that failed.
	 */
	public String key = null;
	/**
	 * stage ends as "pack" or "unpack", whichever ran last.
	 */
	public String stage = "init";

	/**
	 * Construct the message.
	 */
	public FeatherHoleResponse() {
		super();
		// The dump method repeats this name as its title; change both together.
		header = new StringBuffer("MBRsp1651");
	}

	/**
	 * 羽毛孔List List<MBFeatherHole> featherHoles
	 *
	 * @return List<FeatherHole>
	 */
	public List getFeatherHoles() {
		return this.featherHoles;
	}

	/**
	 * 羽毛属性列表 List<MBFeatherProperty> values
	 *
	 * @return List<FeatherPropertyMessage>
	 */
	public List getValues() {
		return this.values;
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
			setKey("featherHoles");
			// featherHoles goes first and values second; readFields(DataInput) must read them in the same
			// order.
			writeList(out, featherHoles);
			setKey("values");
			writeList(out, values);
		} catch (MessageProcessException e) {
			// This catch comes before the general one, so an existing MessageProcessException is
			// not wrapped again.
			throw rethrow(e);
		} catch (Exception e) {
			// Other exceptions are wrapped with this message and kept as the cause.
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
			setKey("featherHoles");
			// These element classes must match the casts in the dump method, or dumping a read
			// message throws ClassCastException.
			featherHoles = readList(in, FeatherHole.class);
			setKey("values");
			values = readList(in, FeatherPropertyMessage.class);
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
		sb.append("message MBRsp1651 {").append(lineSeparator);
		List list;
		// fetch the list of <FeatherHole> type element
		list = getFeatherHoles();
		// output List header
		sb.append(indent1).append("List<MBFeatherHole> featherHoles").append(" = ");
		// A null list prints "null". A non-null list, even an empty one, prints braces with
		// entries numbered from <0>, and a null entry prints "null".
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
					((FeatherHole) obj).appendFields(sb, level + 2);
				}
			}
			sb.append(indent1).append('}').append(lineSeparator).append(lineSeparator);
		} else {
			sb.append("null").append(lineSeparator);
		}
		// fetch the list of <FeatherPropertyMessage> type element
		list = getValues();
		// output List header
		sb.append(indent1).append("List<MBFeatherProperty> values").append(" = ");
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
					((FeatherPropertyMessage) obj).appendFields(sb, level + 2);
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
		// T is inferred as RuntimeException, so checked exceptions pass out undeclared; this never
		// returns normally.
		throw (T) thrown;
	}

}
