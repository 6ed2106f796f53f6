package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * This is a class of msg objects.
*/
public class InheritableEquipment extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  
  /**
   * Pack and unpack handle these in declaration order: id, idx, needQuality.
   */
  public long id = 0 ;
  public short idx = 0 ;
  public String needQuality = null ;

  
  public StringBuffer messageName = null;
  public String note = null;
  public String status = "init";
    
  /**
   * constructor
   */
  public InheritableEquipment() {
    messageName = new StringBuffer("MBInheritableEquipment");
  }
  
  /**
   * value of id is : long 
   */
  public long getId() {
    return this.id  ;
  }
  /**
   * value of id is : long 
   */
  public void setId(long id) {
    this.id = id ;
  }
  
  /**
   * value of idx is : short 
   */
  public short getIdx() {
    return this.idx  ;
  }
  /**
   * value of idx is : short 
   */
  public void setIdx(short idx) {
    this.idx = idx ;
  }
  
  /**
   * value of needQuality is : String 
   */
  public String getNeedQuality() {
    return this.needQuality  ;
  }
  /**
   * value of needQuality is : String 
   */
  public void setNeedQuality(String needQuality) {
    this.needQuality = needQuality ;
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
          setNote("id");
        writeLong( out , id );
        setNote("idx");
        // Each field's write must be read back in unpack by its matching read. Here idx pairs writeShort()
        // with readShort().
        writeShort( out , idx );
        setNote("needQuality");
        writeString( out , needQuality );
      } catch (MessageProcessException e) {
        // A MessageProcessException from a step passes through as is. Any other exception is
        // wrapped with this message attached.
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
        // Fields already read stay set if a later step fails, so a failed unpack can leave this
        // object partly filled.
        setId( readLong(in) );
        setNote("idx");
        setIdx( readShort(in) );
        setNote("needQuality");
        setNeedQuality( readString(in) );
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
    buf.append("message MBInheritableEquipment {").append(newLine);
    buf.append(nextIndent).append("long id = ").append( getId() ).append(newLine);
    buf.append(nextIndent).append("short idx = ").append( getIdx() ).append(newLine);
    // A null needQuality prints as "null", the usual StringBuffer behaviour.
    buf.append(nextIndent).append("String needQuality = ").append( getNeedQuality() ).append(newLine);
    buf.append(indent).append('}').append(newLine).append(newLine);
  }

  
   
}
