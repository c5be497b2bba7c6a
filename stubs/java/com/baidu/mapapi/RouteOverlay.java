// Stand-in for the Baidu map SDK's RouteOverlay: draws a driving or walking route as a line
// through its step points.
package com.baidu.mapapi;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

public class RouteOverlay extends Overlay {
	private MKRoute route;

	public RouteOverlay(Activity activity, MapView mapView) {
	}

	public void setData(MKRoute route) {
		this.route = route;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow || route == null) {
			return;
		}
		Paint paint = new Paint();
		paint.setColor(Color.BLUE);
		paint.setStrokeWidth(4);
		Point from = new Point();
		Point to = new Point();
		for (int i = 1; i < route.getNumSteps(); i++) {
			mapView.getProjection().toPixels(route.getStep(i - 1).getPoint(), from);
			mapView.getProjection().toPixels(route.getStep(i).getPoint(), to);
			canvas.drawLine(from.x, from.y, to.x, to.y, paint);
		}
	}
}
