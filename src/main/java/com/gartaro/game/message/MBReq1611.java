/*
 * Carries a single byte, refineBucketId, and moves it to and from a binary stream and into a text
 * dump. writeFields and readFields set state and tag before touching the stream, so getHandler()
 * and getDomain() show the phase and field after a failure. Failures other than
 * MessageProcessException are wrapped in one, and everything is rethrown through sneakyThrow
 * without being declared.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MBReq1611
  extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  public byte refineBucketId = 0;
  public StringBuffer messageName = null;
  public String tag = null;
  /**
   * Holds "init" until the first writeFields or readFields call, after which it keeps "pack" or
   * "unpack".
   */
  public String state = "init";
  
  public MBReq1611()
  {
    // getPath() returns this same buffer, not a copy.
    this.messageName = new StringBuffer("MBReq1611");
  }
  
  public byte getRefineBucketId()
  {
    return this.refineBucketId;
  }
  
  public void setRefineBucketId(byte v)
  {
    this.refineBucketId = v;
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
   * On failure, state stays "pack" and tag stays "refineBucketId", and getHandler() and getDomain() then return
   * those.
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
        setTag("refineBucketId");
        writeByte(protocolHandler, this.refineBucketId);
      }
      catch (MessageProcessException ie)
      {
        // Passed through as is, so it is not wrapped twice.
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
      setState("unpack");
      try
      {
        // keeps the MessageProcessException catch below legal
        if (false)
        {
          throw (MessageProcessException) null;
        }
        setTag("refineBucketId");
        // The setter runs only after readByte returns, so a failed read leaves the old
        // refineBucketId in place.
        setRefineBucketId(readByte(protocolHandler));
      }
      catch (MessageProcessException ie)
      {
        throw ie;
      }
      catch (Exception e)
      {
        // Any other read failure is wrapped with this message and the cause's text, which may be
        // null.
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
    s.append("message MBReq1611 {").append(LINE);
    s.append(iINDENT).append("byte refineBucketId = ").append(getRefineBucketId()).append(LINE);
    s.append(INDENT).append('}').append(LINE).append(LINE);
  }
  
  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
    throws T
  {
    // The cast is unchecked and erased, so the original throwable is thrown unchanged.
    throw (T) thrown;
  }
}
