/*
 * Carries a push message made of a type byte, an npc id and one nested Mission message.
 * writeFields and readFields handle the three fields in one shared order, marking each with
 * setLookupKey and the phase with setTag, so after a failure getDomain and getHandler show where
 * processing stopped. appendFields prints the two plain fields and delegates the nested Mission to
 * its own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MBPush1110 推送消息
 */
public class MissionPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public byte type;
    public long npcId;
    /**
     * Has only a getter; readFields assigns it directly from readMessage.
     */
    public Mission mission;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getNpcId() {
        return npcId;
    }

    public void setNpcId(long npcId) {
        this.npcId = npcId;
    }

    public Mission getMission() {
        return mission;
    }
   public StringBuffer messageName = null;
   //当前处理的字段名
   public String lookupKey = null;
   //当前操作：init、pack 或 unpack
   public String handler = "init";

  public MissionPush(){
    messageName = new StringBuffer("MBPush1110");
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
      setLookupKey("type");
      writeByte(out, type);
      setLookupKey("npcId");
      writeLong(out, npcId);
      // This label does not change while the nested Mission is being written, so any failure
      // inside that nested write is reported here with lookupKey set to mission.
      setLookupKey("mission");
      writeMessage(out, mission);
    }
    catch (MessageProcessException e) {
      // Passed on as is, so an exception raised during the nested write is not wrapped again.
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
        setLookupKey("type");
        this.setType(readByte(in));
        setLookupKey("npcId");
        this.setNpcId(readLong(in));
        setLookupKey("mission");
        // The result is cast to Mission, so it must come back as that class.
        this.mission = (Mission)readMessage(in, Mission.class);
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
    strbuf.append("message MBPush1110 {").append(s);
    strbuf.append(indent2).append("byte type = ").append(getType()).append(s);
    strbuf.append(indent2).append("long npcId = ").append(getNpcId()).append(s);
    Mission obj1 = getMission();
    stringBuffer = strbuf.append(indent2).append("MBMission mission = ");
    // A null mission prints null on the label line. Otherwise the nested block starts right after
    // the label, one level deeper at i + 1.
    if (obj1 == null) {
      stringBuffer.append("null").append(s);
    } else {
      obj1.appendFields(strbuf, i + 1);
    }
    strbuf.append(indent1).append('}').append(s).append(s);
  }
}
