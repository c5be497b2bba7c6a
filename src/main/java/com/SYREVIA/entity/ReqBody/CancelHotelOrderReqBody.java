/*
 * Carries a hotel-order cancellation as three strings: the booking mobile, a reason code and the
 * order serial id.
 */
package com.SYREVIA.entity.ReqBody;

public class CancelHotelOrderReqBody {
	private String bookMobile;
	/**
	 * Starts as "4", so a caller only needs to set the mobile and serial id; the setter replaces
	 * it.
	 */
	private String cancelReasonId = "4";
	private String serialId;
	
	public String getBookMobile() {
		return bookMobile;
	}
	public String getCancelReasonId() {
		return cancelReasonId;
	}
	public String getSerialId() {
		return serialId;
	}
	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}
	public void setCancelReasonId(String cancelReasonId) {
		this.cancelReasonId = cancelReasonId;
	}
	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}
	
	
	
}
