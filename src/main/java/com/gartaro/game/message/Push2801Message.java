/*
 * Carries three small numbers (everyDayTimes, remainTimes, second) as the message "MBPush2801" and
 * moves them to and from a binary stream. The wire order is byte, byte, short, and readFields must
 * read in that same order or later values shift. State holds the current phase and label the field
 * in progress, so a failure can be traced through getHandler and getDomain. appendFields renders
 * the values as nested text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 推送每日次数、剩余次数与秒数
 */
public class Push2801Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Java bytes are signed, so both counts range from -128 to 127; a caller with a larger int
	 * must narrow it and will see it wrap, e.g. 200 becomes -56.
	 */
	public byte everyDayTimes;
	public byte remainTimes;
	/**
	 * A short holds -32768 to 32767, so the largest value this field can carry is 32767.
	 */
	public short second;
	public StringBuffer messageName;
	public String label;
	public String state;

	public Push2801Message() {
		this.everyDayTimes=0;
		this.remainTimes=0;
		this.second=0;
		this.messageName=null;
		this.label=null;
		this.state="init";
		this.messageName=new StringBuffer("MBPush2801");
	}
	public byte getEveryDayTimes() {
		return everyDayTimes;
	}
	public void setEveryDayTimes(byte _everyDayTimes) {
		everyDayTimes = _everyDayTimes;
	}
	public byte getRemainTimes() {
		return remainTimes;
	}
	public void setRemainTimes(byte _remainTimes) {
		remainTimes = _remainTimes;
	}
	public short getSecond() {
		return second;
	}
	public void setSecond(short _second) {
		second = _second;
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
			// The label is set before each step, so if that step throws, getDomain() still names the
			// failing field.
			setLabel("everyDayTimes");
			writeByte(out ,this.everyDayTimes);
			setLabel("remainTimes");
			writeByte(out ,this.remainTimes);
			setLabel("second");
			writeShort(out ,this.second);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	// 按顺序读入各字段
	@Override
	public void readFields(DataInput in){
		setState("unpack");
		try{
			setLabel("everyDayTimes");
			this.everyDayTimes=readByte(in);
			setLabel("remainTimes");
			this.remainTimes=readByte(in);
			setLabel("second");
			// Last of the three reads; if the stream ends early, the label left behind is the
			// field that could not be read.
			this.second=readShort(in);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	/**
	 * Empty, so a reused instance keeps its last values until they are overwritten.
	 */
	@Override
	public void cleanup(){
	}

	// 以指定缩进输出可读文本
	@Override
	public void appendFields(StringBuffer sb,int indent) {
		String indentString=indent(indent);
		String auxIndentString=indent(indent+1);
		String newLine = lineSeparator();
		sb.append("message MBPush2801 {").append(newLine);
		byte everyDayTimes =getEveryDayTimes();
		sb.append(auxIndentString).append("byte everyDayTimes = ").append(everyDayTimes).append(newLine);
		byte remainTimes =getRemainTimes();
		sb.append(auxIndentString).append("byte remainTimes = ").append(remainTimes).append(newLine);
		short second =getSecond();
		sb.append(auxIndentString).append("short second = ").append(second).append(newLine);
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
