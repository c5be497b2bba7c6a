// Stand-in for the Baidu map SDK's Overlay: something drawn over a MapView that may take taps.
package com.baidu.mapapi;

import android.graphics.Canvas;

public class Overlay {

	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		draw(canvas, mapView, shadow);
		return false;
	}

	/**
	 * Called by MapView for a tap at map point p, topmost overlay first.
	 *
	 * @return true when this overlay handled the tap
	 */
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
