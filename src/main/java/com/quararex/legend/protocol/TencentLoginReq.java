/*
 * LoginReq variant that writes the whole base request and then six more UTF strings. The
 * constructor empties all six, so any left unset still encode.
 */
package com.quararex.legend.protocol;

import java.io.DataOutputStream;
import java.io.IOException;

public class TencentLoginReq extends LoginReq {

  String tokenKey;
  String tokenSecret;
  String openid;
  String ext1;
  String ext2;
  String oauthConsumerKey;

  public TencentLoginReq() {
    super();

    ext1 = "";
    ext2 = "";
    oauthConsumerKey = "";
    openid = "";
    tokenKey = "";
    tokenSecret = "";
  }

  @Override
  public void write(DataOutputStream out) throws IOException {
    super.write(out);

    // The wire order is tokenKey, tokenSecret, openid, oauthConsumerKey, ext1, ext2, which differs
    // from the field order above. The decoder must follow this sequence.
    out.writeUTF(tokenKey);
    out.writeUTF(tokenSecret);
    out.writeUTF(openid);
    out.writeUTF(oauthConsumerKey);
    out.writeUTF(ext1);
    out.writeUTF(ext2);
  }

  public void setTokenKey(String tokenKey) {
    this.tokenKey = tokenKey;
  }

  public void setTokenSecret(String tokenSecrect) {
    this.tokenSecret = tokenSecrect;
  }

  public String getTokenKey() {
    return tokenKey;
  }

  public String getTokenSecret() {
    return tokenSecret;
  }

  public void setOpenid(String openid) {
    this.openid = openid;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Prints its own six fields first, then the base LoginReq output.
    sb.append("TencentLoginReq [tokenKey=").append(tokenKey)
        .append(", tokenSecrect=").append(tokenSecret).append(", openid=")
        .append(openid).append(", oauth_consumer_key=").append(oauthConsumerKey).append(", ext1=")
        .append(ext1).append(", ext2=").append(ext2).append("]").append(super.toString());
    return sb.toString();
  }

}
