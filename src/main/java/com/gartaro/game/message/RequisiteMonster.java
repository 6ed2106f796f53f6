/*
 * Describes a monster requirement made of an int id, a name, a required amount and a current
 * amount. writeFields and readFields move the four fields through a binary stream in one fixed
 * order, and readers and writers must agree on it. stage records the phase and text records the
 * current field, and getHandler and getDomain expose them after a failure. appendFields renders
 * the fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RequisiteMonster
  extends AbstractMessage
{
  /**
   * Unlike RequiredMonsters, the id here is an int and goes through writeInt and readInt. The two
   * messages therefore do not share a layout.
   */
  public int monsterId = 0;
  
  public String name = null;
  
  public int amount = 0;
  
  public int currAmount = 0;
  

  /**
   * getPath returns this buffer directly, so caller edits persist in the message.
   */
  public StringBuffer messageName;
  

  public String text = null;
  
  public String stage = "init";
  
  public RequisiteMonster()
  {
    this.messageName = new StringBuffer("MBRequisiteMonster");
  }
  

  public int getMonsterId()
  {
    return this.monsterId;
  }
  
  public void setMonsterId(int monsterId)
  {
    this.monsterId = monsterId;
  }
  





  public String getName()
  {
    return this.name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
  





  public int getAmount()
  {
    return this.amount;
  }
  
  public void setAmount(int amount)
  {
    this.amount = amount;
  }
  





  public int getCurrAmount()
  {
    return this.currAmount;
  }
  
  public void setCurrAmount(int currAmount)
  {
    this.currAmount = currAmount;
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
    // Marked before the try so that any field failure is attributed to packing.
    setStage("pack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      // The name is stamped before each write, so getDomain names the field that was being written
      // when an error occurred.
      setText("monsterId");
      writeInt(out, this.monsterId);
      setText("name");
      writeString(out, this.name);
      setText("amount");
      writeInt(out, this.amount);
      setText("currAmount");
      writeInt(out, this.currAmount);
    }
    catch (MessageProcessException e)
    {
      throw sneakyThrow(e);
    }
    catch (Exception e)
    {
      // Any other exception is wrapped with this message and the cause, then thrown unchecked.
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
      setText("monsterId");
      // Must read int, string, int, int in the order written. On a failed read, earlier fields
      // already hold new values.
      setMonsterId(readInt(in));
      setText("name");
      setName(readString(in));
      setText("amount");
      setAmount(readInt(in));
      setText("currAmount");
      setCurrAmount(readInt(in));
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
  



  /**
   * Holds no resources, so there is nothing to release.
   */
  @Override
  public void cleanup() {}
  



  @Override
  public void appendFields(StringBuffer sb, int level)
  {
    String oldIndent = indent(level);
    String indent = indent(level + 1);
    String lineSep = lineSeparator();
    
    // Null names print as null. The fields sit one indent level deeper than the closing brace.
    sb.append("message MBRequisiteMonster {").append(lineSep);
    sb.append(indent).append("int monsterId = ").append(getMonsterId()).append(lineSep);
    sb.append(indent).append("String name = ").append(getName()).append(lineSep);
    sb.append(indent).append("int amount = ").append(getAmount()).append(lineSep);
    sb.append(indent).append("int currAmount = ").append(getCurrAmount()).append(lineSep);
    sb.append(oldIndent).append('}').append(lineSep).append(lineSep);
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Lets a checked exception pass out of writeFields and readFields, which declare none.
    throw (T) thrown;
  }
}
