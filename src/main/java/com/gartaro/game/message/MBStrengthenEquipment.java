package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Ten fields go out in declaration order, tag-free, so readFields must read exactly the same types
 * in the same order: long, short, three Strings, four bytes, int.
 */
public class MBStrengthenEquipment extends AbstractMessage {
	
	/** 
	 * 装备ID 
	 */
	public long id = 0;
	
	/**
	 * 装备编号
	 */
	public short idx = 0;
	
	/**
	 * 装备名字
	 */
	public String name = null;
	
	/**
	 * 图标
	 */
	public String icon = null;
	
	/**
	 * 装备描述
	 */
	public String description = null;
	
	/**
	 * 品质
	 */
	public byte grade = 0;
	
	/**
	 * 品质等级
	 */
	public byte gradeLevel = 0;
	
	/**
	 * 成功率
	 */
	public byte successRate = 0;
	
	/**
	 * 损坏率
	 */
	public byte brokenRate = 0;
	
	/**
	 * 价格
	 */
	public int price = 0;
	
	public StringBuffer typeName = null;
	/**
	 * Named by getDomain; after a pack, unpack or copy it still holds the last field touched.
	 */
	public String currentField = null;
	public String mode = "init";
	
    /**
     * Constructor
     */
    public MBStrengthenEquipment() {
        super();
        typeName = new StringBuffer("MBStrengthenEquipment");
    }
    
    /**
	 * 获取装备ID 
	 *
	 *@return 装备ID 
	 */
	public long getId(){
		return id;
	}
	
	/**
	 * 设置装备ID 
	 *	
	 *@param id 装备ID 
	 */
	public void setId(long id){
		this.id = id;
	}
	
	/**
	 * 获取装备编号
	 *
	 *@return 装备编号
	 */
	public short getIdx(){
		return idx;
	}
	
	/**
	 * 设置装备编号
	 *	
	 *@param idx 装备编号
	 */
	public void setIdx(short idx){
		this.idx = idx;
	}
	
	/**
	 * 获取装备名字
	 *
	 *@return 装备名字
	 */
	public String getName(){
		return name;
	}
	
	/**
	 * 设置装备名字
	 *	
	 *@param name 装备名字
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
	 * 获取装备描述
	 *
	 *@return 装备描述
	 */
	public String getDescription(){
		return description;
	}
	
	/**
	 * 设置装备描述
	 *	
	 *@param description 装备描述
	 */
	public void setDescription(String description){
		this.description = description;
	}
	
	/**
	 * 获取品质
	 *
	 *@return 品质
	 */
	public byte getGrade(){
		return grade;
	}
	
	/**
	 * 设置品质
	 *	
	 *@param grade 品质
	 */
	public void setGrade(byte grade){
		this.grade = grade;
	}
	
	/**
	 * 获取品质等级
	 *
	 *@return 品质等级
	 */
	public byte getGradeLevel(){
		return gradeLevel;
	}
	
	/**
	 * 设置品质等级
	 *	
	 *@param gradeLevel 品质等级
	 */
	public void setGradeLevel(byte gradeLevel){
		this.gradeLevel = gradeLevel;
	}
	
	/**
	 * 获取成功率
	 *
	 *@return 成功率
	 */
	public byte getSuccessRate(){
		return successRate;
	}
	
	/**
	 * 设置成功率
	 *	
	 *@param successRate 成功率
	 */
	public void setSuccessRate(byte successRate){
		this.successRate = successRate;
	}
	
	/**
	 * 获取损坏率
	 *
	 *@return 损坏率
	 */
	public byte getBrokenRate(){
		return brokenRate;
	}
	
