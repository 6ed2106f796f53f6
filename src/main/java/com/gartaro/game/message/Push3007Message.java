/*
 * Carries a time value and an x, y pair as the message "MBPush3007". They are written as int,
 * short, short, and readFields must read them back in that same order. Each step first sets label
 * to the field name, and the catch blocks attach this instance to the error, so getDomain shows
 * which of the three failed. appendFields prints the three values in the same order.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 推送时间与X、Y坐标
 */
public class Push3007Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Signed 32-bit; no unit is enforced by this class.
	 */
	public int time;
	/**
	 * Both coordinates are signed shorts, from -32768 to 32767; a larger int narrowed by the
	 * caller wraps, e.g. 40000 becomes -25536.
	 */
	public short x;
	public short y;
	public StringBuffer messageName;
	public String label;
	public String state;

	public Push3007Message() {
		this.time=0;
		this.x=0;
		this.y=0;
		this.messageName=null;
		this.label=null;
		this.state="init";
		this.messageName=new StringBuffer("MBPush3007");
	}
	public int getTime() {
		return time;
	}
	public void setTime(int _time) {
		time = _time;
	}
	public short getX() {
		return x;
	}
	public void setX(short _x) {
		x = _x;
	}
	public short getY() {
		return y;
	}
	public void setY(short _y) {
		y = _y;
	}
	@Override
	public StringBuffer getPath() {
		return this.messageName;
	}
	@Override
	public String getDomain() {
		return this.label;
	}
	public void setLabel(String label){
		this.label=label;
	}
	@Override
	public String getHandler() {
		return this.state;
	}
	public void setState(String state){
		this.state=state;
	}

	// 按顺序写出各字段
	@Override
	public void writeFields(DataOutput out){
		setState("pack");
		try{
			// Order matters: swapping time with x or y on only one side would misalign every later
			// read.
			setLabel("time");
			writeInt(out ,this.time);
			setLabel("x");
			writeShort(out ,this.x);
			setLabel("y");
			writeShort(out ,this.y);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			// Wrapped together with this instance while state is "pack" and label names the field
			// being written.
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	// 按顺序读入各字段
	@Override
	public void readFields(DataInput in){
		setState("unpack");
		try{
			setLabel("time");
			this.time=readInt(in);
			setLabel("x");
			this.x=readShort(in);
			setLabel("y");
			// If the stream ends before this read, label stays "y", which shows that time and x
			// were read.
			this.y=readShort(in);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	@Override
	public void cleanup(){
	}

	// 以指定缩进输出可读文本
	@Override
	public void appendFields(StringBuffer sb,int indent) {
		String indentString=indent(indent);
		String auxIndentString=indent(indent+1);
		String newLine = lineSeparator();
		// Prints e.g. "int time = 5", "short x = -3" and "short y = 7", one line per field at
		// indent+1.
		sb.append("message MBPush3007 {").append(newLine);
		int time =getTime();
		sb.append(auxIndentString).append("int time = ").append(time).append(newLine);
		short x =getX();
		sb.append(auxIndentString).append("short x = ").append(x).append(newLine);
		short y =getY();
		sb.append(auxIndentString).append("short y = ").append(y).append(newLine);
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
