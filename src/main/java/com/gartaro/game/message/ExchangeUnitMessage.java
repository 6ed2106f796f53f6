/*
 * Wraps one nested ExchangeUnit so the message buffer framework can pack it, unpack it and print
 * it, under the type name set in the constructor. writeFields and readFields pass that single
 * object through the inherited writeMessage and readMessage helpers. Before each step they record
 * the stage and the field name in public fields. A thrown MessageProcessException can therefore be
 * traced back to this instance's current state. appendFields renders the same content as indented
 * text.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class ExchangeUnitMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  /**
   * May be null; appendFields prints "null" for it instead of nesting.
   */
  public ExchangeUnit exchangeUnit = null;

  public StringBuffer messageName = null;
  public String label = null;
  public String stage = "init";

  public ExchangeUnitMessage() {
    this.messageName = new StringBuffer("MBPush4002");
  }

  public ExchangeUnit getExchangeUnit()
  {
    return this.exchangeUnit; } 
  // message type name
  @Override
  public StringBuffer getPath() {
    return this.messageName; } 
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
    // The stage stays "pack" after the call returns or fails; nothing resets it to "init".
    setStage("pack");
    try {
      setLabel("exchangeUnit");
      writeMessage(output, this.exchangeUnit);
    } catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
      throw e;
    } catch (Exception ex) {
      throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, ex.getMessage(), ex);
    }
  }
  @Override
  public void readFields(DataInput input) throws MessageProcessException {
    setStage("unpack");
    try {
      setLabel("exchangeUnit");
      // The field is assigned only if readMessage returns normally, so a failed read leaves the
      // previous unit in place.
      this.exchangeUnit = ((ExchangeUnit)readMessage(input, ExchangeUnit.class));
    } catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
      throw e;
    } catch (Exception ex) {
      throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, ex.getMessage(), ex);
    }
  }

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
    buffer.append("message MBPush4002 {").append(LINE_SEPARATOR);
    ExchangeUnit exchangeUnit = getExchangeUnit();
    buffer.append(indentTab1).append("MBExchangeUnit exchangeUnit = ");
    // A non-null unit writes its own text straight after " = " on the same line, one indent level
    // deeper than this message's fields.
    if (exchangeUnit == null) buffer.append("null").append(LINE_SEPARATOR);
    else {
      exchangeUnit.appendFields(buffer, indent + 1);
    }
    // The closing brace sits at the caller's indent, followed by an empty line that separates this
    // block from whatever is appended next.
    buffer.append(indentTab).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
  }
}
