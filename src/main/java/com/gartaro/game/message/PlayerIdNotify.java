/*
 * Carries a single long player id as a push message. writeFields and readFields each handle just
 * that field: they record playerId in lookupKey and the phase in handler first, then turn any
 * failure other than MessageProcessException into a MessageProcessException tied to this message.
 * appendFields prints the id in an indented block. The fields and methods match PlayerIdPush; only
 * the label text differs.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MBPush1108 推送消息
 */
public class PlayerIdNotify extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

    public long playerId;

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }
   public StringBuffer messageName = null;
   //当前处理的字段名
   public String lookupKey = null;
   //当前操作：init、pack 或 unpack
   public String handler = "init";

  public PlayerIdNotify(){
    // getPath returns this buffer, but appendFields prints its own literal header and never reads
    // it, so the two labels must be changed together.
    messageName = new StringBuffer("MBPush1108");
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
      setLookupKey("playerId");
      writeLong(out, playerId);
    }
    catch (MessageProcessException e) {
      throw e;
    }
    catch (Exception e) {
      // lookupKey can only be playerId at this point, since it is the only field.
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }

  @Override
  public void readFields(DataInput in) throws MessageProcessException {
      setTag("unpack");
      try {
        setLookupKey("playerId");
        this.setPlayerId(readLong(in));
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
    strbuf.append("message MBPush1108 {").append(s);
    // The long is printed as a plain signed decimal, so an unset id shows as 0.
    strbuf.append(indent2).append("long playerId = ").append(getPlayerId()).append(s);
    strbuf.append(indent1).append('}').append(s).append(s);
  }
}
