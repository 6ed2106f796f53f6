/*
 * Holds one purchasable entry of four values and moves it to and from a binary stream. read and
 * write use the same order, two UTF strings then two ints, so a written item reads back field for
 * field. copy builds a new holder with the same values, and clone hands off to it.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ConsumeItem implements Message2 {
  String consumeCode;
  String name;
  int price;
  int ingot;

  public ConsumeItem() {
  }

  @Override
  public Object clone() {
    return copy();
  }

  /**
   * Fields are read in exactly the order write emits them. On a short stream the DataInputStream
   * call throws EOFException, and any fields already read keep their new values.
   */
  public void read(DataInputStream in) throws IOException {
    consumeCode = in.readUTF();
    name = in.readUTF();
    price = in.readInt();
    ingot = in.readInt();
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeUTF(consumeCode);
    out.writeUTF(name);
    out.writeInt(price);
    out.writeInt(ingot);
  }

  public String getConsumeCode() {
    return consumeCode;
  }

  public void setConsumeCode(String consumeCode) {
    this.consumeCode = consumeCode;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getPrice() {
    return price;
  }

  public void setPrice(int price) {
    this.price = price;
  }

  public int getIngot() {
    return ingot;
  }

  public void setIngot(int ingot) {
    this.ingot = ingot;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("ConsumeItem [consumeCode=").append(consumeCode).append(
        ", name=").append(name).append(", price=").append(price).append(
        ", ingot=").append(ingot).append("]");
    return sb.toString();
  }

  /**
   * The new item shares the same immutable String instances, and the ints are copied by value.
   */
  public ConsumeItem copy() {
    ConsumeItem item = new ConsumeItem();
    item.setConsumeCode(consumeCode);
    item.setName(name);
    item.setPrice(price);
    item.setIngot(ingot);
    return item;
  }
}
