/*
 * Sends one battle id as the message "MBPush3008". The id is a single long on the wire, written by
 * writeFields and read back by readFields. State and label record the phase and the field for
 * error reporting, and appendFields prints the id as text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 推送战斗ID
 */
public class Push3008Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * A signed 64-bit value, 0 until it is set or read.
	 */
	public long battleId;
	public StringBuffer messageName;
	public String label;
	public String state;

	public Push3008Message() {
		this.battleId=0;
		this.messageName=null;
		this.label=null;
		this.state="init";
		this.messageName=new StringBuffer("MBPush3008");
	}
	public long getBattleId() {
		return battleId;
	}
	public void setBattleId(long _battleId) {
		battleId = _battleId;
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
			setLabel("battleId");
			// The only field, so the message's payload is exactly this long.
			writeLong(out ,this.battleId);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			// Wrapped with this instance, which still has state "pack" and label "battleId".
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	// 按顺序读入各字段
	@Override
	public void readFields(DataInput in){
		setState("unpack");
		try{
			setLabel("battleId");
			this.battleId=readLong(in);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			// A read failure, such as a stream that ends early, surfaces here with state "unpack".
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	/**
	 * Empty; battleId keeps its value across reuse until it is overwritten.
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
		sb.append("message MBPush3008 {").append(newLine);
		long battleId =getBattleId();
		// Printed as a signed decimal, e.g. "long battleId = 42".
		sb.append(auxIndentString).append("long battleId = ").append(battleId).append(newLine);
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
