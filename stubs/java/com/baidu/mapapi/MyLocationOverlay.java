// Stand-in for the Baidu map SDK's MyLocationOverlay: marks the device position on the map.
// There is no positioning device or compass here, so it never has a position to draw.
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay extends Overlay {
	private boolean myLocationEnabled = false;

	public MyLocationOverlay(Context context, MapView mapView) {
	}

	public boolean enableMyLocation() {
		myLocationEnabled = true;
		return true;
	}

	public void disableMyLocation() {
		myLocationEnabled = false;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/**
	 * @return false: there is no compass sensor
	 */
	public boolean enableCompass() {
		return false;
	}

	public void disableCompass() {
	}
}
