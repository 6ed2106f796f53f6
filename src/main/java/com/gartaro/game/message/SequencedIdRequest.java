/*
 * Carries a long request sequence and a long id as a binary message. writeFields and readFields
 * move them in one fixed order, sequence first and then id, and the peer must follow that order.
 * Each pass stamps stage and the current field name into text, which getHandler and getDomain
 * report. appendFields renders both values as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class SequencedIdRequest
  extends AbstractMessage
{
  public long reqSequence = 0L;
  
  /**
   * Written after reqSequence. Both values are longs, so a swapped order would still parse but
   * would exchange their meanings.
   */
  public long id = 0L;
  /**
   * getPath returns this buffer itself, so caller edits persist.
   */
  public StringBuffer messageName;
  public String text = null;
  
  public String stage = "init";
  
  public SequencedIdRequest()
  {
    this.messageName = new StringBuffer("MBReq8033");
  }
  
  public long getReqSequence()
  {
    return this.reqSequence;
  }
  
  public void setReqSequence(long reqSequence)
  {
    this.reqSequence = reqSequence;
  }
  





  public long getId()
  {
    return this.id;
  }
  
  public void setId(long id)
  {
    this.id = id;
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
    // Stamped before either write so that a failure in either field reports the pack phase.
    setStage("pack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      setText("reqSequence");
      writeLong(out, this.reqSequence);
      // If writing id fails, getDomain returns "id" while the sequence has already been written.
      setText("id");
      writeLong(out, this.id);
    }
    catch (MessageProcessException e)
    {
      throw sneakyThrow(e);
    }
    catch (Exception e)
    {
      // Wraps non-message exceptions with this message and the cause, then rethrows them
      // unchecked.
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
      // Reads mirror the write order. If reading id fails, reqSequence already holds the new
      // value.
      setReqSequence(readLong(in));
      setText("id");
      setId(readLong(in));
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
    
    // For sequence 7 and id 100 this emits the header, the lines "long reqSequence = 7" and "long
    // id = 100" indented, the brace and a blank line.
    sb.append("message MBReq8033 {").append(lineSep);
    sb.append(indent).append("long reqSequence = ").append(getReqSequence()).append(lineSep);
    sb.append(indent).append("long id = ").append(getId()).append(lineSep);
    sb.append(oldIndent).append('}').append(lineSep).append(lineSep);
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Lets writeFields and readFields throw MessageProcessException without declaring it, because
    // T resolves to RuntimeException.
    throw (T) thrown;
  }
}
