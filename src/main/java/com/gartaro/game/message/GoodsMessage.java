/*
 * Holds one goods record: a string id, an int amount and a byte type, under the type name set in
 * the constructor. writeFields emits the three values through the inherited primitive helpers in a
 * fixed order. readFields reads them back in the same order through the setters. Before each
 * value, both methods update the label field so a failure points at the field in progress.
 * appendFields prints each value on its own indented line.
 */
package com.gartaro.game.message;

import com.quararex.mobi.foundation.messagebuffer.MessageProcessException;

import java.io.DataInput;
import java.io.DataOutput;

public class GoodsMessage extends com.quararex.mobi.foundation.messagebuffer.AbstractMessage
{
  /**
   * May be null; appendFields then prints "null", because StringBuffer.append of a null String
   * appends that text.
   */
  public String goodsId = null;
  public int goodsAmount = 0;
  /**
   * Stored as a signed byte, so its range is -128 to 127.
   */
  public byte type = 0;

  public StringBuffer messageName = null;
  public String label = null;
  public String stage = "init";

  public GoodsMessage() {
    this.messageName = new StringBuffer("MBPush4007");
  }

  public String getGoodsId() {
    return this.goodsId; } 
  public void setGoodsId(String goodsId) {
    this.goodsId = goodsId; } 
  public int getGoodsAmount() {
    return this.goodsAmount; } 
  public void setGoodsAmount(int goodsAmount) {
    this.goodsAmount = goodsAmount; } 
  public byte getType() {
    return this.type; } 
  public void setType(byte type) {
    this.type = type;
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
    // The write order goodsId, goodsAmount, type must match the read order in readFields. A
    // DataInput is read sequentially, so swapping either side misaligns every later value.
    setStage("pack");
    try {
      setLabel("goodsId");
      writeString(output, this.goodsId);

      setLabel("goodsAmount");
      writeInt(output, this.goodsAmount);

      setLabel("type");
      writeByte(output, this.type);
    } catch (com.quararex.mobi.foundation.messagebuffer.MessageProcessException e) {
      throw e;
    } catch (Exception ex) {
      throw new com.quararex.mobi.foundation.messagebuffer.MessageProcessException(this, ex.getMessage(), ex);
    }
  }
  @Override
  public void readFields(DataInput input) throws MessageProcessException {
    setStage("unpack");
    // Values read before a failure keep their new contents. For example, if readInt throws,
    // goodsId already holds the new string and the label reads "goodsAmount".
    try {
      setLabel("goodsId");
      setGoodsId(readString(input));

      setLabel("goodsAmount");
      setGoodsAmount(readInt(input));

      setLabel("type");
      setType(readByte(input));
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
    buffer.append("message MBPush4007 {").append(LINE_SEPARATOR);
    buffer.append(indentTab1).append("String goodsId = ").append(getGoodsId()).append(LINE_SEPARATOR);

    buffer.append(indentTab1).append("int goodsAmount = ").append(getGoodsAmount()).append(LINE_SEPARATOR);

    // StringBuffer has no byte overload, so the byte widens to int and prints as signed decimal: a
    // stored 0xFF prints as -1.
    buffer.append(indentTab1).append("byte type = ").append(getType()).append(LINE_SEPARATOR);

    buffer.append(indentTab).append('}').append(LINE_SEPARATOR).append(LINE_SEPARATOR);
  }
}
