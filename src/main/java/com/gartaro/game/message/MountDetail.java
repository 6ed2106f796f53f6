package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Detail message for one mount. Pack, unpack and dump all walk the same seventeen fields in the
 * same order, so a new field must go in at the same position in all three.
 */
public class MountDetail extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public StringBuffer typeBuffer;
	public String name;
	public MountBase mount;
	public int hp;
	public int level;
	public int experience;
	public byte star;
	public int nextLevelExperience;
	public int feedDegrees;
	public int maxFeedDegrees;
	public int aptitude;//资质
	public int maxMBAptitude;//最大资质
	public String feedDegreesMsg;
	public String aptitudeMsg;//资质情况
	/**
	 * There is no setter for this array; unpack assigns it directly. It may be null, and the dump
	 * then prints "null".
	 */
	public String[] additionProperties;//附加属性
	public int refinePropAmount;//炼化道具数量
	public byte trusteeshiping;//是否托管
	public String mode;
	public String icon;
	public int point;//点券
	
	/**
	 * default constructor
	 */
	public MountDetail() {
		super();
		this.mount = null;
		this.hp = 0;
		this.level = 0;
		this.experience = 0;
		this.star = 0;
		this.nextLevelExperience = 0;
		this.feedDegrees = 0;
		this.maxFeedDegrees = 0;
		this.aptitude = 0;
		this.maxMBAptitude = 0;
		this.feedDegreesMsg = null;
		this.aptitudeMsg = null;
		this.additionProperties = null;
		this.refinePropAmount = 0;
		this.trusteeshiping = 0;
		this.icon = null;
		this.point = 0;
		// This type name differs from the Java class name. It is the name printed in the dump
		// header.
		typeBuffer = new StringBuffer("MBMountDetail");
		name = null;
		// mode stays "init" until the first pack or unpack. After that it keeps the tag of the
		// last operation started and is never reset.
		mode = "init";
	}
	
	/**
	 * Get field 坐骑基础信息.
	 *
	 * @return Returns field mount. 坐骑基础信息.
	 */
	public MountBase getMount() {
		return mount;
	}
	
	/**
	 * Get field 气.
	 *
	 * @return Returns field hp. 气.
	 */
	public int getHp() {
		return hp;
	}
	
	/**
	 * Set field 气.
	 *
	 * @param hp Field hp to set. 气.
	 */
	public void setHp(int hp) {
		this.hp = hp;
	}
	/**
	 * Get field 等级.
	 *
	 * @return Returns field level. 等级.
	 */
	public int getLevel() {
		return level;
	}
	
	/**
	 * Set field 等级.
	 *
	 * @param level Field level to set. 等级.
	 */
	public void setLevel(int level) {
		this.level = level;
	}
	
	/**
	 * Get field 经验.
	 *
	 * @return Returns field experience. 经验.
	 */
	public int getExperience() {
		return experience;
	}
	
	/**
	 * Set field 经验.
	 *
	 * @param experience Field experience to set. 经验.
	 */
	public void setExperience(int experience) {
		this.experience = experience;
	}
	
	/**
	 * Get field 星级.
	 *
	 * @return Returns field star. 星级.
	 */
	public byte getStar() {
		return star;
	}
	
	/**
	 * Set field 星级.
	 *
	 * @param star Field star to set. 星级.
	 */
	public void setStar(byte star) {
		this.star = star;
	}
	
	/**
	 * Get field 下一级经验需求.
	 *
	 * @return Returns field next_level_experience. 下一级经验需求.
	 */
	public int getNextLevelExperience() {
		return nextLevelExperience;
	}
	
	/**
	 * Set field 下一级经验需求.
	 *
	 * @param nextLevelExperience Field nextLevelExperience to set. 下一级经验需求.
	 */
	public void setNextLevelExperience(int nextLevelExperience) {
		this.nextLevelExperience = nextLevelExperience;
	}
	
	/**
	 * Get field 食用次数.
	 *
	 * @return Returns field feed_degrees. 食用次数.
	 */
	public int getFeedDegrees() {
		return feedDegrees;
	}
	
	/**
	 * Set field 食用次数.
	 *
	 * @param feedDegrees Field feedDegrees to set. 食用次数.
	 */
	public void setFeedDegrees(int feedDegrees) {
		this.feedDegrees = feedDegrees;
	}
	
	/**
	 * Get field 最大食用次数.
	 *
	 * @return Returns field max_feed_degrees. 最大食用次数.
	 */
	public int getMaxFeedDegrees() {
		return maxFeedDegrees;
	}
	
	/**
	 * Set field 最大食用次数.
	 *
	 * @param maxFeedDegrees Field maxFeedDegrees to set. 最大食用次数.
	 */
	public void setMaxFeedDegrees(int maxFeedDegrees) {
		this.maxFeedDegrees = maxFeedDegrees;
	}

	/**
	 * @return the aptitude
	 */
	public int getAptitude() {
		return aptitude;
	}

	/**
	 * @param aptitude the aptitude to set
	 */
	public void setAptitude(int aptitude) {
		this.aptitude = aptitude;
	}

	/**
	 * @return the maxMBAptitude
	 */
	public int getMaxMBAptitude() {
		return maxMBAptitude;
	}

	/**
	 * @param maxMBAptitude the maxMBAptitude to set
	 */
	public void setMaxMBAptitude(int maxMBAptitude) {
		this.maxMBAptitude = maxMBAptitude;
	}

	/**
	 * @return the feedDegreesMsg
	 */
	public String getFeedDegreesMsg() {
		return feedDegreesMsg;
	}

	/**
	 * @param feedDegreesMsg the feedDegreesMsg to set
	 */
	public void setFeedDegreesMsg(String feedDegreesMsg) {
		this.feedDegreesMsg = feedDegreesMsg;
	}

	/**
	 * @return the aptitudeMsg
	 */
	public String getAptitudeMsg() {
		return aptitudeMsg;
	}

	/**
	 * @param aptitudeMsg the aptitudeMsg to set
	 */
	public void setAptitudeMsg(String aptitudeMsg) {
		this.aptitudeMsg = aptitudeMsg;
	}

	/**
	 * @return the additionProperties
	 */
	public String[] getAdditionProperties() {
		return additionProperties;
	}

	/**
	 * @return the refinePropAmount
	 */
	public int getRefinePropAmount() {
		return refinePropAmount;
	}

	/**
	 * @param refinePropAmount the refinePropAmount to set
	 */
	public void setRefinePropAmount(int refinePropAmount) {
		this.refinePropAmount = refinePropAmount;
	}

	public byte getTrusteeshiping() {
		return trusteeshiping;
	}

	public void setTrusteeshiping(byte trusteeshiping) {
		this.trusteeshiping = trusteeshiping;
	}
	
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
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
	public void setTag(String mode) {
		this.mode = mode;
	}

	/**
	 * Write inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void writeFields(DataOutput out) {
		// Mode and name are set before each step, so if a step fails, the exception built with
		// this is created while getHandler() and getDomain() still report the operation and the field in progress.
		setTag("pack");
		try {
			setName("mount");
			// This is the wire order, mount first and point last. Unpack reads the fields in
			// exactly this sequence.
			writeMessage(out, mount);
			setName("hp");
			writeInt(out, hp);
			setName("level");
			writeInt(out, level);
			setName("experience");
			writeInt(out, experience);
			setName("star");
			writeByte(out, star);
			setName("nextLevelExperience");
			writeInt(out, nextLevelExperience);
			setName("feedDegrees");
			writeInt(out, feedDegrees);
			setName("maxFeedDegrees");
			writeInt(out, maxFeedDegrees);
			setName("aptitude");//资质
			writeInt(out, aptitude);
			setName("maxMBAptitude");//最大资质
			writeInt(out, maxMBAptitude);
			setName("feedDegreesMsg");
			writeString(out, feedDegreesMsg);
			setName("aptitudeMsg");//资质情况
			writeString(out, aptitudeMsg);
			setName("additionProperties");//附加属性
			writeStrings(out, additionProperties);
			setName("refinePropAmount");
			writeInt(out, refinePropAmount);
			setName("trusteeshiping");
			writeByte(out, trusteeshiping);
			setName("icon");
			writeString(out, icon);
			setName("point");
			writeInt(out, point);
		} catch (MessageProcessException e) {
			// An exception already of this type is rethrown as is, so it is not wrapped a second
			// time.
			throw e;
		} catch (Exception e) {
			// Every other failure, including I/O errors from out, is wrapped with this message
			// attached.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}
	/**
	 * Read inner fields of this message. {@inheritDoc}
	 */
	@Override
	public void readFields(DataInput in) {
		setTag("unpack");
		try {
			setName("mount");
			// Each read must mirror the write at the same position in pack. One read too many or
			// too few shifts every later field.
			mount = (com.gartaro.game.message.MountBase) readMessage(in, com.gartaro.game.message.MountBase.class);
			setName("hp");
			setHp(readInt(in));
			setName("level");
			setLevel(readInt(in));
			setName("experience");
			setExperience(readInt(in));
			setName("star");
			setStar(readByte(in));
			setName("nextLevelExperience");
			setNextLevelExperience(readInt(in));
			setName("feedDegrees");
			setFeedDegrees(readInt(in));
			setName("maxFeedDegrees");
			setMaxFeedDegrees(readInt(in));
			setName("aptitude");//资质
			setAptitude(readInt(in));
			setName("maxMBAptitude");//最大资质
			setMaxMBAptitude(readInt(in));
			setName("feedDegreesMsg");
			setFeedDegreesMsg(readString(in));
			setName("aptitudeMsg");//资质情况
			setAptitudeMsg(readString(in));
			setName("additionProperties");//附加属性
			// No setter exists for this array, so it is assigned directly.
			additionProperties = readStrings(in);
			setName("refinePropAmount");
			setRefinePropAmount(readInt(in));
			setName("trusteeshiping");
			setTrusteeshiping(readByte(in));
			setName("icon");
			setIcon(readString(in));
			setName("point");
			setPoint(readInt(in));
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
		// The header has no leading indent because a parent dump writes it right after its own
		// "mount = " text on the same line. The closing brace uses outerIndent.
		buffer.append("message MBMountDetail {").append(lineEnd);
		{
			MountBase mountBase = getMount();
			buffer.append(fieldIndent).append("MBMountBase mount = ");
			if (mountBase == null) {
				buffer.append("null").append(lineEnd);
			} else {
				// The nested dump continues on the line after "mount = " and is indented one level
				// deeper.
				mountBase.appendFields(buffer, indent + 1);
			}
		}
		buffer.append(fieldIndent).append("int hp = ").append(getHp())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int level = ").append(getLevel())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int experience = ")
			.append(getExperience()).append(lineEnd);
		buffer.append(fieldIndent).append("byte star = ").append(getStar())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int nextLevelExperience = ")
			.append(getNextLevelExperience()).append(lineEnd);
		buffer.append(fieldIndent).append("int feedDegrees = ")
			.append(getFeedDegrees()).append(lineEnd);
		buffer.append(fieldIndent).append("int maxFeedDegrees = ")
			.append(getMaxFeedDegrees()).append(lineEnd);
		buffer.append(fieldIndent).append("int aptitude = ")
			.append(getAptitude()).append(lineEnd);
		buffer.append(fieldIndent).append("int maxMBAptitude = ")
			.append(getMaxMBAptitude()).append(lineEnd);
		buffer.append(fieldIndent).append("String feedDegreesMsg = ")
			.append(getFeedDegreesMsg()).append(lineEnd);
		buffer.append(fieldIndent).append("String aptitudeMsg = ")
			.append(getAptitudeMsg()).append(lineEnd);
		{
			String[] properties = getAdditionProperties();
			buffer.append(fieldIndent).append("String[] additionProperties = ");
			if (properties != null) {
				buffer.append('{').append(lineEnd);
				index = 0;
				for (String s : properties) {
					// Elements share the field indent and are labelled by position. For example,
					// {"x", "y"} prints "[0] = x" then "[1] = y". A null element prints "null",
					// and an empty array prints only the two braces.
					buffer.append(fieldIndent).append('[').append(index)
						.append("] = ").append(s).append(lineEnd);
					++index;
				}
				buffer.append(fieldIndent).append('}')
					.append(lineEnd).append(lineEnd);
			} else {
				buffer.append("null").append(lineEnd);
			}
		}
		buffer.append(fieldIndent).append("int refinePropAmount = ").append(getRefinePropAmount())
			.append(lineEnd);
		buffer.append(fieldIndent).append("byte trusteeshiping = ").append(getTrusteeshiping())
			.append(lineEnd);
		buffer.append(fieldIndent).append("String icon = ").append(getIcon())
			.append(lineEnd);
		buffer.append(fieldIndent).append("int point = ").append(getPoint())
			.append(lineEnd);
		// Every dump ends with the brace plus a blank line, which separates a nested message from
		// the next field.
		buffer.append(outerIndent).append('}').append(lineEnd).append(
				lineEnd);
	}


}
