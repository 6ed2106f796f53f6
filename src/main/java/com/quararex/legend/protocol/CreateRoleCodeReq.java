/*
 * Request carrying a user id, a session id and a code, which write emits as a long followed by two
 * UTF strings.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 创建角色 code 请求
 */
public class CreateRoleCodeReq implements Message2 {

  private long userId;
  private String sessionId = "";
  /**
   * Starts as null, unlike sessionId, so setCode must run before write, because
   * DataOutputStream.writeUTF throws NullPointerException on null.
   */
  private String code;

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeLong(userId);
    out.writeUTF(sessionId);
    out.writeUTF(code);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nCreateRoleReq:{");
    builder.append("userId:").append(userId);
    builder.append(", sessionId:").append(sessionId);
    builder.append(", code:").append(code);
    builder.append("}\n");

    return builder.toString();
  }

  public void setUserId(long userId) {
    this.userId = userId;
  }

  public void setSessionId(String sessionId) {
    this.sessionId = sessionId;
  }

  public void setCode(String code) {
    this.code = code;
  }

}
