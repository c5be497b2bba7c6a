/*
 * Holds one city field whose default is a city name, not a number.
 */
package com.SYREVIA.entity.ReqBody;

public class GetCancelRecommandSceneryReqBody {
	private String cityId = "苏州";

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

}
