/*
 * Request body for one order's details, keyed by order serial id and booking mobile, the same pair
 * CancelOrderReqBody carries.
 */
package com.SYREVIA.entity.ReqBody;

public class GetOrderDetailReqBody {
	private String orderSerialId = "T12033002010";
	private String bookMobile = "13800000000";
	
	
	public String getBookMobile() {
		return bookMobile;
	}
	public String getOrderSerialId() {
		return orderSerialId;
	}
	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}
	public void setOrderSerialId(String orderSerialId) {
		this.orderSerialId = orderSerialId;
	}
	
	
}
