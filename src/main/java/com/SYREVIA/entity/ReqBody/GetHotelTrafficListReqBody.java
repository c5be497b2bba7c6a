/*
 * Holds the one hotel id for a hotel traffic-list request.
 */
package com.SYREVIA.entity.ReqBody;

public class GetHotelTrafficListReqBody {
	private String hotelId = "3720";

	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	
}
