package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * NpcMessage definition
 */
public class NpcMessage extends AbstractMessage {
	/**
	 * The wire layout is a long followed by six Strings in this order. Because those six share a
	 * type, reordering them on one side does not fail to parse. It silently swaps values between
	 * fields.
	 */
	public long					id					= 0;
	public String				welcome				= null;
	public String				npcInstanceId		= null;
	public String				name				= null;
	public String				intro				= null;
	public String				description			= null;
	public String				type				= null;

	/**
	 * getPath returns this same instance. It is built once in the constructor.
	 */
	public StringBuffer			messageName			= null;
	/**
	 * Holds the name of the field in progress. getDomain reports it if a write or read fails.
	 */
	public String				extra				= null;
	/**
	 * Reads "init" until the first write or read, then "pack" or "unpack". It is not reset when
	 * the operation finishes.
	 */
	public String				state				= "init";

	public NpcMessage() {
		messageName = new StringBuffer("MBGMNpc");
	}

	/**
	 * Return the value associated with the field: id
	 */
	public long getId() {
		return id;
	}

	/**
	 * Set the value related to the field: id
	 * 
	 * @param id
	 *            the id value you wish to set
	 */
	public void setId(long id) {
		this.id = id;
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
	 * Return the value associated with the field: npcInstanceId
	 */
	public String getNpcInstanceId() {
		return npcInstanceId;
	}

	/**
	 * Set the value related to the field: npcInstanceId
	 * 
	 * @param npcInstanceId
	 *            the npcInstanceId value you wish to set
	 */
	public void setNpcInstanceId(String npcInstanceId) {
		this.npcInstanceId = npcInstanceId;
	}

	/**
	 * Return the value associated with the field: name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the value related to the field: name
	 * 
	 * @param name
	 *            the name value you wish to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Return the value associated with the field: intro
	 */
	public String getIntro() {
		return intro;
	}

	/**
	 * Set the value related to the field: intro
	 * 
	 * @param intro
	 *            the intro value you wish to set
	 */
	public void setIntro(String intro) {
		this.intro = intro;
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

	/**
	 * Return the value associated with the field: type
	 */
	public String getType() {
		return type;
	}

	/**
	 * Set the value related to the field: type
	 * 
	 * @param type
	 *            the type value you wish to set
	 */
	public void setType(String type) {
		this.type = type;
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

		// Set before the try block so a failure on the first field still reports "pack".
		setState("pack");
		try {

			setExtra("id");
			writeLong(output, this.id);
			setExtra("welcome");
			writeString(output, this.welcome);
			setExtra("npcInstanceId");
			writeString(output, this.npcInstanceId);
			setExtra("name");
			writeString(output, this.name);
			setExtra("intro");
			writeString(output, this.intro);
			setExtra("description");
			writeString(output, this.description);
			setExtra("type");
			writeString(output, this.type);

		} catch (MessageProcessException ex) {
			// Rethrown as it is so an existing MessageProcessException is not wrapped a second
			// time.
			throw ex;
		} catch (Exception ex) {
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void readFields(DataInput input) {

		// Must read exactly the order writeFields writes. If a read fails part way, earlier fields
		// are already overwritten and the rest keep their old values.
		setState("unpack");
		try {

			setExtra("id");
			setId(readLong(input));
			setExtra("welcome");
			setWelcome(readString(input));
			setExtra("npcInstanceId");
			setNpcInstanceId(readString(input));
			setExtra("name");
			setName(readString(input));
			setExtra("intro");
			setIntro(readString(input));
			setExtra("description");
			setDescription(readString(input));
			setExtra("type");
			setType(readString(input));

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

		buffer.append("message MBGMNpc {").append(br);
		buffer.append(inner).append("long id = ").append(getId()).append(br);
		buffer.append(inner).append("String welcome = ").append(getWelcome()).append(br);
		buffer.append(inner).append("String npcInstanceId = ").append(getNpcInstanceId()).append(br);
		buffer.append(inner).append("String name = ").append(getName()).append(br);
		buffer.append(inner).append("String intro = ").append(getIntro()).append(br);
		buffer.append(inner).append("String description = ").append(getDescription()).append(br);
		buffer.append(inner).append("String type = ").append(getType()).append(br);
		buffer.append(outer).append('}').append(br).append(br);
	}
}
