/*
 * Role creation reply that decodes itself with read and encodes itself with write, both in the
 * same order: result byte, role id, name, profession, gender, face id, message. Getters expose the
 * decoded values. The string fields start empty, so toString and write work on an instance that
 * was never read.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CreateRoleRsp implements Message2 {

  private byte result;
  private long roleId;
  private byte profession;
  private byte gender;
  private String roleName = "";
  private String faceId = "";
  private String resultMessage = "";

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeByte(result);
    out.writeLong(roleId);
    out.writeUTF(roleName);
    out.writeByte(profession);
    out.writeByte(gender);
    out.writeUTF(faceId);
    out.writeUTF(resultMessage);
  }

  public void read(DataInputStream in) {
    try {
      result = in.readByte();
      roleId = in.readLong();
      roleName = in.readUTF();
      profession = in.readByte();
      gender = in.readByte();
      faceId = in.readUTF();
      resultMessage = in.readUTF();
    } catch (Throwable t) {
      sneakyThrow(t);
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nCreateRoleRsp:{");
    builder.append("result:").append(result);
    builder.append(", roleId:").append(roleId);
    builder.append(", roleName:").append(roleName);
    builder.append(", profession :").append(profession);
    builder.append(", gender :").append(gender);
    builder.append(", faceId :").append(faceId);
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

  public String getRoleName() {
    return roleName;
  }

  public byte getProfession() {
    return profession;
  }

  public byte getGender() {
    return gender;
  }

  public String getResultMessage() {
    return resultMessage;
  }

  public String getFaceId() {
    return faceId;
  }

  // 重新抛出异常，无需声明受检异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    // T is inferred as RuntimeException at the call site, so the compiler accepts the throw while
    // the exception keeps its real type at run time. The method never returns normally.
    throw (T) t;
  }

}
