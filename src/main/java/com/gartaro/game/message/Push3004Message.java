package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 推送战斗位置
 */
public class Push3004Message extends com.quararex.mobi.foundation.messagebuffer.a {
	/**
	 * The dump names this field's type MBBattleLocation.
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
	public StringBuffer h() {
		return this.messageName;
	}
	@Override
	public String i() {
		return this.label;
	}
	public void setLabel(String label){
		this.label=label;
	}
	@Override
	public String j() {
		return this.state;
	}
	public void setState(String state){
		this.state=state;
	}

	// 按顺序写出各字段
	@Override
	public void a(DataOutput out){
		setState("pack");
		try{
			setLabel("battleLocation");
			// The label "battleLocation" stays set afterwards, so i() still reports it after a
			// successful pack.
			a(out ,battleLocation);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	// 按顺序读入各字段
	@Override
	public void a(DataInput in){
		setState("unpack");
		try{
			setLabel("battleLocation");
			// Cast to BattleLocation; a mismatched type throws inside the try and is wrapped as
			// MessageProcessException.
			this.battleLocation= (BattleLocation) a(in ,BattleLocation.class);
		}catch(MessageProcessException bre){
			throw bre;
		}catch (Exception e) {
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	@Override
	public void k(){
	}

	// 以指定缩进输出可读文本
	@Override
	public void a(StringBuffer sb,int indent) {
		String indentString=B(indent);
		String auxIndentString=B(indent+1);
		String newLine = Q();
		sb.append("message MBPush3004 {").append(newLine);
		BattleLocation battleLocation =getBattleLocation();
		sb.append(auxIndentString).append("MBBattleLocation battleLocation = ");
		// Null prints "null" in place of the nested block.
		if (null==battleLocation) {
			sb.append("null").append(newLine);
		}else{
			// The nested dump starts on this same line, hence indent+1 rather than the aux string.
			battleLocation.a(sb,indent+1);
		}
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
