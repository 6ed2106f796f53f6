/*
 * Client version reply with a result byte, client and resource URLs, a list of ResourceInfo
 * entries and an extra string. read and write share one layout: a byte, two UTF strings, an int
 * count followed by each entry's own encoding, and then the extra string. It matches
 * ResVersionCheckRsp with the result byte and client URL added in front.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VersionCheckRsp implements Message2 {

  private byte result;
  private String clientURL;
  private String resURL;
  private List fileList;
  private String extraField;

  public VersionCheckRsp() {
    clientURL = "";
    resURL = "";
    extraField = "";
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeByte(result);
    out.writeUTF(clientURL);
    out.writeUTF(resURL);
    // A null list writes count 0, and read always creates a new list, so null comes back as empty.
    if (fileList != null) {
      out.writeInt(fileList.size());
      for (Iterator i = fileList.iterator(); i.hasNext();) {
        // Every element must be a ResourceInfo; anything else fails here with ClassCastException
        // before its bytes are written.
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
      result = in.readByte();
      clientURL = in.readUTF();
      resURL = in.readUTF();
      // The list is replaced before the count is read, so a failure partway through keeps the
      // partly filled new list, not the old one.
      fileList = new ArrayList();
      int fileCount = in.readInt();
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
    builder.append("result:").append(result);
    builder.append(", clientURL:").append(clientURL);
    builder.append(", resURL:").append(resURL);
    builder.append(", fileList:{").append(fileStr.toString()).append("}}\n");

    return builder.toString();
  }

  public byte getResult() {
    return result;
  }

  public String getClientURL() {
    return clientURL;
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
