/*
 * Carries three byte fields, type, holeId and hasAddedValue, and moves them to and from a binary
 * stream and into a text dump. writeFields and readFields handle the fields in that one order,
 * which both sides of the stream must share. Before each field they set tag, after first setting
 * state to the phase, so getDomain() and getHandler() show the field and phase where a failure
 * stopped.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MBReq1622
  extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  public byte type = 0;
  public byte holeId = 0;
  public byte hasAddedValue = 0;
  public StringBuffer messageName = null;
  public String tag = null;
  /**
   * Holds "init" until the first write or read, then "pack" or "unpack"; none of the methods here
   * set it back.
   */
  public String state = "init";
  
  public MBReq1622()
  {
    // getPath() returns this same buffer, not a copy.
    this.messageName = new StringBuffer("MBReq1622");
  }
  
  public byte getType()
  {
    return this.type;
  }
  
  public void setType(byte v)
  {
    this.type = v;
  }
  
  public byte getHoleId()
  {
    return this.holeId;
  }
  
  public void setHoleId(byte v)
  {
    this.holeId = v;
  }
  
  public byte getHasAddedValue()
  {
    return this.hasAddedValue;
  }
  
  public void setHasAddedValue(byte v)
  {
    this.hasAddedValue = v;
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
   * On failure, state stays "pack" and tag names the field in progress, and getHandler() and getDomain() then
   * return those.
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
        // The order type, holeId, hasAddedValue must match readFields; reordering these lines
        // changes the three-byte layout.
        setTag("type");
        writeByte(protocolHandler, this.type);
        setTag("holeId");
        writeByte(protocolHandler, this.holeId);
        setTag("hasAddedValue");
        writeByte(protocolHandler, this.hasAddedValue);
      }
      catch (MessageProcessException ie)
      {
        // Passed through unchanged, so it is not wrapped twice.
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
  public void readFields(DataInput protocolHandler)
  {
    try
    {
      setState("unpack");
      try
      {
        // keeps the MessageProcessException catch below legal
        if (false)
        {
          throw (MessageProcessException) null;
        }
        // Each value is stored as soon as it is read. If holeId fails, type already holds the new
        // byte, while holeId and hasAddedValue keep their old values, and getDomain() returns
        // "holeId".
        setTag("type");
        setType(readByte(protocolHandler));
        setTag("holeId");
        setHoleId(readByte(protocolHandler));
        setTag("hasAddedValue");
        setHasAddedValue(readByte(protocolHandler));
      }
      catch (MessageProcessException ie)
      {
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
  public void cleanup() {}
  
  @Override
  public void appendFields(StringBuffer s, int base)
  {
    String INDENT = indent(base);
    // ++base changes only the local copy, so the fields sit one level deeper than the closing
    // brace.
    String iINDENT = indent(++base);
    String LINE = lineSeparator();
    s.append("message MBReq1622 {").append(LINE);
    s.append(iINDENT).append("byte type = ").append(getType()).append(LINE);
    s.append(iINDENT).append("byte holeId = ").append(getHoleId()).append(LINE);
    // Printed as a number, such as 0, because the field is a byte and not a boolean.
    s.append(iINDENT).append("byte hasAddedValue = ").append(getHasAddedValue()).append(LINE);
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
