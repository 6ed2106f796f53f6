/*
 * Carries a player id and a session id as a binary message. writeFields and readFields move them
 * in one fixed order, id first and then session, so the peer must use the same order. During each
 * pass, stage holds the phase and text holds the field in progress, and getHandler and getDomain
 * return them. As a result, a failure reports both where and when it happened. appendFields
 * renders the same two fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class PlayerSessionRequest
  extends AbstractMessage
{
  public long playerId = 0L;
  
  public String sessionId = null;
  /**
   * Built once in the constructor. getPath hands out this same buffer rather than a copy, so a
   * caller that edits it changes the name for every later call.
   */
  public StringBuffer messageName;
  /**
   * Null until the first field is packed or unpacked. After a pass it keeps the last field name,
   * for example "sessionId", even when the pass succeeded.
   */
  public String text = null;
  
  public String stage = "init";
  
  public PlayerSessionRequest()
  {
    this.messageName = new StringBuffer("MBReq9002");
  }
  
  public long getPlayerId()
  {
    return this.playerId;
  }
  
  public void setPlayerId(long playerId)
  {
    this.playerId = playerId;
  }
  





  public String getSessionId()
  {
    return this.sessionId;
  }
  
  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }
  





  @Override
  public StringBuffer getPath()
  {
    return this.messageName;
  }
  
  @Override
  public String getDomain()
  {
    return this.text;
  }
  
  public void setText(String text)
  {
    this.text = text;
  }
  
  @Override
  public String getHandler()
  {
    return this.stage;
  }
  
  public void setStage(String stage)
  {
    this.stage = stage;
  }
  




  @Override
  public void writeFields(DataOutput out)
  {
    // Set before the try so that a failure in either field still reports the pack phase through
    // getHandler.
    setStage("pack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      // Each name is recorded just before its write, so if writeString fails, getDomain returns
      // "sessionId" rather than "playerId".
      setText("playerId");
      writeLong(out, this.playerId);
      setText("sessionId");
      writeString(out, this.sessionId);
    }
    catch (MessageProcessException e)
    {
      // Already a MessageProcessException, so it is rethrown unchanged instead of being wrapped a
      // second time.
      throw sneakyThrow(e);
    }
    catch (Exception e)
    {
      // Any other exception is wrapped with this message as source and the original as cause. It
      // is thrown unchecked because writeFields declares no checked exceptions.
      throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
    }
  }
  



  @Override
  public void readFields(DataInput in)
  {
    setStage("unpack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      setText("playerId");
      // Reads must follow the write order exactly. Swapping these two would read the session bytes
      // as the id.
      setPlayerId(readLong(in));
      setText("sessionId");
      setSessionId(readString(in));
    }
    catch (MessageProcessException e)
    {
      throw sneakyThrow(e);
    }
    catch (Exception e)
    {
      throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
    }
  }
  



  @Override
  public void cleanup() {}
  



  @Override
  public void appendFields(StringBuffer sb, int level)
  {
    // The closing brace goes at the caller's level and the fields go one level deeper. The header
    // line gets no indent because the caller has already positioned it.
    String oldIndent = indent(level);
    String indent = indent(level + 1);
    String lineSep = lineSeparator();
    
    sb.append("message MBReq9002 {").append(lineSep);
    sb.append(indent).append("long playerId = ").append(getPlayerId()).append(lineSep);
    sb.append(indent).append("String sessionId = ").append(getSessionId()).append(lineSep);
    sb.append(oldIndent).append('}').append(lineSep).append(lineSep);
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // At the call sites T is inferred as RuntimeException, so the compiler accepts the throw. The
    // return type only exists so callers can write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
