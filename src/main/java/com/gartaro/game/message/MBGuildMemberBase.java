package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * One guild member's entry. It is packed, unpacked and copied in the order id, name, face, level,
 * profession, post, isOnline, lastLoginTime, guildDonate, exploit.
 */
public class MBGuildMemberBase extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * 用户ID
	 */
	public long id = 0L;

	/**
	 * 用户名称
	 */
	public String name = null;

	/**
	 * 用户头像
	 */
	public String face = null;

	/**
	 * 用户等级
	 */
	public int level = 0;

	/**
	 * 用户职业
	 */
	public byte profession = 0;

	/**
	 * 职位
	 * 
	 */
	public byte post = 0;

	/**
	 * 是否在线
	 */
	public byte isOnline = 0;

	/**
	 * 上次登陆时间
	 */
	public long lastLoginTime = 0L;

	/**
	 * 捐献
	 */
	public int guildDonate = 0;

	/**
	 * 功勋
	 */
	public int exploit = 0;


	public StringBuffer messageName = null;
	public String extra = null;
	//处理状态
	public String state = "init";

	public void setState(String state) {
		this.state = state;
	}

	public MBGuildMemberBase() {
		messageName = new StringBuffer("MBGuildMemberBase");
	}

	/**
	 * Get the message type name of this message type.
	 */
	@Override
	public StringBuffer getPath() {
		return this.messageName;
	}

	@Override
	public String getDomain() {
		return this.extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public String getHandler() {
		return this.state;
	}
	/**
	 * Get if property id value.
	 */
	public long getId() {
		return id;
	}

	/**
	 * Set property id value.
	 */
	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Get if property name value.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set property name value.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get if property face value.
	 */
	public String getFace() {
		return face;
	}

	/**
	 * Set property face value.
	 */
	public void setFace(String face) {
		this.face = face;
	}

	/**
	 * Get if property level value.
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * Set property level value.
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Get if property profession value.
	 */
	public byte getProfession() {
		return profession;
	}

	/**
	 * Set property profession value.
	 */
	public void setProfession(byte profession) {
		this.profession = profession;
	}

	/**
	 * Get if property post value.
	 */
	public byte getPost() {
		return post;
	}

	/**
	 * Set property post value.
	 */
	public void setPost(byte post) {
		this.post = post;
	}

	/**
	 * Get if property isOnline value.
	 */
	public byte getIsOnline() {
		return isOnline;
	}

	/**
	 * Set property isOnline value.
	 */
	public void setIsOnline(byte isOnline) {
		this.isOnline = isOnline;
	}

	/**
	 * Get if property lastLoginTime value.
	 */
	public long getLastLoginTime() {
		return lastLoginTime;
	}

	/**
	 * Set property lastLoginTime value.
	 */
	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * Get if property guildDonate value.
	 */
	public int getGuildDonate() {
		return guildDonate;
	}

	/**
	 * Set property guildDonate value.
	 */
	public void setGuildDonate(int guildDonate) {
		this.guildDonate = guildDonate;
	}

	/**
	 * Get if property exploit value.
	 */
	public int getExploit() {
		return exploit;
	}

	/**
	 * Set property exploit value.
	 */
	public void setExploit(int exploit) {
		this.exploit = exploit;
	}


	/**
	 * Write the message type specific fields of this message.
	 *
	 * @param out the specified data output stream
	 */
	@Override
	public void writeFields(DataOutput out){
		try {
			this.setState("pack");
			// This write order is the wire layout that unpack mirrors. A field added, removed or
			// moved here must change in unpack in the same place.
			try {
				this.setExtra("id");
				writeLong(out, this.id);

				this.setExtra("name");
				writeString(out, this.name);

				this.setExtra("face");
				writeString(out, this.face);

				// Here level is an int, unlike the short guild level in MBGuildBase. It uses the
				// same calls as guildDonate and exploit, and must stay paired with the matching
				// int read in unpack.
				this.setExtra("level");
				writeInt(out, this.level);

				this.setExtra("profession");
				writeByte(out, this.profession);

				this.setExtra("post");
				writeByte(out, this.post);

				this.setExtra("isOnline");
				writeByte(out, this.isOnline);

				this.setExtra("lastLoginTime");
				writeLong(out, this.lastLoginTime);

				this.setExtra("guildDonate");
				writeInt(out, this.guildDonate);

				this.setExtra("exploit");
				writeInt(out, this.exploit);
				
			}
			catch (MessageProcessException e) {
				throw e;
			}
			catch (Exception e) {
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Read the message type specific fields of this message.
	 *
	 * @param in the specified data input stream
	 */
	@Override
	public void readFields(DataInput in){
		try {
			this.setState("unpack");
			// Values are stored one by one. After a failed read, earlier fields hold the new
			// values, later fields keep the old ones, and extra names the field that failed.
			try {
				this.setExtra("id");
				this.setId(readLong(in));

				this.setExtra("name");
				this.setName(readString(in));

				this.setExtra("face");
				this.setFace(readString(in));

				this.setExtra("level");
				this.setLevel(readInt(in));

				this.setExtra("profession");
				this.setProfession(readByte(in));

				this.setExtra("post");
				this.setPost(readByte(in));

				this.setExtra("isOnline");
				this.setIsOnline(readByte(in));

				this.setExtra("lastLoginTime");
				this.setLastLoginTime(readLong(in));

				this.setExtra("guildDonate");
				this.setGuildDonate(readInt(in));

				this.setExtra("exploit");
				this.setExploit(readInt(in));

			}
			catch (MessageProcessException e) {
				throw e;
			}
			catch (Exception e) {
				throw new MessageProcessException(this, e.getMessage(), e);
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	/**
	 * Clear the state of this message.
	 */
	@Override
	public void cleanup() {
	}

	/**
	 *
	 * @param v
	 *              MBGuildMemberBase
	 * @throws MessageProcessException
	 */
	public void copyFrom(MBGuildMemberBase v) throws MessageProcessException {
		// Every field is a primitive or a String, so assigning each one is a full copy. A null v
		// fails on the first getter and is wrapped in MessageProcessException.
		this.setState("copy");
		try {
			this.setExtra("id");
			this.setId(v.getId());

			this.setExtra("name");
			this.setName(v.getName());

			this.setExtra("face");
			this.setFace(v.getFace());

			this.setExtra("level");
			this.setLevel(v.getLevel());

			this.setExtra("profession");
			this.setProfession(v.getProfession());

			this.setExtra("post");
			this.setPost(v.getPost());

			this.setExtra("isOnline");
			this.setIsOnline(v.getIsOnline());

			this.setExtra("lastLoginTime");
			this.setLastLoginTime(v.getLastLoginTime());

			this.setExtra("guildDonate");
			this.setGuildDonate(v.getGuildDonate());

			this.setExtra("exploit");
			this.setExploit(v.getExploit());

		}
		catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}

	/**
	 * 追加所有的属性
	 * @param buffer
	 * @param indent
	 */
	@Override
	public void appendFields(StringBuffer buffer, int indent) {
		String indentString = indent(indent);
		String indentString1 = indent(indent+1);
		String lineTerminator = lineSeparator();
		buffer.append("message MBGuildMemberBase {").append(lineTerminator);
		buffer.append(indentString1).append("long id").append(" = ").append(this.getId()).append(lineTerminator);
		buffer.append(indentString1).append("String name").append(" = ").append(this.getName()).append(lineTerminator);
		buffer.append(indentString1).append("String face").append(" = ").append(this.getFace()).append(lineTerminator);
		buffer.append(indentString1).append("int level").append(" = ").append(this.getLevel()).append(lineTerminator);
		buffer.append(indentString1).append("byte profession").append(" = ").append(this.getProfession()).append(lineTerminator);
		buffer.append(indentString1).append("byte post").append(" = ").append(this.getPost()).append(lineTerminator);
		// The byte flags profession, post and isOnline print as numbers, not as true or false.
		buffer.append(indentString1).append("byte isOnline").append(" = ").append(this.getIsOnline()).append(lineTerminator);
		buffer.append(indentString1).append("long lastLoginTime").append(" = ").append(this.getLastLoginTime()).append(lineTerminator);
		buffer.append(indentString1).append("int guildDonate").append(" = ").append(this.getGuildDonate()).append(lineTerminator);
		buffer.append(indentString1).append("int exploit").append(" = ").append(this.getExploit()).append(lineTerminator);
		buffer.append(indentString).append('}').append(lineTerminator).append(lineTerminator);
	}

	/**
	 * Rethrows any throwable without declaring it as checked.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
