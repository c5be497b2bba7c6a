/*
 * Request body for a hotel's rooms over a stay, with optional-looking policy and room type ids
 * that start null.
 */
package com.SYREVIA.entity.ReqBody;

public class GetHotelRoomsReqBody {
	private String hotelId = "3720";
	/**
	 * comeDate and leaveDate are year-month-day text, and nothing here checks their order.
	 */
	private String comeDate = "2012-04-15";
	private String leaveDate = "2012-04-16";
	/**
	 * policyId and roomTypeId are the only fields without defaults and remain null until set.
	 */
	private String policyId ;
	private String roomTypeId ;
	
	public String getComeDate() {
		return comeDate;
	}
	public String getHotelId() {
		return hotelId;
	}
	public String getLeaveDate() {
		return leaveDate;
	}
	public String getPolicyId() {
		return policyId;
	}
	public String getRoomTypeId() {
		return roomTypeId;
	}
	public void setComeDate(String comeDate) {
		this.comeDate = comeDate;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}
	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}
	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}
	
	
}
