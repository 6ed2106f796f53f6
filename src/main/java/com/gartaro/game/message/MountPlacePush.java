/*
 * Packs and unpacks the MBPush5008 message: an id and an owner id as longs, then x and y as
 * shorts. writeFields and readFields process id, ownerId, x, y in that order, so the layout is
 * positional and any change must be made in both. Each step first stores the field name in tag,
 * which getDomain returns, and the phase in methodName, which getHandler returns.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * message MBPush5008 {
 *		long id = 0;
 *		long ownerId = 0;
 *		short x = 0;
 *		short y = 0;
 * }
 */
public class MountPlacePush extends AbstractMessage  {
	public long id =  0;
	public long ownerId =  0;
	/**
	 * Coordinates are shorts, so they hold only -32768 to 32767; callers holding ints must narrow
	 * them before setting, and a cast of 40000 would store -25536.
	 */
	public short x =  0;
	public short y =  0;
		public StringBuffer messageName = null;
		public String tag = null;
	public String methodName = "init";
	
	public MountPlacePush() {
	super();
	messageName = new StringBuffer("MBPush5008");
	}
	
		public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id= id;
	}
		public long getOwnerId() {
		return ownerId;
	}
	public void setOwnerId(long ownerId) {
		this.ownerId= ownerId;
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
			setTag("id");
			writeLong(out, id);
						setTag("ownerId");
			writeLong(out, ownerId);
						setTag("x");
			// writeShort receives the short x, and readFields reads it back with readShort into
			// setX, keeping both sides at the same width.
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
		setTag("id");
				setId(readLong(in));
		setTag("ownerId");
				setOwnerId(readLong(in));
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
		sb.append("message MBPush5008 {").append(newLine);
		
				sb.append(tab1).append("long id = ");
			sb.append(getId()).append(newLine); 
				sb.append(tab1).append("long ownerId = ");
			sb.append(getOwnerId()).append(newLine); 
				sb.append(tab1).append("short x = ");
			// StringBuffer has no short overload, so x widens to int and prints as a plain signed
			// number, such as -5.
			sb.append(getX()).append(newLine); 
				sb.append(tab1).append("short y = ");
			sb.append(getY()).append(newLine); 
				sb.append(tab).append('}').append(newLine).append(newLine);
		
	}
}
