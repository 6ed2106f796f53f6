/*
 * Holds a task as a message: an id, lists of RequisiteGoods and RequisiteMonster entries, a nested
 * TaskNpc, map id, name and type, golden and experience values, a desc string and an abandon byte.
 * writeFields and readFields stream the eleven fields in one fixed order. They hand the two lists
 * to the inherited writeList and readList helpers, and the TaskNpc to writeMessage and
 * readMessage. currentField and mode track the step in progress for getDomain and getHandler.
 * appendFields renders everything as indented text, recursing into each list element and into the
 * TaskNpc at deeper levels.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.List;

public class MBTask extends AbstractMessage {
	
	/** 
	 * 任务ID 
	 */
	public int id = 0;
	
	/**
	 * 需要道具
	 */
	public List<RequisiteGoods> props = null;
	
	/**
	 * 需要击杀的怪物
	 */
	public List<RequisiteMonster> monsters = null;
	
	/**
	 * 需要去找的NPC
	 */
	public TaskNpc taskNpc = null;
	
	/**
	 * 地图ID
	 */
	public String mapId = null;
	
	/**
	 * 地图名字
	 */
	public String mapName = null;
	
	/**
	 * 地图类型
	 */
	public byte mapType = 0;
	
	/**
	 * 奖励金币
	 */
	public int golden = 0;
	
	/**
	 * 奖励经验
	 */
	public int experience = 0;
	
	/**
	 * 描述
	 */
	public String desc = null;
	
	/**
	 * 是否能放弃
	 */
	public byte abandon = 0;
	
	/**
	 * getPath returns this same mutable buffer on every call.
	 */
	public StringBuffer typeName = null;
	/**
	 * Label of the step in progress. It is not cleared, so after a failure it names the field that
	 * failed.
	 */
	public String currentField = null;
	/**
	 * "init" until the first call, then "pack" or "unpack", kept after the call returns.
	 */
	public String mode = "init";
	
    /**
     * Constructor
     */
    public MBTask() {
        super();
        typeName = new StringBuffer("MBTask");
    }
    
    /**
	 * 获取任务ID 
	 *
	 *@return 任务ID 
	 */
	public int getId(){
		return id;
	}
	
	/**
	 * 设置任务ID 
	 *	
	 *@param id 任务ID 
	 */
	public void setId(int id){
		this.id = id;
	}
	
	/**
	 * 获取需要道具
	 *
	 *@return 需要道具
	 */
	public List<RequisiteGoods> getProps(){
		// Returns the live list, not a copy. The lists and taskNpc have no setters and are filled
		// by readFields or by assigning the public fields directly.
		return props;
	}
		
	/**
	 * 获取需要击杀的怪物
	 *
	 *@return 需要击杀的怪物
	 */
	public List<RequisiteMonster> getMonsters(){
		return monsters;
	}
		
	/**
	 * 获取需要去找的NPC
	 *
	 *@return 需要去找的NPC
	 */
	public TaskNpc getTaskNpc(){
		// May be null; appendFields prints null in that case.
		return taskNpc;
	}
		
	/**
	 * 获取地图ID
	 *
	 *@return 地图ID
	 */
	public String getMapId(){
		return mapId;
	}
	
	/**
	 * 设置地图ID
	 *	
	 *@param mapId 地图ID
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
	
	/**
	 * 获取地图类型
	 *
	 *@return 地图类型
	 */
	public byte getMapType(){
		return mapType;
	}
	
	/**
	 * 设置地图类型
	 *	
	 *@param mapType 地图类型
	 */
	public void setMapType(byte mapType){
		this.mapType = mapType;
	}
	
	/**
	 * 获取奖励金币
	 *
	 *@return 奖励金币
	 */
	public int getGolden(){
		return golden;
	}
	
	/**
	 * 设置奖励金币
	 *	
	 *@param golden 奖励金币
	 */
	public void setGolden(int golden){
		this.golden = golden;
	}
	
	/**
	 * 获取奖励经验
	 *
	 *@return 奖励经验
	 */
	public int getExperience(){
		return experience;
	}
	
	/**
	 * 设置奖励经验
	 *	
	 *@param experience 奖励经验
	 */
	public void setExperience(int experience){
		this.experience = experience;
	}
	
	/**
	 * 获取描述
	 *
	 *@return 描述
	 */
	public String getDesc(){
		return desc;
	}
	
	/**
	 * 设置描述
	 *	
	 *@param desc 描述
	 */
	public void setDesc(String desc){
		this.desc = desc;
	}
	
	/**
	 * 获取是否能放弃
	 *
	 *@return 是否能放弃
	 */
	public byte getAbandon(){
		return abandon;
	}
	
	/**
	 * 设置是否能放弃
	 *	
	 *@param abandon 是否能放弃
	 */
	public void setAbandon(byte abandon){
		this.abandon = abandon;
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
        // The composite fields sit between id and mapId. The reader must decode both lists and the
        // TaskNpc at this position before any later primitive can be read, so the order here and
        // in readFields must match exactly.
        try{
        	//pack int id = 1;
			setCurrentField("id");
        	writeInt(out, id);
        	
        	//pack List<MBRequisiteGoods> props = 2;
			setCurrentField("props");
        	// The lists and the nested message are written by inherited helpers. The element types
        	// the reader expects are fixed in readFields.
        	writeList(out, props);
        	
        	//pack List<MBRequisiteMonster> monsters = 3;
			setCurrentField("monsters");
        	writeList(out, monsters);
        	
        	//pack MBTaskNpc taskNpc = 4;
			setCurrentField("taskNpc");
        	writeMessage(out, taskNpc);
        	
        	//pack String mapId = 5;
			setCurrentField("mapId");
        	writeString(out, mapId);
        	
        	//pack String mapName = 6;
			setCurrentField("mapName");
        	writeString(out, mapName);
        	
        	//pack byte mapType = 7;
			setCurrentField("mapType");
        	writeByte(out, mapType);
        	
        	//pack int golden = 8;
			setCurrentField("golden");
        	writeInt(out, golden);
        	
        	//pack int experience = 9;
			setCurrentField("experience");
        	writeInt(out, experience);
        	
        	//pack String desc = 10;
			setCurrentField("desc");
        	writeString(out, desc);
        	
        	//pack byte abandon = 11;
			setCurrentField("abandon");
        	writeByte(out, abandon);
        }catch(MessageProcessException mpex){
	        	throw mpex;
        }catch(Exception ex){
	        	// Non-message exceptions are wrapped with this task as their source. currentField
	        	// tells whether the failure was in a list, the TaskNpc or a primitive.
	        	throw new MessageProcessException(this, ex.getMessage(), ex);
        }
	    }catch(Throwable undeclared){
		// Errors and MessageProcessExceptions escape unchanged through rethrow.
		throw rethrow(undeclared);
	    }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFields(DataInput in){
	try{
        setMode("unpack");
        try{
        	//unpack int id = 1;
			setCurrentField("id");
        	id = readInt(in);
        	
        	//unpack List<MBRequisiteGoods> props = 2;
			setCurrentField("props");
			// readList is given RequisiteGoods.class, the element type getProps declares. The old
			// list is replaced outright, not merged.
			props = readList(in, RequisiteGoods.class);
        	
        	//unpack List<MBRequisiteMonster> monsters = 3;
			setCurrentField("monsters");
			// Same as props, with RequisiteMonster as the element class.
			monsters = readList(in, RequisiteMonster.class);
        	
        	//unpack MBTaskNpc taskNpc = 4;
			setCurrentField("taskNpc");
        	// The result of readMessage is cast to TaskNpc. A non-null result of another type
        	// throws ClassCastException, which the catch below wraps with currentField set to
        	// taskNpc.
        	taskNpc = (TaskNpc) readMessage(in, TaskNpc.class);
        	
        	//unpack String mapId = 5;
			setCurrentField("mapId");
        	mapId = readString(in);
        	
        	//unpack String mapName = 6;
			setCurrentField("mapName");
        	mapName = readString(in);
        	
        	//unpack byte mapType = 7;
			setCurrentField("mapType");
        	mapType = readByte(in);
        	
        	//unpack int golden = 8;
			setCurrentField("golden");
        	golden = readInt(in);
        	
        	//unpack int experience = 9;
			setCurrentField("experience");
        	experience = readInt(in);
        	
        	//unpack String desc = 10;
			setCurrentField("desc");
        	desc = readString(in);
        	
        	//unpack byte abandon = 11;
			setCurrentField("abandon");
        	// If any step fails, the fields before it already hold new values and those after it
        	// keep their old ones.
        	abandon = readByte(in);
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
        
        buffer.append("message MBTask {").append(CRLF);
        
        buffer.append(_indent_).append("int id = ").append(getId()).append(CRLF);
        List<RequisiteGoods> propsItems = getProps();
        buffer.append(_indent_).append("List<MBRequisiteGoods> props = ");
        // A null list prints null on the same line. A list, even an empty one, prints an opening
        // brace, then a closing brace at nLevel+1 followed by a blank line.
        if(propsItems != null){
        	buffer.append('{').append(CRLF);
		// The index for the "<i> = " prefixes advances before the null check, so a null element
		// still uses a number. For example, two elements with the second one null print "<0> =
		// message …" and then "<1> = null".
		int _loop_$$_ = 0;
		String _secondIndent_ = indent(nLevel+2);
		for(RequisiteGoods _poMsgItem_ : propsItems){
			buffer.append(_secondIndent_).append('<').append(_loop_$$_++).append("> = ");
			if(_poMsgItem_ == null){
				buffer.append("null").append(CRLF);
				continue;
			}
			
			// The element's own appendFields continues the "<i> = " line with its header, nests at
			// nLevel+2 and ends with its own blank line.
			_poMsgItem_.appendFields(buffer, nLevel+2);
		}//[end for]
		
		buffer.append(_indent_).append('}').append(CRLF).append(CRLF);
        }else{
        	buffer.append("null").append(CRLF);
	}
        // Monsters render exactly like props, with the same null, empty and numbering rules.
        List<RequisiteMonster> monstersItems = getMonsters();
        buffer.append(_indent_).append("List<MBRequisiteMonster> monsters = ");
        if(monstersItems != null){
        	buffer.append('{').append(CRLF);
		int _loop_$$_ = 0;
		String _secondIndent_ = indent(nLevel+2);
		for(RequisiteMonster _poMsgItem_ : monstersItems){
			buffer.append(_secondIndent_).append('<').append(_loop_$$_++).append("> = ");
			if(_poMsgItem_ == null){
				buffer.append("null").append(CRLF);
				continue;
			}
			
			_poMsgItem_.appendFields(buffer, nLevel+2);
		}//[end for]
		
		buffer.append(_indent_).append('}').append(CRLF).append(CRLF);
        }else{
        	buffer.append("null").append(CRLF);
	}
        TaskNpc tnTaskNpc = this.getTaskNpc();
        buffer.append(_indent_).append("MBTaskNpc taskNpc = ");
        // The TaskNpc is nested at nLevel+1, the same depth as this message's fields, and its
        // header continues the "taskNpc = " line.
        if(tnTaskNpc == null)
        	buffer.append("null").append(CRLF);
        else
           	tnTaskNpc.appendFields(buffer, nLevel+1);
        
        buffer.append(_indent_).append("String mapId = ").append(getMapId()).append(CRLF);
        buffer.append(_indent_).append("String mapName = ").append(getMapName()).append(CRLF);
        buffer.append(_indent_).append("byte mapType = ").append(getMapType()).append(CRLF);
        buffer.append(_indent_).append("int golden = ").append(getGolden()).append(CRLF);
        buffer.append(_indent_).append("int experience = ").append(getExperience()).append(CRLF);
        buffer.append(_indent_).append("String desc = ").append(getDesc()).append(CRLF);
        buffer.append(_indent_).append("byte abandon = ").append(getAbandon()).append(CRLF);
        
        // The closing brace sits at nLevel and is followed by a blank line, matching how list
        // elements are separated.
        buffer.append(_ident_).append('}').append(CRLF);
        buffer.append(CRLF);
	}
	
	/**
	 * Rethrows any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The erased cast rethrows the original throwable unchanged. The method never returns a
		// value.
		throw (T) thrown;
	}
	
}
