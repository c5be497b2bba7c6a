package com.SYREVIA.entity.hotel;

/**
 * A single hotel comment. overallRating is "1" (best) to "3" as text.
 */
public class CommentObject {
	private String content;
	private String createDate;
	/**
	 * Parse the rating before comparing; its range is not checked here.
	 */
	private String overallRating;

	public String getContent() {
		return content;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getOverallRating() {
		return overallRating;
	}
}
