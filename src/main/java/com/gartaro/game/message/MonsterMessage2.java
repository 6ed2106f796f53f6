/*
 * Carries two ints, a monster id and an amount, under the type name set in the constructor.
 * writeFields emits monsterId and then monsterAmount through the inherited writeInt helper.
 * readFields reads them in that same order through the setters. Both methods record the stage and
 * the current field label first, and a non-framework exception is wrapped together with this
 * instance. appendFields prints both ints on indented lines.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class MonsterMessage2 extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  /**
   * Both ints default to 0, and a freshly built instance packs as two zeros.
   */
  public int monsterId = 0;
  public int monsterAmount = 0;

  public StringBuffer messageName = null;
  public String label = null;
  public String stage = "init";

  public MonsterMessage2() {
    this.messageName = new StringBuffer("MBPush4006");
  }

  public int getMonsterId() {
    return this.monsterId; } 
  public void setMonsterId(int monsterId) {
    this.monsterId = monsterId; } 
  public int getMonsterAmount() {
    return this.monsterAmount; } 
  public void setMonsterAmount(int monsterAmount) {
    this.monsterAmount = monsterAmount;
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
    // monsterId is written before monsterAmount. Both are ints, so swapping the order on only one
    // side would not fail; it would silently swap the two values.
    setStage("pack");
    try {
      setLabel("monsterId");
      writeInt(output, this.monsterId);

      setLabel("monsterAmount");
      writeInt(output, this.monsterAmount);
    } catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
      // A MessageProcessException is rethrown unchanged so it keeps its original context.
      throw e;
    } catch (Exception ex) {
      throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, ex.getMessage(), ex);
    }
  }
  @Override
  public void readFields(DataInput input) throws MessageProcessException {
    // The stage switches to "unpack" before any read, so a failure report can tell a read from a
    // write.
    setStage("unpack");
    try {
      setLabel("monsterId");
      setMonsterId(readInt(input));

      setLabel("monsterAmount");
      // If this read fails, monsterId already holds the newly read value while monsterAmount keeps
      // its old one.
      setMonsterAmount(readInt(input));
    } catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
      throw e;
    } catch (Exception ex) {
      throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, ex.getMessage(), ex);
    }
  }

  /**
   * Nothing to release; the fields keep their values after this call.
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
    buffer.append("message MBPush4006 {").append(LINE_SEPARATOR);
    // Ints print through StringBuffer.append(int) as plain signed decimal, for example "int
    // monsterId = 12".
    buffer.append(indentTab1).append("int monsterId = ").append(getMonsterId()).append(LINE_SEPARATOR);

    buffer.append(indentTab1).append("int monsterAmount = ").append(getMonsterAmount()).append(LINE_SEPARATOR);

    buffer.append(indentTab).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
  }
}
