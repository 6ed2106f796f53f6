/*
 * Role creation request that is only encoded. write emits user id, session id, server id, mode
 * byte, role name, profession and gender bytes and a face id, in that fixed order. Setters fill
 * the fields first, and toString lists faceId before gender, so the log order differs from the
 * wire order.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class CreateRoleReq implements Message2 {

  private long userId;
  private String sessionId = "";
  private int serverId;
  private byte mode;
  private String roleName = "";
  
  private byte profession; //职业
  private byte gender; //性别
  /**
   * Left null by default, so setFaceId is needed before write, because writeUTF throws
   * NullPointerException on null.
   */
  private String faceId;

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeLong(userId);
    out.writeUTF(sessionId);
    out.writeInt(serverId);
    // writeByte keeps only the low eight bits, and byte fields already fit, so each takes exactly
    // one byte on the wire.
    out.writeByte(mode);
    out.writeUTF(roleName);
    out.writeByte(profession);
    out.writeByte(gender);
    out.writeUTF(faceId);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nCreateRoleReq:{");
    builder.append("userId:").append(userId);
    builder.append(", sessionId:").append(sessionId);
    builder.append(", serverId:").append(serverId);
    builder.append(", mode:").append(mode);
    builder.append(", roleName:").append(roleName);
    builder.append(", profession:").append(profession);
    builder.append(", faceId:").append(faceId);
    builder.append(", gender:").append(gender);
    builder.append("}\n");

    return builder.toString();
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setServerId(int serverId) {
    this.serverId = serverId;
  }

  public void setMode(byte mode) {
    this.mode = mode;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }

  public void setProfession(byte profession) {
    this.profession = profession;
  }

  public void setGender(byte gender) {
    this.gender = gender;
  }

  public void setFaceId(String faceId) {
    this.faceId = faceId;
  }

}
