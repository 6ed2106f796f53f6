/*
 * Request whose whole body is an eight-byte user id.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class RequireSessionReq implements Message2
{
  long userId;

  @Override
  public void write(DataOutputStream o)
    throws IOException
  {
    o.writeLong(this.userId);
  }

  public void setUserId(long userId)
  {
    this.userId = userId;
  }

  @Override
  public String toString()
  {
    return "RequireSessionReq [userId=" + this.userId + "]";
  }
}
