/*
 * Read-only detail record of one scenery: every field has a getter but none a setter, so values
 * are filled from outside this class and unset ones stay null.
 */
package com.SYREVIA.entity.Scenery;

import java.io.Serializable;

/**
 * Scenery detail. Serializable because it is passed in a Bundle; every value is a string,
 * numbers and coordinates included.
 */
public class SceneryDetailObject implements Serializable {
	private String address;
	/**
	 * Two coordinate pairs are kept, baiduLat/baiduLon here and latitude/longitude below; nothing
	 * here converts one into the other.
	 */
	private String baiduLat;
	private String baiduLon;
	private String brief;
	private String buyNotice;
	private String cityId;
	private String cityName;
	/**
	 * Counts such as commentAmount and monthlyOrderAmount are text and need parsing before
	 * arithmetic.
	 */
	private String commentAmount;
	private String eating;
	/**
	 * facePrice and tcPrice are two separate price texts of the same scenery.
	 */
	private String facePrice;
	private String imgPath;
	private String latitude;
	private String longitude;
	private String monthlyOrderAmount;
	private String sceneryId;
	private String sceneryName;
	/**
	 * score is text; callers parse it before comparing or drawing it.
	 */
	private String score;
	private String shopping;
	private String tcPrice;
	private String traffic;

	public String getAddress() {
		return address;
	}

	public String getBaiduLat() {
		return baiduLat;
	}

	public String getBaiduLon() {
		return baiduLon;
	}

	public String getBrief() {
		return brief;
	}

	public String getBuyNotice() {
		return buyNotice;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCommentAmount() {
		return commentAmount;
	}

	public String getEating() {
		return eating;
	}

	public String getFacePrice() {
		return facePrice;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getMonthlyOrderAmount() {
		return monthlyOrderAmount;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public String getSceneryName() {
		return sceneryName;
	}

	public String getScore() {
		return score;
	}

	public String getShopping() {
		return shopping;
	}

	public String getTcPrice() {
		return tcPrice;
	}

	public String getTraffic() {
		return traffic;
	}
}
