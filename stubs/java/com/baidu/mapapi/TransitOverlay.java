// Stand-in for the Baidu map SDK's TransitOverlay: draws each line of a transit plan through its
// points.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import java.util.List;

public class TransitOverlay extends Overlay {
	private MKTransitRoutePlan plan;

	public TransitOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKTransitRoutePlan plan) {
		this.plan = plan;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || plan == null) {
			return;
		}
		Paint paint = new Paint();
		paint.setColor(Color.GREEN);
		paint.setStrokeWidth(4);
		Point from = new Point();
		Point to = new Point();
		for (int i = 0; i < plan.getNumLines(); i++) {
			List<GeoPoint> points = plan.getLine(i).getPoints();
			for (int j = 1; j < points.size(); j++) {
				mapView.getProjection().toPixels(points.get(j - 1), from);
				mapView.getProjection().toPixels(points.get(j), to);
				canvas.drawLine(from.x, from.y, to.x, to.y, paint);
			}
		}
	}
}
