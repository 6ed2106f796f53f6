/*
 * Login request that appends two modified UTF-8 strings, session id and then uin, after whatever
 * LoginReq writes.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class Nd91LoginReq extends LoginReq
{
  String sessionId;
  String uin;

  @Override
  public void write(DataOutputStream o)
    throws IOException
  {
    super.write(o);
    // Both fields start null, and writeUTF throws NullPointerException on null, so both setters
    // must be called before write().
    o.writeUTF(this.sessionId);
    o.writeUTF(this.uin);
  }

  public void setSessionId(String sessionId)
  {
    this.sessionId = sessionId;
  }

  public void setUin(String uin)
  {
    this.uin = uin;
  }

  @Override
  public String toString()
  {
    String result = "Nd91LoginReq [sessionId=" + this.sessionId + ", uin=" + this.uin + "]";
    return result + super.toString();
  }
}
