/*
 * Base login request encoded as thirteen values in a fixed order. The subclasses shown extend it
 * by calling this write first and then appending their own fields. The constructor replaces every
 * string field with an empty string, so an instance encodes even when only some setters were
 * called. Only account and platformUserId have getters; the other fields are set and written.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class LoginReq implements Message2 {

  private String account;
  private long accountNum;
  private String accountPT;
  private String authenticID;
  private String imei;
  private String ua;
  private String channelId;
  private int batchId;
  private int recommendId;
  private String systemVersion;
  private byte netType;
  private byte apkWithRes;
  private String platformUserId;

  /**
   * Primitive fields are left at zero. Setting every string here lets subclasses call super.write
   * before any setter without a NullPointerException from writeUTF, though a setter can still put
   * null back.
   */
  public LoginReq() {
    account = "";
    accountPT = "";
    authenticID = "";
    imei = "";
    ua = "";
    channelId = "";
    systemVersion = "";
    platformUserId = "";
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    // Size: eight strings at two length bytes each plus their text, one long, two ints and two
    // bytes. So an all-default request is 16 + 8 + 8 + 2 = 34 bytes.
    out.writeUTF(account);
    out.writeLong(accountNum);
    out.writeUTF(accountPT);
    out.writeUTF(authenticID);
    out.writeUTF(imei);
    out.writeUTF(ua);
    out.writeUTF(channelId);
    out.writeInt(batchId);
    out.writeInt(recommendId);
    out.writeUTF(systemVersion);
    out.writeByte(netType);
    out.writeByte(apkWithRes);
    // platformUserId comes last, and subclass fields follow directly after it on the wire.
    out.writeUTF(platformUserId);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("\nLoginReq:{");
    builder.append("account:").append(account);
    builder.append(", accountNum:").append(accountNum);
    builder.append(", accountPT:").append(accountPT);
    builder.append(", authenticID:").append(authenticID);
    builder.append(", imei:").append(imei);
    builder.append(", ua:").append(ua);
    builder.append(", channelId:").append(channelId);
    builder.append(", batchId:").append(batchId);
    builder.append(", recommendId:").append(recommendId);
    builder.append(", systemVersion:").append(systemVersion);
    builder.append(", netType:").append(netType);
    builder.append(", apkWithRes:").append(apkWithRes);
    builder.append(", platformUserId:").append(platformUserId);
    builder.append("}\n");

    return builder.toString();
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public void setAccountNum(long accountNum) {
    this.accountNum = accountNum;
  }

  public void setAccountPT(String accountPT) {
    this.accountPT = accountPT;
  }

  public void setAuthenticID(String authenticID) {
    this.authenticID = authenticID;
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

  public String getPlatformUserId() {
    return platformUserId;
  }

  public void setPlatformUserId(String platformUserId) {
    this.platformUserId = platformUserId;
  }

}
