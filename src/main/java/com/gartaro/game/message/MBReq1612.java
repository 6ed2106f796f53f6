/*
 * Carries a single byte field, type, and moves it to and from a binary stream and into a text
 * dump. Each write or read first records its phase in state and the field in tag, so getHandler()
 * and getDomain() describe where a failure happened. Exceptions other than MessageProcessException
 * are wrapped in one, and all of them leave through sneakyThrow.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MBReq1612
  extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  public byte type = 0;
  public StringBuffer messageName = null;
  public String tag = null;
  /**
   * Holds "init" until the first writeFields or readFields call, then "pack" or "unpack". No
   * method here resets it.
   */
  public String state = "init";
  
  public MBReq1612()
  {
    // getPath() returns this same buffer, not a copy.
    this.messageName = new StringBuffer("MBReq1612");
  }
  
  public byte getType()
  {
    return this.type;
  }
  
  public void setType(byte v)
  {
    this.type = v;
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
   * On failure, state stays "pack" and tag stays "type", and getHandler() and getDomain() then return those.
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
        setTag("type");
        writeByte(protocolHandler, this.type);
      }
      catch (MessageProcessException ie)
      {
        // Passed through unchanged, so it is not wrapped a second time.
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
      // Set before reading, so a failure reports "unpack" together with tag "type".
      setState("unpack");
      try
      {
        // keeps the MessageProcessException catch below legal
        if (false)
        {
          throw (MessageProcessException) null;
        }
        setTag("type");
        // type is replaced only after readByte succeeds; if the read fails, the old value remains.
        setType(readByte(protocolHandler));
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
    s.append("message MBReq1612 {").append(LINE);
    s.append(iINDENT).append("byte type = ").append(getType()).append(LINE);
    s.append(INDENT).append('}').append(LINE).append(LINE);
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The unchecked cast is erased, so the original throwable is rethrown as is.
    throw (T) thrown;
  }
}
