/*
 * Describes one price policy, the element type of the list in HotelRoomInfoObject: its id and
 * name, prices, breakfast, room availability values, and booking and guarantee settings. Every
 * field is a String that starts null, and the accessors neither copy nor check anything. Readers
 * must parse any numeric field themselves.
 */
package com.SYREVIA.entity.hotel;

public class PricePolicyInfoObject {
	public String getAvgAmount() {
		return avgAmount;
	}

	public String getBookingFlag() {
		return bookingFlag;
	}

	public String getGuaranteeFlag() {
		return guaranteeFlag;
	}

	public String getGuaranteeInfo() {
		return guaranteeInfo;
	}

	public String getGuaranteeType() {
		return guaranteeType;
	}

	public String getPolicyId() {
		return policyId;
	}

	public String getPolicyName() {
		return policyName;
	}

	public String getPolicyRemark() {
		return policyRemark;
	}

	public String getRoomAdviceAmount() {
		return roomAdviceAmount;
	}

	public String getRoomBreakfast() {
		return roomBreakfast;
	}

	public String getRoomPrize() {
		return roomPrize;
	}

	public String getRoomStatus() {
		return roomStatus;
	}

	public String getRoomStatusTotal() {
		return roomStatusTotal;
	}

	public String getRoomUndetermined() {
		return roomUndetermined;
	}

	/**
	 * The getter and setter keep the field's spelling, so the bean property name is
	 * roomuUndeterminedTotal. Anything that maps data onto this class by property name must use
	 * that spelling.
	 */
	public String getRoomuUndeterminedTotal() {
		return roomuUndeterminedTotal;
	}

	public void setAvgAmount(String avgAmount) {
		this.avgAmount = avgAmount;
	}

	public void setBookingFlag(String bookingFlag) {
		this.bookingFlag = bookingFlag;
	}

	public void setGuaranteeFlag(String guaranteeFlag) {
		this.guaranteeFlag = guaranteeFlag;
	}

	public void setGuaranteeInfo(String guaranteeInfo) {
		this.guaranteeInfo = guaranteeInfo;
	}

	public void setGuaranteeType(String guaranteeType) {
		this.guaranteeType = guaranteeType;
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public void setPolicyName(String policyName) {
		this.policyName = policyName;
	}

	public void setPolicyRemark(String policyRemark) {
		this.policyRemark = policyRemark;
	}

	public void setRoomAdviceAmount(String roomAdviceAmount) {
		this.roomAdviceAmount = roomAdviceAmount;
	}

	public void setRoomBreakfast(String roomBreakfast) {
		this.roomBreakfast = roomBreakfast;
	}

	public void setRoomPrize(String roomPrize) {
		this.roomPrize = roomPrize;
	}

	public void setRoomStatus(String roomStatus) {
		this.roomStatus = roomStatus;
	}

	public void setRoomStatusTotal(String roomStatusTotal) {
		this.roomStatusTotal = roomStatusTotal;
	}

	public void setRoomUndetermined(String roomUndetermined) {
		this.roomUndetermined = roomUndetermined;
	}

	public void setRoomuUndeterminedTotal(String roomuUndeterminedTotal) {
		this.roomuUndeterminedTotal = roomuUndeterminedTotal;
	}

	/**
	 * avgAmount, roomPrize and roomAdviceAmount are separate Strings, and no code here keeps them
	 * consistent with each other.
	 */
	private String avgAmount;
	private String bookingFlag;
	private String guaranteeFlag;
	private String guaranteeInfo;
	private String guaranteeType;
	private String policyId;
	private String policyName;
	private String policyRemark;
	/**
	 * HotelOrderObject has a field with the same name, but nothing in this class copies a value
	 * between the two.
	 */
	private String roomAdviceAmount;
	private String roomBreakfast;
	private String roomPrize;
	private String roomStatus;
	/**
	 * roomStatusTotal and roomuUndeterminedTotal are stored apart from roomStatus and
	 * roomUndetermined. Nothing here derives a total from its matching field.
	 */
	private String roomStatusTotal;
	private String roomUndetermined;
	private String roomuUndeterminedTotal;
}
