/*
 * Packs and unpacks the MBPush5006 message: an owner id, a nested MountBase message, then x and y
 * coordinates as shorts. writeFields and readFields walk ownerId, mount, x, y in that order,
 * handing the nested mount to writeMessage and readMessage, so the coordinates are read only after
 * the nested message has been consumed. tag and methodName record the field and phase in progress
 * for getDomain and getHandler.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * message MBPush5006 {
 *		long ownerId = 0;
 *		MBMountBase mount = null;
 *		short x = 0;
 *		short y = 0;
 * }
 */
public class MountPositionPush extends AbstractMessage  {
	public long ownerId =  0;
	/**
	 * Has a getter but no setter; readFields assigns it directly from readMessage, and it starts
	 * null.
	 */
	public MountBase mount =  null;
	public short x =  0;
	public short y =  0;
		public StringBuffer messageName = null;
		public String tag = null;
	public String methodName = "init";
	
	public MountPositionPush() {
	super();
	messageName = new StringBuffer("MBPush5006");
	}
	
		public long getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(long ownerId) {
		this.ownerId= ownerId;
	}
		public MountBase getMount() {
		return mount;
	}
		public short getX() {
		return x;
	}
	public void setX(short x) {
		this.x= x;
	}
		public short getY() {
		return y;
	}
	public void setY(short y) {
		this.y= y;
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
			setTag("ownerId");
			writeLong(out, ownerId);
						setTag("mount");
			writeMessage(out, mount);
						setTag("x");
			writeShort(out, x);
						setTag("y");
			writeShort(out, y);
			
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
		setTag("ownerId");
				setOwnerId(readLong(in));
		setTag("mount");
				// The result of readMessage is cast to MountBase; a ClassCastException here is
				// caught by the generic handler and wrapped while tag still reads "mount".
				mount = (MountBase) readMessage(in, MountBase.class);
				
		setTag("x");
				setX(readShort(in));
		setTag("y");
				setY(readShort(in));
				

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
		sb.append("message MBPush5006 {").append(newLine);
		
				sb.append(tab1).append("long ownerId = ");
			sb.append(getOwnerId()).append(newLine); 
				
			MountBase mount = getMount();
		sb.append(tab1).append("MBMountBase mount = ");
		if (mount == null) {
			sb.append("null").append(newLine); 
		} else {
		 	// A null mount prints null; otherwise the mount renders itself with level+1, and the x
		 	// and y lines that follow return to this block's tab1.
		 	mount.appendFields(sb, level+1);
		}
				sb.append(tab1).append("short x = ");
			sb.append(getX()).append(newLine); 
				sb.append(tab1).append("short y = ");
			sb.append(getY()).append(newLine); 
				sb.append(tab).append('}').append(newLine).append(newLine);
		
	}
}
