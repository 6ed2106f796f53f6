package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Message with four fields. Pack and unpack must keep the same field order, id, name, params,
 * unit, because fields are read back in the order they were written.
 */
@SuppressWarnings("all")
public class GameMode extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  public int id = 0;
  public String name = null;
  public byte[] params = null;
  public byte unit = 0;
  public StringBuffer header = null;
  public String tag = null;
  /**
   * Stays "init" until the first pack, unpack or copy, then keeps the name of the last operation
   * even after it has finished.
   */
  public String label = "init";
  
  /**
   * Only assigns the header name of this message
   */
  public GameMode() {
    super();
    // The header matches the name the dump prints, "MBGameMode", not the class name.
    this.header = new StringBuffer("MBGameMode");
  }
  
  /** gets id */
  public int getId() {
    return this.id;
  }
  
  /** sets id */
  public void setId(int id) {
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
  
  /** gets params */
  public byte[] getParams() {
    return this.params;
  }
  
  /** gets unit */
  public byte getUnit() {
    return this.unit;
  }
  
  /** sets unit */
  public void setUnit(byte unit) {
    this.unit = unit;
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
      // Each tag is set before its field, so when a failure is wrapped with this message, tag and
      // label still name the field and operation in progress.
      setTag("id");
      writeInt(dos, this.id);
      setTag("name");
      writeString(dos, this.name);
      setTag("params");
      writeBytes(dos, this.params);
      setTag("unit");
      writeByte(dos, this.unit);
    } catch (MessageProcessException aspe) {
      // Rethrown unchanged so an exception already tied to a message is not wrapped a second time.
      throw aspe;
    } catch (Exception e) {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  /** Reads the fields in wire order */
  @Override
  public void readFields(DataInput dis) {
    setLabel("unpack");
    try {
      setTag("id");
      setId(readInt(dis));
      setTag("name");
      setName(readString(dis));
      setTag("params");
      this.params = readBytes(dis);
      setTag("unit");
      setUnit(readByte(dis));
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
   * A null source throws NullPointerException at the first getter, which is wrapped in
   * MessageProcessException while the tag is still "id".
   */
  public void copyFrom(GameMode source) throws MessageProcessException {
    setLabel("copy");
    try {
      setTag("id");
      setId(source.getId());
      setTag("name");
      setName(source.getName());
      setTag("params");
      // The array is cloned so later writes to either message's array do not show in the other. A
      // null source array leaves this.params as it was.
      if (null != source.getParams())
        this.params = source.getParams().clone();
      
      setTag("unit");
      setUnit(source.getUnit());
    } catch (Exception e) {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  /** Appends a readable dump of this message at the given depth */
  @Override
  public void appendFields(StringBuffer sb, int deep) {
    String indentBase = indent(deep);
    String indent = indent(deep + 1);
    String NL = lineSeparator();
    sb.append("message MBGameMode {").append(NL);
    sb.append(indent).append("int id = ").append(this.getId()).append(NL);
    sb.append(indent).append("String name = ").append(this.getName()).append(NL);
    byte[] params = this.getParams();
    sb.append(indent).append("byte[] params = ");
    // One line per element with its index. Bytes print signed, so {5, (byte) 0xFF} gives "[0] = 5"
    // and "[1] = -1".
    if (null != params) {
      sb.append('{').append(NL);
      int ix = 0;
      for (byte item : params) {
        sb.append(indent).append('[').append(ix++).append("] = ").append(item).append(NL);
      }
      sb.append(indent).append('}').append(NL).append(NL);
    } else {
      sb.append("null").append(NL);
    }
    sb.append(indent).append("byte unit = ").append(this.getUnit()).append(NL);
    sb.append(indentBase).append('}').append(NL).append(NL);
  }
}
