/*
 * Wraps a list of TrafficInfoObject entries. The getter returns the stored list itself, which is
 * null until set.
 */
package com.SYREVIA.entity.hotel;

import java.util.ArrayList;

public class TrafficInfoListObject {
	public ArrayList<TrafficInfoObject> getTrafficInfo() {
		return trafficInfo;
	}

	public void setTrafficInfo(ArrayList<TrafficInfoObject> trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	private ArrayList<TrafficInfoObject> trafficInfo;
}
