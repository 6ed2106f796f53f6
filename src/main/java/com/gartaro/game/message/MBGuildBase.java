/*
 * Carries one guild's summary as public fields and moves them through a binary stream, a
 * field-by-field copy and a text dump. writeFields and readFields walk the same twelve fields in
 * the same order with matching types, so a change to one must be mirrored in the other or every
 * later field is read from the wrong position. Each field walk records its phase with setState
 * and, just before each field, that field's name with setExtra. getHandler and getDomain expose
 * these, so after a failure they still name the phase and field being handled. Failures surface as
 * MessageProcessException, passed out unchecked by rethrow.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MBGuildBase extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

	/**
	 * 公会id
	 */
	public long id = 0;

	/**
	 * 公会名称
	 */
	public String name = null;

	/**
	 * 工会等级
	 */
	public short level = 0;

	/**
	 * 当前成员数
	 */
	public short currMemberNumber = 0;

	/**
	 * 最大成员数
	 */
	public short maxMemberNumber = 0;

	/**
	 * 公会排名
	 */
	public short sort = 0;
	
	/**
	 * 公会会长名称
	 */
	public String leaderName = null;
	
	/**
	 * Written and read as a long, eighth in the field order, right after leaderName; nothing in
	 * this class interprets the value beyond storing, copying and printing it.
	 */
	public long coolTime = 0L;
	
	/**
	 * Also a long, ninth in the field order; like coolTime it is only stored, copied and printed
	 * here.
	 */
	public long remainTime = 0L;
	
	/**
	 * 公会功勋
	 */
	public int exploit = 0;
	
	/**
	 * 公会徽章
	 */
	public int tokenAmount = 0;
	
	/**
	 * 祈祷是否开启
	 */
	public byte prayOpend = 0;

	/**
	 * The constructor gives each instance its own buffer, and getPath() returns that same buffer.
	 * Anything a caller appends to it becomes part of this message's name.
	 */
	public StringBuffer messageName = null;
	/**
	 * Holds the name of the field most recently started by writeFields, readFields or copyFrom; it
	 * is null until one of them runs and is never cleared afterwards.
	 */
	public String extra = null;
	//处理状态
	public String state = "init";

	/**
	 * Public, so any caller can overwrite the phase; writeFields, readFields and copyFrom each
	 * reset it on entry to "pack", "unpack" or "copy".
	 */
	public void setState(String state) {
		this.state = state;
	}

	public MBGuildBase() {
		messageName = new StringBuffer("MBGuildBase");
	}

	/**
	 * Get the message type name of this message type.
	 */
	@Override
	public StringBuffer getPath() {
		return this.messageName;
	}

	/**
	 * Returns extra, so for example it gives "sort" when a write failed on the sort field, because
	 * setExtra runs just before each write.
	 */
	@Override
	public String getDomain() {
		return this.extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Returns the phase string: "init" for a fresh instance, otherwise whatever the last field
	 * walk left behind.
	 */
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
	 * Get if property level value.
	 */
	public short getLevel() {
		return level;
	}

	/**
	 * Set property level value.
	 */
	public void setLevel(short level) {
		this.level = level;
	}

	/**
	 * Get if property currMemberNumber value.
	 */
	public short getCurrMemberNumber() {
		return currMemberNumber;
	}

	/**
	 * Set property currMemberNumber value.
	 */
	public void setCurrMemberNumber(short currMemberNumber) {
		this.currMemberNumber = currMemberNumber;
	}

	/**
	 * Get if property maxMemberNumber value.
	 */
	public short getMaxMemberNumber() {
		return maxMemberNumber;
	}

	/**
	 * Set property maxMemberNumber value.
	 */
	public void setMaxMemberNumber(short maxMemberNumber) {
		this.maxMemberNumber = maxMemberNumber;
	}

	/**
	 * Get if property sort value.
	 */
	public short getSort() {
		return sort;
	}

	/**
	 * Set property sort value.
	 */
	public void setSort(short sort) {
		this.sort = sort;
	}

	/**
	 * Get if property leaderName value.
	 */
	public String getLeaderName() {
		return leaderName;
	}

	/**
	 * Set property leaderName value.
	 */
	public void setLeaderName(String leaderName) {
		this.leaderName = leaderName;
	}

	public long getCoolTime() {
		return coolTime;
	}

	public void setCoolTime(long coolTime) {
		this.coolTime = coolTime;
	}

	public long getRemainTime() {
		return remainTime;
	}

	public void setRemainTime(long remainTime) {
		this.remainTime = remainTime;
	}

	public int getExploit() {
		return exploit;
	}

	public void setExploit(int exploit) {
		this.exploit = exploit;
	}

	public int getTokenAmount() {
		return tokenAmount;
	}

	public void setTokenAmount(int tokenAmount) {
		this.tokenAmount = tokenAmount;
	}

	public byte getPrayOpend() {
		return prayOpend;
	}

	public void setPrayOpend(byte prayOpend) {
		this.prayOpend = prayOpend;
	}

	/**
	 * Write the message type specific fields of this message.
	 *
	 * @param out the specified data output stream
	 */
	@Override
	public void writeFields(DataOutput out){
		// The outer catch takes every Throwable, including the MessageProcessException from the
		// inner catches and any Error, and hands it to rethrow so it leaves this method, which
		// declares no checked exceptions, unchanged.
		try {
			this.setState("pack");
			try {
				// Each field name is set before its write so that a failure leaves extra naming
				// the field that broke.
				this.setExtra("id");
				writeLong(out, this.id);

				this.setExtra("name");
				writeString(out, this.name);

				this.setExtra("level");
				writeShort(out, this.level);

				this.setExtra("currMemberNumber");
				writeShort(out, this.currMemberNumber);

				this.setExtra("maxMemberNumber");
				writeShort(out, this.maxMemberNumber);

				this.setExtra("sort");
				writeShort(out, this.sort);

				this.setExtra("leaderName");
				writeString(out, this.leaderName);

				this.setExtra("coolTime");
				writeLong(out, this.coolTime);

				this.setExtra("remainTime");
				writeLong(out, this.remainTime);
				
				this.setExtra("exploit");
				writeInt(out, this.exploit);
				
				this.setExtra("tokenAmount");
				writeInt(out, this.tokenAmount);
				
				this.setExtra("prayOpend");
				writeByte(out, this.prayOpend);
				
			}
			catch (MessageProcessException e) {
				// Already the library's own failure type, so it passes through without a second
				// wrapper.
				throw e;
			}
			catch (Exception e) {
				// Any other exception is wrapped with this message as context and the original as
				// cause, keeping its text.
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
			try {
				this.setExtra("id");
				// Values are stored through the setters one by one as they are read, so a failure
				// partway, say on leaderName, leaves id through sort replaced and coolTime onward
				// holding their previous values.
				this.setId(readLong(in));

				this.setExtra("name");
				this.setName(readString(in));

				this.setExtra("level");
				this.setLevel(readShort(in));

				this.setExtra("currMemberNumber");
				this.setCurrMemberNumber(readShort(in));

				this.setExtra("maxMemberNumber");
				this.setMaxMemberNumber(readShort(in));

				this.setExtra("sort");
				this.setSort(readShort(in));

				this.setExtra("leaderName");
				this.setLeaderName(readString(in));

				this.setExtra("coolTime");
				this.setCoolTime(readLong(in));

				this.setExtra("remainTime");
				this.setRemainTime(readLong(in));
				
				this.setExtra("exploit");
				this.setExploit(readInt(in));
				
				this.setExtra("tokenAmount");
				this.setTokenAmount(readInt(in));

				this.setExtra("prayOpend");
				this.setPrayOpend(readByte(in));
				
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
	 *              MBGuildBase
	 * @throws MessageProcessException
	 */
	public void copyFrom(MBGuildBase v) throws MessageProcessException {
		// Copies every field from v; the two strings are shared by reference, and Java strings
		// cannot change. A null v makes v.getId() throw a NullPointerException, which the catch
		// below wraps, with extra left at "id".
		this.setState("copy");
		try {
			this.setExtra("id");
			this.setId(v.getId());

			this.setExtra("name");
			this.setName(v.getName());

			this.setExtra("level");
			this.setLevel(v.getLevel());

			this.setExtra("currMemberNumber");
			this.setCurrMemberNumber(v.getCurrMemberNumber());

			this.setExtra("maxMemberNumber");
			this.setMaxMemberNumber(v.getMaxMemberNumber());

			this.setExtra("sort");
			this.setSort(v.getSort());

			this.setExtra("leaderName");
			this.setLeaderName(v.getLeaderName());

			this.setExtra("coolTime");
			this.setCoolTime(v.getCoolTime());
 
			this.setExtra("remainTime");
			this.setRemainTime(v.getRemainTime());
			
			this.setExtra("exploit");
			this.setExploit(v.getExploit());
			
			this.setExtra("tokenAmount");
			this.setTokenAmount(v.getTokenAmount());
			
			this.setExtra("prayOpend");
			this.setPrayOpend(v.getPrayOpend());
		}
		catch (Exception e) {
			// Unlike writeFields, the wrapped exception is thrown directly, since this method
			// declares MessageProcessException.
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
		// Dumps fields as "type name = value" lines one indent step deeper than the closing brace.
		// The header line gets no indent of its own, so it continues whatever line the buffer is
		// on. The byte field goes through StringBuffer.append(int) and prints as a number, and
		// unset strings print as null.
		String indentString = indent(indent);
		String indentString1 = indent(indent+1);
		String lineTerminator = lineSeparator();
		buffer.append("message MBGuildBase {").append(lineTerminator);
		buffer.append(indentString1).append("long id").append(" = ").append(this.getId()).append(lineTerminator);
		buffer.append(indentString1).append("String name").append(" = ").append(this.getName()).append(lineTerminator);
		buffer.append(indentString1).append("short level").append(" = ").append(this.getLevel()).append(lineTerminator);
		buffer.append(indentString1).append("short currMemberNumber").append(" = ").append(this.getCurrMemberNumber()).append(lineTerminator);
		buffer.append(indentString1).append("short maxMemberNumber").append(" = ").append(this.getMaxMemberNumber()).append(lineTerminator);
		buffer.append(indentString1).append("short sort").append(" = ").append(this.getSort()).append(lineTerminator);
		buffer.append(indentString1).append("String leaderName").append(" = ").append(this.getLeaderName()).append(lineTerminator);
		buffer.append(indentString1).append("long coolTime").append(" = ").append(this.getCoolTime()).append(lineTerminator);
		buffer.append(indentString1).append("long remainTime").append(" = ").append(this.getRemainTime()).append(lineTerminator);
		buffer.append(indentString1).append("int exploit").append(" = ").append(this.getExploit()).append(lineTerminator);
		buffer.append(indentString1).append("int tokenAmount").append(" = ").append(this.getTokenAmount()).append(lineTerminator);
		buffer.append(indentString1).append("byte prayOpend").append(" = ").append(this.getPrayOpend()).append(lineTerminator);
		// Closes at the caller's own indent and adds a blank line after the block.
		buffer.append(indentString).append('}').append(lineTerminator).append(lineTerminator);
	}

	/**
	 * Rethrows any throwable without declaring it as checked.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The call sites use throw rethrow(t) in methods without a throws clause, so T is inferred
		// as RuntimeException. The cast is erased at run time, so the original throwable, checked
		// or not, propagates unchanged. The RuntimeException return type lets callers write throw
		// so the compiler sees the branch end.
		throw (T) thrown;
	}
}
