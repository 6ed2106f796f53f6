package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * 装备传承 EquipInheritResponse
 */
public class EquipInheritResponse extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * 传承材料 List<MBEquipInheritMaterial> equipInheritMaterials
	 */
	public List equipInheritMaterials = null;

	/**
	 * 传承需要金锭 int goldIngot
	 */
	public int goldIngot = 0;

	/**
	 * 角色可被传承的装备 List<MBInheritableEquipment> bodyMBEquipments
	 */
	public List bodyMBEquipments = null;

	/**
	 * 可被传承的背包装备 List<MBInheritableEquipment> backpackMBEquipments
	 */
	public List backpackMBEquipments = null;

	/**
	 * header, key and stage are public and are also returned by getPath(), getDomain() and getHandler(), so a write to
	 * any of them from outside changes what those methods report.
	 */
	public StringBuffer header = null;
	/**
	 * key is set just before each field is handled and is never cleared, so after a failure it
	 * still names the field that was in progress.
	 */
	public String key = null;
	/**
	 * stage stays "init" until the first pack or unpack, then keeps the last value because nothing
	 * resets it.
	 */
	public String stage = "init";

	/**
	 * Construct the message.
	 */
	public EquipInheritResponse() {
		super();
		// This name is repeated as the title in the dump method below; change both together.
		header = new StringBuffer("MBRsp1631");
	}

	/**
	 * 传承材料 List<MBEquipInheritMaterial> equipInheritMaterials
	 *
	 * @return List<InheritMaterial>
	 */
	public List getEquipInheritMaterials() {
		return this.equipInheritMaterials;
	}

	/**
	 * 传承需要金锭 int goldIngot
	 *
	 * @return
	 */
	public int getGoldIngot() {
		return this.goldIngot;
	}

	/**
	 * 传承需要金锭 int goldIngot
	 *
	 * @param goldIngot
	 */
	public void setGoldIngot(int goldIngot) {
		this.goldIngot = goldIngot;
	}

	/**
	 * 角色可被传承的装备 List<MBInheritableEquipment> bodyMBEquipments
	 *
	 * @return List<InheritableEquipment>
	 */
	public List getBodyMBEquipments() {
		return this.bodyMBEquipments;
	}

	/**
	 * 可被传承的背包装备 List<MBInheritableEquipment> backpackMBEquipments
	 *
	 * @return List<InheritableEquipment>
	 */
	public List getBackpackMBEquipments() {
		return this.backpackMBEquipments;
	}

	/**
	 * Returns the message name.
	 */
	@Override
	public StringBuffer getPath() {
		// Returns the same buffer every time, so text appended to it changes the name for every
		// later call.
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
			setKey("equipInheritMaterials");
			// Fields are written in a fixed order, and readFields(DataInput) reads them back in that same
			// order. Adding, removing or reordering a field here needs the matching change there.
			writeList(out, equipInheritMaterials);
			setKey("goldIngot");
			writeInt(out, goldIngot);
			setKey("bodyMBEquipments");
			writeList(out, bodyMBEquipments);
			setKey("backpackMBEquipments");
			writeList(out, backpackMBEquipments);
		} catch (MessageProcessException e) {
			// This catch comes before the general one, so an existing MessageProcessException
			// passes out as is instead of being wrapped a second time.
			throw rethrow(e);
		} catch (Exception e) {
			// Any other failure is wrapped with this message attached, and the original is kept as
			// the cause.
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
			setKey("equipInheritMaterials");
			equipInheritMaterials = readList(in, InheritMaterial.class);
			setKey("goldIngot");
			setGoldIngot(readInt(in));
			setKey("bodyMBEquipments");
			// Both equipment lists use the same element class, so swapping these two reads would
			// raise no error. It would quietly mix body and backpack entries.
			bodyMBEquipments = readList(in, InheritableEquipment.class);
			setKey("backpackMBEquipments");
			backpackMBEquipments = readList(in, InheritableEquipment.class);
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
		sb.append("message MBRsp1631 {").append(lineSeparator);
		List list;
		// fetch the list of <InheritMaterial> type element
		list = getEquipInheritMaterials();
		// output List header
		sb.append(indent1).append("List<MBEquipInheritMaterial> equipInheritMaterials").append(" = ");
		// A null list prints "null" on the header line with no blank line after it. A non-null
		// list, even an empty one, prints braces followed by a blank line.
		if (list != null) {
			sb.append('{').append(lineSeparator);
			indent2 = indent(level + 2);
			Iterator iter = list.iterator();
			for (int count = 0; iter.hasNext(); count = count + 1) {
				// Entries are numbered from 0, so a two-item list shows <0> and <1>. A null entry
				// prints "null" and is not dumped.
				sb.append(indent2).append('<').append(count).append("> = ");
				Object obj = iter.next();
				if (obj == null) {
					sb.append("null").append(lineSeparator);
				} else {
					((InheritMaterial) obj).appendFields(sb, level + 2);
				}
			}
			sb.append(indent1).append('}').append(lineSeparator).append(lineSeparator);
		} else {
			sb.append("null").append(lineSeparator);
		}
		sb.append(indent1).append("int goldIngot").append(" = ").append(getGoldIngot()).append(lineSeparator);
		// fetch the list of <InheritableEquipment> type element
		list = getBodyMBEquipments();
		// output List header
		sb.append(indent1).append("List<MBInheritableEquipment> bodyMBEquipments").append(" = ");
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
					((InheritableEquipment) obj).appendFields(sb, level + 2);
				}
			}
			sb.append(indent1).append('}').append(lineSeparator).append(lineSeparator);
		} else {
			sb.append("null").append(lineSeparator);
		}
		// fetch the list of <InheritableEquipment> type element
		list = getBackpackMBEquipments();
		// output List header
		sb.append(indent1).append("List<MBInheritableEquipment> backpackMBEquipments").append(" = ");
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
					((InheritableEquipment) obj).appendFields(sb, level + 2);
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
		// At each throw site T is inferred as RuntimeException, so a checked exception escapes
		// without a throws clause. This never returns normally; the return type only lets callers
		// write "throw rethrow(...)".
		throw (T) thrown;
	}

}
