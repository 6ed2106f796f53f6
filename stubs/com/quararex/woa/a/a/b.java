/*
 * Stand-in for the WOA account SDK's callback of phone sign-in (one-key, number, validation code;
 * missing from the tree): the code, its message, the attempt's uuid and, on 0, the session token.
 */
package com.quararex.woa.a.a;

public interface b {

	void callBack(int code, String message, String uuid, String sessionId);
}
