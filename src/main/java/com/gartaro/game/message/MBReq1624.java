/*
 * Carries a single byte, holeId, and moves it to and from a binary stream and into a text dump.
 * Before touching the stream, writeFields and readFields set state to the phase and tag to
 * "holeId", so getHandler() and getDomain() describe a failure. Exceptions other than
 * MessageProcessException are wrapped in one, and every exception leaves through sneakyThrow
 * without being declared.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MBReq1624
  extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  public byte holeId = 0;
  public StringBuffer messageName = null;
  public String tag = null;
  /**
   * Holds "init" until the first write or read, then "pack" or "unpack"; no method here sets it
   * back.
   */
  public String state = "init";
  
  public MBReq1624()
  {
    // getPath() returns this same buffer, not a copy.
    this.messageName = new StringBuffer("MBReq1624");
  }
  
  public byte getHoleId()
  {
    return this.holeId;
  }
  
  public void setHoleId(byte v)
  {
    this.holeId = v;
  }
  
  @Override
  public StringBuffer getPath()
  {
    return this.messageName;
  }
  
  @Override
  public String getDomain()
  {
    return this.tag;
  }
  
  public void setTag(String tag)
  {
    this.tag = tag;
  }
  
  @Override
  public String getHandler()
  {
    return this.state;
  }
  
  public void setState(String state)
  {
    this.state = state;
  }
  
  /**
   * On failure, state stays "pack" and tag stays "holeId", and getHandler() and getDomain() then return those.
   */
  @Override
  public void writeFields(DataOutput protocolHandler)
  {
    try
    {
      setState("pack");
      try
      {
        // keeps the MessageProcessException catch below legal
        if (false)
        {
          throw (MessageProcessException) null;
        }
        setTag("holeId");
        writeByte(protocolHandler, this.holeId);
      }
      catch (MessageProcessException ie)
      {
        // Passed through as is, so it is not wrapped a second time.
        throw ie;
      }
      catch (Exception e)
      {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public void readFields(DataInput protocolHandler)
  {
    try
    {
      // Set before reading, so a read failure reports "unpack" together with tag "holeId".
      setState("unpack");
      try
      {
        // keeps the MessageProcessException catch below legal
        if (false)
        {
          throw (MessageProcessException) null;
        }
        setTag("holeId");
        // holeId is replaced only after readByte returns; a failed read leaves the old value in
        // place.
        setHoleId(readByte(protocolHandler));
      }
      catch (MessageProcessException ie)
      {
        throw ie;
      }
      catch (Exception e)
      {
        // Any other failure is wrapped with this message and the cause's text, which may be null.
        throw new MessageProcessException(this, e.getMessage(), e);
      }
    }
    catch (Throwable thrown)
    {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public void cleanup() {}
  
  @Override
  public void appendFields(StringBuffer s, int base)
  {
    String INDENT = indent(base);
    // ++base changes only the local copy, so the field line sits one level deeper than the closing
    // brace.
    String iINDENT = indent(++base);
    String LINE = lineSeparator();
    s.append("message MBReq1624 {").append(LINE);
    s.append(iINDENT).append("byte holeId = ").append(getHoleId()).append(LINE);
    s.append(INDENT).append('}').append(LINE).append(LINE);
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The unchecked cast is erased, so the original throwable is rethrown unchanged.
    throw (T) thrown;
  }
}
