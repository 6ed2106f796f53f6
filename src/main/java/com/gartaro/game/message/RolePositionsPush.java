/*
 * Carries a role id, a move mode byte and a list of RolePosition entries as a push message.
 * writeFields and readFields handle the three fields in one shared order, with the list last in
 * both. Each step first records its field name in lookupKey and the phase in handler, and those
 * values remain for getDomain and getHandler after a failure. appendFields prints the plain
 * fields, then each list element with its index, delegating each non-null element to its own
 * appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

/**
 * MBPush1109 推送消息
 */
public class RolePositionsPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public long roleId;
    //移动方式
    public byte moveMode;
    /**
     * appendFields casts each non-null element to RolePosition, so the list may hold only
     * RolePosition objects or nulls.
     */
    public List rolePositions;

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

    public List getRolePositions() {
        return rolePositions;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in the next
     * writeFields call.
     */
    public void setRolePositions(List rolePositions) {
        this.rolePositions = rolePositions;
    }
   public StringBuffer messageName = null;
   //当前处理的字段名
   public String lookupKey = null;
   //当前操作：init、pack 或 unpack
   public String handler = "init";

  public RolePositionsPush(){
    messageName = new StringBuffer("MBPush1109");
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
    setTag("pack");
    try {
      setLookupKey("roleId");
      writeLong(out, roleId);
      setLookupKey("moveMode");
      writeByte(out, moveMode);
      setLookupKey("rolePositions");
      // The list is the final field, so readFields reads it last as well.
      writeList(out, rolePositions);
    }
    catch (MessageProcessException e) {
      throw e;
    }
    catch (Exception e) {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }

  @Override
  public void readFields(DataInput in) throws MessageProcessException {
      setTag("unpack");
      try {
        setLookupKey("roleId");
        this.setRoleId(readLong(in));
        setLookupKey("moveMode");
        this.setMoveMode(readByte(in));
        setLookupKey("rolePositions");
        // readList is given RolePosition.class as the element type, matching the cast in
        // appendFields.
        this.rolePositions = readList(in, RolePosition.class);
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
    strbuf.append("message MBPush1109 {").append(s);
    strbuf.append(indent2).append("long roleId = ").append(getRoleId()).append(s);
    strbuf.append(indent2).append("byte moveMode = ").append(getMoveMode()).append(s);
    List list1 = getRolePositions();
    stringBuffer = strbuf.append(indent2).append("List<MBRolePosition> rolePositions = ");
    // A null list prints null, while an empty list prints a brace pair with no items.
    if (list1 != null) {
      stringBuffer.append('{').append(s);
      String s2 = indent(i + 2);
      int j = 0;
      // j counts every element, including nulls. For [posA, null, posB] the markers read <0>, <1>
      // = null and <2>.
      for (Iterator iter = list1.iterator(); iter.hasNext(); ++j) {
        RolePosition item = (RolePosition) iter.next();
        strbuf.append(s2).append('<').append(j).append("> = ");
        if (item == null) {
          strbuf.append("null").append(s);
        } else {
          // Each element block is written at depth i + 2, beside its index marker.
          item.appendFields(strbuf, i + 2);
        }
      }
      strbuf.append(indent2).append('}').append(s).append(s);
    } else {
      stringBuffer.append("null").append(s);
    }
    // The outer closing brace follows the list's own closing brace and blank line.
    strbuf.append(indent1).append('}').append(s).append(s);
  }
}
