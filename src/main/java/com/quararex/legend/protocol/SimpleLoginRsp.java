/*
 * Reduced login reply holding only a result byte and a message, read and written in that order.
 * The message starts empty, so a fresh instance writes as 1 + 2 = 3 bytes. toString labels itself
 * LoginRsp.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SimpleLoginRsp implements Message2 {

  private byte result;

  private String resultMessage;

  public SimpleLoginRsp() {
    resultMessage = "";
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeByte(result);
    out.writeUTF(resultMessage);
  }

  public void read(DataInputStream in) {
    try {
      result = in.readByte();
      resultMessage = in.readUTF();
    } catch (Throwable t) {
      // Checked stream failures such as EOFException pass through sneakyThrow, neither wrapped nor
      // declared.
      sneakyThrow(t);
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nLoginRsp:{");
    builder.append("result:").append(result);
    builder.append(", resultMessage:").append(resultMessage);
    builder.append("}\n");

    return builder.toString();
  }

  public byte getResult() {
    return result;
  }

  public String getResultMessage() {
    return resultMessage;
  }

  // 重新抛出异常，无需声明受检异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

}
