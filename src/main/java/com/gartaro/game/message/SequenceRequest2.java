/*
 * Carries a single long request sequence as a binary message. writeFields and readFields move that
 * one value with writeLong and readLong, setting stage and text first so that getHandler and
 * getDomain can report a failure. appendFields renders the value as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SequenceRequest2
  extends AbstractMessage
{
  public long reqSequence = 0L;
  /**
   * Built in the constructor and handed out unchanged by getPath as the same instance.
   */
  public StringBuffer messageName;
  public String text = null;
  
  public String stage = "init";
  
  public SequenceRequest2()
  {
    this.messageName = new StringBuffer("MBReq8999");
  }
  
  public long getReqSequence()
  {
    return this.reqSequence;
  }
  
  public void setReqSequence(long reqSequence)
  {
    this.reqSequence = reqSequence;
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
    // Set before the try so that a failed write is reported under the pack phase.
    setStage("pack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      // With a single field, text is "reqSequence" after any completed or failed pass.
      setText("reqSequence");
      writeLong(out, this.reqSequence);
    }
    catch (MessageProcessException e)
    {
      throw sneakyThrow(e);
    }
    catch (Exception e)
    {
      // Non-message exceptions are wrapped with this message and the cause, then thrown unchecked.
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
      setText("reqSequence");
      // If the read fails, the setter is skipped and reqSequence keeps its previous value.
      setReqSequence(readLong(in));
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
    String oldIndent = indent(level);
    String indent = indent(level + 1);
    String lineSep = lineSeparator();
    
    // For reqSequence 42 this gives a header line, one indented line ending "= 42", the brace and
    // a blank line.
    sb.append("message MBReq8999 {").append(lineSep);
    sb.append(indent).append("long reqSequence = ").append(getReqSequence()).append(lineSep);
    sb.append(oldIndent).append('}').append(lineSep).append(lineSep);
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException, so the checked exception escapes undeclared.
    throw (T) thrown;
  }
}
