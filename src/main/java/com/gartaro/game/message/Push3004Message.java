/*
 * Sends one BattleLocation as the message "MBPush3004". writeFields passes it to writeMessage as a
 * nested message, and readFields restores it with readMessage, given BattleLocation.class, then
 * casts the result. appendFields embeds the location's own text block after the field name, or
 * prints "null". State and label record the phase and the field for error reporting.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 推送战斗位置
 */
public class Push3004Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Sole payload field, with no setter; only readFields or direct assignment sets it.
	 */
	public BattleLocation battleLocation;
	public StringBuffer messageName;
	public String label;
	public String state;

	public Push3004Message() {
		this.battleLocation=null;
		this.messageName=null;
		this.label=null;
		this.state="init";
		this.messageName=new StringBuffer("MBPush3004");
	}
	public BattleLocation getBattleLocation() {
		return battleLocation;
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
			setLabel("battleLocation");
			// The label "battleLocation" stays set afterwards, so getDomain() still reports it after a
			// successful pack.
			writeMessage(out ,battleLocation);
		}catch(MessageProcessException bre){
			// Rethrown unchanged so that an error already raised inside the nested message is not
			// wrapped again.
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
			setLabel("battleLocation");
			// The cast is needed because readMessage returns a general type; the class argument
			// decides which type is created.
			this.battleLocation= (BattleLocation) readMessage(in ,BattleLocation.class);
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
		sb.append("message MBPush3004 {").append(newLine);
		BattleLocation battleLocation =getBattleLocation();
		sb.append(auxIndentString).append("MBBattleLocation battleLocation = ");
		if (null==battleLocation) {
			sb.append("null").append(newLine);
		}else{
			// The nested block starts on the field line and is indented one level deeper, so its
			// fields sit under this message's field lines.
			battleLocation.appendFields(sb,indent+1);
		}
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
