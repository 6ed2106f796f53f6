/*
 * Carries a list of ExchangeUnit objects as one message under the type name set in the
 * constructor. writeFields hands the whole list to the inherited writeList helper. readFields
 * rebuilds it with readList, typed by ExchangeUnit.class. Both first set the stage and field label
 * that getHandler and getDomain expose. appendFields prints the list as numbered entries, each
 * rendered by the element's own appendFields.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class ExchangeUnitsMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  /**
   * A raw List whose elements are treated as ExchangeUnit: readFields builds it from
   * ExchangeUnit.class and appendFields casts each element to that type.
   */
  public List exchangeUnits = null;

  public StringBuffer messageName = null;
  public String label = null;
  public String stage = "init";

  public ExchangeUnitsMessage() {
    this.messageName = new StringBuffer("MBPush4001");
  }

  public List getExchangeUnits()
  {
    return this.exchangeUnits; } 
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
    setStage("pack");
    try {
      setLabel("exchangeUnits");
      writeList(output, this.exchangeUnits);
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
      setLabel("exchangeUnits");
      // Replaces the whole list reference, so any list held before is dropped rather than merged.
      this.exchangeUnits = readList(input, ExchangeUnit.class);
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
    buffer.append("message MBPush4001 {").append(LINE_SEPARATOR);
    List exchangeUnits = getExchangeUnits();
    buffer.append(indentTab1).append("List<MBExchangeUnit> exchangeUnits = ");
    // A null list prints "null" on the same line. An empty list prints "{" and then a closing "}"
    // with no entries between them.
    if (exchangeUnits != null) {
      buffer.append('{').append(LINE_SEPARATOR);
      String indentTab2 = indent(indent + 2);
      // Entries are numbered from zero in iteration order. For example, a two-element list prints
      // "<0> = " and "<1> = ", each followed by that element's text.
      int pos = 0;
      for (Iterator it_exchangeUnits = exchangeUnits.iterator(); it_exchangeUnits.hasNext(); ) {
        Object obj_exchangeUnits = it_exchangeUnits.next();
        buffer.append(indentTab2).append('<').append(pos++).append("> = ");
        // A null element prints "null". An element of any other type makes the cast below throw
        // ClassCastException, which leaves the buffer holding partial text.
        if (obj_exchangeUnits == null) buffer.append("null").append(LINE_SEPARATOR);
        else
          ((ExchangeUnit)obj_exchangeUnits).appendFields(buffer, indent + 2);
      }
      // The list's closing brace sits one level in, matching the field line, and is followed by an
      // empty line.
      buffer.append(indentTab1).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
    } else { buffer.append("null").append(LINE_SEPARATOR);
    }

    buffer.append(indentTab).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
  }
}
