/*
 * Login reply holding a result byte, user id, session id and message. read decodes and write
 * encodes them in that same order, and getters expose the decoded values. The strings start empty,
 * so an instance that was never read still prints and writes.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LoginRsp implements Message2 {

  private byte result;
  private long userId;
  private String sessionId;
  private String resultMessage;

  public LoginRsp() {
    sessionId = "";
    resultMessage = "";
  }

  /**
   * 写入消息到stream。
   * 
   * @param out 输出stream
   */
  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeByte(result);
    out.writeLong(userId);
    out.writeUTF(sessionId);
    out.writeUTF(resultMessage);
  }

  /**
   * 从stream中读取消息。
   * 
   * @param in DataInputStream
   */
  public void read(DataInputStream in) {
    try {
      result = in.readByte();
      userId = in.readLong();
      sessionId = in.readUTF();
      resultMessage = in.readUTF();
    } catch (Throwable t) {
      // A truncated stream raises EOFException, which passes on through sneakyThrow without
      // wrapping. Fields read before the failure keep their new values.
      sneakyThrow(t);
    }
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Produces a single-line bracket format instead of the brace-and-newline style used by most of
    // the other messages.
    sb.append("LoginRsp [result=").append(result).append(", userId=").append(
        userId).append(", sessionId=").append(sessionId).append(
        ", resultMessage=").append(resultMessage).append("]");

    return sb.toString();
  }

  public byte getResult() {
    return result;
  }

  public long getUserId() {
    return userId;
  }

  public String getSessionId() {
    return sessionId;
  }

  public String getResultMessage() {
    return resultMessage;
  }

  // 重新抛出异常，无需声明受检异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

}
