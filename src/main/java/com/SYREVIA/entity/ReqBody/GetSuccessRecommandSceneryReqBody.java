/*
 * Request body pairing a theme code with a numeric city id. The cityId default matches the one in
 * GetHotelListReqBody.
 */
package com.SYREVIA.entity.ReqBody;

public class GetSuccessRecommandSceneryReqBody {
			private String theme = "1";
			private String cityId = "226";
	public String getCityId() {
				return cityId;
			}
	public String getTheme() {
				return theme;
			}
	public void setCityId(String cityId) {
				this.cityId = cityId;
			}
	public void setTheme(String theme) {
				this.theme = theme;
			}
	
	}
