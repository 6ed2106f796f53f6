/*
 * Stand-in for the location library's Address: a fix's coordinates and accuracy, and its street
 * address when one was asked for.
 */
package com.quararex.location.basetype;

public class Address {
	public double mLat;
	public double mLng;
	public float mAcc;
	public String mAddress;

	@Override
	public String toString() {
		return "lat=" + mLat + ", lng=" + mLng + ", acc=" + mAcc + ", address=" + mAddress;
	}
}
