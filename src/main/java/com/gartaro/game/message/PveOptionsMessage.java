/*
 * Carries a list of PveOptionMessage objects under the type name set in the constructor.
 * writeFields sends the list through writeList, and readFields rebuilds it with readList typed by
 * PveOptionMessage.class. Each method first records its stage and the field label. appendFields
 * prints the list as numbered entries, each delegated to the element's own appendFields. This
 * gives nested messages indentation that grows with depth.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class PveOptionsMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  /**
   * Raw List whose elements are treated as PveOptionMessage, matching readList in readFields and
   * the cast in appendFields.
   */
  public List pveOptions = null;
  public StringBuffer messageName = null;
  public String label = null;
  public String stage = "init";

  public PveOptionsMessage() {
    // getPath() returns this same buffer, so a caller that edits it renames this instance.
    this.messageName = new StringBuffer("MBPush3050");
  }

  public List getPveOptions()
  {
    return this.pveOptions; }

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
      // The label "pveMBOptions" differs from the Java field name. It is the text getDomain
      // reports, and appendFields prints the same text, so renaming the field leaves both
      // unchanged.
      setLabel("pveMBOptions");
      writeList(output, this.pveOptions);
    } catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
      // Framework exceptions pass through unchanged. Everything else is wrapped with this instance
      // and the original exception as cause, keeping the stack trace.
      throw e;
    } catch (Exception ex) {
      throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, ex.getMessage(), ex);
    }
  }
  @Override
  public void readFields(DataInput input) throws MessageProcessException {
    setStage("unpack");
    try {
      setLabel("pveMBOptions");
      // On success the previous list is discarded and replaced; on failure the field keeps its old
      // value.
      this.pveOptions = readList(input, PveOptionMessage.class);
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
    buffer.append("message MBPush3050 {").append(LINE_SEPARATOR);
    List pveOptions = getPveOptions();
    buffer.append(indentTab1).append("List<MBPveOption> pveMBOptions = ");
    // A null list prints "null" on the field line, while an empty list prints "{" and its closing
    // "}" with nothing in between.
    if (pveOptions != null) {
      buffer.append('{').append(LINE_SEPARATOR);
      String indentTab2 = indent(indent + 2);
      int pos = 0;
      for (Iterator it_pveOptions = pveOptions.iterator(); it_pveOptions.hasNext(); ) {
        Object obj_pveOptions = it_pveOptions.next();
        // pos counts from zero per element, nulls included, so positions match list indices: a
        // list of three prints "<0>" through "<2>".
        buffer.append(indentTab2).append('<').append(pos++).append("> = ");
        // Null elements print "null". An element of another type makes the cast on the next line
        // throw ClassCastException partway through the text.
        if (obj_pveOptions == null) buffer.append("null").append(LINE_SEPARATOR);
        else
          ((PveOptionMessage)obj_pveOptions).appendFields(buffer, indent + 2);
      }
      // The list block closes one level in and is followed by an empty line.
      buffer.append(indentTab1).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
    } else { buffer.append("null").append(LINE_SEPARATOR);
    }

    // The message closes at the caller's indent, followed by an empty line.
    buffer.append(indentTab).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
  }
}
