/*
 * Holds a goods requirement made of an id, a name, a required amount and a current amount. It is
 * moved through a binary stream and can be copied between instances. writeFields and readFields
 * handle the four fields in one fixed order, two strings and then two ints, and that order is the
 * layout both sides must share. Each pass stamps stage, and each field stamps text before it is
 * touched, so getHandler and getDomain show where a failure stopped. copyFrom fills this instance
 * from another one field by field, and appendFields renders the fields as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RequiredGoods
  extends AbstractMessage
{
  public String goodsId = null;
  
  public String name = null;
  
  public int amount = 0;
  
  public int currAmount = 0;
  

  /**
   * getPath returns this buffer itself, so edits made through it change the name this message
   * reports from then on.
   */
  public StringBuffer messageName;
  

  public String text = null;
  
  public String stage = "init";
  
  public RequiredGoods()
  {
    this.messageName = new StringBuffer("MBRequiredGoods");
  }
  

  public String getGoodsId()
  {
    return this.goodsId;
  }
  
  public void setGoodsId(String goodsId)
  {
    this.goodsId = goodsId;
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
    // Stamped before the try so that any field failure is reported under the pack phase.
    setStage("pack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      setText("goodsId");
      writeString(out, this.goodsId);
      setText("name");
      writeString(out, this.name);
      setText("amount");
      // The two ints follow the two strings, and readFields reads them at the same positions.
      // Adding or reordering a field therefore means changing both methods identically.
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
      // Non-message exceptions are wrapped with this message and the cause, then rethrown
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
      setText("goodsId");
      // Each setter runs only after its read returns. If a read fails, the fields read so far keep
      // their new values and the rest keep their old ones.
      setGoodsId(readString(in));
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
   * Unlike readFields, this method declares MessageProcessException and throws it directly. A null
   * src fails at the first getter, and the wrapped NullPointerException leaves getDomain at
   * "goodsId" and getHandler at "copy".
   */
  public void copyFrom(RequiredGoods src) throws MessageProcessException
  {
    setStage("copy");
    try
    {
      setText("goodsId");
      setGoodsId(src.getGoodsId());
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
    
    // For goodsId g1, a null name, amount 5 and currAmount 2, this emits a header, then four
    // indented lines ending in "= g1", "= null", "= 5" and "= 2", then the closing brace and a
    // blank line.
    sb.append("message MBRequiredGoods {").append(lineSep);
    sb.append(indent).append("String goodsId = ").append(getGoodsId()).append(lineSep);
    sb.append(indent).append("String name = ").append(getName()).append(lineSep);
    sb.append(indent).append("int amount = ").append(getAmount()).append(lineSep);
    sb.append(indent).append("int currAmount = ").append(getCurrAmount()).append(lineSep);
    sb.append(oldIndent).append('}').append(lineSep).append(lineSep);
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    // Rethrows any Throwable without a throws clause. T resolves to RuntimeException at the
    // callers.
    throw (T) thrown;
  }
}
