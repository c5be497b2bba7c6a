/*
 * Request body for a paged list of orders, filtered by an order type code.
 */
package com.SYREVIA.entity.ReqBody;

public class GetOrderListReqBody {
	private String orderType = "1";
	/**
	 * Paging starts at page "1" with "20" per page. The values are text and are not range-checked.
	 */
	private String page = "1";
	private String pageSize = "20";
	
	public String getOrderType() {
		return orderType;
	}
	public String getPage() {
		return page;
	}
	public String getPageSize() {
		return pageSize;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public void setPage(String page) {
		this.page = page;
	}
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

}
