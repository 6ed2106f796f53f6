/*
 * Charge reply with an order number and a notify URL, which read and write handle in the same
 * order, a long then a UTF string. notifyUrl has no initial value, so it stays null until read
 * runs or it is set from within the package.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GamePlusChargeUpRsp implements Message2 {

  long orderNum;
  String notifyUrl;

  public GamePlusChargeUpRsp() {
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeLong(orderNum);
    out.writeUTF(notifyUrl);
  }

  public void read(DataInputStream in) {
    try {
      orderNum = in.readLong();
      notifyUrl = in.readUTF();
    } catch (Throwable t) {
      sneakyThrow(t);
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nGamePlusChargeUpRsp:{");
    builder.append("orderNum:").append(orderNum);
    builder.append(", notifyUrl:").append(notifyUrl);
    builder.append("}\n");

    return builder.toString();
  }

  public long getOrderNum() {
    return orderNum;
  }

  public String getNotifyUrl() {
    return notifyUrl;
  }

  // 重新抛出异常，无需声明受检异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

}
