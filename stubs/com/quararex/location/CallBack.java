/*
 * Stand-in for the location library's CallBack: receives the address of a location request, or
 * the failure.
 */
package com.quararex.location;

import com.quararex.location.basetype.Address;

public interface CallBack {
	void onReceiveAddress(Address addr);

	void onError();
}
