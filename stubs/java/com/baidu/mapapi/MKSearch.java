// Stand-in for the Baidu map SDK's MKSearch: route searches answered without a server. A route
// runs straight from the start node to the end node: the driving and walking searches give one
// plan of one route with three steps (start, midpoint, end), the transit search one plan with
// two lines (start to midpoint, midpoint to end); the texts name the points' coordinates. The
// answer reaches the listener on the main thread after the call returns, as the real engine's
// did. A missing node (or node point), or a transit search without a city, gives a null result
// with a non-zero error.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MKSearch {
	/** Error code of a search that found no result. */
	private static final int ERROR_RESULT_NOT_FOUND = 100;

	private MKSearchListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	/**
	 * The stand-in has one straight plan whatever the policy.
	 */
	public int setDrivingPolicy(int policy) {
		return 0;
	}

	/**
	 * The stand-in has one straight plan whatever the policy.
	 */
	public int setTransitPolicy(int policy) {
		return 0;
	}

	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKRoute route = buildRoute(start, end, "驾车");
		handler.post(new Runnable() {
			public void run() {
				if (route == null) {
					listener.onGetDrivingRouteResult(null, ERROR_RESULT_NOT_FOUND);
				} else {
					listener.onGetDrivingRouteResult(new MKDrivingRouteResult(planOf(route)), 0);
				}
			}
		});
		return 0;
	}

	public int walkingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		final MKRoute route = buildRoute(start, end, "步行");
		handler.post(new Runnable() {
			public void run() {
				if (route == null) {
					listener.onGetWalkingRouteResult(null, ERROR_RESULT_NOT_FOUND);
				} else {
					listener.onGetWalkingRouteResult(new MKWalkingRouteResult(planOf(route)), 0);
				}
			}
		});
		return 0;
	}

	public int transitSearch(String city, MKPlanNode start, MKPlanNode end) {
		MKTransitRoutePlan plan = null;
		if (hasPoint(start) && hasPoint(end) && city != null && city.length() > 0) {
			GeoPoint mid = midpoint(start.pt, end.pt);
			List<MKLine> lines = new ArrayList<MKLine>();
			lines.add(transitLine(city + "公交第1段：起点" + text(start.pt) + "至换乘点" + text(mid),
					start.pt, mid));
			lines.add(transitLine(city + "公交第2段：换乘点" + text(mid) + "至终点" + text(end.pt),
					mid, end.pt));
			plan = new MKTransitRoutePlan(lines);
		}
		final MKTransitRoutePlan found = plan;
		handler.post(new Runnable() {
			public void run() {
				if (found == null) {
					listener.onGetTransitRouteResult(null, ERROR_RESULT_NOT_FOUND);
				} else {
					List<MKTransitRoutePlan> plans = new ArrayList<MKTransitRoutePlan>();
					plans.add(found);
					listener.onGetTransitRouteResult(new MKTransitRouteResult(plans), 0);
				}
			}
		});
		return 0;
	}

	/**
	 * @return the straight route from start to end, or null when a node has no point
	 */
	private static MKRoute buildRoute(MKPlanNode start, MKPlanNode end, String mode) {
		if (!hasPoint(start) || !hasPoint(end)) {
			return null;
		}
		GeoPoint mid = midpoint(start.pt, end.pt);
		List<MKStep> steps = new ArrayList<MKStep>();
		steps.add(new MKStep(start.pt, "从起点" + text(start.pt) + "出发"));
		steps.add(new MKStep(mid, mode + "至途经点" + text(mid)));
		steps.add(new MKStep(end.pt, mode + "至终点" + text(end.pt)));
		return new MKRoute(steps);
	}

	private static List<MKRoutePlan> planOf(MKRoute route) {
		List<MKRoute> routes = new ArrayList<MKRoute>();
		routes.add(route);
		List<MKRoutePlan> plans = new ArrayList<MKRoutePlan>();
		plans.add(new MKRoutePlan(routes));
		return plans;
	}

	private static MKLine transitLine(String title, GeoPoint from, GeoPoint to) {
		ArrayList<GeoPoint> points = new ArrayList<GeoPoint>();
		points.add(from);
		points.add(to);
		return new MKLine(title, points);
	}

	private static boolean hasPoint(MKPlanNode node) {
		return node != null && node.pt != null;
	}

	private static GeoPoint midpoint(GeoPoint a, GeoPoint b) {
		return new GeoPoint((int) (((long) a.getLatitudeE6() + b.getLatitudeE6()) / 2),
				(int) (((long) a.getLongitudeE6() + b.getLongitudeE6()) / 2));
	}

	/**
	 * "(latitude,longitude)" in degrees, e.g. "(31.230400,121.473700)".
	 */
	private static String text(GeoPoint p) {
		return String.format(Locale.US, "(%.6f,%.6f)", p.getLatitudeE6() / 1E6,
				p.getLongitudeE6() / 1E6);
	}
}
