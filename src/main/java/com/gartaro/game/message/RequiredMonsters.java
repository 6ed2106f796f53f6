/*
 * Describes a monster requirement made of a long id, a name, a required amount and a current
 * amount. writeFields and readFields move these four fields in the same fixed order through a
 * binary stream, and that order is the layout both ends must agree on. Each pass stamps stage, and
 * each field stamps text first, so getHandler and getDomain identify a failing phase and field.
 * copyFrom copies all four fields from another instance, and appendFields renders them as indented
 * text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RequiredMonsters
  extends AbstractMessage
{
  /**
   * Packed with writeLong and unpacked with readLong at the first position, so the peer must use
   * the long form there too.
   */
  public long monsterId = 0L;
  
  public String name = null;
  
  public int amount = 0;
  
  public int currAmount = 0;
  

  /**
   * Returned by getPath as the same instance, so caller edits persist.
   */
  public StringBuffer messageName;
  

  public String text = null;
  
  public String stage = "init";
  
  public RequiredMonsters()
  {
    this.messageName = new StringBuffer("MBRequiredMonsters");
  }
  

  public long getMonsterId()
  {
    return this.monsterId;
  }
  
  public void setMonsterId(long monsterId)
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
    // Stamped before any field is touched so that getHandler reports pack for a failure at any
    // position.
    setStage("pack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      // The field name is set before each write. A failure while writing amount leaves getDomain
      // at "amount".
      setText("monsterId");
      writeLong(out, this.monsterId);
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
      // Wraps any non-message exception with this message and the cause, then rethrows it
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
      setText("monsterId");
      // Reads run in write order. A failed read leaves earlier fields updated and later ones
      // untouched.
      setMonsterId(readLong(in));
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
  



  @Override
  public void cleanup() {}
  



  /**
   * Copies field by field under the copy stage. A null src fails on the first getter, and the
   * wrapped error reports "monsterId" through getDomain.
   */
  public void copyFrom(RequiredMonsters src) throws MessageProcessException
  {
    setStage("copy");
    try
    {
      setText("monsterId");
      setMonsterId(src.getMonsterId());
      setText("name");
      setName(src.getName());
      setText("amount");
      setAmount(src.getAmount());
      setText("currAmount");
      setCurrAmount(src.getCurrAmount());
    }
    catch (Exception e)
    {
      throw new MessageProcessException(this, e.getMessage(), e);
    }
  }
  




  @Override
  public void appendFields(StringBuffer sb, int level)
  {
    String oldIndent = indent(level);
    String indent = indent(level + 1);
    String lineSep = lineSeparator();
    
    // Emits one header, four indented lines and a closing brace at the caller's level, followed by
    // a blank line.
    sb.append("message MBRequiredMonsters {").append(lineSep);
    sb.append(indent).append("long monsterId = ").append(getMonsterId()).append(lineSep);
    sb.append(indent).append("String name = ").append(getName()).append(lineSep);
    sb.append(indent).append("int amount = ").append(getAmount()).append(lineSep);
    sb.append(indent).append("int currAmount = ").append(getCurrAmount()).append(lineSep);
    sb.append(oldIndent).append('}').append(lineSep).append(lineSep);
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // T is inferred as RuntimeException, which lets a checked MessageProcessException leave a
    // method that declares none.
    throw (T) thrown;
  }
}
