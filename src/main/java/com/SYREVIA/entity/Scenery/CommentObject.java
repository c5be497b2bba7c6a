package com.SYREVIA.entity.Scenery;

/**
 * A single scenery comment. appraisal is the star count as text ("3" to "5").
 */
public class CommentObject {
	/**
	 * addtime is kept as the reply's text and is never parsed here.
	 */
	private String addtime;
	private String appraisal;
	private String content;

	public String getAddtime() {
		return addtime;
	}

	public String getAppraisal() {
		return appraisal;
	}

	public String getContent() {
		return content;
	}
}
