/*
 * Binds one rating row: a title, a star image and a score text, found by id in an activity or a
 * view, with setters for each. setScoreImageView picks one of six star drawables from a numeric
 * score, and setImageView sets any drawable resource id directly.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SYREVIA.R;

public class CommentStarsUtil {
	/** 类型名称*/
	public TextView commentTitleTextView;

	/** 用来表示用户评论的星级图片*/
	public ImageView commentStarImageView;
	
	/** 用来显示星级得分*/
	public TextView commentScoreTextView;
	public void setImageView(int drawable){
		commentStarImageView.setImageResource(drawable);
	}
	public void setTitle(String title){
		commentTitleTextView.setText(title);
	}
	public void setTitle(int title){
		commentTitleTextView.setText(title);
	}
	public void setScore(float score){
		// String.valueOf on a float always shows a decimal part, e.g. a score of 4 displays as
		// "4.0".
		commentScoreTextView.setText(String.valueOf(score));
	}
	public void setScore(String score){
		commentScoreTextView.setText(score);
	}
	/**
	 * Each band includes its upper bound: 0 gives zero stars, 0.5 and 1.0 give one, 3.2 gives
	 * four, 4.9 gives five. Negative scores, scores above 5 and NaN match no branch and leave the
	 * current image unchanged.
	 */
	public void setScoreImageView(float score){
		if (0.0==score) {
			commentStarImageView.setImageResource(R.drawable.stars_zero);
		}else if (0.0<score&&1.0>=score) {
			commentStarImageView.setImageResource(R.drawable.stars_one);
		}else if (1.0<score&&2.0>=score) {
			commentStarImageView.setImageResource(R.drawable.stars_two);
		}else if (2.0<score&&3.0>=score) {
			commentStarImageView.setImageResource(R.drawable.stars_three);
		}else if (3.0<score&&4.0>=score) {
			commentStarImageView.setImageResource(R.drawable.stars_four);
		}else if (4.0<score&&5.0>=score) {
			commentStarImageView.setImageResource(R.drawable.stars_five);
		}
		
	}
	
	public CommentStarsUtil(Activity activity) {
		commentTitleTextView=(TextView) activity.findViewById(R.id.comment_type_title_name_textview);
		commentStarImageView=(ImageView) activity.findViewById(R.id.comment_stars_imageview);
		commentScoreTextView=(TextView) activity.findViewById(R.id.comment_value_textview);
	}
	
	public CommentStarsUtil(View view) {
		commentTitleTextView=(TextView) view.findViewById(R.id.comment_type_title_name_textview);
		commentStarImageView=(ImageView) view.findViewById(R.id.comment_stars_imageview);
		commentScoreTextView=(TextView) view.findViewById(R.id.comment_value_textview);
	}
}
