/*
 * Request body for a hotel search in one city over a stay, given by arrival and leaving dates plus
 * a client IP.
 */
package com.SYREVIA.entity.ReqBody;

public class GetHotelListReqBody {
	private String clientIp = "127.0.0.1";
	/**
	 * Dates are year-month-day text, and the class stores them as given without checking that
	 * leaveDate comes after comeDate.
	 */
	private String comeDate = "2012-04-16";
	private String leaveDate = "2012-04-18";
	
	private String cityId = "226";

	public String getCityId() {
		return cityId;
	}

	public String getClientIp() {
		return clientIp;
	}

	public String getComeDate() {
		return comeDate;
	}

	public String getLeaveDate() {
		return leaveDate;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setComeDate(String comeDate) {
		this.comeDate = comeDate;
	}

	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}
	
}
