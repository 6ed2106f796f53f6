/*
 * Sends one player id as the message "MBPush3009". The id is a single long on the wire:
 * writeFields writes it and readFields reads it back. State and label record which phase and field
 * were active when an error occurs, and appendFields prints the id.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 推送玩家ID
 */
public class Push3009Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * A signed 64-bit id, 0 until it is set or unpacked.
	 */
	public long playerId;
	public StringBuffer messageName;
	public String label;
	public String state;

	public Push3009Message() {
		this.playerId=0;
		this.messageName=null;
		this.label=null;
		this.state="init";
		// getPath() returns this buffer itself, so changes made through it alter this instance's name.
		this.messageName=new StringBuffer("MBPush3009");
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
			// The label is set first, so a failure in this call leaves getDomain() returning "playerId".
			writeLong(out ,this.playerId);
		}catch(MessageProcessException bre){
			// A MessageProcessException is passed on as is so it is not wrapped a second time.
			throw bre;
		}catch (Exception e) {
			// Other exceptions are wrapped with this instance, so the "pack" state and field label
			// travel with the error.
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
			// Overwrites playerId only if the read succeeds; on failure the old value remains and
			// the exception reports state "unpack".
			this.playerId=readLong(in);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	/**
	 * Nothing is cleared here, so playerId survives reuse.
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
		sb.append("message MBPush3009 {").append(newLine);
		long playerId =getPlayerId();
		// The value is printed as a signed decimal, e.g. "long playerId = 7".
		sb.append(auxIndentString).append("long playerId = ").append(playerId).append(newLine);
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
