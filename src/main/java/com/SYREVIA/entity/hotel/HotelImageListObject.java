package com.SYREVIA.entity.hotel;

import java.util.ArrayList;

/**
 * Wraps the list of hotel images.
 */
public class HotelImageListObject {
	/**
	 * Stays null unless the reply fills it; no empty list is made.
	 */
	private ArrayList<HotelImageObject> hotelImage;

	public ArrayList<HotelImageObject> getHotelImage() {
		return hotelImage;
	}
}
