/*
 * Response carrying one role name as a length-prefixed modified UTF-8 string; read() and write()
 * are mirror images.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class RandomNameRsp implements Message2 {
  /**
   * Starts as the empty string, so write() and getRoleName() never see null before read() has run.
   */
  private String roleName = "";

  @Override
  public void write(DataOutputStream o)
    throws IOException
  {
    o.writeUTF(this.roleName);
  }

  /**
   * Stream failures such as end of data are rethrown unwrapped through sneakyThrow, although the
   * method declares none.
   */
  public void read(DataInputStream i) {
    try {
      this.roleName = i.readUTF();
    }catch (Throwable ex) {
      throw sneakyThrow(ex);
    }
  }

  @Override
  public String toString() {
    return "\nRandomNameRsp:{roleName:" + this.roleName + "}\n";
  }

  public String getRoleName() {
    return this.roleName;
  }

  // Rethrows any exception, checked ones included, without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
