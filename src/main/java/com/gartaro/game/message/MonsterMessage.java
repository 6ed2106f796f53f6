package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MonsterMessage definition
 */
public class MonsterMessage extends AbstractMessage {
	/**
	 * Fields go on the wire with no names or tags. writeFields and readFields both walk them in
	 * exactly this order. Adding, removing, reordering or retyping one changes the layout, so
	 * sender and receiver must change together.
	 */
	public long					id					= 0;
	public String				monsterInstanceId	= null;
	public String				name				= null;
	public int					level				= 0;
	public int					experience			= 0;
	public String				monsterClazz		= null;
	public int					refeshTime			= 0;
	public String				summoned			= null;
	public int					hit					= 0;
	public int					hpCapacity			= 0;
	public int					magicDodge			= 0;
	public int					magicHit			= 0;
	public int					minAttack			= 0;
	public int					maxAttack			= 0;
	public int					minDefend			= 0;
	public int					maxDefend			= 0;
	public int					minMagicAttack		= 0;
	public int					maxMagicAttack		= 0;
	public int					minMagicDefend		= 0;
	public int					maxMagicDefend		= 0;
	public int					minTaoismAttack		= 0;
	public int					maxTaoismAttack		= 0;

	/**
	 * getPath returns this. The constructor sets it once per instance. It should name the same
	 * message as the literal header in appendFields.
	 */
	public StringBuffer			messageName			= null;
	/**
	 * Holds the name of the field being written or read. getDomain returns it, so after a failure
	 * it names the field that was in progress. After a full pass it still holds the last field
	 * name.
	 */
	public String				extra				= null;
	/**
	 * getHandler reports this. It reads "init" until the first writeFields or readFields, then
	 * "pack" or "unpack". Nothing resets it, so it shows the last operation started, not whether
	 * that operation finished.
	 */
	public String				state				= "init";

