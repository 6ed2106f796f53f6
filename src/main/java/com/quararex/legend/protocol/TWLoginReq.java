/*
 * LoginReq variant that appends a session id and a gid after the full base encoding. Its toString
 * prints only these two fields.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class TWLoginReq extends LoginReq {

  /**
   * The constructor initializes neither field, so both need their setters before write, because
   * writeUTF throws NullPointerException on null.
   */
  String sessionId;
  String gid;

  public TWLoginReq() {
    super();
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    super.write(out);

    out.writeUTF(sessionId);
    out.writeUTF(gid);
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getGid() {
    return gid;
  }

  public void setGid(String gid) {
    this.gid = gid;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("TWLoginReq [sessionId=").append(sessionId).append(", gid=").append(
        gid).append("]");

    return sb.toString();
  }

}
