/*
 * Holds one HotelImageListObject; the setter stores the given reference, and the getter returns
 * null before any set call.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.hotel.HotelImageListObject;

public class GetHotelImageListResBody {
    private HotelImageListObject hotelImageList;

	public HotelImageListObject getHotelImageList() {
		return hotelImageList;
	}

	public void setHotelImageList(HotelImageListObject hotelImageList) {
		this.hotelImageList = hotelImageList;
	}
    
    
}
