/*
 * LoginReq variant that appends a single session id string after the base encoding.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class UcLoginReq extends LoginReq {

  /**
   * Stays null until setSessionId is called, and write needs it set because writeUTF rejects null.
   */
  String sessionId;

  public UcLoginReq() {
    super();
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    super.write(out);

    out.writeUTF(sessionId);
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getSessionId() {
    return sessionId;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("UcLoginReq [sessionId=").append(sessionId).append("]");
    return sb.toString();
  }

}
