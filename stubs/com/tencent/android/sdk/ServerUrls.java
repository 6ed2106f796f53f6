/*
 * Stand-in for the Tencent open SDK's ServerUrls: the open API and its OAuth endpoints, under the
 * base address that assets/tencent_sdk.properties gives (api_base_url).
 */
package com.tencent.android.sdk;

public class ServerUrls {

	public static String getApiBaseUrl() {
		return AppConfig2.value("api_base_url");
	}

	public static String getRequestTokenUrl() {
		return getApiBaseUrl() + "/oauth/request_token";
	}

	public static String getAccessTokenUrl() {
		return getApiBaseUrl() + "/oauth/access_token";
	}

	public static String getAuthorizeUrl() {
		return getApiBaseUrl() + "/oauth/authorize";
	}
}
