/*
 * Carries a single byte value named time under the type name set in the constructor. writeFields
 * emits it through writeByte and readFields reads it back through setTime. Both methods record the
 * stage and the field label first, so a wrapped failure can report them. appendFields prints the
 * value inside a one-field block.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TimeMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  /**
   * Signed byte with a range of -128 to 127, defaulting to 0.
   */
  public byte time = 0;

  public StringBuffer messageName = null;
  public String label = null;
  public String stage = "init";

  public TimeMessage() {
    this.messageName = new StringBuffer("MBPush3052");
  }

  public byte getTime()
  {
    return this.time; } 
  public void setTime(byte time) {
    this.time = time;
  }
  // message type name
  @Override
  public StringBuffer getPath() { return this.messageName; } 
  // name of the field currently being packed or unpacked
  @Override
  public String getDomain() {
    return this.label; } 
  public void setLabel(String label) {
    this.label = label; } 
  // current processing stage ("init", "pack" or "unpack")
  @Override
  public String getHandler() {
    return this.stage; } 
  public void setStage(String stage) {
    this.stage = stage;
  }
  @Override
  public void writeFields(DataOutput output) throws MessageProcessException {
    // The stage stays "pack" once this method finishes; only readFields changes it again.
    setStage("pack");
    try {
      // The label is set before the field, so getDomain() names the field in progress if the write throws.
      setLabel("time");
      writeByte(output, this.time);
    } catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
      // A MessageProcessException is rethrown as is. Any other exception is wrapped with this
      // instance as context and the original exception as cause.
      throw e;
    } catch (Exception ex) {
      throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, ex.getMessage(), ex);
    }
  }
  @Override
  public void readFields(DataInput input) throws MessageProcessException {
    // The stage becomes "unpack" before the read, so a failure can be told apart from one during
    // writing.
    setStage("unpack");
    try {
      setLabel("time");
      // If readByte throws, setTime never runs and the previous value stays in place.
      setTime(readByte(input));
    } catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
      throw e;
    } catch (Exception ex) {
      throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, ex.getMessage(), ex);
    }
  }

  /**
   * Nothing to release; time keeps its value.
   */
  @Override
  public void cleanup()
  {
  }

  @Override
  public void appendFields(StringBuffer buffer, int indent)
  {
    String indentTab = indent(indent);
    String indentTab1 = indent(indent + 1);
    String LINE_SEPARATOR = lineSeparator();
    buffer.append("message MBPush3052 {").append(LINE_SEPARATOR);
    // The byte widens to int when appended, so it prints as signed decimal: a stored 0xFF prints
    // as "byte time = -1".
    buffer.append(indentTab1).append("byte time = ").append(getTime()).append(LINE_SEPARATOR);

    buffer.append(indentTab).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
  }
}
