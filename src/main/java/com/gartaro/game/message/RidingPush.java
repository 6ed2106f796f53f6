/*
 * Packs and unpacks the MBPush5009 message: a riding byte, a mount id, and x and y coordinates as
 * shorts. writeFields and readFields visit riding, mountId, x, y in that order, so the layout is
 * positional and both sides must change together. Before each field its name goes into tag and the
 * phase into methodName, exposed by getDomain and getHandler.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * message MBPush5009 {
 *		byte riding = 0;
 *		long mountId = 0;
 *		short x = 0;
 *		short y = 0;
 * }
 */
public class RidingPush extends AbstractMessage  {
	/**
	 * A signed byte, so it holds -128 to 127; the setter passes values through with no check.
	 */
	public byte riding =  0;
	public long mountId =  0;
	public short x =  0;
	public short y =  0;
		public StringBuffer messageName = null;
		public String tag = null;
	public String methodName = "init";
	
	public RidingPush() {
	super();
	messageName = new StringBuffer("MBPush5009");
	}
	
		public byte getRiding() {
		return riding;
	}
	public void setRiding(byte riding) {
		this.riding= riding;
	}
		public long getMountId() {
		return mountId;
	}
	public void setMountId(long mountId) {
		this.mountId= mountId;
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
			setTag("riding");
			writeByte(out, riding);
						setTag("mountId");
			writeLong(out, mountId);
						setTag("x");
			writeShort(out, x);
						setTag("y");
			writeShort(out, y);
			
		} catch (MessageProcessException e) {
			throw e;
		} catch (Exception e) {
			// Any exception other than MessageProcessException is wrapped with this message as
			// context and the original passed along; tag then still names the field being written,
			// such as x.
			throw new MessageProcessException(this, e.getMessage(), e);
		}
	}
	
	@Override
	public void readFields(DataInput in)  {
		setMethodName("unpack");
		try {
		setTag("riding");
				setRiding(readByte(in));
		setTag("mountId");
				setMountId(readLong(in));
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
		sb.append("message MBPush5009 {").append(newLine);
		
				sb.append(tab1).append("byte riding = ");
			// StringBuffer has no byte overload, so riding widens to int and prints as a signed
			// number; a byte cast from 0xFF prints -1.
			sb.append(getRiding()).append(newLine); 
				sb.append(tab1).append("long mountId = ");
			sb.append(getMountId()).append(newLine); 
				sb.append(tab1).append("short x = ");
			sb.append(getX()).append(newLine); 
				sb.append(tab1).append("short y = ");
			sb.append(getY()).append(newLine); 
				sb.append(tab).append('}').append(newLine).append(newLine);
		
	}
}
