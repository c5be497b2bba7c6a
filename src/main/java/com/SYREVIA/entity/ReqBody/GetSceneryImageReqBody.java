/*
 * Request body for a paged list of one scenery's images.
 */
package com.SYREVIA.entity.ReqBody;

public class GetSceneryImageReqBody {
	private String sceneryId = "4709";
	/**
	 * Defaults ask for page "1" of "30". Unlike GetHotelImageListReqBody, this body also carries a
	 * page number.
	 */
	private String page = "1";
	private String pageSize = "30";
	
	public String getPage() {
		return page;
	}
	public String getPageSize() {
		return pageSize;
	}
	public String getSceneryId() {
		return sceneryId;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}
	
	
}
