/*
 * Packs and unpacks the MBPush5003 message, whose only payload is a nested MountDetail message
 * written and read through the inherited writeMessage and readMessage helpers. The current field
 * and phase are kept in tag and methodName for getDomain and getHandler. appendFields places the
 * detail's own text rendering inside this message's block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * message MBPush5003 {
 *		MBMountDetail mountDetail = null;
 * }
 */
public class MountDetailPush extends AbstractMessage  {
	/**
	 * Starts null and has no setter, so it is filled either by readFields or by assigning the
	 * public field directly.
	 */
	public MountDetail mountDetail =  null;
		public StringBuffer messageName = null;
		public String tag = null;
	public String methodName = "init";
	
	public MountDetailPush() {
	super();
	messageName = new StringBuffer("MBPush5003");
	}
	
		public MountDetail getMountDetail() {
		return mountDetail;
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
			setTag("mountDetail");
			writeMessage(out, mountDetail);
						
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
		setTag("mountDetail");
				// The result of readMessage is cast to MountDetail, so an object of another type
				// raises ClassCastException here, which the generic handler below wraps while tag
				// still reads mountDetail.
				mountDetail = (MountDetail) readMessage(in, MountDetail.class);
				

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
		sb.append("message MBPush5003 {").append(newLine);
		
			MountDetail mountDetail = getMountDetail();
		sb.append(tab1).append("MBMountDetail mountDetail = ");
		if (mountDetail == null) {
			sb.append("null").append(newLine); 
		} else {
		 	// A null detail prints the word null; otherwise the detail renders itself with
		 	// level+1, so its lines nest one level inside this block.
		 	mountDetail.appendFields(sb, level+1);
		}
		
		sb.append(tab).append('}').append(newLine).append(newLine);
		
	}
}
