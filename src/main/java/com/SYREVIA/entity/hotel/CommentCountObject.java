/*
 * Holds comment counts for bad, good, middle and total as strings, so callers must parse them
 * before doing any arithmetic.
 */
package com.SYREVIA.entity.hotel;

public class CommentCountObject {

	private String commentBad;
	private String commentGood;
	private String commentMid;
	/**
	 * Nothing here ties this total to the sum of the other three counts.
	 */
	private String commentTotal;
	public String getCommentBad() {
		return commentBad;
	}
	public String getCommentGood() {
		return commentGood;
	}
	public String getCommentMid() {
		return commentMid;
	}
	public String getCommentTotal() {
		return commentTotal;
	}
	public void setCommentBad(String commentBad) {
		this.commentBad = commentBad;
	}
	public void setCommentGood(String commentGood) {
		this.commentGood = commentGood;
	}
	public void setCommentMid(String commentMid) {
		this.commentMid = commentMid;
	}
	public void setCommentTotal(String commentTotal) {
		this.commentTotal = commentTotal;
	}
}
