/*
 * Holds a single HotelInfoObject through a getter and setter with no checks; the getter returns
 * null until set.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.hotel.HotelInfoObject;

public class GetHotelDetailResBody {
    private HotelInfoObject hotelInfo;

	public HotelInfoObject getHotelInfo() {
		return hotelInfo;
	}

	public void setHotelInfo(HotelInfoObject hotelInfo) {
		this.hotelInfo = hotelInfo;
	}
    
    
}
