package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 传承材料 InheritMaterial
 */
public class InheritMaterial extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * 道具ID String propId
	 */
	public String propId = null;

	/**
	 * 名称 String name
	 */
	public String name = null;

	/**
	 * icon String icon
	 */
	public String icon = null;

	/**
	 * 身上当前拥有的传承所需要的材料数 int currAmount
	 */
	public int currAmount = 0;

	/**
	 * 传承所需要的材料总数 int requireAmount
	 */
	public int requireAmount = 0;

	public StringBuffer header = null;
	/**
	 * key is set before each field in pack, unpack and copyFrom and is never reset, so after a
	 * failure it names the field in progress.
	 */
	public String key = null;
	/**
	 * stage ends as "pack", "unpack" or "copy", whichever ran last.
	 */
	public String stage = "init";

	/**
	 * Construct the message.
	 */
	public InheritMaterial() {
		super();
		// The same name is used as the dump title below and as the element type shown in
		// EquipInheritResponse's dump; keep all three in step.
		header = new StringBuffer("MBEquipInheritMaterial");
	}

	/**
	 * 道具ID String propId
	 *
	 * @return
	 */
	public String getPropId() {
		return this.propId;
	}

	/**
	 * 道具ID String propId
	 *
	 * @param propId
	 */
	public void setPropId(String propId) {
		this.propId = propId;
	}

	/**
	 * 名称 String name
	 *
	 * @return
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * 名称 String name
	 *
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * icon String icon
	 *
	 * @return
	 */
	public String getIcon() {
		return this.icon;
	}

	/**
	 * icon String icon
	 *
	 * @param icon
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}

	/**
	 * 身上当前拥有的传承所需要的材料数 int currAmount
	 *
	 * @return
	 */
	public int getCurrAmount() {
		return this.currAmount;
	}

	/**
	 * 身上当前拥有的传承所需要的材料数 int currAmount
	 *
	 * @param currAmount
	 */
	public void setCurrAmount(int currAmount) {
		this.currAmount = currAmount;
	}

	/**
	 * 传承所需要的材料总数 int requireAmount
	 *
	 * @return
	 */
	public int getRequireAmount() {
		return this.requireAmount;
	}

	/**
	 * 传承所需要的材料总数 int requireAmount
	 *
	 * @param requireAmount
	 */
	public void setRequireAmount(int requireAmount) {
		this.requireAmount = requireAmount;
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
			setKey("propId");
			// The three strings go out first and the two ints after them; readFields(DataInput) reads them
			// in this same order.
			writeString(out, propId);
			setKey("name");
			writeString(out, name);
			setKey("icon");
			writeString(out, icon);
			setKey("currAmount");
			writeInt(out, currAmount);
			setKey("requireAmount");
			writeInt(out, requireAmount);
		} catch (MessageProcessException e) {
			throw rethrow(e);
		} catch (Exception e) {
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
			setKey("propId");
			setPropId(readString(in));
			setKey("name");
			setName(readString(in));
			setKey("icon");
			setIcon(readString(in));
			setKey("currAmount");
			setCurrAmount(readInt(in));
			setKey("requireAmount");
			setRequireAmount(readInt(in));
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
	 * Copies all fields from the given material.
	 */
	public void copyFrom(InheritMaterial msg) throws MessageProcessException {
		// A null msg throws NullPointerException at the first getter. The catch below turns it
		// into a MessageProcessException with key still "propId" and no field changed.
		setStage("copy");
		try {
			setKey("propId");
			setPropId(msg.getPropId());
			setKey("name");
			setName(msg.getName());
			setKey("icon");
			setIcon(msg.getIcon());
			setKey("currAmount");
			setCurrAmount(msg.getCurrAmount());
			setKey("requireAmount");
			setRequireAmount(msg.getRequireAmount());
		} catch (Exception e) {
			// rethrow is not needed here because this method declares MessageProcessException.
			// Fields copied before a failure keep their new values.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Appends a readable dump of the message to the buffer.
	 */
	@Override
	public void appendFields(StringBuffer sb, int level) {
		String indent0 = indent(level);
		String indent1 = indent(level + 1);
		String lineSeparator = lineSeparator();
		sb.append("message MBEquipInheritMaterial {").append(lineSeparator);
		// Null strings print as "null", because StringBuffer appends a null reference that way.
		sb.append(indent1).append("String propId").append(" = ").append(getPropId()).append(lineSeparator);
		sb.append(indent1).append("String name").append(" = ").append(getName()).append(lineSeparator);
		sb.append(indent1).append("String icon").append(" = ").append(getIcon()).append(lineSeparator);
		sb.append(indent1).append("int currAmount").append(" = ").append(getCurrAmount()).append(lineSeparator);
		sb.append(indent1).append("int requireAmount").append(" = ").append(getRequireAmount()).append(lineSeparator);
		// close the message
		sb.append(indent0).append('}').append(lineSeparator).append(lineSeparator);
	}

	/**
	 * Throws the given exception unchecked, as the overridden methods declare no checked exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so checked exceptions escape
		// undeclared; this never returns normally.
		throw (T) thrown;
	}

}