	public MonsterMessage() {
		messageName = new StringBuffer("MBGMMonster");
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
	 * Return the value associated with the field: monsterInstanceId
	 */
	public String getMonsterInstanceId() {
		return monsterInstanceId;
	}

	/**
	 * Set the value related to the field: monsterInstanceId
	 * 
	 * @param monsterInstanceId
	 *            the monsterInstanceId value you wish to set
	 */
	public void setMonsterInstanceId(String monsterInstanceId) {
		this.monsterInstanceId = monsterInstanceId;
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
	 * Return the value associated with the field: level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * Set the value related to the field: level
	 * 
	 * @param level
	 *            the level value you wish to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Return the value associated with the field: experience
	 */
	public int getExperience() {
		return experience;
	}

	/**
	 * Set the value related to the field: experience
	 * 
	 * @param experience
	 *            the experience value you wish to set
	 */
	public void setExperience(int experience) {
		this.experience = experience;
	}

	/**
	 * Return the value associated with the field: monsterClazz
	 */
	public String getMonsterClazz() {
		return monsterClazz;
	}

	/**
	 * Set the value related to the field: monsterClazz
	 * 
	 * @param monsterClazz
	 *            the monsterClazz value you wish to set
	 */
	public void setMonsterClazz(String monsterClazz) {
		this.monsterClazz = monsterClazz;
	}

	/**
	 * Return the value associated with the field: refeshTime
	 */
	public int getRefeshTime() {
		return refeshTime;
	}

	/**
	 * Set the value related to the field: refeshTime
	 * 
	 * @param refeshTime
	 *            the refeshTime value you wish to set
	 */
	public void setRefeshTime(int refeshTime) {
		this.refeshTime = refeshTime;
	}

	/**
	 * Return the value associated with the field: summoned
	 */
	public String getSummoned() {
		return summoned;
	}

	/**
	 * Set the value related to the field: summoned
	 * 
	 * @param summoned
	 *            the summoned value you wish to set
	 */
	public void setSummoned(String summoned) {
		this.summoned = summoned;
	}

	/**
	 * Return the value associated with the field: hit
	 */
	public int getHit() {
		return hit;
	}

	/**
	 * Set the value related to the field: hit
	 * 
	 * @param hit
	 *            the hit value you wish to set
	 */
	public void setHit(int hit) {
		this.hit = hit;
	}

	/**
	 * Return the value associated with the field: hpCapacity
	 */
	public int getHpCapacity() {
		return hpCapacity;
	}

	/**
	 * Set the value related to the field: hpCapacity
	 * 
	 * @param hpCapacity
	 *            the hpCapacity value you wish to set
	 */
	public void setHpCapacity(int hpCapacity) {
		this.hpCapacity = hpCapacity;
	}

	/**
	 * Return the value associated with the field: magicDodge
	 */
	public int getMagicDodge() {
		return magicDodge;
	}

	/**
	 * Set the value related to the field: magicDodge
	 * 
	 * @param magicDodge
	 *            the magicDodge value you wish to set
	 */
	public void setMagicDodge(int magicDodge) {
		this.magicDodge = magicDodge;
	}

	/**
	 * Return the value associated with the field: magicHit
	 */
	public int getMagicHit() {
		return magicHit;
	}

	/**
	 * Set the value related to the field: magicHit
	 * 
	 * @param magicHit
	 *            the magicHit value you wish to set
	 */
	public void setMagicHit(int magicHit) {
		this.magicHit = magicHit;
	}

	/**
	 * Return the value associated with the field: minAttack
	 */
	public int getMinAttack() {
		return minAttack;
	}

	/**
	 * Set the value related to the field: minAttack
	 * 
	 * @param minAttack
	 *            the minAttack value you wish to set
	 */
	public void setMinAttack(int minAttack) {
		this.minAttack = minAttack;
	}

	/**
	 * Return the value associated with the field: maxAttack
	 */
	public int getMaxAttack() {
		return maxAttack;
	}

	/**
	 * Set the value related to the field: maxAttack
	 * 
	 * @param maxAttack
	 *            the maxAttack value you wish to set
	 */
	public void setMaxAttack(int maxAttack) {
		this.maxAttack = maxAttack;
	}

	/**
	 * Return the value associated with the field: minDefend
	 */
	public int getMinDefend() {
		return minDefend;
	}

	/**
	 * Set the value related to the field: minDefend
	 * 
	 * @param minDefend
	 *            the minDefend value you wish to set
	 */
	public void setMinDefend(int minDefend) {
		this.minDefend = minDefend;
	}

	/**
	 * Return the value associated with the field: maxDefend
	 */
	public int getMaxDefend() {
		return maxDefend;
	}

	/**
	 * Set the value related to the field: maxDefend
	 * 
	 * @param maxDefend
	 *            the maxDefend value you wish to set
	 */
	public void setMaxDefend(int maxDefend) {
		this.maxDefend = maxDefend;
	}

	/**
	 * Return the value associated with the field: minMagicAttack
	 */
	public int getMinMagicAttack() {
		return minMagicAttack;
	}

	/**
	 * Set the value related to the field: minMagicAttack
	 * 
	 * @param minMagicAttack
	 *            the minMagicAttack value you wish to set
	 */
	public void setMinMagicAttack(int minMagicAttack) {
		this.minMagicAttack = minMagicAttack;
	}

	/**
	 * Return the value associated with the field: maxMagicAttack
	 */
	public int getMaxMagicAttack() {
		return maxMagicAttack;
	}

	/**
	 * Set the value related to the field: maxMagicAttack
	 * 
	 * @param maxMagicAttack
	 *            the maxMagicAttack value you wish to set
	 */
	public void setMaxMagicAttack(int maxMagicAttack) {
		this.maxMagicAttack = maxMagicAttack;
	}

	/**
	 * Return the value associated with the field: minMagicDefend
	 */
	public int getMinMagicDefend() {
		return minMagicDefend;
	}

	/**
	 * Set the value related to the field: minMagicDefend
	 * 
	 * @param minMagicDefend
	 *            the minMagicDefend value you wish to set
	 */
	public void setMinMagicDefend(int minMagicDefend) {
		this.minMagicDefend = minMagicDefend;
	}

	/**
	 * Return the value associated with the field: maxMagicDefend
	 */
	public int getMaxMagicDefend() {
		return maxMagicDefend;
	}

	/**
	 * Set the value related to the field: maxMagicDefend
	 * 
	 * @param maxMagicDefend
	 *            the maxMagicDefend value you wish to set
	 */
	public void setMaxMagicDefend(int maxMagicDefend) {
		this.maxMagicDefend = maxMagicDefend;
	}

	/**
	 * Return the value associated with the field: minTaoismAttack
	 */
	public int getMinTaoismAttack() {
		return minTaoismAttack;
	}

	/**
	 * Set the value related to the field: minTaoismAttack
	 * 
	 * @param minTaoismAttack
	 *            the minTaoismAttack value you wish to set
	 */
	public void setMinTaoismAttack(int minTaoismAttack) {
		this.minTaoismAttack = minTaoismAttack;
	}

	/**
	 * Return the value associated with the field: maxTaoismAttack
	 */
	public int getMaxTaoismAttack() {
		return maxTaoismAttack;
	}

	/**
	 * Set the value related to the field: maxTaoismAttack
	 * 
	 * @param maxTaoismAttack
	 *            the maxTaoismAttack value you wish to set
	 */
	public void setMaxTaoismAttack(int maxTaoismAttack) {
		this.maxTaoismAttack = maxTaoismAttack;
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

		// Set before the try block so getHandler already reads "pack" if the very first write
		// fails.
		setState("pack");
		try {

			// Each label must come directly before its own write. A label out of step would blame
			// the wrong field for a failure.
			setExtra("id");
			writeLong(output, this.id);
			setExtra("monsterInstanceId");
			writeString(output, this.monsterInstanceId);
			setExtra("name");
			writeString(output, this.name);
			setExtra("level");
			writeInt(output, this.level);
			setExtra("experience");
			writeInt(output, this.experience);
			setExtra("monsterClazz");
			writeString(output, this.monsterClazz);
			setExtra("refeshTime");
			writeInt(output, this.refeshTime);
			setExtra("summoned");
			writeString(output, this.summoned);
			setExtra("hit");
			writeInt(output, this.hit);
			setExtra("hpCapacity");
			writeInt(output, this.hpCapacity);
			setExtra("magicDodge");
			writeInt(output, this.magicDodge);
			setExtra("magicHit");
			writeInt(output, this.magicHit);
			setExtra("minAttack");
			writeInt(output, this.minAttack);
			setExtra("maxAttack");
			writeInt(output, this.maxAttack);
			setExtra("minDefend");
			writeInt(output, this.minDefend);
			setExtra("maxDefend");
			writeInt(output, this.maxDefend);
			setExtra("minMagicAttack");
			writeInt(output, this.minMagicAttack);
			setExtra("maxMagicAttack");
			writeInt(output, this.maxMagicAttack);
			setExtra("minMagicDefend");
			writeInt(output, this.minMagicDefend);
			setExtra("maxMagicDefend");
			writeInt(output, this.maxMagicDefend);
			setExtra("minTaoismAttack");
			writeInt(output, this.minTaoismAttack);
			setExtra("maxTaoismAttack");
			writeInt(output, this.maxTaoismAttack);

		} catch (MessageProcessException ex) {
			// Passed through unchanged so an error raised by a helper is not wrapped twice.
			throw ex;
		} catch (Exception ex) {
			// Any other failure is wrapped with this message as its source. The state and extra
			// held at that moment show the operation and the field.
			throw new MessageProcessException(this, ex.getMessage(), ex);
		}
	}

	@Override
	public void readFields(DataInput input) {

		setState("unpack");
		try {

			setExtra("id");
			setId(readLong(input));
			setExtra("monsterInstanceId");
			setMonsterInstanceId(readString(input));
			setExtra("name");
			setName(readString(input));
			setExtra("level");
			setLevel(readInt(input));
			setExtra("experience");
			setExperience(readInt(input));
			setExtra("monsterClazz");
			setMonsterClazz(readString(input));
			setExtra("refeshTime");
			setRefeshTime(readInt(input));
			setExtra("summoned");
			setSummoned(readString(input));
			setExtra("hit");
			setHit(readInt(input));
			setExtra("hpCapacity");
			setHpCapacity(readInt(input));
			setExtra("magicDodge");
			setMagicDodge(readInt(input));
			setExtra("magicHit");
			setMagicHit(readInt(input));
			setExtra("minAttack");
			setMinAttack(readInt(input));
			setExtra("maxAttack");
			setMaxAttack(readInt(input));
			setExtra("minDefend");
			setMinDefend(readInt(input));
			setExtra("maxDefend");
			setMaxDefend(readInt(input));
			setExtra("minMagicAttack");
			setMinMagicAttack(readInt(input));
			setExtra("maxMagicAttack");
			setMaxMagicAttack(readInt(input));
			setExtra("minMagicDefend");
			setMinMagicDefend(readInt(input));
			setExtra("maxMagicDefend");
			setMaxMagicDefend(readInt(input));
			setExtra("minTaoismAttack");
			setMinTaoismAttack(readInt(input));
			setExtra("maxTaoismAttack");
			setMaxTaoismAttack(readInt(input));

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

		// This literal is separate from messageName, so renaming one does not rename the other.
		buffer.append("message MBGMMonster {").append(br);
		buffer.append(inner).append("long id = ").append(getId()).append(br);
		buffer.append(inner).append("String monsterInstanceId = ").append(getMonsterInstanceId())
				.append(br);
		buffer.append(inner).append("String name = ").append(getName()).append(br);
		buffer.append(inner).append("int level = ").append(getLevel()).append(br);
		buffer.append(inner).append("int experience = ").append(getExperience()).append(br);
		buffer.append(inner).append("String monsterClazz = ").append(getMonsterClazz()).append(br);
		buffer.append(inner).append("int refeshTime = ").append(getRefeshTime()).append(br);
		buffer.append(inner).append("String summoned = ").append(getSummoned()).append(br);
		buffer.append(inner).append("int hit = ").append(getHit()).append(br);
		buffer.append(inner).append("int hpCapacity = ").append(getHpCapacity()).append(br);
		buffer.append(inner).append("int magicDodge = ").append(getMagicDodge()).append(br);
		buffer.append(inner).append("int magicHit = ").append(getMagicHit()).append(br);
		buffer.append(inner).append("int minAttack = ").append(getMinAttack()).append(br);
		buffer.append(inner).append("int maxAttack = ").append(getMaxAttack()).append(br);
		buffer.append(inner).append("int minDefend = ").append(getMinDefend()).append(br);
		buffer.append(inner).append("int maxDefend = ").append(getMaxDefend()).append(br);
		buffer.append(inner).append("int minMagicAttack = ").append(getMinMagicAttack()).append(br);
		buffer.append(inner).append("int maxMagicAttack = ").append(getMaxMagicAttack()).append(br);
		buffer.append(inner).append("int minMagicDefend = ").append(getMinMagicDefend()).append(br);
		buffer.append(inner).append("int maxMagicDefend = ").append(getMaxMagicDefend()).append(br);
		buffer.append(inner).append("int minTaoismAttack = ").append(getMinTaoismAttack())
				.append(br);
		buffer.append(inner).append("int maxTaoismAttack = ").append(getMaxTaoismAttack())
				.append(br);
		buffer.append(outer).append('}').append(br).append(br);
	}
}
