/*
 * Pairs a nested Goods2 message with a required amount and a current amount. writeFields sends the
 * nested goods through writeMessage, then the two ints. readFields reads them back in that order,
 * building the nested value as a Goods2. Stage and text track the phase and the current field for
 * getHandler and getDomain. appendFields nests the goods' own text block inside this one.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.AbstractMessage;
import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class RequisiteGoods
  extends AbstractMessage
{
  /**
   * Has no setter, so it changes only through readFields or a direct write to this public field.
   * It stays null until then.
   */
  public Goods2 goods = null;
  
  public int amount = 0;
  
  public int currAmount = 0;
  

  public StringBuffer messageName;
  

  public String text = null;
  
  public String stage = "init";
  
  public RequisiteGoods()
  {
    this.messageName = new StringBuffer("MBRequisiteGoods");
  }
  

  public Goods2 getGoods()
  {
    return this.goods;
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
    // Stamped before the nested write, so a failure inside writeMessage is still reported under
    // the pack phase.
    setStage("pack");
    try
    {
      // lets the checked MessageProcessException be caught below
      if (false) {
        throw (MessageProcessException) null;
      }
      setText("goods");
      // The nested message is written as a unit ahead of the two ints. What a null goods produces
      // here depends on writeMessage.
      writeMessage(out, this.goods);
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
      setText("goods");
      // readMessage is given Goods2.class, and the cast matches that class. The result is assigned
      // directly because there is no setter.
      this.goods = ((Goods2)readMessage(in, Goods2.class));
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
      // A failure in the nested read surfaces here with getDomain at "goods", unless it is already
      // a MessageProcessException.
      throw sneakyThrow(new MessageProcessException(this, e.getMessage(), e));
    }
  }
  



  /**
   * Nothing is released here, and the nested goods is not cleaned up either.
   */
  @Override
  public void cleanup() {}
  



  @Override
  public void appendFields(StringBuffer sb, int level)
  {
    String oldIndent = indent(level);
    String indent = indent(level + 1);
    String lineSep = lineSeparator();
    
    sb.append("message MBRequisiteGoods {").append(lineSep);
    Goods2 goods = getGoods();
    // The nested header continues this line. Called with level + 1, the nested block puts its
    // brace at this field's indent and its fields one level deeper, and its trailing blank line
    // comes before "int amount".
    sb.append(indent).append("MBGoods goods = ");
    // With no goods, the word null and a single line separator complete the line.
    if (goods == null) {
      sb.append("null").append(lineSep);
    } else {
      goods.appendFields(sb, level + 1);
    }
    sb.append(indent).append("int amount = ").append(getAmount()).append(lineSep);
    sb.append(indent).append("int currAmount = ").append(getCurrAmount()).append(lineSep);
    sb.append(oldIndent).append('}').append(lineSep).append(lineSep);
  }
  
  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
