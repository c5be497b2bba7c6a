// Stand-in for the Baidu map SDK's Projection: converts between map points and view pixels of a
// MapView (a plain linear projection around the map centre).
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Pixels per degree at the current zoom level: 256 pixels span the world at level 0.
	 */
	private double pixelsPerDegree() {
		return 256.0 * Math.pow(2, mapView.getZoomLevel()) / 360.0;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint center = mapView.getMapCenter();
		double scale = pixelsPerDegree() / 1E6;
		out.x = (int) Math.round(mapView.getWidth() / 2.0
				+ (in.getLongitudeE6() - center.getLongitudeE6()) * scale);
		out.y = (int) Math.round(mapView.getHeight() / 2.0
				- (in.getLatitudeE6() - center.getLatitudeE6()) * scale);
		return out;
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint center = mapView.getMapCenter();
		double scale = pixelsPerDegree() / 1E6;
		int lat = (int) Math.round(center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale);
		int lon = (int) Math.round(center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale);
		return new GeoPoint(lat, lon);
	}
}
