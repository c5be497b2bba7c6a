package com.SYREVIA.entity.hotel;

import java.util.ArrayList;

/**
 * Wraps the room list of a hotel.
 */
public class HotelRoomListObject {
	/**
	 * Stays null unless the reply fills it; no empty list is made.
	 */
	private ArrayList<HotelRoomInfoObject> hotelRoomInfo;

	public ArrayList<HotelRoomInfoObject> getHotelRoomInfo() {
		return hotelRoomInfo;
	}
}
