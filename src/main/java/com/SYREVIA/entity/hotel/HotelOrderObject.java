/*
 * Holds one hotel order as a mutable bean: hotel and room ids, stay dates and arrival times,
 * contact and guest details, amounts and status, all kept as Strings. Unlike the other hotel
 * entities it implements Serializable, and many fields get values from initializers, so a new
 * instance already carries values that any setter can overwrite. The getters and setters do no
 * checking or conversion, so format rules belong to the code that fills or reads the object.
 */
package com.SYREVIA.entity.hotel;

import com.SYREVIA.util.SystemConfig;

import java.io.Serializable;

public class HotelOrderObject implements Serializable{
	public String getAmount() {
		return amount;
	}

	public String getBookMobile() {
		return bookMobile;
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

	public String getCreateTime() {
		return createTime;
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

	public String getHotelName() {
		return hotelName;
	}

	public String getLeaveDate() {
		return leaveDate;
	}

	public String getOrderStatus() {
		return orderStatus;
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

	public String getRoomAdviceAmount() {
		return roomAdviceAmount;
	}

	public String getRoomName() {
		return roomName;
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

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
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

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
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

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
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

	public void setRoomAdviceAmount(String roomAdviceAmount) {
		this.roomAdviceAmount = roomAdviceAmount;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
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

	/**
	 * Field initializers run on every construction. An order built without calling setHotelId,
	 * setRoomTypeId or setPricePolicyId therefore still carries these fixed ids rather than null.
	 */
	private String hotelId = "3720";
	private String hotelName;
	private String bookMobile ="13800000000";
	/**
	 * comeDate and leaveDate are free-form Strings. Nothing here checks their format or that
	 * leaveDate falls after comeDate.
	 */
	private String comeDate = "2012-03-27";
	private String leaveDate = "2012-03-29";
	/**
	 * roomNum is text as well. A caller that needs a count must parse it, and a non-numeric value
	 * is accepted here.
	 */
	private String roomNum = "1";
	private String roomTypeId = "131906";
	private String roomName;
	private String pricePolicyId = "115730";
	private String contactName = "wo";
	private String guestName = "你";
	private String guestMobile = "13900000000";
	private String comeTimeZ = "10:00";
	private String comeTimeW = "12:00";
	private String otherGuests = "张三[#1]";    //入住人
	/**
	 * SystemConfig.REFID is read when each instance is constructed, not when getRefId is called.
	 * If that static value changes later, orders already built keep the old one.
	 */
	private String refId=SystemConfig.REFID;   //发起来源ID
	private String orderStatus = "1";  //订单状态
	/**
	 * amount starts as the empty string, while roomAdviceAmount, serialId and createTime start as
	 * null. Readers of a fresh order must handle both cases.
	 */
	private String amount="";
	private String roomAdviceAmount;
	private String serialId;
	private String createTime;
}
