/*
 * Holds one page of comments together with paging figures and several extra string fields. All
 * numbers are kept as strings, so callers parse page, pageSize, totalCount and totalPage
 * themselves.
 */
package com.SYREVIA.entity.hotel;

import java.util.ArrayList;

public class CommentListObject {
	/**
	 * Null until setComment runs. The setter stores the caller's list reference, so later changes
	 * to that list show through getComment.
	 */
	private ArrayList<CommentObject> comment;
	private String jiaotong;
	/**
	 * The paging fields are independent; nothing checks that page is within totalPage or that the
	 * list size is at most pageSize.
	 */
	private String page;
	private String pageSize;
	private String sheshi;
	private String totalCount;
	private String totalPage;
	private String weisheng;
	private String xjb;

	/**
	 * Returns the stored list itself, so a caller that edits the result changes this object's
	 * list.
	 */
	public ArrayList<CommentObject> getComment() {
		return comment;
	}

	public String getJiaotong() {
		return jiaotong;
	}

	public String getPage() {
		return page;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getSheshi() {
		return sheshi;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public String getWeisheng() {
		return weisheng;
	}

	public String getXjb() {
		return xjb;
	}

	/**
	 * Accepts null, which getComment then returns unchanged.
	 */
	public void setComment(ArrayList<CommentObject> comment) {
		this.comment = comment;
	}

	public void setJiaotong(String jiaotong) {
		this.jiaotong = jiaotong;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setSheshi(String sheshi) {
		this.sheshi = sheshi;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}

	public void setWeisheng(String weisheng) {
		this.weisheng = weisheng;
	}

	public void setXjb(String xjb) {
		this.xjb = xjb;
	}
}
