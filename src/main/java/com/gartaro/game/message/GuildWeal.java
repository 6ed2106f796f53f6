package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * This is a class of msg objects.
*/
public class GuildWeal extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  
  /**
   * Field order here matches pack and unpack: id first, then title.
   */
  public byte id = 0 ;
  public String title = null ;

  
  /**
   * getPath() hands out this same buffer, not a copy, so appending to what it returns changes this
   * message's name.
   */
  public StringBuffer messageName = null;
  public String note = null;
  /**
   * Holds the last stage begun. It stays "pack" or "unpack" after the call ends and is never
   * reset.
   */
  public String status = "init";
    
  /**
   * constructor
   */
  public GuildWeal() {
    messageName = new StringBuffer("MBGuildWeal");
  }
  
  /**
   * value of id is : byte 
   */
  public byte getId() {
    return this.id  ;
  }
  /**
   * value of id is : byte 
   */
  public void setId(byte id) {
    this.id = id ;
  }
  
  /**
   * value of title is : String 
   */
  public String getTitle() {
    return this.title  ;
  }
  /**
   * value of title is : String 
   */
  public void setTitle(String title) {
    this.title = title ;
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
          // Each field name is stored before its step, so after a failure getDomain() names the field that
          // failed.
          setNote("id");
        writeByte( out , id );
        setNote("title");
        writeString( out , title );
      } catch (MessageProcessException e) {
        // Rethrown unchanged so an exception from an inner step is not wrapped a second time.
        throw e ;
      } catch (Exception e) {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  }
  
  @Override
  public void readFields(DataInput in) {
    setStatus("unpack");
      try {
          setNote("id");
        setId( readByte(in) );
        setNote("title");
        // Reads must follow the write order exactly. Swapping two steps misaligns every later
        // field.
        setTitle( readString(in) );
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
    buf.append("message MBGuildWeal {").append(newLine);
    buf.append(nextIndent).append("byte id = ").append( getId() ).append(newLine);
    buf.append(nextIndent).append("String title = ").append( getTitle() ).append(newLine);
    buf.append(indent).append('}').append(newLine).append(newLine);
  }

  
   
}
