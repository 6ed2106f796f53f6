/*
 * Packs and unpacks the MBPush5012 message, which carries a single mount id as a long, using the
 * inherited writeLong and readLong helpers. getPath, getDomain and getHandler report the message
 * name, the field being handled and the current phase.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * message MBPush5012 {
 *		long mountId = 0;
 * }
 */
public class MountIdPush extends AbstractMessage  {
	public long mountId =  0;
		public StringBuffer messageName = null;
		/**
		 * Set to "mountId" at the start of each pack or unpack and not cleared afterwards by this
		 * class, so it still reads "mountId" after a finished pass.
		 */
		public String tag = null;
	public String methodName = "init";
	
	public MountIdPush() {
	super();
	messageName = new StringBuffer("MBPush5012");
	}
	
		public long getMountId() {
		return mountId;
	}
	public void setMountId(long mountId) {
		this.mountId= mountId;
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
			
		} catch (MessageProcessException e) {
			// An existing MessageProcessException keeps its own context; any other failure is
			// wrapped together with this message.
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
		sb.append("message MBPush5012 {").append(newLine);
		
				sb.append(tab1).append("long mountId = ");
			// For level 0 the output is the unindented header, one line with indent(1) before
			// "long mountId = " and the value, then the closing brace at indent(0) followed by a
			// blank line.
			sb.append(getMountId()).append(newLine); 
				sb.append(tab).append('}').append(newLine).append(newLine);
		
	}
}
