package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * This is a class of msg objects.
*/
public class Loot extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  
  /**
   * There are eleven wire fields. Pack, unpack, copyFrom and the dump all walk them in this
   * declaration order.
   */
  public short posX = 0 ;
  public short posY = 0 ;
  public byte idx = 0 ;
  public String propId = null ;
  public String name = null ;
  public String figure = null ;
  public int amount = 0 ;
  public long ownerId = 0 ;
  public long teamId = 0 ;
  public int time = 0 ;
  public byte propClazz = 0 ;

  
  public StringBuffer messageName = null;
  public String note = null;
  public String status = "init";
    
  /**
   * constructor
   */
  public Loot() {
    messageName = new StringBuffer("MBLoot");
  }
  
  /**
   * value of posX is : short 
   */
  public short getPosX() {
    return this.posX  ;
  }
  /**
   * value of posX is : short 
   */
  public void setPosX(short posX) {
    this.posX = posX ;
  }
  
  /**
   * value of posY is : short 
   */
  public short getPosY() {
    return this.posY  ;
  }
  /**
   * value of posY is : short 
   */
  public void setPosY(short posY) {
    this.posY = posY ;
  }
  
  /**
   * value of idx is : byte 
   */
  public byte getIdx() {
    return this.idx  ;
  }
  /**
   * value of idx is : byte 
   */
  public void setIdx(byte idx) {
    this.idx = idx ;
  }
  
  /**
   * value of propId is : String 
   */
  public String getPropId() {
    return this.propId  ;
  }
  /**
   * value of propId is : String 
   */
  public void setPropId(String propId) {
    this.propId = propId ;
  }
  
  /**
   * value of name is : String 
   */
  public String getName() {
    return this.name  ;
  }
  /**
   * value of name is : String 
   */
  public void setName(String name) {
    this.name = name ;
  }
  
  /**
   * value of figure is : String 
   */
  public String getFigure() {
    return this.figure  ;
  }
  /**
   * value of figure is : String 
   */
  public void setFigure(String figure) {
    this.figure = figure ;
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
   * value of ownerId is : long 
   */
  public long getOwnerId() {
    return this.ownerId  ;
  }
  /**
   * value of ownerId is : long 
   */
  public void setOwnerId(long ownerId) {
    this.ownerId = ownerId ;
  }
  
  /**
   * value of teamId is : long 
   */
  public long getTeamId() {
    return this.teamId  ;
  }
  /**
   * value of teamId is : long 
   */
  public void setTeamId(long teamId) {
    this.teamId = teamId ;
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
   * value of propClazz is : byte 
   */
  public byte getPropClazz() {
    return this.propClazz  ;
  }
  /**
   * value of propClazz is : byte 
   */
  public void setPropClazz(byte propClazz) {
    this.propClazz = propClazz ;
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
          // The notes and the dump label posX and posY as "x" and "y", not by their field names.
          setNote("x");
        writeShort( out , posX );
        setNote("y");
        writeShort( out , posY );
        setNote("idx");
        writeByte( out , idx );
        setNote("propId");
        writeString( out , propId );
        setNote("name");
        writeString( out , name );
        setNote("figure");
        writeString( out , figure );
        setNote("amount");
        // amount and time pair writeInt() here with readInt() in unpack. ownerId and teamId pair writeLong() with readLong().
        writeInt( out , amount );
        setNote("ownerId");
        writeLong( out , ownerId );
        setNote("teamId");
        writeLong( out , teamId );
        setNote("time");
        writeInt( out , time );
        setNote("propClazz");
        writeByte( out , propClazz );
      } catch (MessageProcessException e) {
        // Passed on as is so it is not wrapped twice. Other exceptions get this message attached.
        throw e ;
      } catch (Exception e) {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  }
  
  @Override
  public void readFields(DataInput in) {
    setStatus("unpack");
      try {
          setNote("x");
        // The read order must mirror pack exactly. One step out of place shifts every field after
        // it.
        setPosX( readShort(in) );
        setNote("y");
        setPosY( readShort(in) );
        setNote("idx");
        setIdx( readByte(in) );
        setNote("propId");
        setPropId( readString(in) );
        setNote("name");
        setName( readString(in) );
        setNote("figure");
        setFigure( readString(in) );
        setNote("amount");
        setAmount( readInt(in) );
        setNote("ownerId");
        setOwnerId( readLong(in) );
        setNote("teamId");
        setTeamId( readLong(in) );
        setNote("time");
        setTime( readInt(in) );
        setNote("propClazz");
        setPropClazz( readByte(in) );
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
  

    /**
     * Copies every wire field from another Loot in wire order. messageName is not copied. Status
     * ends as "copy" and note as "propClazz".
     */
    public void copyFrom(Loot from) throws MessageProcessException {
        setStatus("copy");
        try {
          setNote("x");
          // A null from fails here with the note still "x", and the catch below wraps it.
          this.setPosX( from.getPosX() );
          setNote("y");
          this.setPosY( from.getPosY() );
          setNote("idx");
          this.setIdx( from.getIdx() );
          setNote("propId");
          this.setPropId( from.getPropId() );
          setNote("name");
          this.setName( from.getName() );
          setNote("figure");
          this.setFigure( from.getFigure() );
          setNote("amount");
          this.setAmount( from.getAmount() );
          setNote("ownerId");
          this.setOwnerId( from.getOwnerId() );
          setNote("teamId");
          this.setTeamId( from.getTeamId() );
          setNote("time");
          this.setTime( from.getTime() );
          setNote("propClazz");
          this.setPropClazz( from.getPropClazz() );
        } catch (Exception e) {
          // Unlike pack and unpack, this also wraps a MessageProcessException, because there is no
          // separate rethrow.
          throw new MessageProcessException(this, e.getMessage(), e);
        }
      }

  @Override
  public void appendFields(StringBuffer buf, int level) {
    String indent = indent(level);
    String nextIndent = indent(level+1);
    String newLine = lineSeparator();
    // The header line takes no indent, so the caller places it. Only fields and the closing brace
    // are indented.
    buf.append("message MBLoot {").append(newLine);
    buf.append(nextIndent).append("short x = ").append( getPosX() ).append(newLine);
    buf.append(nextIndent).append("short y = ").append( getPosY() ).append(newLine);
    // Byte and short values are widened to int when appended and printed as signed decimals, so a
    // byte holding 0xFF shows as -1.
    buf.append(nextIndent).append("byte idx = ").append( getIdx() ).append(newLine);
    buf.append(nextIndent).append("String propId = ").append( getPropId() ).append(newLine);
    buf.append(nextIndent).append("String name = ").append( getName() ).append(newLine);
    buf.append(nextIndent).append("String figure = ").append( getFigure() ).append(newLine);
    buf.append(nextIndent).append("int amount = ").append( getAmount() ).append(newLine);
    buf.append(nextIndent).append("long ownerId = ").append( getOwnerId() ).append(newLine);
    buf.append(nextIndent).append("long teamId = ").append( getTeamId() ).append(newLine);
    buf.append(nextIndent).append("int time = ").append( getTime() ).append(newLine);
    buf.append(nextIndent).append("byte propClazz = ").append( getPropClazz() ).append(newLine);
    buf.append(indent).append('}').append(newLine).append(newLine);
  }

  
   
}
