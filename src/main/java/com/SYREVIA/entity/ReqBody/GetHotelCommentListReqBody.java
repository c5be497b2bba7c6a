/*
 * Request body for a hotel's comment list, read page by page.
 */
package com.SYREVIA.entity.ReqBody;

public class GetHotelCommentListReqBody {
	private String hotelId = "3720";
	/**
	 * Unlike hotelId, page and pageSize have no default and stay null until set.
	 */
	private String page;
	private String pageSize;
	
	public String getHotelId() {
		return hotelId;
	}
	public String getPage() {
		return page;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	
	
}
