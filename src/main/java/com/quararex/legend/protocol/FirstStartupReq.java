/*
 * Startup report that is only encoded. write emits three UTF strings, two ints, another UTF string
 * and two bytes in a fixed order. The constructor sets imei, ua and systemVersion to empty strings
 * so they can be written unset, while channelId starts null and must be set first.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class FirstStartupReq implements Message2 {

  private String imei;
  private String ua;
  /**
   * Not initialized by the constructor, so writeUTF throws NullPointerException while this is
   * still null.
   */
  private String channelId;
  private int batchId;
  private int recommendId;
  private String systemVersion;
  private byte netType;
  private byte apkWithRes;

  public FirstStartupReq() {
    imei = "";
    ua = "";
    systemVersion = "";
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    // Each writeUTF adds a two-byte length before the modified UTF-8 bytes, and text longer than
    // 65535 encoded bytes throws UTFDataFormatException. Example: an imei of 15 ASCII digits takes
    // 17 bytes.
    out.writeUTF(imei);
    out.writeUTF(ua);
    out.writeUTF(channelId);
    out.writeInt(batchId);
    out.writeInt(recommendId);
    out.writeUTF(systemVersion);
    out.writeByte(netType);
    out.writeByte(apkWithRes);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nFirstStartupReq:{");
    builder.append("imei:").append(imei);
    builder.append(", ua:").append(ua);
    builder.append(", channelId:").append(channelId);
    builder.append(", batchId:").append(batchId);
    builder.append(", recommendId:").append(recommendId);
    builder.append(", systemVersion:").append(systemVersion);
    builder.append(", netType:").append(netType);
    builder.append(", apkWithRes:").append(apkWithRes);
    builder.append("}\n");

    return builder.toString();
  }

  public void setImei(String imei) {
    this.imei = imei;
  }

  public void setUa(String ua) {
    this.ua = ua;
  }

  public void setChannelId(String channelId) {
    this.channelId = channelId;
  }

  public void setBatchId(int batchId) {
    this.batchId = batchId;
  }

  public void setRecommendId(int recommendId) {
    this.recommendId = recommendId;
  }

  public void setSystemVersion(String systemVersion) {
    this.systemVersion = systemVersion;
  }

  public void setNetType(byte netType) {
    this.netType = netType;
  }

  public void setApkWithRes(byte apkWithRes) {
    this.apkWithRes = apkWithRes;
  }

}
