// Stand-in for the Baidu map SDK's MKTransitRouteResult: the plans found by a transit search.
package com.baidu.mapapi;

import java.util.List;

public class MKTransitRouteResult {
	private List<MKTransitRoutePlan> plans;

	MKTransitRouteResult(List<MKTransitRoutePlan> plans) {
		this.plans = plans;
	}

	public int getNumPlan() {
		return plans.size();
	}

	public MKTransitRoutePlan getPlan(int index) {
		return plans.get(index);
	}
}
