/*
 * Holds an npcId with a name, icon, mapId and mapName as a message that the inherited
 * AbstractMessage helpers pack to a DataOutput and unpack from a DataInput in one fixed order.
 * Before each field, currentField and mode record which field and which operation are in progress,
 * and getDomain and getHandler return them. copyFrom fills this instance from another one through
 * its getters and this object's setters, tracking progress the same way. appendFields prints the
 * fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MBTargetNpc extends AbstractMessage {
	
	/** 
	 * NPC ID 
	 */
	public long npcId = 0L;
	
	/**
	 * NPC名字
	 */
	public String name = null;
	
	/**
	 * NPC图标
	 */
	public String icon = null;
	
	/**
	 * 地图编号
	 */
	public String mapId = null;
	
	/**
	 * 地图名字
	 */
	public String mapName = null;
	
	/**
	 * The same mutable buffer is returned by every getPath call.
	 */
	public StringBuffer typeName = null;
	/**
	 * Label of the field in progress. It is left set after a call ends, so after a failure it
	 * names the failing field.
	 */
	public String currentField = null;
	/**
	 * "init" until the first call, then "pack", "unpack" or "copy", and it keeps the last value.
	 */
	public String mode = "init";
	
    /**
     * Constructor
     */
    public MBTargetNpc() {
        super();
        typeName = new StringBuffer("MBTargetNpc");
    }
    
    /**
	 * 获取NPC ID 
	 *
	 *@return NPC ID 
	 */
	public long getNpcId(){
		return npcId;
	}
	
	/**
	 * 设置NPC ID 
	 *	
	 *@param npcId NPC ID 
	 */
	public void setNpcId(long npcId){
		this.npcId = npcId;
	}
	
	/**
	 * 获取NPC名字
	 *
	 *@return NPC名字
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 设置NPC名字
	 *	
	 *@param name NPC名字
	 */
	public void setName(String name){
		this.name = name;
	}
	
	/**
	 * 获取NPC图标
	 *
	 *@return NPC图标
	 */
	public String getIcon(){
		return icon;
	}
	
	/**
	 * 设置NPC图标
	 *	
	 *@param icon NPC图标
	 */
	public void setIcon(String icon){
		this.icon = icon;
	}
	
	/**
	 * 获取地图编号
	 *
	 *@return 地图编号
	 */
	public String getMapId(){
		return mapId;
	}
	
	/**
	 * 设置地图编号
	 *	
	 *@param mapId 地图编号
	 */
	public void setMapId(String mapId){
		this.mapId = mapId;
	}
	
	/**
	 * 获取地图名字
	 *
	 *@return 地图名字
	 */
	public String getMapName(){
		return mapName;
	}
	
	/**
	 * 设置地图名字
	 *	
	 *@param mapName 地图名字
	 */
	public void setMapName(String mapName){
		this.mapName = mapName;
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
        // The wire order is the long npcId followed by four strings, and readFields must read the
        // same sequence. Inserting a field on one side only misaligns everything after it.
        try{
        	//pack long npcId = 1;
			setCurrentField("npcId");
        	writeLong(out, npcId);
        	
        	//pack String name = 2;
			setCurrentField("name");
        	writeString(out, name);
        	
        	//pack String icon = 3;
			setCurrentField("icon");
        	writeString(out, icon);
        	
        	//pack String mapId = 4;
			setCurrentField("mapId");
        	writeString(out, mapId);
        	
        	//pack String mapName = 5;
			setCurrentField("mapName");
        	writeString(out, mapName);
        }catch(MessageProcessException mpex){
	        	throw mpex;
        }catch(Exception ex){
	        	// Other exceptions are wrapped with this message as source and the original as
	        	// cause.
	        	throw new MessageProcessException(this, ex.getMessage(), ex);
        }
	    }catch(Throwable undeclared){
		// Errors and MessageProcessExceptions leave through rethrow unchanged, so no throws clause
		// is needed.
		throw rethrow(undeclared);
	    }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFields(DataInput in){
	try{
        setMode("unpack");
        try{
        	//unpack long npcId = 1;
			setCurrentField("npcId");
        	// Each field is assigned as soon as it is read, so a failure part way leaves a mix of
        	// new and old values.
        	npcId = readLong(in);
        	
        	//unpack String name = 2;
			setCurrentField("name");
        	name = readString(in);
        	
        	//unpack String icon = 3;
			setCurrentField("icon");
        	icon = readString(in);
        	
        	//unpack String mapId = 4;
			setCurrentField("mapId");
        	mapId = readString(in);
        	
        	//unpack String mapName = 5;
			setCurrentField("mapName");
        	mapName = readString(in);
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

    /**
     * 请求对象的数据拷贝到本对象中
     *
     */
	public void copyFrom(MBTargetNpc _poDeepCopy_) throws MessageProcessException{
		// The mode is not restored when copying finishes, so getHandler keeps returning "copy"
		// afterwards.
		setMode("copy");
		// Each string is assigned by reference from the source, which is enough because String is
		// immutable. A null source makes the first getter throw a NullPointerException, which is
		// wrapped below with currentField set to npcId.
		try{
        	//copy long npcId = 1;
			setCurrentField("npcId");
        	setNpcId(_poDeepCopy_.getNpcId());

        	//copy String name = 2;
			setCurrentField("name");
        	setName(_poDeepCopy_.getName());

        	//copy String icon = 3;
			setCurrentField("icon");
        	setIcon(_poDeepCopy_.getIcon());

        	//copy String mapId = 4;
			setCurrentField("mapId");
        	setMapId(_poDeepCopy_.getMapId());

        	//copy String mapName = 5;
			setCurrentField("mapName");
        	setMapName(_poDeepCopy_.getMapName());
		}catch(Exception ex){
        	// There is no separate MessageProcessException branch and no rethrow step here. Every
        	// Exception is wrapped, and the method declares MessageProcessException instead.
        	throw new MessageProcessException(this, ex.getMessage(), ex);
        }
	}
	
	@Override
	public void appendFields(StringBuffer buffer, int nLevel){
    	final String _ident_ = indent(nLevel),_indent_=indent(nLevel+1), CRLF=lineSeparator();;
        
        // The header continues a parent's "name = " line when nested, so only the closing brace
        // below is indented to nLevel.
        buffer.append("message MBTargetNpc {").append(CRLF);
        
        // The long prints in decimal, and a null string prints as the text null.
        buffer.append(_indent_).append("long npcId = ").append(getNpcId()).append(CRLF);
        buffer.append(_indent_).append("String name = ").append(getName()).append(CRLF);
        buffer.append(_indent_).append("String icon = ").append(getIcon()).append(CRLF);
        buffer.append(_indent_).append("String mapId = ").append(getMapId()).append(CRLF);
        buffer.append(_indent_).append("String mapName = ").append(getMapName()).append(CRLF);
        
        buffer.append(_ident_).append('}').append(CRLF);
        buffer.append(CRLF);
	}
	
	/**
	 * Rethrows any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast is erased, so the throwable is thrown as it is. The RuntimeException return
		// type only lets callers write throw rethrow(x).
		throw (T) thrown;
	}
	
}
