/*
 * Carries a role's state as a push message: id, facing, movement, touch point, an entry flag, a
 * nested ActiveRoleMessage, map position, owner id, flag, pkLevel and clazz. writeFields and
 * readFields process the thirteen fields in one fixed order, with the nested message in the
 * seventh slot, so a change to one method's sequence must be mirrored in the other. Each step
 * first records the field name in lookupKey and the phase in handler; both remain set after a
 * failure, for getDomain and getHandler to report. appendFields prints the fields in the same
 * order and hands the nested role to its own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MBPush1105 推送消息
 */
public class PlayerStatePush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public long playerId;
    //方向
    public byte face;
    //移动状态
    public byte moveState;
    //触点x
    public short touchX;
    //触点y
    public short touchY;
    public byte newEnter;
    /**
     * Has only a getter, so it stays null until readFields or a direct assignment sets it.
     */
    public ActiveRoleMessage activeRole;
    public short x;
    public short y;
    public long ownerId;
    public byte flag;
    //pk等级
    public byte pkLevel;
    /**
     * A long value, read and written with readLong and writeLong.
     */
    public long clazz;

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public byte getFace() {
        return face;
    }

    public void setFace(byte face) {
        this.face = face;
    }

    public byte getMoveState() {
        return moveState;
    }

    public void setMoveState(byte moveState) {
        this.moveState = moveState;
    }

    public short getTouchX() {
        return touchX;
    }

    public void setTouchX(short touchX) {
        this.touchX = touchX;
    }

    public short getTouchY() {
        return touchY;
    }

    public void setTouchY(short touchY) {
        this.touchY = touchY;
    }

    public byte getNewEnter() {
        return newEnter;
    }

    public void setNewEnter(byte newEnter) {
        this.newEnter = newEnter;
    }

    public ActiveRoleMessage getActiveRole() {
        return activeRole;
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

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public byte getFlag() {
        return flag;
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public byte getPkLevel() {
        return pkLevel;
    }

    public void setPkLevel(byte pkLevel) {
        this.pkLevel = pkLevel;
    }

    public long getClazz() {
        return clazz;
    }

    public void setClazz(long clazz) {
        this.clazz = clazz;
    }
   public StringBuffer messageName = null;
   //当前处理的字段名
   public String lookupKey = null;
   //当前操作：init、pack 或 unpack
   public String handler = "init";

  public PlayerStatePush(){
    messageName = new StringBuffer("MBPush1105");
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
    // Set once per call and left at pack afterwards.
    setTag("pack");
    try {
      setLookupKey("playerId");
      writeLong(out, playerId);
      setLookupKey("face");
      writeByte(out, face);
      setLookupKey("moveState");
      writeByte(out, moveState);
      setLookupKey("touchX");
      writeShort(out, touchX);
      setLookupKey("touchY");
      writeShort(out, touchY);
      setLookupKey("newEnter");
      writeByte(out, newEnter);
      setLookupKey("activeRole");
      // The nested message sits in the middle of the sequence, so x, y and the remaining fields
      // follow its bytes. A failure inside it leaves lookupKey at activeRole.
      writeMessage(out, activeRole);
      setLookupKey("x");
      writeShort(out, x);
      setLookupKey("y");
      writeShort(out, y);
      setLookupKey("ownerId");
      writeLong(out, ownerId);
      setLookupKey("flag");
      writeByte(out, flag);
      setLookupKey("pkLevel");
      writeByte(out, pkLevel);
      setLookupKey("clazz");
      writeLong(out, clazz);
    }
    catch (MessageProcessException e) {
      // Rethrown unchanged so it is not wrapped twice.
      throw e;
    }
    catch (Exception e) {
      // Wraps other failures, such as errors from the write helpers, with this message attached.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }

  @Override
  public void readFields(DataInput in) throws MessageProcessException {
      // The read order must stay identical to writeFields; reading x before activeRole, for
      // example, would misread every field after it.
      setTag("unpack");
      try {
        setLookupKey("playerId");
        this.setPlayerId(readLong(in));
        setLookupKey("face");
        this.setFace(readByte(in));
        setLookupKey("moveState");
        this.setMoveState(readByte(in));
        setLookupKey("touchX");
        this.setTouchX(readShort(in));
        setLookupKey("touchY");
        this.setTouchY(readShort(in));
        setLookupKey("newEnter");
        this.setNewEnter(readByte(in));
        setLookupKey("activeRole");
        // The cast sits inside the try, so a ClassCastException here is caught below and wrapped
        // like any other failure.
        this.activeRole = (ActiveRoleMessage)readMessage(in, ActiveRoleMessage.class);
        setLookupKey("x");
        this.setX(readShort(in));
        setLookupKey("y");
        this.setY(readShort(in));
        setLookupKey("ownerId");
        this.setOwnerId(readLong(in));
        setLookupKey("flag");
        this.setFlag(readByte(in));
        setLookupKey("pkLevel");
        this.setPkLevel(readByte(in));
        setLookupKey("clazz");
        // clazz is read last because writeFields writes it last.
        this.setClazz(readLong(in));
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
    StringBuffer stringBuffer;
    String indent1 = indent(i);
    String indent2 = indent(i + 1);
    String s = lineSeparator();
    strbuf.append("message MBPush1105 {").append(s);
    strbuf.append(indent2).append("long playerId = ").append(getPlayerId()).append(s);
    strbuf.append(indent2).append("byte face = ").append(getFace()).append(s);
    strbuf.append(indent2).append("byte moveState = ").append(getMoveState()).append(s);
    strbuf.append(indent2).append("short touchX = ").append(getTouchX()).append(s);
    strbuf.append(indent2).append("short touchY = ").append(getTouchY()).append(s);
    // Byte fields print as signed decimals, so a newEnter stored as (byte) 255 appears as -1.
    strbuf.append(indent2).append("byte newEnter = ").append(getNewEnter()).append(s);
    ActiveRoleMessage obj1 = getActiveRole();
    stringBuffer = strbuf.append(indent2).append("MBActiveRole activeRole = ");
    // A null activeRole prints null and ends the line, so the next field starts on its own line.
    if (obj1 == null) {
      stringBuffer.append("null").append(s);
    } else {
      // The nested block starts on the label's line and is written one level deeper, at i + 1.
      obj1.appendFields(strbuf, i + 1);
    }
    // Printing returns to the outer depth once the nested block has been appended.
    strbuf.append(indent2).append("short x = ").append(getX()).append(s);
    strbuf.append(indent2).append("short y = ").append(getY()).append(s);
    strbuf.append(indent2).append("long ownerId = ").append(getOwnerId()).append(s);
    strbuf.append(indent2).append("byte flag = ").append(getFlag()).append(s);
    strbuf.append(indent2).append("byte pkLevel = ").append(getPkLevel()).append(s);
    strbuf.append(indent2).append("long clazz = ").append(getClazz()).append(s);
    // The closing brace uses the caller's depth i, followed by a blank line.
    strbuf.append(indent1).append('}').append(s).append(s);
  }
}
