/*
 * Sends one player id as the message "MBPush3012". Its wire layout is a single long, the same
 * shape as MBPush3009, so only the path name tells the two apart. writeFields and readFields move
 * the id, state and label record the phase and field for error reports, and appendFields prints
 * it.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 推送玩家ID
 */
public class Push3012Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * A signed 64-bit id; the default is 0.
	 */
	public long playerId;
	public StringBuffer messageName;
	public String label;
	public String state;

	public Push3012Message() {
		this.playerId=0;
		this.messageName=null;
		this.label=null;
		this.state="init";
		// This name is what getPath returns and what distinguishes this message from others with
		// the same fields.
		this.messageName=new StringBuffer("MBPush3012");
	}
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long _playerId) {
		playerId = _playerId;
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
			setLabel("playerId");
			writeLong(out ,this.playerId);
		}catch(MessageProcessException bre){
			// Rethrown unchanged so that it is not wrapped twice.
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
			setLabel("playerId");
			this.playerId=readLong(in);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			// Wrapped with this instance, whose state is "unpack" and label "playerId" at that
			// point.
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
		sb.append("message MBPush3012 {").append(newLine);
		long playerId =getPlayerId();
		// Printed as a signed decimal, e.g. "long playerId = 7".
		sb.append(auxIndentString).append("long playerId = ").append(playerId).append(newLine);
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
