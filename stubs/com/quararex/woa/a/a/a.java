/*
 * Stand-in for the WOA account SDK's callback of password and automatic sign-in (missing from the
 * tree): code 0 and the session token, or a failure code and its message.
 */
package com.quararex.woa.a.a;

public interface a {

	void callBack(int code, String message, String sessionId);
}
