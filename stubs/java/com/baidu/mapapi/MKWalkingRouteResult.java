// Stand-in for the Baidu map SDK's MKWalkingRouteResult: the plans found by a walking search.
package com.baidu.mapapi;

import java.util.List;

public class MKWalkingRouteResult {
	private List<MKRoutePlan> plans;

	MKWalkingRouteResult(List<MKRoutePlan> plans) {
		this.plans = plans;
	}

	public int getNumPlan() {
		return plans.size();
	}

	public MKRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
