// Stand-in for the Baidu map SDK's MKDrivingRouteResult: the plans found by a driving search.
package com.baidu.mapapi;

import java.util.List;

public class MKDrivingRouteResult {
	private List<MKRoutePlan> plans;

	MKDrivingRouteResult(List<MKRoutePlan> plans) {
		this.plans = plans;
	}

	public int getNumPlan() {
		return plans.size();
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
