/*
 * Holds the content text, time text and type image of one comment, found by id in an activity or
 * in a given view such as an inflated row; callers set values directly through the public fields.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SYREVIA.R;

public class CommentDetailsUtil {
	/** 评论类型图片*/
	public ImageView commentStarImageView;

	/** 评论内容*/
	public TextView commentConetenTextView;
	
	/** 评论日期*/
	public TextView commentDateTextView;
	
	/**
	 * Searches the activity's current content view, so call after setContentView.
	 */
	public CommentDetailsUtil(Activity activity) {
		commentConetenTextView=(TextView) activity.findViewById(R.id.comment_content);
		commentDateTextView=(TextView) activity.findViewById(R.id.comment_time);
		commentStarImageView=(ImageView) activity.findViewById(R.id.comment_type);
	}
	
	public CommentDetailsUtil(View view) {
		commentConetenTextView=(TextView) view.findViewById(R.id.comment_content);
		commentDateTextView=(TextView) view.findViewById(R.id.comment_time);
		commentStarImageView=(ImageView) view.findViewById(R.id.comment_type);
	}
	
}
