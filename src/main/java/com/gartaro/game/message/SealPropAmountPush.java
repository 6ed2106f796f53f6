/*
 * Packs and unpacks the MBPush5017 message, which carries a single int seal prop amount through
 * the inherited writeInt and readInt helpers. getPath reports the message name, while getDomain
 * and getHandler report the field and phase recorded during the last pack or unpack.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * message MBPush5017 {
 *		int sealPropAmount = 0;
 * }
 */
public class SealPropAmountPush extends AbstractMessage  {
	/**
	 * Any int is accepted, negatives included; the setter does no range check.
	 */
	public int sealPropAmount =  0;
		public StringBuffer messageName = null;
		public String tag = null;
	/**
	 * Reads "init" until writeFields or readFields first runs; each of them overwrites it before
	 * touching the field.
	 */
	public String methodName = "init";
	
	public SealPropAmountPush() {
	super();
	messageName = new StringBuffer("MBPush5017");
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
		setTag("sealPropAmount");
				setSealPropAmount(readInt(in));
				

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
		sb.append("message MBPush5017 {").append(newLine);
		
				sb.append(tab1).append("int sealPropAmount = ");
			// With level 1, the field line gets indent(2) and the closing brace indent(1), the
			// header itself is not indented, and the block ends with a blank line.
			sb.append(getSealPropAmount()).append(newLine); 
				sb.append(tab).append('}').append(newLine).append(newLine);
		
	}
}
