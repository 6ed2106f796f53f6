/*
 * Role deletion request whose write emits user id, session id, server id and role id as long, UTF,
 * int and long. Example: with an empty session id the message is 8 + 2 + 4 + 8 = 22 bytes.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 删除角色请求
 */
public class DeleteRoleReq implements Message2 {

  private long userId;
  private String sessionId = "";
  private int serverId;
  private long roleId;


  @Override
  public void write(DataOutputStream out) throws IOException {
    // The decoder must read the values in this exact order, since no field tags or lengths
    // surround the body.
    out.writeLong(userId);
    out.writeUTF(sessionId);
    out.writeInt(serverId);
    out.writeLong(roleId);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nDeleteRoleReq:{");
    builder.append("userId:").append(userId);
    builder.append(", sessionId:").append(sessionId);
    builder.append(", serverId:").append(serverId);
    builder.append(", roleId:").append(roleId);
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

  public void setRoleId(long roleId) {
    this.roleId = roleId;
  }

}
