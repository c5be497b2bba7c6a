// Stand-in for the Baidu map SDK's MKStep: one step of a driving or walking route.
package com.baidu.mapapi;

public class MKStep {
	private GeoPoint point;
	private String content;

	MKStep(GeoPoint point, String content) {
		this.point = point;
		this.content = content;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public String getContent() {
		return content;
	}
}
