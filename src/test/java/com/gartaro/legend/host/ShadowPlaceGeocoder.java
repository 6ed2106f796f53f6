package com.gartaro.legend.host;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's geocoder (Robolectric's answers only on the instance given its places, and the app
 * makes a new Geocoder for each question): the places the host gives (the start: the address of
 * its GPS fix) that lie within about a kilometre of the point asked.
 */
@Implements(Geocoder.class)
public class ShadowPlaceGeocoder {
	public static final List<Address> places = new ArrayList<Address>();

	@Implementation
	protected static boolean isPresent() {
		return true;
	}

	@Implementation
	protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
		List<Address> near = new ArrayList<Address>();
		for (Address a : places) {
			if (near.size() < maxResults && Math.abs(a.getLatitude() - latitude) < 0.01 && Math.abs(a.getLongitude() - longitude) < 0.01) {
				near.add(a);
			}
		}
		return near;
	}
}
