/*
 * Holds a team's name, leader id and a one-byte amount, and converts them to and from a binary
 * stream in the order teamName, leaderId, amount. writeFields and readFields set status to "pack"
 * or "unpack" and store each field's name in note before handling it, so a failure reports the
 * stage and field through getHandler() and getDomain(). copyFrom copies the same three fields from
 * another instance under the stage "copy", and appendFields renders them as indented text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * This is a class of msg objects.
*/
public class MapTeam extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  
  public String teamName = null ;
  public long leaderId = 0 ;
  /**
   * As a byte it holds only -128 to 127. writeFields and readFields handle it with writeByte and
   * readByte, so widening the type means changing both calls together.
   */
  public byte amount = 0 ;

  
  public StringBuffer messageName = null;
  public String note = null;
  public String status = "init";
    
  /**
   * constructor
   */
  public MapTeam() {
    messageName = new StringBuffer("MBMapTeam");
  }
  
  /**
   * value of teamName is : String 
   */
  public String getTeamName() {
    return this.teamName  ;
  }
  /**
   * value of teamName is : String 
   */
  public void setTeamName(String teamName) {
    this.teamName = teamName ;
  }
  
  /**
   * value of leaderId is : long 
   */
  public long getLeaderId() {
    return this.leaderId  ;
  }
  /**
   * value of leaderId is : long 
   */
  public void setLeaderId(long leaderId) {
    this.leaderId = leaderId ;
  }
  
  /**
   * value of amount is : byte 
   */
  public byte getAmount() {
    return this.amount  ;
  }
  /**
   * value of amount is : byte 
   */
  public void setAmount(byte amount) {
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
          setNote("teamName");
        writeString( out , teamName );
        setNote("leaderId");
        writeLong( out , leaderId );
        setNote("amount");
        writeByte( out , amount );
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
          setNote("teamName");
        // The reads must follow writeFields exactly: a string, then a long, then a byte. Reading
        // leaderId before teamName would misread every field after it.
        setTeamName( readString(in) );
        setNote("leaderId");
        setLeaderId( readLong(in) );
        setNote("amount");
        setAmount( readByte(in) );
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
     * Copies each field through the getters and setters. A null argument makes from.getTeamName()
     * throw NullPointerException, which the catch below wraps in MessageProcessException while
     * note is still "teamName".
     */
    public void copyFrom(MapTeam from) throws MessageProcessException {
        setStatus("copy");
        try {
          setNote("teamName");
          this.setTeamName( from.getTeamName() );
          setNote("leaderId");
          this.setLeaderId( from.getLeaderId() );
          setNote("amount");
          this.setAmount( from.getAmount() );
        } catch (Exception e) {
          // Unlike the pack and unpack methods, this catch has no separate MessageProcessException
          // branch, so every exception thrown during the copy is wrapped here.
          throw new MessageProcessException(this, e.getMessage(), e);
        }
      }

  @Override
  public void appendFields(StringBuffer buf, int level) {
    String indent = indent(level);
    String nextIndent = indent(level+1);
    String newLine = lineSeparator();
    buf.append("message MBMapTeam {").append(newLine);
    buf.append(nextIndent).append("String teamName = ").append( getTeamName() ).append(newLine);
    buf.append(nextIndent).append("long leaderId = ").append( getLeaderId() ).append(newLine);
    buf.append(nextIndent).append("byte amount = ").append( getAmount() ).append(newLine);
    buf.append(indent).append('}').append(newLine).append(newLine);
  }

  
   
}
