/*
 * Bundles a list of MountDetail objects and two nested Goods2 objects into one message under the
 * type name set in the constructor. writeFields emits the list through writeList, then refineProp
 * and sealProp through writeMessage. readFields restores them in that same order, with readList
 * typed by MountDetail.class and readMessage typed by Goods2.class. The label field tracks the
 * current field throughout. appendFields prints the numbered list and then each nested goods
 * object, or "null" for any that is absent.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.Iterator;
import java.util.List;

public class MountMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  /**
   * Raw List whose elements are treated as MountDetail, matching the class given to readList and
   * the cast in appendFields.
   */
  public List mountDetails = null;
  /**
   * refineProp and sealProp share the Goods2 type but are packed, unpacked and printed as separate
   * fields; either may be null.
   */
  public Goods2 refineProp = null;
  public Goods2 sealProp = null;

  public StringBuffer messageName = null;
  public String label = null;
  public String stage = "init";

  public MountMessage() {
    this.messageName = new StringBuffer("MBPush5001");
  }

  public List getMountDetails()
  {
    return this.mountDetails; }

  public Goods2 getRefineProp() {
    return this.refineProp; } 
  public Goods2 getSealProp() {
    return this.sealProp; } 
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
      setLabel("mountDetails");
      // The list goes first and the two goods objects follow. readFields must consume them in
      // exactly this order, since the input is read sequentially.
      writeList(output, this.mountDetails);

      setLabel("refineProp");
      writeMessage(output, this.refineProp);

      setLabel("sealProp");
      writeMessage(output, this.sealProp);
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
      setLabel("mountDetails");
      // Replaces the list reference outright. If a later goods read fails, mountDetails already
      // holds the new list while the goods fields keep their old values.
      this.mountDetails = readList(input, MountDetail.class);

      setLabel("refineProp");
      // The cast assumes readMessage returns an instance of the class passed in. Each call yields
      // its own object for refineProp and sealProp.
      this.refineProp = ((Goods2)readMessage(input, Goods2.class));

      setLabel("sealProp");
      this.sealProp = ((Goods2)readMessage(input, Goods2.class));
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
    buffer.append("message MBPush5001 {").append(LINE_SEPARATOR);
    List mountDetails = getMountDetails();
    buffer.append(indentTab1).append("List<MBMountDetail> mountDetails = ");
    // A null list prints "null", while an empty one prints an empty pair of braces.
    if (mountDetails != null) {
      buffer.append('{').append(LINE_SEPARATOR);
      String indentTab2 = indent(indent + 2);
      int pos = 0;
      for (Iterator it_mountDetails = mountDetails.iterator(); it_mountDetails.hasNext(); ) {
        Object obj_mountDetails = it_mountDetails.next();
        // Entry numbers count from zero in iteration order, so the third detail appears as "<2> =
        // ".
        buffer.append(indentTab2).append('<').append(pos++).append("> = ");
        if (obj_mountDetails == null) buffer.append("null").append(LINE_SEPARATOR);
        else
          ((MountDetail)obj_mountDetails).appendFields(buffer, indent + 2);
      }
      buffer.append(indentTab1).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
    } else { buffer.append("null").append(LINE_SEPARATOR);
    }

    // The printed type text "MBGoods" is a fixed literal and does not come from the Goods2 class
    // name.
    Goods2 refineProp = getRefineProp();
    buffer.append(indentTab1).append("MBGoods refineProp = ");
    if (refineProp == null) buffer.append("null").append(LINE_SEPARATOR);
    else {
      // A nested object prints itself one indent level deeper, starting on the same line as " = ".
      refineProp.appendFields(buffer, indent + 1);
    }
    Goods2 sealProp = getSealProp();
    buffer.append(indentTab1).append("MBGoods sealProp = ");
    if (sealProp == null) buffer.append("null").append(LINE_SEPARATOR);
    else {
      sealProp.appendFields(buffer, indent + 1);
    }
    // The message's closing brace goes at the caller's indent, followed by an empty line.
    buffer.append(indentTab).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
  }
}
