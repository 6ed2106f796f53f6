/*
 * Packs and unpacks the MBPush5015 message, which carries a mount id, an owner id and an int cool
 * time, through the inherited AbstractMessage read and write helpers. writeFields and readFields
 * visit mountId, ownerId and coolTime in one fixed order, so the layout is positional and both
 * methods must change together. Before each field they store its name in tag and the phase in
 * methodName, which getDomain and getHandler expose while that field is being processed.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * message MBPush5015 {
 *		long mountId = 0;
 *		long ownerId = 0;
 *		int coolTime = 0;
 * }
 */
public class MountCoolTimePush extends AbstractMessage  {
	public long mountId =  0;
	public long ownerId =  0;
	public int coolTime =  0;
		public StringBuffer messageName = null;
		/**
		 * Null until setTag first runs; after a pass it keeps the last field name set, which is
		 * coolTime after a complete pack or unpack.
		 */
		public String tag = null;
	/**
	 * Reads "init" until the first pack or unpack, then holds the phase of the most recent one.
	 */
	public String methodName = "init";
	
	public MountCoolTimePush() {
	super();
	messageName = new StringBuffer("MBPush5015");
	}
	
		public long getMountId() {
		return mountId;
	}
	public void setMountId(long mountId) {
		this.mountId= mountId;
	}
		public long getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(long ownerId) {
		this.ownerId= ownerId;
	}
		public int getCoolTime() {
		return coolTime;
	}
	public void setCoolTime(int coolTime) {
		this.coolTime= coolTime;
	}
		
	@Override
	public StringBuffer getPath() {
		return messageName;
	}
	@Override
	public String getDomain() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	@Override
	public String getHandler() {
		return methodName;
	}
	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}
	
	@Override
	public void writeFields(DataOutput out)  {
		setMethodName("pack");
		try {
			setTag("mountId");
			writeLong(out, mountId);
						setTag("ownerId");
			writeLong(out, ownerId);
						setTag("coolTime");
			writeInt(out, coolTime);
			
		} catch (MessageProcessException e) {
			// A MessageProcessException passes through unchanged, and any other exception is
			// wrapped with this message attached, so callers see one exception type; since neither
			// method declares a throws clause, that type must be unchecked.
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}
	
	@Override
	public void readFields(DataInput in)  {
		setMethodName("unpack");
		try {
		setTag("mountId");
				setMountId(readLong(in));
		setTag("ownerId");
				setOwnerId(readLong(in));
		setTag("coolTime");
				setCoolTime(readInt(in));
				

		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}
	
	@Override
	public void cleanup() {
	}
	
	@Override
	public void appendFields(StringBuffer sb, int level) {
		String tab = indent(level);
		String tab1 = indent(level+1);
		String newLine  = lineSeparator();
		sb.append("message MBPush5015 {").append(newLine);
		
				sb.append(tab1).append("long mountId = ");
			sb.append(getMountId()).append(newLine); 
				sb.append(tab1).append("long ownerId = ");
			sb.append(getOwnerId()).append(newLine); 
				sb.append(tab1).append("int coolTime = ");
			sb.append(getCoolTime()).append(newLine); 
				sb.append(tab).append('}').append(newLine).append(newLine);
		
	}
}
