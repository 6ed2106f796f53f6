/*
 * Logout request encoded as the user id long followed by the session id string. sessionId starts
 * empty, so an instance without setSessionId writes 8 + 2 = 10 bytes.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class LogoutReq implements Message2 {

  private long userId;
  private String sessionId = "";

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeLong(userId);
    out.writeUTF(sessionId);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nLogoutReq:{");
    builder.append("userId:").append(userId);
    builder.append(", sessionId:").append(sessionId);
    builder.append("}\n");

    return builder.toString();
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

}
