package com.SYREVIA.entity.ReqBody;

/**
 * Scenery comment list request. Page and page size stay null until set, so the first request
 * sends neither.
 */
public class GetCommentListReqBody {
	/**
	 * Numbers are held as text; a caller sets page "2", not the integer 2.
	 */
	private String page;
	private String pageSize;
	private String sceneryId;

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
