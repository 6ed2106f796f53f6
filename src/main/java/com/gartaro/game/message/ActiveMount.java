package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Message of a nested mount, a state byte and x, y coordinates. Pack and unpack both run mount,
 * state, x, y, and must stay in that order.
 */
@SuppressWarnings("all")
public class ActiveMount extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  /**
   * Has no setter; set by unpack, copyFrom or direct field access.
   */
  public MountBase mount = null;
  public byte state = 0;
  /**
   * Coordinates are shorts, so they are limited to -32768..32767.
   */
  public short x = 0;
  public short y = 0;
  public StringBuffer header = null;
  public String tag = null;
  public String label = "init";
  
  /**
   * Only assigns the header name of this message
   */
  public ActiveMount() {
    super();
    this.header = new StringBuffer("MBActiveMount");
  }
  
  /** gets mount */
  public MountBase getMount() {
    return this.mount;
  }
  
  /** gets state */
  public byte getState() {
    return this.state;
  }
  
  /** sets state */
  public void setState(byte state) {
    this.state = state;
  }
  
  /** gets x */
  public short getX() {
    return this.x;
  }
  
  /** sets x */
  public void setX(short x) {
    this.x = x;
  }
  
  /** gets y */
  public short getY() {
    return this.y;
  }
  
  /** sets y */
  public void setY(short y) {
    this.y = y;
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
      setTag("mount");
      writeMessage(dos, this.mount);
      setTag("state");
      writeByte(dos, this.state);
      setTag("x");
      writeShort(dos, this.x);
      setTag("y");
      writeShort(dos, this.y);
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
      setTag("mount");
      this.mount = (MountBase) readMessage(dis, MountBase.class);
      setTag("state");
      setState(readByte(dis));
      setTag("x");
      setX(readShort(dis));
      setTag("y");
      setY(readShort(dis));
    } catch (MessageProcessException aspe) {
      throw aspe;
    } catch (Exception e) {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  
  @Override
  public void cleanup() {
  }
  
  public void copyFrom(ActiveMount source) throws MessageProcessException {
    setLabel("copy");
    try {
      setTag("mount");
      // A null source mount leaves this.mount as it was rather than clearing it.
      if (null != source.getMount()) {
        MountBase t = (MountBase) newInstance(MountBase.class);
        t.copyFrom(source.getMount());
        // The nested copy is built in a separate object and assigned only after its copyFrom
        // returns, so a failure part way leaves this.mount unchanged.
        mount = t;
      }
      setTag("state");
      setState(source.getState());
      setTag("x");
      setX(source.getX());
      setTag("y");
      setY(source.getY());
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
    sb.append("message MBActiveMount {").append(NL);
    MountBase mount = this.getMount();
    sb.append(indent).append("MBMountBase mount = ");
    if (null == mount)
      sb.append("null").append(NL);
    else {
      // The nested dump runs at deep + 1, so its body lines sit one level deeper than this
      // message's fields.
      mount.appendFields(sb, deep + 1);
    }
    sb.append(indent).append("byte state = ").append(this.getState()).append(NL);
    sb.append(indent).append("short x = ").append(this.getX()).append(NL);
    sb.append(indent).append("short y = ").append(this.getY()).append(NL);
    sb.append(indentBase).append('}').append(NL).append(NL);
  }
}
