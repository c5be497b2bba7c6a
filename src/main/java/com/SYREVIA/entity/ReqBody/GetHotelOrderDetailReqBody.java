/*
 * Request body that looks up one hotel order by its serial id and booking mobile number.
 */
package com.SYREVIA.entity.ReqBody;

public class GetHotelOrderDetailReqBody {
	/**
	 * Both fields have non-null defaults, so an instance whose setters were never called still
	 * holds values.
	 */
	private String serialId = "120327000012";
	private String bookMobile = "13800000000";
	
	public String getBookMobile() {
		return bookMobile;
	}
	public String getSerialId() {
		return serialId;
	}
	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}
	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}
	
}
