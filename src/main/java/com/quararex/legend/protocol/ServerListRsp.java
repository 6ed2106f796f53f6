/*
 * Server list reply made of a result byte, the last server id, then a 16-bit count followed by
 * that many ServerInfo entries. write and read share this layout, each entry delegates to
 * ServerInfo, and getters expose the last server id and the list.
 */
package com.quararex.legend.protocol;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServerListRsp implements Message2 {

  private byte result;
  private int lastServerId;
  private List serverInfos;

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeByte(result);
    out.writeInt(lastServerId);

    // Null and empty lists both go out as count 0. read always builds a fresh list, so the null
    // case comes back empty.
    if (serverInfos != null && serverInfos.size() > 0) {
      // writeShort keeps the low 16 bits and readShort is signed, so the layout carries at most
      // 32767 entries. A size of 40000 would read back as -25536, and no entry would be read.
      out.writeShort(serverInfos.size());
      for (Iterator i = serverInfos.iterator(); i.hasNext();) {
        ServerInfo serverInfo = (ServerInfo)i.next();
        serverInfo.write(out);
      }
    } else {
      out.writeShort(0);
    }

  }

  public void read(DataInputStream in) {
    try {
      result = in.readByte();
      lastServerId = in.readInt();

      short serverInfoSize = in.readShort();
      serverInfos = new ArrayList();
      if (serverInfoSize > 0) {
        for (int i = 0; i < serverInfoSize; i++) {
          ServerInfo serverInfo = new ServerInfo();
          serverInfo.read(in);
          serverInfos.add(serverInfo);
        }
      }
    } catch (Throwable t) {
      sneakyThrow(t);
    }
  }

  @Override
  public String toString() {
    StringBuilder srviStr = new StringBuilder();
    if (serverInfos != null) {
      for (int i = 0; i < serverInfos.size(); i++) {
        if (i != 0) {
          srviStr.append(",");
        }
        ServerInfo serverInfo = (ServerInfo)serverInfos.get(i);
        srviStr.append(serverInfo.toString());
      }
    }

    StringBuilder builder = new StringBuilder();
    builder.append("\nServerListRsp:{");
    builder.append("result:").append(result);
    builder.append(", lastServerId:").append(lastServerId);
    builder.append(", serverInfos:{").append(srviStr.toString()).append("}}\n");

    return builder.toString();
  }

  public int getLastServerId() {
    return lastServerId;
  }

  public List getServerInfos() {
    return serverInfos;
  }

  // 重新抛出异常，无需声明受检异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

}
