// Stand-in for the Baidu map SDK's MKRoute: a driving or walking route made of steps.
package com.baidu.mapapi;

import java.util.List;

public class MKRoute {
	private List<MKStep> steps;

	MKRoute(List<MKStep> steps) {
		this.steps = steps;
	}

	public int getNumSteps() {
		return steps.size();
	}

	public MKStep getStep(int index) {
		return steps.get(index);
	}
}
