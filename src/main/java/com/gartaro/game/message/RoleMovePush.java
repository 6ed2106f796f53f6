/*
 * Carries a role's move as a push message: the role id, a move mode byte and a target position as
 * two shorts. writeFields and readFields handle these four fields in one shared order, labelling
 * each step through setLookupKey and the phase through setTag, so a failure leaves getDomain and
 * getHandler pointing at the field in progress. appendFields prints the four values in a braced
 * block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MBPush1112 推送消息
 */
public class RoleMovePush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public long roleId;
    //移动方式
    public byte moveMode;
    /**
     * Shorts hold only -32768 to 32767, so a larger int must be cast and wraps: (short) 40000
     * becomes -25536.
     */
    public short x;
    public short y;

    public long getRoleId() {
        return roleId;
    }

    public void setRoleId(long roleId) {
        this.roleId = roleId;
    }

    public byte getMoveMode() {
        return moveMode;
    }

    public void setMoveMode(byte moveMode) {
        this.moveMode = moveMode;
    }

    public short getX() {
        return x;
    }

    public void setX(short x) {
        this.x = x;
    }

    public short getY() {
        return y;
    }

    public void setY(short y) {
        this.y = y;
    }
   public StringBuffer messageName = null;
   //当前处理的字段名
   public String lookupKey = null;
   //当前操作：init、pack 或 unpack
   public String handler = "init";

  public RoleMovePush(){
    messageName = new StringBuffer("MBPush1112");
  }

  @Override
  public StringBuffer getPath() {
    return messageName;
  }

  @Override
  public String getDomain() {
    return lookupKey;
  }

  public void setLookupKey(String key) {
    lookupKey = key;
  }

  @Override
  public String getHandler() {
    return handler;
  }

  public void setTag(String tag) {
    handler = tag;
  }

  @Override
  public void writeFields(DataOutput out) throws MessageProcessException {
    // Marks the pack phase; the value is not cleared when the call ends.
    setTag("pack");
    try {
      // A failing write leaves lookupKey at that field's name, for example y if only the last
      // write fails.
      setLookupKey("roleId");
      writeLong(out, roleId);
      setLookupKey("moveMode");
      writeByte(out, moveMode);
      setLookupKey("x");
      writeShort(out, x);
      setLookupKey("y");
      writeShort(out, y);
    }
    catch (MessageProcessException e) {
      throw e;
    }
    catch (Exception e) {
      // Any failure other than MessageProcessException is wrapped with this message, so the labels
      // set above travel with it.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }

  @Override
  public void readFields(DataInput in) throws MessageProcessException {
      // The four reads mirror the write order; if writeFields gains a field, it must be added here
      // in the same position.
      setTag("unpack");
      try {
        setLookupKey("roleId");
        this.setRoleId(readLong(in));
        setLookupKey("moveMode");
        this.setMoveMode(readByte(in));
        setLookupKey("x");
        this.setX(readShort(in));
        setLookupKey("y");
        this.setY(readShort(in));
      }
      catch (MessageProcessException e) {
        throw e;
      }
      catch (Exception e) {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  }

  @Override
  public void cleanup() {
  }

  @Override
  public void appendFields(StringBuffer strbuf, int i) {
    String indent1 = indent(i);
    String indent2 = indent(i + 1);
    String s = lineSeparator();
    strbuf.append("message MBPush1112 {").append(s);
    strbuf.append(indent2).append("long roleId = ").append(getRoleId()).append(s);
    // moveMode prints as a signed decimal through int widening.
    strbuf.append(indent2).append("byte moveMode = ").append(getMoveMode()).append(s);
    strbuf.append(indent2).append("short x = ").append(getX()).append(s);
    strbuf.append(indent2).append("short y = ").append(getY()).append(s);
    strbuf.append(indent1).append('}').append(s).append(s);
  }
}
