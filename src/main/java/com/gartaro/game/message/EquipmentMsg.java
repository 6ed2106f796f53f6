/*
 * Packs and unpacks an equipment message made of a byte clazz, a nested Goods2 message, a String
 * avatar, a byte part and a String color. readFields reads exactly the order that writeFields
 * writes, so adding, removing or reordering a field needs the same edit in both methods. Before
 * each field, the method records "pack" or "unpack" and the field name. A MessageProcessException
 * built from this message can then report how far it got. appendFields prints the same five fields
 * and nests the goods dump inside the outer message.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * 装备消息
 * */
public class EquipmentMsg extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
	
	public byte clazz = 0;
	
	/**
	 * Nested message, written whole by writeMessage and read back through readMessage with
	 * Goods2.class. appendFields prints a null value here as "null".
	 */
	public Goods2 goods = null;

    public String avatar = null;
    
    public byte part = 0;

    public String color = null;
    
    public StringBuffer messageName = null;

    public String fieldName = null;

    /**
     * Starts as "init" and changes only when writeFields or readFields runs. Nothing resets it
     * afterwards, so it reports the last operation started.
     */
    public String operation = "init";
    
	public EquipmentMsg() {
        messageName = new StringBuffer("MBEquipment");
    }

	public byte getClazz() {
		return clazz;
	}

	public void setClazz(byte clazz) {
		this.clazz = clazz;
	}

	public Goods2 getGoods() {
		return goods;
	}

	public void setGoods(Goods2 goods) {
		this.goods = goods;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public byte getPart() {
		return part;
	}

	public void setPart(byte part) {
		this.part = part;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	@Override
	public StringBuffer getPath() {
		return messageName;
	}

	@Override
	public String getDomain() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public String getHandler() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	// Writes the fields in wire order.
	@Override
	public void writeFields(DataOutput out) {
		setOperation("pack");
        try {
            setFieldName("clazz");
            // Each field goes through the write call for its declared type (byte, Goods2, String).
            // Changing a field's declared type therefore changes which write runs.
            writeByte(out, clazz);
            
            setFieldName("goods");
            writeMessage(out, goods);
            
            setFieldName("avatar");
            writeString(out, avatar);

            setFieldName("part");
            writeByte(out, part);
            
            setFieldName("color");
            writeString(out, color);
        }
        catch (MessageProcessException e) {
            throw e;
        }
        catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	// Reads the fields in wire order.
	@Override
	public void readFields(DataInput in) {
		setOperation("unpack");
        try {
            setFieldName("clazz");
            setClazz(readByte(in));
            
            setFieldName("goods");
            // The result is cast to Goods2, so the class passed to readMessage and the field's
            // type must stay the same.
            goods = (Goods2)readMessage(in,Goods2.class);
            
            setFieldName("avatar");
            setAvatar(readString(in));
            
            setFieldName("part");
            setPart(readByte(in));
            
            setFieldName("color");
            setColor(readString(in));
        }
        catch (MessageProcessException e) {
            // Failures already wrapped are rethrown unchanged. Any other exception, such as one
            // from the stream, is wrapped with this message, which still holds the field name in
            // progress.
            throw e;
        }
        catch (Exception e) {
            throw new MessageProcessException(this, e.getMessage(), e);
        }
	}

	@Override
	public void cleanup() {

	}

	// Appends a readable dump of the message.
	@Override
	public void appendFields(StringBuffer sb, int indent) {
		String prefix = indent(indent);
        String fieldPrefix = indent(indent + 1);
        String lineSeparator = lineSeparator();
        sb.append("message MBEquipment {").append(lineSeparator);
        sb.append(fieldPrefix).append("byte clazz = ").append(getClazz()).append(lineSeparator);
        Goods2 value0 = getGoods();
        sb.append(fieldPrefix).append("MBGoods goods = ");
        // Unlike list elements, which nest at indent + 2, the goods dump uses indent + 1 and
        // starts on the same line as its label.
        if (value0 == null) {
            sb.append("null").append(lineSeparator);
        }
        else {
            value0.appendFields(sb, indent + 1);
        }
        // StringBuffer.append writes "null" for a null String, so a missing avatar or color prints
        // as text here and does not throw.
        sb.append(fieldPrefix).append("String avatar = ").append(getAvatar()).append(lineSeparator);
        sb.append(fieldPrefix).append("byte part = ").append(getPart()).append(lineSeparator);
        sb.append(fieldPrefix).append("String color = ").append(getColor()).append(lineSeparator);
        sb.append(prefix).append('}').append(lineSeparator);
        sb.append(lineSeparator);

	}

}
