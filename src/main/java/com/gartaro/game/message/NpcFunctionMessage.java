package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * NpcFunctionMessage definition
 */
public class NpcFunctionMessage extends AbstractMessage {
	/**
	 * All three fields are Strings sent by position. Reordering them on only one side would not
	 * raise an error. It would quietly swap title, welcome and description.
	 */
	public String				title				= null;
	public String				welcome				= null;
	public String				description			= null;

	public StringBuffer			messageName			= null;
	public String				extra				= null;
	public String				state				= "init";

	public NpcFunctionMessage() {
		messageName = new StringBuffer("MBGMNpcFunction");
	}

	/**
	 * Return the value associated with the field: title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Set the value related to the field: title
	 * 
	 * @param title
	 *            the title value you wish to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Return the value associated with the field: welcome
	 */
	public String getWelcome() {
		return welcome;
	}

	/**
	 * Set the value related to the field: welcome
	 * 
	 * @param welcome
	 *            the welcome value you wish to set
	 */
	public void setWelcome(String welcome) {
		this.welcome = welcome;
	}

	/**
	 * Return the value associated with the field: description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Set the value related to the field: description
	 * 
	 * @param description
	 *            the description value you wish to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	@Override
	public String getDomain() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public String getHandler() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	@Override
	public void writeFields(DataOutput output) {

		// Set before the try block so getHandler reads "pack" even if the first write fails.
		setState("pack");
		try {

			setExtra("title");
			writeString(output, this.title);
			setExtra("welcome");
			writeString(output, this.welcome);
			setExtra("description");
			writeString(output, this.description);

		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void readFields(DataInput input) {

		// Must follow the write order exactly. A failure part way leaves the earlier fields
		// updated and the later ones unchanged.
		setState("unpack");
		try {

			setExtra("title");
			setTitle(readString(input));
			setExtra("welcome");
			setWelcome(readString(input));
			setExtra("description");
			setDescription(readString(input));

		} catch (MessageProcessException ex) {
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void appendFields(StringBuffer buffer, int level) {

		String br = lineSeparator();
		String inner = indent(level + 1);
		String outer = indent(level);

		buffer.append("message MBGMNpcFunction {").append(br);
		buffer.append(inner).append("String title = ").append(getTitle()).append(br);
		buffer.append(inner).append("String welcome = ").append(getWelcome()).append(br);
		buffer.append(inner).append("String description = ").append(getDescription()).append(br);
		buffer.append(outer).append('}').append(br).append(br);
	}
}
