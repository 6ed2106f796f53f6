package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Message of an id, a nested goods message and a quantity, packed and unpacked in that order.
 * Goods sits between the two numbers, so moving a field in one method and not the other shifts
 * every later read.
 */
@SuppressWarnings("all")
public class Gift extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  public long id = 0;
  /**
   * Has no setter; filled by unpack or by writing the field directly.
   */
  public Goods2 goods = null;
  public int quantity = 0;
  public StringBuffer header = null;
  public String tag = null;
  public String label = "init";
  
  /**
   * Only assigns the header name of this message
   */
  public Gift() {
    super();
    this.header = new StringBuffer("MBGift");
  }
  
  /** gets id */
  public long getId() {
    return this.id;
  }
  
  /** sets id */
  public void setId(long id) {
    this.id = id;
  }
  
  /** gets goods */
  public Goods2 getGoods() {
    return this.goods;
  }
  
  /** gets quantity */
  public int getQuantity() {
    return this.quantity;
  }
  
  /** sets quantity */
  public void setQuantity(int quantity) {
    this.quantity = quantity;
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
      setTag("id");
      writeLong(dos, this.id);
      setTag("goods");
      writeMessage(dos, this.goods);
      setTag("quantity");
      writeInt(dos, this.quantity);
    } catch (MessageProcessException aspe) {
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
      // id is a long and quantity an int, so the two numeric fields are read differently.
      setId(readLong(dis));
      setTag("goods");
      this.goods = (Goods2) readMessage(dis, Goods2.class);
      setTag("quantity");
      setQuantity(readInt(dis));
    } catch (MessageProcessException aspe) {
      throw aspe;
    } catch (Exception e) {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  @Override
  public void cleanup() {
  }
  
  /** Appends a readable dump of this message at the given depth */
  @Override
  public void appendFields(StringBuffer sb, int deep) {
    String indentBase = indent(deep);
    String indent = indent(deep + 1);
    String NL = lineSeparator();
    sb.append("message MBGift {").append(NL);
    sb.append(indent).append("long id = ").append(this.getId()).append(NL);
    Goods2 goods = this.getGoods();
    sb.append(indent).append("MBGoods goods = ");
    // Null goods prints "null". Otherwise the nested dump runs at deep + 1 and ends with its own
    // blank line.
    if (null == goods)
      sb.append("null").append(NL);
    else {
      goods.appendFields(sb, deep + 1);
    }
    sb.append(indent).append("int quantity = ").append(this.getQuantity()).append(NL);
    sb.append(indentBase).append('}').append(NL).append(NL);
  }
}
