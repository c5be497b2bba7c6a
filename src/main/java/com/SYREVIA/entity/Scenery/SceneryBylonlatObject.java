/*
 * Read-only record of one scenery from a coordinate search: getters only, no setters, so fields
 * stay null unless filled from outside this class.
 */
package com.SYREVIA.entity.Scenery;

/**
 * Scenery found by coordinate search. baiduLat/baiduLon and tcPrice are raw strings.
 */
public class SceneryBylonlatObject {
	private String address;
	/**
	 * Coordinates and price arrive as text; callers parse them before use.
	 */
	private String baiduLat;
	private String baiduLon;
	private String sceneryId;
	private String sceneryName;
	private String tcPrice;

	public String getAddress() {
		return address;
	}

	public String getBaiduLat() {
		return baiduLat;
	}

	public String getBaiduLon() {
		return baiduLon;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public String getSceneryName() {
		return sceneryName;
	}

	public String getTcPrice() {
		return tcPrice;
	}
}
