/*
 * Collects everything a hotel booking submission sends: hotel, room type and price policy, stay
 * dates, arrival times, contact and guest details, and a reference id. Most fields start with
 * literal defaults, and refId is copied from SystemConfig.REFID at construction. serialId,
 * hotelType and bookingCode stay null until set. Callers overwrite the defaults through the
 * setters before the body is used, and no setter validates or converts its input.
 */
package com.SYREVIA.entity.ReqBody;

import com.SYREVIA.util.SystemConfig;

public class SubmitHotelOrderReqBody {
	private String hotelId = "3720";
	private String bookMobile = "13800000000";
	private String comeDate = "2012-03-27";
	private String leaveDate = "2012-03-29";
	/**
	 * The room count is text and is not parsed or compared against the guests named in
	 * otherGuests.
	 */
	private String roomNum = "1";
	private String roomTypeId = "131906";
	private String pricePolicyId = "115730";
	private String contactName = "wo";
	private String guestName = "你";
	private String guestMobile = "13900000000";
	private String comeTimeZ = "10:00";//最早到点
	/**
	 * comeTimeZ and comeTimeW are both hour:minute text, "10:00" and "12:00" by default, and the
	 * class does not compare them.
	 */
	private String comeTimeW = "12:00";
	/**
	 * Extra guests are kept as one string with a bracketed "[#1]" marker after the name, so
	 * building that format for several guests is the caller's job.
	 */
	private String otherGuests = "张三[#1]";
	/**
	 * Read from SystemConfig.REFID when the object is built. Later changes to that static do not
	 * reach existing instances.
	 */
	private String refId = SystemConfig.REFID;
	/**
	 * These three fields have no default and stay null until their setters are called.
	 */
	private String serialId;
	private String hotelType;
	private String bookingCode; 
	
	public String getBookMobile() {
		return bookMobile;
	}
	public String getBookingCode() {
		return bookingCode;
	}
	public String getComeDate() {
		return comeDate;
	}
	public String getComeTimeW() {
		return comeTimeW;
	}
	public String getComeTimeZ() {
		return comeTimeZ;
	}
	public String getContactName() {
		return contactName;
	}
	public String getGuestMobile() {
		return guestMobile;
	}
	public String getGuestName() {
		return guestName;
	}
	public String getHotelId() {
		return hotelId;
	}
	public String getHotelType() {
		return hotelType;
	}
	public String getLeaveDate() {
		return leaveDate;
	}
	public String getOtherGuests() {
		return otherGuests;
	}
	public String getPricePolicyId() {
		return pricePolicyId;
	}
	public String getRefId() {
		return refId;
	}
	public String getRoomNum() {
		return roomNum;
	}
	public String getRoomTypeId() {
		return roomTypeId;
	}
	public String getSerialId() {
		return serialId;
	}
	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}
	public void setBookingCode(String bookingCode) {
		this.bookingCode = bookingCode;
	}
	public void setComeDate(String comeDate) {
		this.comeDate = comeDate;
	}
	public void setComeTimeW(String comeTimeW) {
		this.comeTimeW = comeTimeW;
	}
	public void setComeTimeZ(String comeTimeZ) {
		this.comeTimeZ = comeTimeZ;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public void setGuestMobile(String guestMobile) {
		this.guestMobile = guestMobile;
	}
	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public void setHotelType(String hotelType) {
		this.hotelType = hotelType;
	}
	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}
	public void setOtherGuests(String otherGuests) {
		this.otherGuests = otherGuests;
	}
	public void setPricePolicyId(String pricePolicyId) {
		this.pricePolicyId = pricePolicyId;
	}
	public void setRefId(String refId) {
		this.refId = refId;
	}
	public void setRoomNum(String roomNum) {
		this.roomNum = roomNum;
	}
	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}
	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}
	
	
}
