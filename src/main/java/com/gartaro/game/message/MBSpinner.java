/*
 * Holds a spinner's name, icon, currency, price, description, remaining time and temporary byte as
 * a message that the inherited AbstractMessage helpers pack to a DataOutput and unpack from a
 * DataInput. writeFields and readFields go through the seven fields in one fixed order. Before
 * each field they record its label in currentField and the direction in mode, and getDomain and
 * getHandler expose those two values. appendFields renders the same fields as indented text.
 * rethrow lets both stream methods pass on any failure without a throws clause.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MBSpinner extends AbstractMessage {
	
	/** 
	 * 陀螺名 
	 */
	public String name = null;
	
	/**
	 * 图标
	 */
	public String icon = null;
	
	/**
	 * 货币类型
	 */
	public byte currency = 0;
	
	/**
	 * 价格
	 */
	public int price = 0;
	
	/**
	 * 描述
	 */
	public String description = null;
	
	/**
	 * 剩余时间
	 */
	public int remainingTime = 0;
	
	/**
	 * 是否临时
	 */
	public byte temporary = 0;
	
	/**
	 * getPath returns this same mutable buffer on every call, so anything appended to it by a
	 * caller is seen by all later callers.
	 */
	public StringBuffer typeName = null;
	/**
	 * Label of the field being packed or unpacked, as returned by getDomain. It is never cleared,
	 * so after a failure it still names the field that failed.
	 */
	public String currentField = null;
	/**
	 * Operation returned by getHandler. It is "init" until the first call, then "pack" or
	 * "unpack", and it keeps the last value after the call ends.
	 */
	public String mode = "init";
	
    /**
     * Constructor
     */
    public MBSpinner() {
        super();
        typeName = new StringBuffer("MBSpinner");
    }
    
    /**
	 * 获取陀螺名 
	 *
	 *@return 陀螺名 
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 设置陀螺名 
	 *	
	 *@param name 陀螺名 
	 */
	public void setName(String name){
		this.name = name;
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
	 * 获取货币类型
	 *
	 *@return 货币类型
	 */
	public byte getCurrency(){
		return currency;
	}
	
	/**
	 * 设置货币类型
	 *	
	 *@param currency 货币类型
	 */
	public void setCurrency(byte currency){
		this.currency = currency;
	}
	
	/**
	 * 获取价格
	 *
	 *@return 价格
	 */
	public int getPrice(){
		return price;
	}
	
	/**
	 * 设置价格
	 *	
	 *@param price 价格
	 */
	public void setPrice(int price){
		this.price = price;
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
	 * 获取剩余时间
	 *
	 *@return 剩余时间
	 */
	public int getRemainingTime(){
		return remainingTime;
	}
	
	/**
	 * 设置剩余时间
	 *	
	 *@param remainingTime 剩余时间
	 */
	public void setRemainingTime(int remainingTime){
		this.remainingTime = remainingTime;
	}
	
	/**
	 * 获取是否临时
	 *
	 *@return 是否临时
	 */
	public byte getTemporary(){
		return temporary;
	}
	
	/**
	 * 设置是否临时
	 *	
	 *@param temporary 是否临时
	 */
	public void setTemporary(byte temporary){
		this.temporary = temporary;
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
        // Fields go out in this order with fixed widths: a byte for currency and temporary, an int
        // for price and remainingTime. readFields must consume exactly this sequence, because any
        // change on one side shifts every later field.
        try{
        	//pack String name = 1;
			setCurrentField("name");
        	writeString(out, name);
        	
        	//pack String icon = 2;
			setCurrentField("icon");
        	writeString(out, icon);
        	
        	//pack byte currency = 3;
			setCurrentField("currency");
        	writeByte(out, currency);
        	
        	//pack int price = 4;
			setCurrentField("price");
        	writeInt(out, price);
        	
        	//pack String description = 5;
			setCurrentField("description");
        	writeString(out, description);
        	
        	//pack int remainingTime = 6;
			setCurrentField("remainingTime");
        	writeInt(out, remainingTime);
        	
        	//pack byte temporary = 7;
			setCurrentField("temporary");
        	writeByte(out, temporary);
        }catch(MessageProcessException mpex){
	        	// A MessageProcessException from a helper passes through as it is, so it is not
	        	// nested inside a second one.
	        	throw mpex;
        }catch(Exception ex){
	        	// Any other exception is wrapped with this message as its source and the original
	        	// as its cause.
	        	throw new MessageProcessException(this, ex.getMessage(), ex);
        }
	    }catch(Throwable undeclared){
		// Catches everything, including Errors and the MessageProcessException thrown above, and
		// throws it unchanged through rethrow.
		throw rethrow(undeclared);
	    }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFields(DataInput in){
	try{
        setMode("unpack");
        try{
        	//unpack String name = 1;
			setCurrentField("name");
        	// Fields are assigned one at a time. If a read fails part way, the earlier fields
        	// already hold new values and the later ones keep their old values.
        	name = readString(in);
        	
        	//unpack String icon = 2;
			setCurrentField("icon");
        	icon = readString(in);
        	
        	//unpack byte currency = 3;
			setCurrentField("currency");
        	currency = readByte(in);
        	
        	//unpack int price = 4;
			setCurrentField("price");
        	price = readInt(in);
        	
        	//unpack String description = 5;
			setCurrentField("description");
        	description = readString(in);
        	
        	//unpack int remainingTime = 6;
			setCurrentField("remainingTime");
        	remainingTime = readInt(in);
        	
        	//unpack byte temporary = 7;
			setCurrentField("temporary");
        	temporary = readByte(in);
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
        
        // The header has no indent because a parent message writes its "name = " prefix first and
        // this text continues that line. Only the closing brace is indented to nLevel.
        buffer.append("message MBSpinner {").append(CRLF);
        
        // A null string prints as the text null, and byte fields print as signed decimals, so a
        // currency of (byte) 200 shows as -56.
        buffer.append(_indent_).append("String name = ").append(getName()).append(CRLF);
        buffer.append(_indent_).append("String icon = ").append(getIcon()).append(CRLF);
        buffer.append(_indent_).append("byte currency = ").append(getCurrency()).append(CRLF);
        buffer.append(_indent_).append("int price = ").append(getPrice()).append(CRLF);
        buffer.append(_indent_).append("String description = ").append(getDescription()).append(CRLF);
        buffer.append(_indent_).append("int remainingTime = ").append(getRemainingTime()).append(CRLF);
        buffer.append(_indent_).append("byte temporary = ").append(getTemporary()).append(CRLF);
        
        buffer.append(_ident_).append('}').append(CRLF);
        buffer.append(CRLF);
	}
	
	/**
	 * Rethrows any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
		// RuntimeException return type only lets callers write throw rethrow(x); the method never
		// returns.
		throw (T) thrown;
	}
	
}
