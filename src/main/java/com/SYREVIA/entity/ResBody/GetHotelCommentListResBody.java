/*
 * Carries one CommentListObject from the hotel package, not the Scenery type of the same simple
 * name; null until set.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.hotel.CommentListObject;

public class GetHotelCommentListResBody {
    private CommentListObject commentList;

	public CommentListObject getCommentList() {
		return commentList;
	}

	public void setCommentList(CommentListObject commentList) {
		this.commentList = commentList;
	}

    
}
