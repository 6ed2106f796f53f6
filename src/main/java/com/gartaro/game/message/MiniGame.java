package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * This is a class of msg objects.
*/
public class MiniGame extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  
  /**
   * One byte followed by three ints. Pack and unpack keep this order.
   */
  public byte type = 0 ;
  public int openLevel = 0 ;
  public int time = 0 ;
  public int freeTime = 0 ;

  
  public StringBuffer messageName = null;
  public String note = null;
  public String status = "init";
    
  /**
   * constructor
   */
  public MiniGame() {
    messageName = new StringBuffer("MBMiniGame");
  }
  
  /**
   * value of type is : byte 
   */
  public byte getType() {
    return this.type  ;
  }
  /**
   * value of type is : byte 
   */
  public void setType(byte type) {
    this.type = type ;
  }
  
  /**
   * value of openLevel is : int 
   */
  public int getOpenLevel() {
    return this.openLevel  ;
  }
  /**
   * value of openLevel is : int 
   */
  public void setOpenLevel(int openLevel) {
    this.openLevel = openLevel ;
  }
  
  /**
   * value of time is : int 
   */
  public int getTime() {
    return this.time  ;
  }
  /**
   * value of time is : int 
   */
  public void setTime(int time) {
    this.time = time ;
  }
  
  /**
   * value of freeTime is : int 
   */
  public int getFreeTime() {
    return this.freeTime  ;
  }
  /**
   * value of freeTime is : int 
   */
  public void setFreeTime(int freeTime) {
    this.freeTime = freeTime ;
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
    // Reports "init" until the first pack or unpack, then the last stage begun.
    return this.status;
  }
  
  public void setStatus(String status) {
    this.status = status;
  }
  
  @Override
  public void writeFields(DataOutput out) {
      setStatus("pack");
      try {
          setNote("type");
        writeByte( out , type );
        setNote("openLevel");
        // openLevel, time and freeTime all go through writeInt() and come back through readInt(), so only their
        // order tells them apart on the stream.
        writeInt( out , openLevel );
        setNote("time");
        writeInt( out , time );
        setNote("freeTime");
        writeInt( out , freeTime );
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
          setNote("type");
        // Swapping two of the int reads would not fail. It would quietly exchange their values.
        setType( readByte(in) );
        setNote("openLevel");
        setOpenLevel( readInt(in) );
        setNote("time");
        setTime( readInt(in) );
        setNote("freeTime");
        setFreeTime( readInt(in) );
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
    buf.append("message MBMiniGame {").append(newLine);
    // type prints as a signed decimal, so a stored value above 127 shows as negative.
    buf.append(nextIndent).append("byte type = ").append( getType() ).append(newLine);
    buf.append(nextIndent).append("int openLevel = ").append( getOpenLevel() ).append(newLine);
    buf.append(nextIndent).append("int time = ").append( getTime() ).append(newLine);
    buf.append(nextIndent).append("int freeTime = ").append( getFreeTime() ).append(newLine);
    buf.append(indent).append('}').append(newLine).append(newLine);
  }

  
   
}
