/*
 * Describes one resource: a UTF path, an int version and an int size, with read() and write()
 * using that same order.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class ResourceInfo
  implements Message2
{
  private String resFilePath = "";
  private int resVersion;
  private int resSize;

  /**
   * Unlike the response classes, this declares IOException instead of rethrowing through
   * sneakyThrow.
   */
  public void read(DataInputStream i)
    throws IOException
  {
    this.resFilePath = i.readUTF();
    this.resVersion = i.readInt();
    this.resSize = i.readInt();
  }

  @Override
  public void write(DataOutputStream o)
    throws IOException
  {
    o.writeUTF(this.resFilePath);
    o.writeInt(this.resVersion);
    o.writeInt(this.resSize);
  }

  @Override
  public String toString()
  {
    return "{resFilePath:" + this.resFilePath + ", resVersion:" + this.resVersion + ", resSize:" + this.resSize + "}";
  }

  public String getResFilePath() {
    return this.resFilePath;
  }

  public int getResVersion() {
    return this.resVersion;
  }

  public int getResSize() {
    return this.resSize;
  }
}
