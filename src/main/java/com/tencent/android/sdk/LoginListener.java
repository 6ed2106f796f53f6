/*
 * Callbacks that OpenApiClient.saveToken fires when a token pair is saved or cleared.
 */
package com.tencent.android.sdk;

public interface LoginListener {
  void onLogin(String token, String secret);

  void onLogout();
}
