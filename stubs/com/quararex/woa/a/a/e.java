/*
 * Stand-in for the WOA account SDK's callback of code verification (missing from the tree).
 */
package com.quararex.woa.a.a;

public interface e {

	void verifyCodeCallBack(int code, String message, String id, String type);
}
