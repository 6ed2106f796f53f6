/*
 * Deletion reply that write and read handle in the same field order: result byte, role id,
 * message. A reply holding a result byte, a role id and an empty message takes 1 + 8 + 2 = 11
 * bytes.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class DeleteRoleRsp implements Message2 {

  private byte result;
  private long roleId;
  private String resultMessage = "";

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeByte(result);
    out.writeLong(roleId);
    out.writeUTF(resultMessage);
  }

  public void read(DataInputStream in) {
    try {
      result = in.readByte();
      roleId = in.readLong();
      resultMessage = in.readUTF();
    } catch (Throwable t) {
      sneakyThrow(t);
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nDeleteRoleRsp:{");
    builder.append("result:").append(result);
    builder.append(", roleId:").append(roleId);
    builder.append(", resultMessage:").append(resultMessage);
    builder.append("}\n");

    return builder.toString();
  }

  public byte getResult() {
    return result;
  }

  public long getRoleId() {
    return roleId;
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
