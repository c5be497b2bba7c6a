// Stand-in for the Baidu map SDK's MKLine: one bus or subway ride of a transit plan.
package com.baidu.mapapi;

import java.util.ArrayList;

public class MKLine {
	private String title;
	private ArrayList<GeoPoint> points;

	MKLine(String title, ArrayList<GeoPoint> points) {
		this.title = title;
		this.points = points;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList<GeoPoint> getPoints() {
		return points;
	}
}
