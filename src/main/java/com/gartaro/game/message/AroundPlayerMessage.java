/*
 * Carries one nearby player's name, id, profession and level as a message whose path is
 * "MBAroundPlayer". It can write these fields to a binary stream, read them back, copy them from
 * another instance, or render them as indented text. readFields must consume the fields in exactly
 * the order writeFields emits them: roleName, roleId, profession, level. Each operation first
 * records its phase in state ("pack", "unpack" or "copy"). It then records the current field name
 * in label before touching that field, so getHandler and getDomain report the phase and the field
 * where an exception arose.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 同屏玩家简要信息
 */
public class AroundPlayerMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * Only these four value fields go on the wire; messageName, label and state are bookkeeping.
	 * All are public, so callers can bypass the setters.
	 */
	public String roleName;
	public long roleId;
	public byte profession;
	public short level;
	public StringBuffer messageName;
	public String label;
	public String state;

	public AroundPlayerMessage() {
		this.roleName=null;
		this.roleId=0;
		this.profession=0;
		this.level=0;
		this.messageName=null;
		this.label=null;
		// "init" marks an instance that no operation has run on yet; any pack, unpack or copy
		// replaces it.
		this.state="init";
		this.messageName=new StringBuffer("MBAroundPlayer");
	}
	public String getRoleName() {
		return roleName;
	}
	public void setRoleName(String _roleName) {
		roleName = _roleName;
	}
	public long getRoleId() {
		return roleId;
	}
	public void setRoleId(long _roleId) {
		roleId = _roleId;
	}
	public byte getProfession() {
		return profession;
	}
	public void setProfession(byte _profession) {
		profession = _profession;
	}
	public short getLevel() {
		return level;
	}
	public void setLevel(short _level) {
		level = _level;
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
			setLabel("roleName");
			writeString(out ,this.roleName);
			setLabel("roleId");
			writeLong(out ,this.roleId);
			setLabel("profession");
			writeByte(out ,this.profession);
			setLabel("level");
			writeShort(out ,this.level);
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
			setLabel("roleName");
			this.roleName=readString(in);
			setLabel("roleId");
			this.roleId=readLong(in);
			setLabel("profession");
			this.profession=readByte(in);
			setLabel("level");
			this.level=readShort(in);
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

	/**
	 * Copies only the four value fields; messageName, label and state keep their own values apart
	 * from the "copy" state set here. A null srcBean fails at the first getter while label is
	 * "roleName". Unlike the read and write paths, this catch wraps every exception, including a
	 * MessageProcessException.
	 */
	public void copyFrom(AroundPlayerMessage srcBean) throws MessageProcessException{
		setState("copy");
		try{
			setLabel("roleName");
			setRoleName(srcBean.getRoleName());
			setLabel("roleId");
			setRoleId(srcBean.getRoleId());
			setLabel("profession");
			setProfession(srcBean.getProfession());
			setLabel("level");
			setLevel(srcBean.getLevel());
		}catch( Exception e) {
			MessageProcessException messageProcessException = new MessageProcessException(this,e.getMessage(),e);
			throw messageProcessException;
		}
	}

	// 以指定缩进输出可读文本
	@Override
	public void appendFields(StringBuffer sb,int indent) {
		String indentString=indent(indent);
		String auxIndentString=indent(indent+1);
		String newLine = lineSeparator();
		// The header gets no leading indent, so the caller must already have written any prefix on
		// this line. Field lines use indent+1, and the closing brace uses indent followed by an
		// empty line.
		sb.append("message MBAroundPlayer {").append(newLine);
		String roleName =getRoleName();
		sb.append(auxIndentString).append("String roleName = ").append(roleName).append(newLine);
		long roleId =getRoleId();
		sb.append(auxIndentString).append("long roleId = ").append(roleId).append(newLine);
		byte profession =getProfession();
		sb.append(auxIndentString).append("byte profession = ").append(profession).append(newLine);
		short level =getLevel();
		sb.append(auxIndentString).append("short level = ").append(level).append(newLine);
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
