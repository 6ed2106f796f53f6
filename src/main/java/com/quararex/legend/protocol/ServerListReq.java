/*
 * Server list request: an eight-byte user id, then the session id as a length-prefixed modified
 * UTF-8 string.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class ServerListReq implements Message2 {
  private long userId;
  /**
   * Defaults to the empty string, so an unset session id is written as a zero length.
   */
  private String sessionId = "";

  @Override
  public void write(DataOutputStream o) throws IOException {
    o.writeLong(this.userId);
    o.writeUTF(this.sessionId);
  }

  @Override
  public String toString() {
    return "\nServerListReq:{userId:" + this.userId + ", sessionId:" + this.sessionId + "}\n";
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }
}
