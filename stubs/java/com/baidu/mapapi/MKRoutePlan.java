// Stand-in for the Baidu map SDK's MKRoutePlan: one plan of a driving or walking search.
package com.baidu.mapapi;

import java.util.List;

public class MKRoutePlan {
	private List<MKRoute> routes;

	MKRoutePlan(List<MKRoute> routes) {
		this.routes = routes;
	}

	public MKRoute getRoute(int index) {
		return routes.get(index);
	}
}
