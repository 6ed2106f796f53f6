package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * This is a class of msg objects.
*/
public class MailAttachment extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  
  /**
   * Seven wire fields in pack order: state, gold, goldIngot, three strings, then amount.
   */
  public byte state = 0 ;
  /**
   * gold, goldIngot and amount are int, so each holds -2147483648 to 2147483647. Nothing here
   * rejects negative values.
   */
  public int gold = 0 ;
  public int goldIngot = 0 ;
  public String propName = null ;
  public String propIcon = null ;
  public String propIntro = null ;
  public int amount = 0 ;

  
  public StringBuffer messageName = null;
  public String note = null;
  public String status = "init";
    
  /**
   * constructor
   */
  public MailAttachment() {
    // Each instance builds its own buffer, so changing one object's name leaves others alone.
    messageName = new StringBuffer("MBMailAttachment");
  }
  
  /**
   * value of state is : byte 
   */
  public byte getState() {
    return this.state  ;
  }
  /**
   * value of state is : byte 
   */
  public void setState(byte state) {
    this.state = state ;
  }
  
  /**
   * value of gold is : int 
   */
  public int getGold() {
    return this.gold  ;
  }
  /**
   * value of gold is : int 
   */
  public void setGold(int gold) {
    this.gold = gold ;
  }
  
  /**
   * value of goldIngot is : int 
   */
  public int getGoldIngot() {
    return this.goldIngot  ;
  }
  /**
   * value of goldIngot is : int 
   */
  public void setGoldIngot(int goldIngot) {
    this.goldIngot = goldIngot ;
  }
  
  /**
   * value of propName is : String 
   */
  public String getPropName() {
    return this.propName  ;
  }
  /**
   * value of propName is : String 
   */
  public void setPropName(String propName) {
    this.propName = propName ;
  }
  
  /**
   * value of propIcon is : String 
   */
  public String getPropIcon() {
    return this.propIcon  ;
  }
  /**
   * value of propIcon is : String 
   */
  public void setPropIcon(String propIcon) {
    this.propIcon = propIcon ;
  }
  
  /**
   * value of propIntro is : String 
   */
  public String getPropIntro() {
    return this.propIntro  ;
  }
  /**
   * value of propIntro is : String 
   */
  public void setPropIntro(String propIntro) {
    this.propIntro = propIntro ;
  }
  
  /**
   * value of amount is : int 
   */
  public int getAmount() {
    return this.amount  ;
  }
  /**
   * value of amount is : int 
   */
  public void setAmount(int amount) {
    this.amount = amount ;
  }
  
  /** 
   * Returns the message name.
   */
  @Override
  public StringBuffer getPath()  {
    return messageName;
  }
  
  /**
   * Returns the name of the field being processed.
   */
  @Override
  public String getDomain() {
    return this.note;
  }
  
  public void setNote(String note) {
    this.note = note;
  }
  
  /**
   * Returns the current processing stage.
   */
  @Override
  public String getHandler() {
    return this.status;
  }
  
  public void setStatus(String status) {
    this.status = status;
  }
  
  @Override
  public void writeFields(DataOutput out) {
      setStatus("pack");
      try {
          setNote("state");
        writeByte( out , state );
        setNote("gold");
        // The three int fields share writeInt() here and readInt() in unpack. Because they use the same helper,
        // only their positions tell them apart.
        writeInt( out , gold );
        setNote("goldIngot");
        writeInt( out , goldIngot );
        setNote("propName");
        writeString( out , propName );
        setNote("propIcon");
        writeString( out , propIcon );
        setNote("propIntro");
        writeString( out , propIntro );
        setNote("amount");
        writeInt( out , amount );
      } catch (MessageProcessException e) {
        throw e ;
      } catch (Exception e) {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  }
  
  @Override
  public void readFields(DataInput in) {
    setStatus("unpack");
      try {
          setNote("state");
        // Fields set before a failing step keep their new values, so a failed unpack leaves a
        // partly filled object.
        setState( readByte(in) );
        setNote("gold");
        setGold( readInt(in) );
        setNote("goldIngot");
        setGoldIngot( readInt(in) );
        setNote("propName");
        setPropName( readString(in) );
        setNote("propIcon");
        setPropIcon( readString(in) );
        setNote("propIntro");
        setPropIntro( readString(in) );
        setNote("amount");
        setAmount( readInt(in) );
      } catch (MessageProcessException e) {
        throw e ;
      } catch (Exception e) {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  } 

  @Override
  public void cleanup()
  {

  }
  

  @Override
  public void appendFields(StringBuffer buf, int level) {
    String indent = indent(level);
    String nextIndent = indent(level+1);
    String newLine = lineSeparator();
    // Mail calls this with its own level plus one, so this header follows "attachment = " on the
    // caller's line.
    buf.append("message MBMailAttachment {").append(newLine);
    buf.append(nextIndent).append("byte state = ").append( getState() ).append(newLine);
    buf.append(nextIndent).append("int gold = ").append( getGold() ).append(newLine);
    buf.append(nextIndent).append("int goldIngot = ").append( getGoldIngot() ).append(newLine);
    buf.append(nextIndent).append("String propName = ").append( getPropName() ).append(newLine);
    buf.append(nextIndent).append("String propIcon = ").append( getPropIcon() ).append(newLine);
    buf.append(nextIndent).append("String propIntro = ").append( getPropIntro() ).append(newLine);
    buf.append(nextIndent).append("int amount = ").append( getAmount() ).append(newLine);
    buf.append(indent).append('}').append(newLine).append(newLine);
  }

  
   
}
