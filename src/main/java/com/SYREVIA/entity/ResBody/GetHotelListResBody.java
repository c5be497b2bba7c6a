/*
 * Holds one HotelListObject through a getter and setter; the field is null until setHotelList
 * stores a reference.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.hotel.HotelListObject;

public class GetHotelListResBody {
    private HotelListObject hotelList;

	public HotelListObject getHotelList() {
		return hotelList;
	}

	public void setHotelList(HotelListObject hotelList) {
		this.hotelList = hotelList;
	}
    
    
}
