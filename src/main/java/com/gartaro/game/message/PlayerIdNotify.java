package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * MBPush1108 推送消息
 */
public class PlayerIdNotify extends com.quararex.mobi.foundation.messagebuffer.a {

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
    messageName = new StringBuffer("MBPush1108");
  }

  @Override
  public StringBuffer h() {
    return messageName;
  }

  @Override
  public String i() {
    return lookupKey;
  }

  public void setLookupKey(String key) {
    lookupKey = key;
  }

  @Override
  public String j() {
    return handler;
  }

  public void setTag(String tag) {
    handler = tag;
  }

  @Override
  public void a(DataOutput out) throws MessageProcessException {
    setTag("pack");
    try {
      setLookupKey("playerId");
      a(out, playerId);
    }
    catch (MessageProcessException e) {
      throw e;
    }
    catch (Exception e) {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }

  @Override
  public void a(DataInput in) throws MessageProcessException {
      // handler is left as "unpack" once reading ends, whether it succeeds or fails.
      setTag("unpack");
      try {
        setLookupKey("playerId");
        this.setPlayerId(i(in));
      }
      catch (MessageProcessException e) {
        throw e;
      }
      catch (Exception e) {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  }

  @Override
  public void k() {
  }

  @Override
  public void a(StringBuffer strbuf, int i) {
    String indent1 = B(i);
    String indent2 = B(i + 1);
    String s = Q();
    strbuf.append("message MBPush1108 {").append(s);
    strbuf.append(indent2).append("long playerId = ").append(getPlayerId()).append(s);
    strbuf.append(indent1).append('}').append(s).append(s);
  }
}
