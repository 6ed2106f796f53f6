/*
 * Carries a byte holeId and a short idx, and moves them to and from a binary stream and into a
 * text dump. writeFields and readFields handle holeId first and idx second, and both sides of the
 * stream must keep that order. Each step records the phase in state and the field in tag, so
 * getHandler() and getDomain() tell where a failure stopped. Other exceptions are wrapped in
 * MessageProcessException and rethrown through sneakyThrow.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MBReq1623
  extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  public byte holeId = 0;
  public short idx = 0;
  public StringBuffer messageName = null;
  public String tag = null;
  /**
   * Holds "init" until the first write or read, then "pack" or "unpack"; no method here resets it.
   */
  public String state = "init";
  
  public MBReq1623()
  {
    // getPath() returns this same buffer, not a copy.
    this.messageName = new StringBuffer("MBReq1623");
  }
  
  public byte getHoleId()
  {
    return this.holeId;
  }
  
  public void setHoleId(byte v)
  {
    this.holeId = v;
  }
  
  public short getIdx()
  {
    return this.idx;
  }
  
  public void setIdx(short v)
  {
    this.idx = v;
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
        // The byte is written before the short; readFields reads in that same order, so swapping
        // the pairs breaks the layout.
        setTag("holeId");
        writeByte(protocolHandler, this.holeId);
        setTag("idx");
        writeShort(protocolHandler, this.idx);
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
        // Each value is stored as soon as it is read. If reading idx fails, holeId already holds
        // the new byte, idx keeps its old value, and getDomain() returns "idx".
        setTag("holeId");
        setHoleId(readByte(protocolHandler));
        setTag("idx");
        setIdx(readShort(protocolHandler));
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
    // ++base changes only the local copy, so the field lines sit one level deeper than the closing
    // brace.
    String iINDENT = indent(++base);
    String LINE = lineSeparator();
    s.append("message MBReq1623 {").append(LINE);
    s.append(iINDENT).append("byte holeId = ").append(getHoleId()).append(LINE);
    s.append(iINDENT).append("short idx = ").append(getIdx()).append(LINE);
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
