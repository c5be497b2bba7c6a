package com.SYREVIA.entity.ReqBody;

/**
 * Hotel search around a coordinate in one city. Page stays null until set.
 */
public class GetHotelListBylonlatReqBody {
	private String cityId;
	/**
	 * Coordinates are kept exactly as the text given; nothing here parses, checks or rounds them.
	 */
	private String lat;
	private String lon;
	private String page;

	public String getCityId() {
		return cityId;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getPage() {
		return page;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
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
