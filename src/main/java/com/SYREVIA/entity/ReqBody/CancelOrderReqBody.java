/*
 * Carries an order cancellation keyed by orderSerialId, where the hotel cancellation body uses
 * serialId.
 */
package com.SYREVIA.entity.ReqBody;

public class CancelOrderReqBody {
	private String bookMobile;
	/**
	 * Starts as "9", unlike the "4" in CancelHotelOrderReqBody. The setter overrides it for a
	 * single request.
	 */
	private String cancelReasonId = "9";
	private String orderSerialId;
	
	public String getBookMobile() {
		return bookMobile;
	}
	public String getCancelReasonId() {
		return cancelReasonId;
	}
	public String getOrderSerialId() {
		return orderSerialId;
	}
	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}
	public void setCancelReasonId(String cancelReasonId) {
		this.cancelReasonId = cancelReasonId;
	}
	public void setOrderSerialId(String orderSerialId) {
		this.orderSerialId = orderSerialId;
	}
	
}
