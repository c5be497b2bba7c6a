/*
 * Carries one CommentListObject from the Scenery package through a plain getter and setter; it
 * stays null until set.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.Scenery.CommentListObject;

public class GetCommentListResBody {
    private CommentListObject commentList;

	public CommentListObject getCommentList() {
		return commentList;
	}

	public void setCommentList(CommentListObject commentList) {
		this.commentList = commentList;
	}
    
    
}
