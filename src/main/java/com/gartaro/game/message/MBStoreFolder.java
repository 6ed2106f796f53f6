/*
 * Holds an id, icon, name, quantity, description and color as a message that the inherited
 * AbstractMessage helpers pack to a DataOutput and unpack from a DataInput. writeFields and
 * readFields visit the six fields in the same fixed order. Before each field they store its label
 * in currentField and the direction in mode, which getDomain and getHandler return. appendFields
 * prints the fields as indented text using the same labels.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MBStoreFolder extends AbstractMessage {
	
	/** 
	 * 标签ID 
	 */
	public short id = 0;
	
	/**
	 * 图标
	 */
	public String icon = null;
	
	/**
	 * 名字
	 */
	public String name = null;
	
	/**
	 * 数量
	 */
	public int quantity = 0;
	
	/**
	 * 描述
	 */
	public String description = null;
	
	/**
	 * 颜色
	 */
	public byte color = 0;
	
	/**
	 * getPath returns this one mutable buffer on every call.
	 */
	public StringBuffer typeName = null;
	/**
	 * Label of the field in progress. It stays set after the call ends or fails.
	 */
	public String currentField = null;
	/**
	 * Becomes "pack" or "unpack" at the start of each stream call and is not reset afterwards.
	 */
	public String mode = "init";
	
    /**
     * Constructor
     */
    public MBStoreFolder() {
        super();
        typeName = new StringBuffer("MBStoreFolder");
    }
    
    /**
	 * 获取标签ID 
	 *
	 *@return 标签ID 
	 */
	public short getId(){
		return id;
	}
	
	/**
	 * 设置标签ID 
	 *	
	 *@param id 标签ID 
	 */
	public void setId(short id){
		this.id = id;
	}
	
	/**
	 * 获取图标
	 *
	 *@return 图标
	 */
	public String getIcon(){
		return icon;
	}
	
	/**
	 * 设置图标
	 *	
	 *@param icon 图标
	 */
	public void setIcon(String icon){
		this.icon = icon;
	}
	
	/**
	 * 获取名字
	 *
	 *@return 名字
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 设置名字
	 *	
	 *@param name 名字
	 */
	public void setName(String name){
		this.name = name;
	}
	
	/**
	 * 获取数量
	 *
	 *@return 数量
	 */
	public int getQuantity(){
		return quantity;
	}
	
	/**
	 * 设置数量
	 *	
	 *@param quantity 数量
	 */
	public void setQuantity(int quantity){
		this.quantity = quantity;
	}
	
	/**
	 * 获取描述
	 *
	 *@return 描述
	 */
	public String getDescription(){
		return description;
	}
	
	/**
	 * 设置描述
	 *	
	 *@param description 描述
	 */
	public void setDescription(String description){
		this.description = description;
	}
	
	/**
	 * 获取颜色
	 *
	 *@return 颜色
	 */
	public byte getColor(){
		return color;
	}
	
	/**
	 * 设置颜色
	 *	
	 *@param color 颜色
	 */
	public void setColor(byte color){
		this.color = color;
	}
	
	@Override
    public StringBuffer getPath() {
        return typeName;
    }
    
	@Override
    public String getDomain() {
        return currentField;
    }
    
    public void setCurrentField(String field) {
        currentField = field;
    }
    
	@Override
    public String getHandler() {
        return mode;
    }
    
    public void setMode(String mode) {
        this.mode = mode;
    }
    
    @Override
    @SuppressWarnings("unchecked")
	public void writeFields(DataOutput out) {
	try{
        setMode("pack");
        // The wire order is id (short), icon, name, quantity (int), description, color (byte).
        // readFields reads the same sequence, so a change must be made in both methods together.
        try{
        	//pack short id = 1;
			setCurrentField("id");
        	writeShort(out, id);
        	
        	//pack String icon = 2;
			setCurrentField("icon");
        	writeString(out, icon);
        	
        	//pack String name = 3;
			setCurrentField("name");
        	writeString(out, name);
        	
        	//pack int quantity = 4;
			setCurrentField("quantity");
        	writeInt(out, quantity);
        	
        	//pack String desc = 5;
			setCurrentField("desc");
        	// The Java field is description, but the label recorded here is desc, so getDomain
        	// reports desc if this step fails.
        	writeString(out, description);
        	
        	//pack byte color = 6;
			setCurrentField("color");
        	writeByte(out, color);
        }catch(MessageProcessException mpex){
	        	throw mpex;
        }catch(Exception ex){
	        	// Non-message exceptions, such as stream errors, are wrapped with this message as
	        	// their source.
	        	throw new MessageProcessException(this, ex.getMessage(), ex);
        }
	    }catch(Throwable undeclared){
		// Whatever the inner block throws escapes unchanged through rethrow, so the method needs
		// no throws clause.
		throw rethrow(undeclared);
	    }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFields(DataInput in){
	try{
        setMode("unpack");
        try{
        	//unpack short id = 1;
			setCurrentField("id");
        	// If any later read fails, the fields read before it keep their new values and the
        	// rest keep their old ones.
        	id = readShort(in);
        	
        	//unpack String icon = 2;
			setCurrentField("icon");
        	icon = readString(in);
        	
        	//unpack String name = 3;
			setCurrentField("name");
        	name = readString(in);
        	
        	//unpack int quantity = 4;
			setCurrentField("quantity");
        	quantity = readInt(in);
        	
        	//unpack String desc = 5;
			setCurrentField("desc");
        	description = readString(in);
        	
        	//unpack byte color = 6;
			setCurrentField("color");
        	color = readByte(in);
        }catch(MessageProcessException mpex){
	        	throw mpex;
        }catch(Exception ex){
	        	throw new MessageProcessException(this, ex.getMessage(), ex);
        }
	    }catch(Throwable undeclared){
		throw rethrow(undeclared);
	    }
    }
	
	@Override
	public void cleanup(){
	}
	
	@Override
	public void appendFields(StringBuffer buffer, int nLevel){
    	final String _ident_ = indent(nLevel),_indent_=indent(nLevel+1), CRLF=lineSeparator();;
        
        // The header continues the caller's "name = " line when this message is nested, so only
        // the closing brace gets the nLevel indent.
        buffer.append("message MBStoreFolder {").append(CRLF);
        
        // The short id and byte color print as signed decimals. Null strings print as null, and
        // description is shown under the label desc.
        buffer.append(_indent_).append("short id = ").append(getId()).append(CRLF);
        buffer.append(_indent_).append("String icon = ").append(getIcon()).append(CRLF);
        buffer.append(_indent_).append("String name = ").append(getName()).append(CRLF);
        buffer.append(_indent_).append("int quantity = ").append(getQuantity()).append(CRLF);
        buffer.append(_indent_).append("String desc = ").append(getDescription()).append(CRLF);
        buffer.append(_indent_).append("byte color = ").append(getColor()).append(CRLF);
        
        buffer.append(_ident_).append('}').append(CRLF);
        buffer.append(CRLF);
	}
	
	/**
	 * Rethrows any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased cast throws the original throwable unchanged. The declared return type exists
		// only so callers can write throw rethrow(x).
		throw (T) thrown;
	}
	
}
