package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Request with fields source, pob and index. Pack and unpack handle them in that same order.
 */
public class MBReq1631
  extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  public byte source = 0;
  public byte pob = 0;
  public short index = 0;
  public StringBuffer messageName = null;
  public String tag = null;
  public String state = "init";
  
  public MBReq1631()
  {
    // getPath() returns this same buffer rather than a copy, so editing it changes the name this message
    // reports.
    this.messageName = new StringBuffer("MBReq1631");
  }
  
  public byte getSource()
  {
    return this.source;
  }
  
  public void setSource(byte v)
  {
    this.source = v;
  }
  
  public byte getPob()
  {
    return this.pob;
  }
  
  public void setPob(byte v)
  {
    this.pob = v;
  }
  
  public short getIndex()
  {
    return this.index;
  }
  
  public void setIndex(short v)
  {
    this.index = v;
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
   * After a failure, state stays "pack" and tag names the field being written, so getHandler() and getDomain()
   * report where it stopped.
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
        // The write order here must match the read order in the unpack method. Changing one alone
        // shifts every later field.
        setTag("source");
        writeByte(protocolHandler, this.source);
        setTag("pob");
        writeByte(protocolHandler, this.pob);
        setTag("index");
        writeShort(protocolHandler, this.index);
      }
      catch (MessageProcessException ie)
      {
        // Rethrown unchanged so the Exception catch below does not wrap it a second time.
        throw ie;
      }
      catch (Exception e)
      {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
    }
    catch (Throwable thrown)
    {
      // Anything still thrown, checked or not, reaches the caller unwrapped. The leading throw
      // only tells the compiler this path ends.
      throw sneakyThrow(thrown);
    }
  }
  
  /**
   * Each field is set as soon as it is read. On failure, fields before the one named by getDomain()
   * already hold new values.
   */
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
        setTag("source");
        setSource(readByte(protocolHandler));
        setTag("pob");
        setPob(readByte(protocolHandler));
        setTag("index");
        setIndex(readShort(protocolHandler));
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
  
  /**
   * The header line gets no indent prefix. ++base puts the field lines one level past the closing
   * brace, which uses the caller's level.
   */
  @Override
  public void appendFields(StringBuffer s, int base)
  {
    String INDENT = indent(base);
    String iINDENT = indent(++base);
    String LINE = lineSeparator();
    s.append("message MBReq1631 {").append(LINE);
    s.append(iINDENT).append("byte source = ").append(getSource()).append(LINE);
    s.append(iINDENT).append("byte pob = ").append(getPob()).append(LINE);
    s.append(iINDENT).append("short index = ").append(getIndex()).append(LINE);
    s.append(INDENT).append('}').append(LINE).append(LINE);
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    throw (T) thrown;
  }
}
