package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * This is a class of msg objects.
*/
public class MapTeam extends com.quararex.mobi.foundation.messagebuffer.a {
  
  /**
   * teamName is written first, then leaderId, then amount. Unpack and copyFrom keep that order.
   */
  public String teamName = null ;
  public long leaderId = 0 ;
  /**
   * amount is a byte, so it holds only -128 to 127.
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
  public StringBuffer h()  {
    return messageName;
  }
  
  /**
   * Returns the name of the field being processed.
   */
  @Override
  public String i() {
    return this.note;
  }
  
  public void setNote(String note) {
    this.note = note;
  }
  
  /**
   * Returns the current processing stage.
   */
  @Override
  public String j() {
    return this.status;
  }
  
  public void setStatus(String status) {
    this.status = status;
  }
  
  @Override
  public void a(DataOutput out) {
      setStatus("pack");
      try {
          setNote("teamName");
        a( out , teamName );
        setNote("leaderId");
        a( out , leaderId );
        setNote("amount");
        a( out , amount );
      } catch (MessageProcessException e) {
        throw e ;
      } catch (Exception e) {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  }
  
  @Override
  public void a(DataInput in) {
    setStatus("unpack");
      try {
          setNote("teamName");
        setTeamName( l(in) );
        setNote("leaderId");
        setLeaderId( i(in) );
        setNote("amount");
        setAmount( b(in) );
      } catch (MessageProcessException e) {
        throw e ;
      } catch (Exception e) {
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  } 

  @Override
  public void k()
  {

  }
  

    /**
     * Copies the three wire fields from another MapTeam. messageName is not copied. Status ends as
     * "copy" and note as "amount".
     */
    public void copyFrom(MapTeam from) throws MessageProcessException {
        setStatus("copy");
        try {
          setNote("teamName");
          // A null from throws here, and the catch wraps it with the note still "teamName".
          this.setTeamName( from.getTeamName() );
          setNote("leaderId");
          this.setLeaderId( from.getLeaderId() );
          setNote("amount");
          this.setAmount( from.getAmount() );
        } catch (Exception e) {
          // Every exception, MessageProcessException included, is wrapped again here.
          throw new MessageProcessException(this, e.getMessage(), e);
        }
      }

  @Override
  public void a(StringBuffer buf, int level) {
    String indent = B(level);
    String nextIndent = B(level+1);
    String newLine = Q();
    buf.append("message MBMapTeam {").append(newLine);
    buf.append(nextIndent).append("String teamName = ").append( getTeamName() ).append(newLine);
    buf.append(nextIndent).append("long leaderId = ").append( getLeaderId() ).append(newLine);
    buf.append(nextIndent).append("byte amount = ").append( getAmount() ).append(newLine);
    buf.append(indent).append('}').append(newLine).append(newLine);
  }

  
   
}
