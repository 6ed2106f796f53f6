/*
 * Packs and unpacks the MBPush5007 message, pairing a mount id with an owner id, both longs.
 * writeFields and readFields handle mountId then ownerId; because both fields share a type, a
 * reader that swapped the order would not fail but would exchange the two ids. The field name and
 * phase are recorded in tag and methodName as each step runs.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * message MBPush5007 {
 *		long mountId = 0;
 *		long ownerId = 0;
 * }
 */
public class MountOwnerPush extends AbstractMessage  {
	public long mountId =  0;
	public long ownerId =  0;
		public StringBuffer messageName = null;
		public String tag = null;
	/**
	 * Starts as "init" and becomes "pack" or "unpack" at the start of writeFields or readFields,
	 * keeping that value afterwards.
	 */
	public String methodName = "init";
	
	public MountOwnerPush() {
	super();
	messageName = new StringBuffer("MBPush5007");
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
			
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			// Exceptions other than MessageProcessException are wrapped with this message and the
			// original exception passed along.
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
		sb.append("message MBPush5007 {").append(newLine);
		
				sb.append(tab1).append("long mountId = ");
			sb.append(getMountId()).append(newLine); 
				sb.append(tab1).append("long ownerId = ");
			// Each field line is prefixed with tab1, one level deeper than the closing brace,
			// which uses tab.
			sb.append(getOwnerId()).append(newLine); 
				sb.append(tab).append('}').append(newLine).append(newLine);
		
	}
}