	/**
	 * 设置损坏率
	 *	
	 *@param brokenRate 损坏率
	 */
	public void setBrokenRate(byte brokenRate){
		this.brokenRate = brokenRate;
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
        try{
        	//pack long id = 1;
			setCurrentField("id");
        	// Eight bytes for the id, then two for idx; a mismatch in width here shifts every
        	// later field.
        	writeLong(out, id);
        	
        	//pack short idx = 2;
			setCurrentField("idx");
        	writeShort(out, idx);
        	
        	//pack String name = 3;
			setCurrentField("name");
        	writeString(out, name);
        	
        	//pack String icon = 4;
			setCurrentField("icon");
        	writeString(out, icon);
        	
        	//pack String desc = 5;
			setCurrentField("desc");
        	// Labelled "desc" in errors and debug text although the field is description.
        	writeString(out, description);
        	
        	//pack byte grade = 6;
			setCurrentField("grade");
        	writeByte(out, grade);
        	
        	//pack byte gradeLevel = 7;
			setCurrentField("gradeLevel");
        	writeByte(out, gradeLevel);
        	
        	//pack byte successRate = 8;
			setCurrentField("successRate");
        	// successRate and brokenRate are bytes, so only values from -128 to 127 can be
        	// carried.
        	writeByte(out, successRate);
        	
        	//pack byte brokenRate = 9;
			setCurrentField("brokenRate");
        	writeByte(out, brokenRate);
        	
        	//pack int price = 10;
			setCurrentField("price");
        	writeInt(out, price);
        }catch(MessageProcessException mpex){
	        	// Passed through so it is not wrapped a second time.
	        	throw mpex;
        }catch(Exception ex){
	        	throw new MessageProcessException(this, ex.getMessage(), ex);
        }
	    }catch(Throwable undeclared){
		// Checked throwables escape unchanged though the method declares none.
		throw rethrow(undeclared);
	    }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFields(DataInput in){
	try{
        // Each field is assigned as soon as it is read, so a failure partway leaves a mix of new
        // and old values.
        setMode("unpack");
        try{
        	//unpack long id = 1;
			setCurrentField("id");
        	id = readLong(in);
        	
        	//unpack short idx = 2;
			setCurrentField("idx");
        	idx = readShort(in);
        	
        	//unpack String name = 3;
			setCurrentField("name");
        	name = readString(in);
        	
        	//unpack String icon = 4;
			setCurrentField("icon");
        	icon = readString(in);
        	
        	//unpack String desc = 5;
			setCurrentField("desc");
        	description = readString(in);
        	
        	//unpack byte grade = 6;
			setCurrentField("grade");
        	grade = readByte(in);
        	
        	//unpack byte gradeLevel = 7;
			setCurrentField("gradeLevel");
        	gradeLevel = readByte(in);
        	
        	//unpack byte successRate = 8;
			setCurrentField("successRate");
        	successRate = readByte(in);
        	
        	//unpack byte brokenRate = 9;
			setCurrentField("brokenRate");
        	brokenRate = readByte(in);
        	
        	//unpack int price = 10;
			setCurrentField("price");
        	price = readInt(in);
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
	public void copyFrom(MBStrengthenEquipment _poDeepCopy_) throws MessageProcessException{
		// Reads through the source's getters and writes through this object's setters; String
		// references are shared, not duplicated.
		setMode("copy");
		try{
        	//copy long id = 1;
			setCurrentField("id");
        	// A null source fails here with a NullPointerException, wrapped as
        	// MessageProcessException while currentField is "id".
        	setId(_poDeepCopy_.getId());

        	//copy short idx = 2;
			setCurrentField("idx");
        	setIdx(_poDeepCopy_.getIdx());

        	//copy String name = 3;
			setCurrentField("name");
        	setName(_poDeepCopy_.getName());

        	//copy String icon = 4;
			setCurrentField("icon");
        	setIcon(_poDeepCopy_.getIcon());

        	//copy String desc = 5;
			setCurrentField("desc");
        	setDescription(_poDeepCopy_.getDescription());

        	//copy byte grade = 6;
			setCurrentField("grade");
        	setGrade(_poDeepCopy_.getGrade());

        	//copy byte gradeLevel = 7;
			setCurrentField("gradeLevel");
        	setGradeLevel(_poDeepCopy_.getGradeLevel());

        	//copy byte successRate = 8;
			setCurrentField("successRate");
        	setSuccessRate(_poDeepCopy_.getSuccessRate());

        	//copy byte brokenRate = 9;
			setCurrentField("brokenRate");
        	setBrokenRate(_poDeepCopy_.getBrokenRate());

        	//copy int price = 10;
			setCurrentField("price");
        	setPrice(_poDeepCopy_.getPrice());
		}catch(Exception ex){
        	// Fields copied before a failure keep their new values, and mode stays "copy".
        	throw new MessageProcessException(this, ex.getMessage(), ex);
        }
	}
	
	@Override
	public void appendFields(StringBuffer buffer, int nLevel){
    	// Only the closing brace takes the caller's indent; the header follows whatever the buffer
    	// already holds.
    	final String _ident_ = indent(nLevel),_indent_=indent(nLevel+1), CRLF=lineSeparator();;
        
        buffer.append("message MBStrengthenEquipment {").append(CRLF);
        
        buffer.append(_indent_).append("long id = ").append(getId()).append(CRLF);
        buffer.append(_indent_).append("short idx = ").append(getIdx()).append(CRLF);
        buffer.append(_indent_).append("String name = ").append(getName()).append(CRLF);
        buffer.append(_indent_).append("String icon = ").append(getIcon()).append(CRLF);
        buffer.append(_indent_).append("String desc = ").append(getDescription()).append(CRLF);
        // Bytes print as signed decimals, so a stored 0xFF shows as -1.
        buffer.append(_indent_).append("byte grade = ").append(getGrade()).append(CRLF);
        buffer.append(_indent_).append("byte gradeLevel = ").append(getGradeLevel()).append(CRLF);
        buffer.append(_indent_).append("byte successRate = ").append(getSuccessRate()).append(CRLF);
        buffer.append(_indent_).append("byte brokenRate = ").append(getBrokenRate()).append(CRLF);
        buffer.append(_indent_).append("int price = ").append(getPrice()).append(CRLF);
        
        buffer.append(_ident_).append('}').append(CRLF);
        // Blank line separates this block from the next one the caller appends.
        buffer.append(CRLF);
	}
	
	/**
	 * Rethrows any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T becomes RuntimeException at the call site, so the compiler accepts the throw; the
		// erased cast leaves the throwable as it was. Never returns.
		throw (T) thrown;
	}
	
}
