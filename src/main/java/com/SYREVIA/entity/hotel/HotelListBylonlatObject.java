package com.SYREVIA.entity.hotel;

import java.util.ArrayList;

/**
 * One page of hotels near a coordinate. Paging fields are strings.
 */
public class HotelListBylonlatObject {
	/**
	 * Stays null unless filled; page and totalPage are text, not numbers.
	 */
	private ArrayList<HotelBylonlatObject> hotel;
	private String page;
	private String totalPage;

	public ArrayList<HotelBylonlatObject> getHotel() {
		return hotel;
	}

	public String getPage() {
		return page;
	}

	public String getTotalPage() {
		return totalPage;
	}
}
