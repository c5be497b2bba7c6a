/*
 * Holds one traffic entry: a start location, a location name, a distance and an arrival way, all
 * Strings that start null. Distance is text, so handling its unit or comparing it as a number is
 * left to the reader.
 */
package com.SYREVIA.entity.hotel;

public class TrafficInfoObject {
	public String getArrivalWay() {
		return arrivalWay;
	}

	public String getDistance() {
		return distance;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getStartLocation() {
		return startLocation;
	}

	public void setArrivalWay(String arrivalWay) {
		this.arrivalWay = arrivalWay;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public void setStartLocation(String startLocation) {
		this.startLocation = startLocation;
	}

	private String arrivalWay;
	private String distance;
	private String locationName;
	private String startLocation;
}
