// Stand-in for the Baidu map SDK's PoiOverlay: draws a dot at each place of a place search.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;

public class PoiOverlay extends Overlay {
	private ArrayList<MKPoiInfo> pois = new ArrayList<MKPoiInfo>();

	public PoiOverlay(Activity activity, MapView mapView) {
	}

	public void setData(ArrayList<MKPoiInfo> pois) {
		this.pois = pois;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Paint paint = new Paint();
		paint.setColor(Color.RED);
		Point point = new Point();
		for (MKPoiInfo poi : pois) {
			mapView.getProjection().toPixels(poi.pt, point);
			canvas.drawCircle(point.x, point.y, 6, paint);
		}
	}
}
