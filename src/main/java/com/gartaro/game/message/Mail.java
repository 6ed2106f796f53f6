/*
 * Holds one mail record and converts it to and from a binary stream: writeFields writes seven
 * scalar fields in a fixed order and then a nested MailAttachment, and readFields reads them back
 * in the same order with the same widths. Both methods record the stage in status and the current
 * field name in note before each step, so getHandler() and getDomain() can report where a failure
 * happened. appendFields renders the same fields as indented text and nests the attachment's own
 * rendering one level deeper.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * This is a class of msg objects.
*/
public class Mail extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage {
  
  public long id = 0 ;
  public long sender = 0 ;
  public String senderName = null ;
  public String subject = null ;
  public String text = null ;
  public long sendTime = 0 ;
  /**
   * The field is named flag2, but its accessors are getFlag and setFlag, its note is "flag" and
   * appendFields prints it as "byte flag".
   */
  public byte flag2 = 0 ;
  
  /**
   * There is no setter for attachment. readFields fills it from the stream, or callers assign the
   * public field directly.
   */
  public MailAttachment attachment = null ;
  public StringBuffer messageName = null;
  public String note = null;
  /**
   * Starts as "init" and is overwritten with "pack" or "unpack". Neither method resets it, so
   * after a successful call it still names the last stage run, and note still holds the last field
   * name, "attachment".
   */
  public String status = "init";
    
  /**
   * constructor
   */
  public Mail() {
    messageName = new StringBuffer("MBMail");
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
   * value of sender is : long 
   */
  public long getSender() {
    return this.sender  ;
  }
  /**
   * value of sender is : long 
   */
  public void setSender(long sender) {
    this.sender = sender ;
  }
  
  /**
   * value of senderName is : String 
   */
  public String getSenderName() {
    return this.senderName  ;
  }
  /**
   * value of senderName is : String 
   */
  public void setSenderName(String senderName) {
    this.senderName = senderName ;
  }
  
  /**
   * value of subject is : String 
   */
  public String getSubject() {
    return this.subject  ;
  }
  /**
   * value of subject is : String 
   */
  public void setSubject(String subject) {
    this.subject = subject ;
  }
  
  /**
   * value of text is : String 
   */
  public String getText() {
    return this.text  ;
  }
  /**
   * value of text is : String 
   */
  public void setText(String text) {
    this.text = text ;
  }
  
  /**
   * value of sendTime is : long 
   */
  public long getSendTime() {
    return this.sendTime  ;
  }
  /**
   * value of sendTime is : long 
   */
  public void setSendTime(long sendTime) {
    this.sendTime = sendTime ;
  }
  
  /**
   * value of flag is : byte 
   */
  public byte getFlag() {
    return this.flag2  ;
  }
  /**
   * value of flag is : byte 
   */
  public void setFlag(byte flag) {
    this.flag2 = flag ;
  }
  
  /**
   * value of attachment is : MailAttachment 
   */
  public MailAttachment getAttachment() {
    return this.attachment  ;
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
        setNote("sender");
        writeLong( out , sender );
        setNote("senderName");
        writeString( out , senderName );
        setNote("subject");
        writeString( out , subject );
        setNote("text");
        writeString( out , text );
        setNote("sendTime");
        writeLong( out , sendTime );
        setNote("flag");
        writeByte( out , flag2 );
        setNote("attachment");
      // The attachment is written last, after flag, and readFields reads it last too; moving it on
      // only one side would shift every later read.
      writeMessage( out, attachment);
      } catch (MessageProcessException e) {
        throw e ;
      } catch (Exception e) {
        // A MessageProcessException is rethrown unchanged above, so it is not wrapped a second
        // time. Any other exception is wrapped with this message, whose note still names the
        // failing field, for example "subject" if writing subject threw.
        throw new MessageProcessException(this, e.getMessage(), e);
      }
  }
  
  @Override
  public void readFields(DataInput in) {
    setStatus("unpack");
      try {
          setNote("id");
        setId( readLong(in) );
        setNote("sender");
        setSender( readLong(in) );
        setNote("senderName");
        setSenderName( readString(in) );
        setNote("subject");
        setSubject( readString(in) );
        setNote("text");
        setText( readString(in) );
        setNote("sendTime");
        setSendTime( readLong(in) );
        setNote("flag");
        setFlag( readByte(in) );
        setNote("attachment");
        // The class passed to readMessage and the cast must both match the type that writeFields
        // sent through writeMessage.
        this.attachment = (MailAttachment)readMessage(in, MailAttachment.class);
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
    buf.append("message MBMail {").append(newLine);
    buf.append(nextIndent).append("long id = ").append( getId() ).append(newLine);
    buf.append(nextIndent).append("long sender = ").append( getSender() ).append(newLine);
    buf.append(nextIndent).append("String senderName = ").append( getSenderName() ).append(newLine);
    buf.append(nextIndent).append("String subject = ").append( getSubject() ).append(newLine);
    buf.append(nextIndent).append("String text = ").append( getText() ).append(newLine);
    buf.append(nextIndent).append("long sendTime = ").append( getSendTime() ).append(newLine);
    buf.append(nextIndent).append("byte flag = ").append( getFlag() ).append(newLine);
    MailAttachment attachmentValue = getAttachment();
    buf.append(nextIndent).append("MBMailAttachment attachment = ");
    // A missing attachment prints as null. Otherwise the attachment's block starts on the same
    // line after "attachment = " and uses level + 1, so its closing brace lines up with this
    // message's fields.
    if (attachmentValue == null) {
      buf.append("null").append(newLine);
    } else {
      attachmentValue.appendFields(buf, level + 1);
    }
    buf.append(indent).append('}').append(newLine).append(newLine);
  }

  
   
}
