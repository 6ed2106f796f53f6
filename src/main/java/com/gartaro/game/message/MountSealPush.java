/*
 * Packs and unpacks the MBPush5016 message: a mount id as a long, a seal icon string and a seal
 * prop amount as an int. writeFields and readFields handle mountId, sealIcon, sealPropAmount in
 * that order, with the string going through the inherited writeString and readString helpers. Each
 * step records its field name in tag and the phase in methodName, which getDomain and getHandler
 * expose.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * message MBPush5016 {
 *		long mountId = 0;
 *		String sealIcon = null;
 *		int sealPropAmount = 0;
 * }
 */
public class MountSealPush extends AbstractMessage  {
	public long mountId =  0;
	/**
	 * Starts null and is replaced by whatever readString returns on unpack.
	 */
	public String sealIcon =  null;
	public int sealPropAmount =  0;
		public StringBuffer messageName = null;
		public String tag = null;
	public String methodName = "init";
	
	public MountSealPush() {
	super();
	messageName = new StringBuffer("MBPush5016");
	}
	
		public long getMountId() {
		return mountId;
	}
	public void setMountId(long mountId) {
		this.mountId= mountId;
	}
		public String getSealIcon() {
		return sealIcon;
	}
	public void setSealIcon(String sealIcon) {
		this.sealIcon= sealIcon;
	}
		public int getSealPropAmount() {
		return sealPropAmount;
	}
	public void setSealPropAmount(int sealPropAmount) {
		this.sealPropAmount= sealPropAmount;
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
						setTag("sealIcon");
			writeString(out, sealIcon);
						setTag("sealPropAmount");
			writeInt(out, sealPropAmount);
			
		} catch (MessageProcessException e) {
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
		setTag("sealIcon");
				setSealIcon(readString(in));
		setTag("sealPropAmount");
				setSealPropAmount(readInt(in));
				

		} catch (MessageProcessException e) {
			// MessageProcessException is rethrown as is and everything else is wrapped, so callers
			// catch one unchecked type; tag at that moment names the step that failed, for example
			// sealIcon if the string could not be read.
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
		sb.append("message MBPush5016 {").append(newLine);
		
				sb.append(tab1).append("long mountId = ");
			sb.append(getMountId()).append(newLine); 
				sb.append(tab1).append("String sealIcon = ");
			// StringBuffer.append(String) writes a null reference as the four letters null, so an
			// unset icon prints as "String sealIcon = null".
			sb.append(getSealIcon()).append(newLine); 
				sb.append(tab1).append("int sealPropAmount = ");
			sb.append(getSealPropAmount()).append(newLine); 
				sb.append(tab).append('}').append(newLine).append(newLine);
		
	}
}
