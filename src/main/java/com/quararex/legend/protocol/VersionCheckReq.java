/*
 * Client version check request that is only encoded, as two UTF strings, four ints and a trailing
 * UTF string. The constructor empties all three strings, so an unset request writes 2 + 2 + 16 + 2
 * = 22 bytes.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class VersionCheckReq implements Message2 {

  private String clientType;
  private String clientVersion;
  /**
   * An int here, while LoginReq and FirstStartupReq carry channelId as a string.
   */
  private int channelId;
  private int batchId;
  private int recommendId;
  private int resVersion;
  String extensionField;

  public VersionCheckReq() {
    clientType = "";
    clientVersion = "";
    extensionField = "";
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    out.writeUTF(clientType);
    out.writeUTF(clientVersion);
    // resVersion is written before channelId even though it is declared after it. The order of
    // these calls defines the layout; the order of the declarations does not.
    out.writeInt(resVersion);
    out.writeInt(channelId);
    out.writeInt(batchId);
    out.writeInt(recommendId);
    out.writeUTF(extensionField);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nVersionCheckReq:{");
    builder.append("clientType:").append(clientType);
    builder.append(", clientVersion:").append(clientVersion);
    builder.append(", resVersion:").append(resVersion);
    builder.append(", channelId :").append(channelId);
    builder.append(", batchId :").append(batchId);
    builder.append(", recommendId :").append(recommendId);
    builder.append(", extensionField :").append(extensionField);
    builder.append("}\n");

    return builder.toString();
  }
  
  public void setClientType(String clientType) {
    this.clientType = clientType;
  }

  public void setClientVersion(String clientVersion) {
    this.clientVersion = clientVersion;
  }

  public void setResVersion(int resVersion) {
    this.resVersion = resVersion;
  }

  public void setChannelId(int channelId) {
    this.channelId = channelId;
  }

  public void setBatchId(int batchId) {
    this.batchId = batchId;
  }

  public void setRecommendId(int recommendId) {
    this.recommendId = recommendId;
  }

  public void setExtensionField(String extensionField) {
    this.extensionField = extensionField;
  }

}
