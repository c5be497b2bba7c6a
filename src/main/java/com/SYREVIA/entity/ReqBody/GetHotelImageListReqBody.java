/*
 * Request body for a hotel's image list.
 */
package com.SYREVIA.entity.ReqBody;

public class GetHotelImageListReqBody {
	/**
	 * hotelId has no default and stays null until set, while pageSize starts at "30".
	 */
	private String hotelId;
	private String pageSize = "30";
	
	public String getHotelId() {
		return hotelId;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	
}
