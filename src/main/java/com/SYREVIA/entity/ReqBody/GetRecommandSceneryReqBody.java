/*
 * Holds the city name for a scenery recommendation request.
 */
package com.SYREVIA.entity.ReqBody;

public class GetRecommandSceneryReqBody {
	private String cityName = "苏州";

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	
}
