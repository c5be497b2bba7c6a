/*
 * Holds one HotelListBylonlatObject under the field name hotelList; it stays null until
 * setHotelList stores a reference.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.hotel.HotelListBylonlatObject;

public class GetHotelListBylonlatResBody {
    private HotelListBylonlatObject hotelList;

    
	public HotelListBylonlatObject getHotelList() {
		return hotelList;
	}

	public void setHotelList(HotelListBylonlatObject hotelList) {
		this.hotelList = hotelList;
	}
    
    
}
