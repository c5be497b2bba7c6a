package com.SYREVIA.entity.ReqBody;

/**
 * Scenery search around a coordinate. Page stays null until set.
 */
public class GetSceneryListBylonlatReqBody {
	/**
	 * Coordinates stay as the text given; lat and lon are set separately, so set both.
	 */
	private String lat;
	private String lon;
	private String page;

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getPage() {
		return page;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setPage(String page) {
		this.page = page;
	}
}
