/*
 * Passes a route request between screens as Serializable strings: start and end coordinates in
 * degrees and the city used for transit search.
 */
package com.SYREVIA.activity.bundledata;

import java.io.Serializable;

/**
 * 路线页面的参数：起点、终点坐标（度）及城市名。起点为"0"表示没有起点，以当前位置为起点
 */
public class DriveDataBundle implements Serializable {
	/**
	 * Only the end point and city have setters, so through this class the start stays "0".
	 */
	private String startLat = "0";
	private String startLong = "0";
	/**
	 * End coordinates stay null until set.
	 */
	private String endLat;
	private String endLong;
	// 公交路线查询所在城市
	private String cityName;

	public String getCityName() {
		return cityName;
	}

	public String getEndLat() {
		return endLat;
	}

	public String getEndLong() {
		return endLong;
	}

	public String getStartLat() {
		return startLat;
	}

	public String getStartLong() {
		return startLong;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setEndLat(String endLat) {
		this.endLat = endLat;
	}

	public void setEndLong(String endLong) {
		this.endLong = endLong;
	}
}
