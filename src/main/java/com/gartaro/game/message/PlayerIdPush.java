/*
 * Carries a single long player id as a push message, with the same shape as PlayerIdNotify apart
 * from its label. writeFields and readFields first set handler to pack or unpack and lookupKey to
 * playerId, then move that one value. Any failure other than MessageProcessException is wrapped
 * together with this message. appendFields prints the id inside a braced block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MBPush1107 推送消息
 */
public class PlayerIdPush extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {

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

  public PlayerIdPush(){
    // appendFields writes its header from a literal rather than from this buffer, so changing the
    // label here leaves the printed header unchanged.
    messageName = new StringBuffer("MBPush1107");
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
      // No other field follows, so once this write succeeds lookupKey stays at playerId for any
      // later reader.
      writeLong(out, playerId);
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
        setLookupKey("playerId");
        // The value goes through setPlayerId, matching how writeFields sends the field.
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
    strbuf.append("message MBPush1107 {").append(s);
    strbuf.append(indent2).append("long playerId = ").append(getPlayerId()).append(s);
    strbuf.append(indent1).append('}').append(s).append(s);
  }
}
