/*
 * Charge request carrying only a user id and a session id, encoded as a long followed by a UTF
 * string. The constructor empties sessionId, so an instance written without setSessionId still
 * encodes, taking 8 + 2 = 10 bytes.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

//充值请求
public class GamePlusChargeUpReq implements Message2 {

  private long userId;
  private String sessionId;

  public GamePlusChargeUpReq() {
    sessionId = "";
  }

  /**
   * 写入消息到stream。
   * 
   * @param out 输出stream
   */
  @Override
  public void write(DataOutputStream out) throws IOException {
    // These two calls are the whole wire format: eight bytes of user id, then the length-prefixed
    // session id.
    out.writeLong(userId);
    out.writeUTF(sessionId);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nGamePlusChargeUpReq:{");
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
