/*
 * Sends one BattleRoom as the message "MBPush3002". The room is written as a nested message
 * through writeMessage, and readMessage rebuilds it from BattleRoom.class. appendFields prints the
 * room's own text block inside this one, or "null" if no room is set.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 推送战斗信息
 */
public class Push3002Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * The only payload; it has no setter, so it is set by readFields or by direct field access.
	 */
	public BattleRoom battle;
	public StringBuffer messageName;
	public String label;
	public String state;

	public Push3002Message() {
		this.battle=null;
		this.messageName=null;
		this.label=null;
		this.state="init";
		this.messageName=new StringBuffer("MBPush3002");
	}
	public BattleRoom getBattle() {
		return battle;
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
			setLabel("battle");
			// The nested room is written by writeMessage; what is emitted for a null battle
			// depends on that inherited method.
			writeMessage(out ,battle);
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
			setLabel("battle");
			// readMessage returns a general type, so it is cast; BattleRoom.class tells it which
			// type to create.
			this.battle= (BattleRoom) readMessage(in ,BattleRoom.class);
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
		sb.append("message MBPush3002 {").append(newLine);
		BattleRoom battle =getBattle();
		// The text names the field type "MBBattle" even though the Java type is BattleRoom.
		sb.append(auxIndentString).append("MBBattle battle = ");
		if (null==battle) {
			sb.append("null").append(newLine);
		}else{
			// indent+1 makes the nested block's closing brace line up with this message's field
			// lines.
			battle.appendFields(sb,indent+1);
		}
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
