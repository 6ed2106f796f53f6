/*
 * Carries one nested MBTask plus five byte counters under the type name set in the constructor.
 * writeFields emits the task through writeMessage, then newTask, seq, round, maxTaskNum and
 * maxRound through writeByte. readFields reads back the same sequence, assigning the task directly
 * and the bytes through their setters. Each step first sets the label field so a failure names its
 * field. appendFields prints the task, or "null", and then each byte on its own line.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class TaskMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  /**
   * May be null; appendFields prints "null" for it rather than nesting.
   */
  public MBTask task = null;
  /**
   * Each counter is a signed byte, ranging from -128 to 127, and defaults to 0.
   */
  public byte newTask = 0;
  public byte seq = 0;
  public byte round = 0;
  public byte maxTaskNum = 0;
  public byte maxRound = 0;

  public StringBuffer messageName = null;
  public String label = null;
  public String stage = "init";

  public TaskMessage() {
    this.messageName = new StringBuffer("MBPush4004");
  }

  public MBTask getTask() {
    return this.task; }

  public byte getNewTask() {
    return this.newTask; } 
  public void setNewTask(byte newTask) {
    this.newTask = newTask; } 
  public byte getSeq() {
    return this.seq; } 
  public void setSeq(byte seq) {
    this.seq = seq; } 
  public byte getRound() {
    return this.round; } 
  public void setRound(byte round) {
    this.round = round; } 
  public byte getMaxTaskNum() {
    return this.maxTaskNum; } 
  public void setMaxTaskNum(byte maxTaskNum) {
    this.maxTaskNum = maxTaskNum; } 
  public byte getMaxRound() {
    return this.maxRound; } 
  public void setMaxRound(byte maxRound) {
    this.maxRound = maxRound;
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
    // The stage is set once here and then left at "pack" after the method ends.
    setStage("pack");
    try {
      setLabel("task");
      // The task is written before the five bytes. readFields relies on this exact order, because
      // the input is read sequentially.
      writeMessage(output, this.task);

      // The labels "newMBTask" and "maxMBTaskNum" differ from the Java field names. getDomain
      // reports these strings and appendFields prints them, so renaming a field does not change
      // them.
      setLabel("newMBTask");
      writeByte(output, this.newTask);

      setLabel("seq");
      writeByte(output, this.seq);

      setLabel("round");
      writeByte(output, this.round);

      setLabel("maxMBTaskNum");
      writeByte(output, this.maxTaskNum);

      setLabel("maxRound");
      writeByte(output, this.maxRound);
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
      setLabel("task");
      // The cast assumes readMessage returns the requested MBTask class. If this read fails, no
      // byte field has been touched yet.
      this.task = ((MBTask)readMessage(input, MBTask.class));

      setLabel("newMBTask");
      // A failure partway through leaves earlier fields updated and later ones unchanged. For
      // example, if reading round fails, task, newTask and seq hold new values and the label is
      // "round".
      setNewTask(readByte(input));

      setLabel("seq");
      setSeq(readByte(input));

      setLabel("round");
      setRound(readByte(input));

      setLabel("maxMBTaskNum");
      setMaxTaskNum(readByte(input));

      setLabel("maxRound");
      setMaxRound(readByte(input));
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
    buffer.append("message MBPush4004 {").append(LINE_SEPARATOR);
    MBTask task = getTask();
    buffer.append(indentTab1).append("MBTask task = ");
    if (task == null) buffer.append("null").append(LINE_SEPARATOR);
    else {
      task.appendFields(buffer, indent + 1);
    }
    // Bytes widen to int when appended, so they print as signed decimal: a counter holding 0x80
    // prints as -128.
    buffer.append(indentTab1).append("byte newMBTask = ").append(getNewTask()).append(LINE_SEPARATOR);

    buffer.append(indentTab1).append("byte seq = ").append(getSeq()).append(LINE_SEPARATOR);

    buffer.append(indentTab1).append("byte round = ").append(getRound()).append(LINE_SEPARATOR);

    buffer.append(indentTab1).append("byte maxMBTaskNum = ").append(getMaxTaskNum()).append(LINE_SEPARATOR);

    buffer.append(indentTab1).append("byte maxRound = ").append(getMaxRound()).append(LINE_SEPARATOR);

    // The message block closes at the caller's indent, followed by an empty line.
    buffer.append(indentTab).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
  }
}
