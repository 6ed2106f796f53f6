/*
 * Sends a list of game maps as the message "MBPush3001". writeFields hands the whole list to
 * writeList, and readFields rebuilds it through readList, which is told the element type GameMap.
 * appendFields prints each element with its index and delegates to the element's own appendFields,
 * one level deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;

/**
 * 推送游戏地图列表
 */
public class Push3001Message extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	/**
	 * A raw List with no setter, so it is filled only by readFields or by direct field access.
	 * appendFields casts every element to GameMap, so any other element type fails there with a
	 * ClassCastException.
	 */
	public java.util.List maps;
	public StringBuffer messageName;
	public String label;
	public String state;

	public Push3001Message() {
		this.maps=null;
		this.messageName=null;
		this.label=null;
		this.state="init";
		this.messageName=new StringBuffer("MBPush3001");
	}
	public java.util.List getMaps() {
		return maps;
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
			setLabel("maps");
			writeList(out, this.maps);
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
			setLabel("maps");
			// GameMap.class tells readList which type to build for each element.
			this.maps= readList(in ,GameMap.class);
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
		sb.append("message MBPush3001 {").append(newLine);
		java.util.List maps =getMaps();
		sb.append(auxIndentString).append("List<MBGameMap> maps = ");
		// A null list prints as "null" on the field line, with no braces.
		if (null==maps){
			sb.append("null").append(newLine);
		}else{
			sb.append('{').append(newLine);
			String indentString_atom=indent(indent+2);
			int counter_=0;
			// Elements are numbered from 0. A list of a map and a null element prints "<0> = "
			// followed by the map's block, then "<1> = null"; an empty list prints only the
			// opening and closing braces.
			for (Iterator items=maps.iterator();items.hasNext();){
				GameMap atom=(GameMap)items.next();
				sb.append(indentString_atom).append('<').append(counter_++).append("> = ");
				if (null==atom) {
					sb.append("null").append(newLine);
				}else{
					// indent+2 places the element's fields one level under its "<n> =" line.
					atom.appendFields(sb,indent+2);
				}
			}
			sb.append(auxIndentString).append('}').append( newLine).append(newLine);
		}
		sb.append(indentString).append('}').append( newLine).append(newLine);
	}

}
