package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Message pairing a byte index with a nested goods message. Pack and unpack both handle idx before
 * goods, and that order must stay the same in both.
 */
@SuppressWarnings("all")
public class Gemstone extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  public byte idx = 0;
  /**
   * Has no setter; only unpack or direct field access fills it.
   */
  public Goods2 goods = null;
  public StringBuffer header = null;
  public String tag = null;
  public String label = "init";
  
  /**
   * Only assigns the header name of this message
   */
  public Gemstone() {
    super();
    this.header = new StringBuffer("MBGemstone");
  }
  
  /** gets idx */
  public byte getIdx() {
    return this.idx;
  }
  
  /** sets idx */
  public void setIdx(byte idx) {
    this.idx = idx;
  }
  
  /** gets goods */
  public Goods2 getGoods() {
    return this.goods;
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
      setTag("idx");
      writeByte(dos, this.idx);
      setTag("goods");
      writeMessage(dos, this.goods);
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
      setTag("idx");
      // idx is a byte, so it holds -128..127.
      setIdx(readByte(dis));
      setTag("goods");
      this.goods = (Goods2) readMessage(dis, Goods2.class);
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
    sb.append("message MBGemstone {").append(NL);
    sb.append(indent).append("byte idx = ").append(this.getIdx()).append(NL);
    Goods2 goods = this.getGoods();
    sb.append(indent).append("MBGoods goods = ");
    if (null == goods)
      sb.append("null").append(NL);
    else {
      // The goods dump continues this line with its own "message MBGoods {" and, given deep + 1,
      // closes with a brace at this message's field indent.
      goods.appendFields(sb, deep + 1);
    }
    sb.append(indentBase).append('}').append(NL).append(NL);
  }
}
