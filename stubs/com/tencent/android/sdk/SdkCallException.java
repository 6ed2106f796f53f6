/*
 * Stand-in for the Tencent open SDK's SdkCallException: the failure that SdkCallback.onFailure
 * receives, with the HTTP code, the server's internal code and its message.
 */
package com.tencent.android.sdk;

public class SdkCallException extends RuntimeException {

	public static final String PARAM_ERROR_MSG = "参数错误";

	private final int errorCode;
	private final int internalCode;

	public SdkCallException(int errorCode, int internalCode, String message) {
		super(message);
		this.errorCode = errorCode;
		this.internalCode = internalCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getInternalCode() {
		return internalCode;
	}

	public String getErrorMessage() {
		return getMessage();
	}

	/** The open API answers 401 when the access token is no longer valid. */
	public boolean isTokenExpired() {
		return errorCode == 401;
	}
}
