package com.SYREVIA.entity.Scenery;

import java.util.ArrayList;

/**
 * One page of scenery comments with the two summary scores. Paging and scores are strings, as in
 * the hotel comment list.
 */
public class CommentListObject {
	/**
	 * Stays null unless the reply fills it; no empty list is made here.
	 */
	private ArrayList<CommentObject> comment;
	private String page;
	private String pageSize;
	/**
	 * Paging values and counts are text; parse them before comparing, since "10" sorts before "9".
	 */
	private String totalCount;
	private String totalPage;
	private String viewPoint;
	private String xjbPoint;

	public ArrayList<CommentObject> getComment() {
		return comment;
	}

	public String getPage() {
		return page;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public String getViewPoint() {
		return viewPoint;
	}

	public String getXjbPoint() {
		return xjbPoint;
	}
}
