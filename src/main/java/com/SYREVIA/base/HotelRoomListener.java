/*
 * Callbacks for requesting a hotel's room types and for submitting a room order with a price
 * policy and contact details.
 */
package com.SYREVIA.base;

import com.SYREVIA.entity.hotel.HotelRoomInfoObject;
import com.SYREVIA.entity.hotel.PricePolicyInfoObject;

public interface HotelRoomListener {
	/* 获取房型 */
	public void getHotelRooms(String hotelId, String hotelName);

	/* 提交房型订单 */
	public void submitHotelOrder(HotelRoomInfoObject roomInfo, PricePolicyInfoObject priceInfo, String contactName, String phone);
}
