/*
 * Stand-in for the WOA account SDK's callback of the security steps (card and dynamic key; missing
 * from the tree).
 */
package com.quararex.woa.a.a;

public interface c {

	void eCardCallBack(int code, String message, String guid, String[] ecard);

	void eKeyCallBack(int code, String message, String guid, String ekey);
}
