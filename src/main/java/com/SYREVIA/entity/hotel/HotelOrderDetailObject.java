/*
 * Holds the full detail of one hotel order. It covers booking dates and arrival times, contact and
 * guest details, hotel identity and contacts, room selection, amount, flags and remarks, plus a
 * nested order status object. All scalar fields are strings that callers must parse. Contact and
 * guest details are kept as separate fields, so the guest need not be the contact.
 */
package com.SYREVIA.entity.hotel;

public class HotelOrderDetailObject {
	/**
	 * Kept as text; parse it before any arithmetic, and expect null if never set.
	 */
	private String amount;
	/**
	 * comeDate and leaveDate are independent strings; nothing checks that leaveDate falls after
	 * comeDate or follows any format.
	 */
	private String comeDate;
	/**
	 * comeTimeW and comeTimeZ are stored as given; no relation between them is enforced here.
	 */
	private String comeTimeW;
	private String comeTimeZ;
	/**
	 * Contact fields can differ from the guest fields below; each has its own setter.
	 */
	private String contactMobile;
	private String contactName;
	private String createDate;
	/**
	 * enableCancel and guaranteeFlag are raw strings; this class reads no meaning from their
	 * values.
	 */
	private String enableCancel;
	private String guaranteeFlag;
	private String guestCredentialType;
	private String guestMobile;
	private String guestName;
	/**
	 * guestNum and roomNum are counts held as text, with no check that they are positive.
	 */
	private String guestNum;
	private String hotelAddress;
	/**
	 * hotelId, hotelName, hotelAddress and hotelPhone are copies held in the order and are not
	 * looked up from any hotel object here.
	 */
	private String hotelId;
	private String hotelName;
	private String hotelPhone;
	private String leaveDate;
	/**
	 * Nested object, null until setOrderStatus runs; check it before reading its fields.
	 */
	private HotelOrderStatusObject orderStatus;
	private String remarks;
	private String roomName;
	private String roomNum;
	/**
	 * roomTypeId and roomName are set independently, so nothing keeps them consistent.
	 */
	private String roomTypeId;
	/**
	 * Stored as given, and nothing here checks that it is unique across orders.
	 */
	private String serialId;

	/**
	 * Getters return stored values with no formatting or defaults.
	 */
	public String getAmount() {
		return amount;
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

	public String getContactMobile() {
		return contactMobile;
	}

	public String getContactName() {
		return contactName;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getEnableCancel() {
		return enableCancel;
	}

	public String getGuaranteeFlag() {
		return guaranteeFlag;
	}

	public String getGuestCredentialType() {
		return guestCredentialType;
	}

	public String getGuestMobile() {
		return guestMobile;
	}

	public String getGuestName() {
		return guestName;
	}

	public String getGuestNum() {
		return guestNum;
	}

	public String getHotelAddress() {
		return hotelAddress;
	}

	public String getHotelId() {
		return hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getHotelPhone() {
		return hotelPhone;
	}

	public String getLeaveDate() {
		return leaveDate;
	}

	/**
	 * Returns the same instance that was set, not a copy.
	 */
	public HotelOrderStatusObject getOrderStatus() {
		return orderStatus;
	}

	public String getRemarks() {
		return remarks;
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

	/**
	 * Setters store arguments directly, with no validation of format, range or null.
	 */
	public void setAmount(String amount) {
		this.amount = amount;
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

	public void setContactMobile(String contactMobile) {
		this.contactMobile = contactMobile;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setEnableCancel(String enableCancel) {
		this.enableCancel = enableCancel;
	}

	public void setGuaranteeFlag(String guaranteeFlag) {
		this.guaranteeFlag = guaranteeFlag;
	}

	public void setGuestCredentialType(String guestCredentialType) {
		this.guestCredentialType = guestCredentialType;
	}

	public void setGuestMobile(String guestMobile) {
		this.guestMobile = guestMobile;
	}

	public void setGuestName(String guestName) {
		this.guestName = guestName;
	}

	public void setGuestNum(String guestNum) {
		this.guestNum = guestNum;
	}

	public void setHotelAddress(String hotelAddress) {
		this.hotelAddress = hotelAddress;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setHotelPhone(String hotelPhone) {
		this.hotelPhone = hotelPhone;
	}

	/**
	 * Does not compare with comeDate, so callers keep the stay dates in order.
	 */
	public void setLeaveDate(String leaveDate) {
		this.leaveDate = leaveDate;
	}

	/**
	 * Keeps the caller's instance, so later edits to it show through getOrderStatus.
	 */
	public void setOrderStatus(HotelOrderStatusObject orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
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

	/**
	 * Last setter; it overwrites any earlier value without checking it.
	 */
	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}
}
