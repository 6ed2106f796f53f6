/*
 * Role list request. The wire order is userId, sessionId, serverId, which differs from the order
 * the fields are declared in.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class RoleListReq implements Message2 {
  private long userId;
  private int serverId;
  /**
   * Empty by default, so writing without a session id sends a two-byte zero length.
   */
  private String sessionId = "";

  @Override
  public void write(DataOutputStream o) throws IOException {
    o.writeLong(this.userId);
    o.writeUTF(this.sessionId);
    o.writeInt(this.serverId);
  }

  @Override
  public String toString() {
    return "\nRoleListReq:{userId:" + this.userId + ", sessionId:" + this.sessionId + ", serverId:" + this.serverId + "}\n";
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
}
