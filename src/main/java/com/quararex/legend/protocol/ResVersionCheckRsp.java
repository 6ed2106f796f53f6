/*
 * Resource version reply holding a resource URL, a list of ResourceInfo entries and an extra
 * string. It is encoded as a UTF string, an int count, each entry's own bytes, and then a UTF
 * string. read rebuilds the list from the count, write emits it in list order, and both delegate
 * every entry to ResourceInfo. toString shows the URL and the entries but not extraField.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResVersionCheckRsp implements Message2 {

  private String resURL;
  /**
   * Raw list that is expected to hold only ResourceInfo objects, because write and toString cast
   * each element. It stays null until read runs.
   */
  private List fileList;
  private String extraField;

  public ResVersionCheckRsp() {
    resURL = "";
    extraField = "";
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeUTF(resURL);
    // A null list is written as count 0, which read turns into an empty list, so null and empty
    // look the same after a round trip.
    if (fileList != null) {
      out.writeInt(fileList.size());
      for (Iterator i = fileList.iterator(); i.hasNext();) {
        ResourceInfo resourceInfo = (ResourceInfo)i.next();
        resourceInfo.write(out);
      }
    } else {
      out.writeInt(0);
    }
    out.writeUTF(extraField);
  }

  public void read(DataInputStream in) {
    try {
      resURL = in.readUTF();
      fileList = new ArrayList();
      int fileCount = in.readInt();
      // A zero or negative count leaves the list empty, and reading moves straight on to
      // extraField.
      if (fileCount > 0) {
        for (int i = 0; i < fileCount; i++) {
          ResourceInfo resourceInfo = new ResourceInfo();
          resourceInfo.read(in);
          fileList.add(resourceInfo);
        }
      }

      extraField = in.readUTF();
    } catch (Throwable t) {
      sneakyThrow(t);
    }
  }

  @Override
  public String toString() {
    StringBuilder fileStr = new StringBuilder();
    if (fileList != null) {
      for (int i = 0; i < fileList.size(); i++) {
        if (i != 0) {
          fileStr.append(",");
        }
        ResourceInfo resourceInfo = (ResourceInfo)fileList.get(i);
        fileStr.append(resourceInfo.toString());
      }
    }

    StringBuilder builder = new StringBuilder();
    builder.append("\nVersionCheckRsp:{");
    builder.append("resURL:").append(resURL);
    builder.append(", fileList:{").append(fileStr.toString()).append("}}\n");

    return builder.toString();
  }

  public String getResURL() {
    return resURL;
  }

  public List getFileList() {
    return fileList;
  }

  // 重新抛出异常，无需声明受检异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

}
