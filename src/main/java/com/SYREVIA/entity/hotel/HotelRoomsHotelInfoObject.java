/*
 * Carries the basic identity of a hotel (its id, code, name, type and chain id) as a mutable bean
 * of Strings that all start null. The setters store values as given, so the uniqueness and format
 * of ids are left to callers.
 */
package com.SYREVIA.entity.hotel;

public class HotelRoomsHotelInfoObject {
	public String getHotelChainId() {
		return hotelChainId;
	}

	public String getHotelCode() {
		return hotelCode;
	}

	public String getHotelId() {
		return hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getHotelType() {
		return hotelType;
	}

	public void setHotelChainId(String hotelChainId) {
		this.hotelChainId = hotelChainId;
	}

	public void setHotelCode(String hotelCode) {
		this.hotelCode = hotelCode;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setHotelType(String hotelType) {
		this.hotelType = hotelType;
	}

	private String hotelChainId;
	private String hotelCode;
	private String hotelId;
	private String hotelName;
	private String hotelType;
}
