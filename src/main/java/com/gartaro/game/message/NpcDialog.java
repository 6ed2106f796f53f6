package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

/**
 * Dialog message holding three strings followed by a list of NpcOption. Pack, unpack and dump use
 * that order.
 */
public class NpcDialog extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public StringBuffer typeBuffer;
	public String name;
	public String icon;
	public String welcome;
	public String description;
	/**
	 * Raw list with no setter, filled by unpack. It must hold only NpcOption items or nulls,
	 * because the dump casts each element to NpcOption.
	 */
	public List options;
	public String mode;
	
	/**
	 * default constructor
	 */
	public NpcDialog() {
		super();
		this.icon = null;
		this.welcome = null;
		this.description = null;
		this.options = null;
		typeBuffer = new StringBuffer("MBNpcDialog");
		name = null;
		mode = "init";
	}
	
	/**
	 * Get field icon.
	 *
	 * @return Returns field icon.
	 */
	public String getIcon() {
		return icon;
	}
	
	/**
	 * Set field icon.
	 *
	 * @param icon Field icon to set.
	 */
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	/**
	 * Get field welcome.
	 *
	 * @return Returns field welcome.
	 */
	public String getWelcome() {
		return welcome;
	}
	
	/**
	 * Set field welcome.
	 *
	 * @param welcome Field welcome to set.
	 */
	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}
	
	/**
	 * Get field description.
	 *
	 * @return Returns field description.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Set field description.
	 *
	 * @param description Field description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Get field 选项列表.
	 *
	 * @return Returns field options. 选项列表.
	 */
	public List getOptions() {
		return options;
	}
	
	/**
	 * Get the buffer holding the message type name.
	 *
	 * @return the message type name buffer.
	 */
	@Override
	public StringBuffer getPath() {
		return typeBuffer;
	}

	/**
	 * Get the name of the field being processed.
	 *
	 * @return the field name.
	 */
	@Override
	public String getDomain() {
		return name;
	}
	
	/**
	 * Set the name of the field being processed.
	 *
	 * @param name the field name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Get the current operation.
	 *
	 * @return the operation.
	 */
	@Override
	public String getHandler() {
		return mode;
	}
	
	/**
	 * Set the current operation.
	 *
	 * @param mode
	 *            the operation.
	 */
	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * Write inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void writeFields(DataOutput out) {
		setMode("pack");
		try {
			setName("icon");
			writeString(out, icon);
			setName("welcome");
			writeString(out, welcome);
			setName("description");
			writeString(out, description);
			setName("options");
			// Options go last, and unpack reads them last as NpcOption elements.
			writeList(out, options);
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}
	/**
	 * Read inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void readFields(DataInput in) {
		setMode("unpack");
		try {
			setName("icon");
			setIcon(readString(in));
			setName("welcome");
			setWelcome(readString(in));
			setName("description");
			setDescription(readString(in));
			setName("options");
			// The list is assigned directly since there is no setter.
			this.options = readList(in, NpcOption.class);
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * Nothing extra to do for this message.
	 */
	@Override
	public void cleanup() {
	}
	
	/**
	 * Append self fields into StringBuffer. {@inheritDoc}
	 */
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		int index = 0;
		String outerIndent = indent(indent);
		String fieldIndent = indent(indent + 1);
		String lineEnd = lineSeparator();
		buffer.append("message MBNpcDialog {").append(lineEnd);
		buffer.append(fieldIndent).append("String icon = ").append(getIcon())
			.append(lineEnd);
		buffer.append(fieldIndent).append("String welcome = ").append(getWelcome())
			.append(lineEnd);
		buffer.append(fieldIndent).append("String description = ").append(getDescription())
			.append(lineEnd);
		{
			List optionList = getOptions();
			buffer.append(fieldIndent).append("List<MBOption> options = ");
			if (optionList != null) {
				buffer.append('{').append(lineEnd);
				// Items sit one level deeper than the field line and are labelled with angle
				// brackets: "<0> = " is followed by the option's own dump on the same line.
				final String itemIndent = indent(indent + 2);
				index = 0;
				// A list element of any other type throws ClassCastException here.
				for (NpcOption option : ((List<NpcOption>) optionList)) {
					buffer.append(itemIndent).append('<')
						.append(index++).append("> = ");
					if (option == null) {
						buffer.append("null").append(lineEnd);
					} else {
						option.appendFields(buffer, indent + 2);
					}
				}
				// The closing brace returns to the field indent and is followed by a blank line.
				buffer.append(fieldIndent).append('}')
					.append(lineEnd).append(lineEnd);
			} else {
				buffer.append("null").append(lineEnd);
			}
		}
		buffer.append(outerIndent).append('}').append(lineEnd).append(
				lineEnd);
	}


}
