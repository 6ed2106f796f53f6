/*
 * Serializes one flat message of five strings followed by eight numeric fields of int, byte and
 * short widths, with no nested messages. writeFields and readFields visit the thirteen fields in
 * one fixed order that defines the stream layout, and copyFrom copies the same fields from another
 * instance through its getters and this instance's setters. Each of these steps stores its
 * operation in label and the current field name in tag first, so a failure is wrapped in a
 * MessageProcessException that receives this message while tag names the field. appendFields
 * renders the same fields as an indented text dump headed "message MBGoods {".
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

@SuppressWarnings("all")
public class Goods2 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  /**
   * The five string fields come first on the stream; their null handling is left to writeString
   * and readString.
   */
  public String id = null;
  public String name = null;
  public String icon = null;
  public String figure = null;
  public String desc = null;
  public int price = 0;
  public byte priceType = 0;
  public int additionProperty = 0;
  /**
   * The only short field; the others are ints or bytes, and changing any field's type changes its
   * width on the stream, so writer and reader must change together.
   */
  public short availableTime = 0;
  public byte bodyPart = 0;
  public byte grade = 0;
  public byte stackAmount = 0;
  public byte clazz = 0;
  public StringBuffer header = null;
  public String tag = null;
  /**
   * Stays "init" until pack, unpack or copy replaces it.
   */
  public String label = "init";
  
  /**
   * Only assigns the header name of this message
   */
  public Goods2() {
    super();
    // Same name that appendFields prints as the type; it is not written to the stream by
    // writeFields.
    this.header = new StringBuffer("MBGoods");
  }
  
  /** gets id */
  public String getId() {
    return this.id;
  }
  
  /** sets id */
  public void setId(String id) {
    this.id = id;
  }
  
  /** gets name */
  public String getName() {
    return this.name;
  }
  
  /** sets name */
  public void setName(String name) {
    this.name = name;
  }
  
  /** gets icon */
  public String getIcon() {
    return this.icon;
  }
  
  /** sets icon */
  public void setIcon(String icon) {
    this.icon = icon;
  }
  
  /** gets figure */
  public String getFigure() {
    return this.figure;
  }
  
  /** sets figure */
  public void setFigure(String figure) {
    this.figure = figure;
  }
  
  /** gets desc */
  public String getDesc() {
    return this.desc;
  }
  
  /** sets desc */
  public void setDesc(String desc) {
    this.desc = desc;
  }
  
  /** gets price */
  public int getPrice() {
    return this.price;
  }
  
  /** sets price */
  public void setPrice(int price) {
    this.price = price;
  }
  
  /** gets priceType */
  public byte getPriceType() {
    return this.priceType;
  }
  
  /** sets priceType */
  public void setPriceType(byte priceType) {
    this.priceType = priceType;
  }
  
  /** gets additionProperty */
  public int getAdditionProperty() {
    return this.additionProperty;
  }
  
  /** sets additionProperty */
  public void setAdditionProperty(int additionProperty) {
    this.additionProperty = additionProperty;
  }
  
  /** gets availableTime */
  public short getAvailableTime() {
    return this.availableTime;
  }
  
  /** sets availableTime */
  public void setAvailableTime(short availableTime) {
    this.availableTime = availableTime;
  }
  
  /** gets bodyPart */
  public byte getBodyPart() {
    return this.bodyPart;
  }
  
  /** sets bodyPart */
  public void setBodyPart(byte bodyPart) {
    this.bodyPart = bodyPart;
  }
  
  /** gets grade */
  public byte getGrade() {
    return this.grade;
  }
  
  /** sets grade */
  public void setGrade(byte grade) {
    this.grade = grade;
  }
  
  /** gets stackAmount */
  public byte getStackAmount() {
    return this.stackAmount;
  }
  
  /** sets stackAmount */
  public void setStackAmount(byte stackAmount) {
    this.stackAmount = stackAmount;
  }
  
  /** gets clazz */
  public byte getClazz() {
    return this.clazz;
  }
  
  /** sets clazz */
  public void setClazz(byte clazz) {
    this.clazz = clazz;
  }
  
  /**
   * @return header of this message
   */
  @Override
  public StringBuffer getPath() {
    return this.header;
  }
  
  /**
   * Get tag name of this message
   * 
   * @return the id of current message field
   */
  @Override
  public String getDomain() {
    return this.tag;
  }
  
  /**
   * Set tag name of the invoking message is during current packing or unpacking
   * 
   * @param Id
   *          ID of current message field
   */
  public void setTag(String Id) {
    this.tag = Id;
  }
  
  /**
   * Get the operation of this message (ex. Pack, Unpack, Copy or Init)
   * 
   * @return a string indicates what operation current message uses
   */
  @Override
  public String getHandler() {
    return this.label;
  }
  
  /**
   * 
   * Set the string to describe current operation
   */
  public void setLabel(String handler) {
    this.label = handler;
  }
  
  /** Writes the fields in wire order */
  @Override
  public void writeFields(DataOutput dos) {
    setLabel("pack");
    try {
      // The tag is set before each write so that, for example, a failure writing desc is wrapped
      // while tag still reads "desc".
      setTag("id");
      writeString(dos, this.id);
      setTag("name");
      writeString(dos, this.name);
      setTag("icon");
      writeString(dos, this.icon);
      setTag("figure");
      writeString(dos, this.figure);
      setTag("desc");
      writeString(dos, this.desc);
      setTag("price");
      writeInt(dos, this.price);
      setTag("priceType");
      writeByte(dos, this.priceType);
      setTag("additionProperty");
      writeInt(dos, this.additionProperty);
      setTag("availableTime");
      writeShort(dos, this.availableTime);
      setTag("bodyPart");
      writeByte(dos, this.bodyPart);
      setTag("grade");
      writeByte(dos, this.grade);
      setTag("stackAmount");
      writeByte(dos, this.stackAmount);
      setTag("clazz");
      writeByte(dos, this.clazz);
    } catch (MessageProcessException aspe) {
      throw aspe;
    } catch (Exception e) {
      // Other exceptions, such as an IOException from the stream, are wrapped with this message
      // and their cause.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  /** Reads the fields in wire order */
  @Override
  public void readFields(DataInput dis) {
    setLabel("unpack");
    try {
      // Reads in exactly the order writeFields writes; swapping price and priceType on one side
      // only would read one byte of the int as the type and shift every later field.
      setTag("id");
      setId(readString(dis));
      setTag("name");
      setName(readString(dis));
      setTag("icon");
      setIcon(readString(dis));
      setTag("figure");
      setFigure(readString(dis));
      setTag("desc");
      setDesc(readString(dis));
      setTag("price");
      setPrice(readInt(dis));
      setTag("priceType");
      setPriceType(readByte(dis));
      setTag("additionProperty");
      setAdditionProperty(readInt(dis));
      setTag("availableTime");
      setAvailableTime(readShort(dis));
      setTag("bodyPart");
      setBodyPart(readByte(dis));
      setTag("grade");
      setGrade(readByte(dis));
      setTag("stackAmount");
      setStackAmount(readByte(dis));
      setTag("clazz");
      setClazz(readByte(dis));
    } catch (MessageProcessException aspe) {
      throw aspe;
    } catch (Exception e) {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  @Override
  public void cleanup() {
  }
  
  /**
   * Copies every field by value; the strings share references with the source, which is harmless
   * because String is immutable. A null source fails with a NullPointerException at the first
   * getter, which the catch wraps while tag is "id".
   */
  public void copyFrom(Goods2 source) throws MessageProcessException {
    setLabel("copy");
    try {
      setTag("id");
      setId(source.getId());
      setTag("name");
      setName(source.getName());
      setTag("icon");
      setIcon(source.getIcon());
      setTag("figure");
      setFigure(source.getFigure());
      setTag("desc");
      setDesc(source.getDesc());
      setTag("price");
      setPrice(source.getPrice());
      setTag("priceType");
      setPriceType(source.getPriceType());
      setTag("additionProperty");
      setAdditionProperty(source.getAdditionProperty());
      setTag("availableTime");
      setAvailableTime(source.getAvailableTime());
      setTag("bodyPart");
      setBodyPart(source.getBodyPart());
      setTag("grade");
      setGrade(source.getGrade());
      setTag("stackAmount");
      setStackAmount(source.getStackAmount());
      setTag("clazz");
      setClazz(source.getClazz());
    } catch (Exception e) {
      // Wraps any failure, including a MessageProcessException, with this message and the tag of
      // the field being copied.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  /** Appends a readable dump of this message at the given depth */
  @Override
  public void appendFields(StringBuffer sb, int deep) {
    // With deep 0, the header and closing brace use indent(0) and every field line uses indent(1).
    String indentBase = indent(deep);
    String indent = indent(deep + 1);
    String NL = lineSeparator();
    // No indent is prepended here, so when a parent dump calls this at deep + 1 the header
    // continues the parent's "goods = " line.
    sb.append("message MBGoods {").append(NL);
    // StringBuffer.append prints a null String as the text "null", so unset string fields show as
    // null.
    sb.append(indent).append("String id = ").append(this.getId()).append(NL);
    sb.append(indent).append("String name = ").append(this.getName()).append(NL);
    sb.append(indent).append("String icon = ").append(this.getIcon()).append(NL);
    sb.append(indent).append("String figure = ").append(this.getFigure()).append(NL);
    sb.append(indent).append("String desc = ").append(this.getDesc()).append(NL);
    sb.append(indent).append("int price = ").append(this.getPrice()).append(NL);
    // Byte fields widen to int and print as signed decimals, so a byte holding 0xFF shows as -1.
    sb.append(indent).append("byte priceType = ").append(this.getPriceType()).append(NL);
    sb.append(indent).append("int additionProperty = ").append(this.getAdditionProperty()).append(NL);
    sb.append(indent).append("short availableTime = ").append(this.getAvailableTime()).append(NL);
    sb.append(indent).append("byte bodyPart = ").append(this.getBodyPart()).append(NL);
    sb.append(indent).append("byte grade = ").append(this.getGrade()).append(NL);
    sb.append(indent).append("byte stackAmount = ").append(this.getStackAmount()).append(NL);
    sb.append(indent).append("byte clazz = ").append(this.getClazz()).append(NL);
    // The closing brace at the base indent plus a blank line ends the block, which a parent dump
    // relies on before its next field line.
    sb.append(indentBase).append('}').append(NL).append(NL);
  }
}
