/*
 * Pairs two independent parts, a HotelRoomListObject and a HotelRoomsHotelInfoObject, each with
 * its own getter and setter.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.hotel.HotelRoomListObject;
import com.SYREVIA.entity.hotel.HotelRoomsHotelInfoObject;

public class GetHotelRoomsResBody {
     private HotelRoomListObject hotelRoomList;
     /**
      * Set separately from hotelRoomList, so either field can be null while the other holds a
      * value.
      */
     private HotelRoomsHotelInfoObject hotelRoomsHotelInfo;
	public HotelRoomListObject getHotelRoomList() {
		return hotelRoomList;
	}
	public HotelRoomsHotelInfoObject getHotelRoomsHotelInfo() {
		return hotelRoomsHotelInfo;
	}
	public void setHotelRoomList(HotelRoomListObject hotelRoomList) {
		this.hotelRoomList = hotelRoomList;
	}
	public void setHotelRoomsHotelInfo(
			HotelRoomsHotelInfoObject hotelRoomsHotelInfo) {
		this.hotelRoomsHotelInfo = hotelRoomsHotelInfo;
	}
     
     
}
