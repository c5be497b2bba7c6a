/*
 * Finds a title and a content text view by id, in an activity or a view, for one room detail line
 * and sets each from a string or a string resource id.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.SYREVIA.R;

/**
 * 功能: 房间信息的detail内容，填充TextView时候用的
 */
public class HotelRoomInfoDetailUtil {
	/** 标题的文本显示*/
	public TextView titleTextView;

	/**内容的文本显示*/
	public TextView contentTextView;
	
	public HotelRoomInfoDetailUtil(Activity activity) {
		titleTextView=(TextView) activity.findViewById(R.id.title_of_01);
		contentTextView=(TextView) activity.findViewById(R.id.content_of_01);
	}
	/**
	 * Lookups are limited to the given view's subtree.
	 */
	public HotelRoomInfoDetailUtil(View view) {
		titleTextView=(TextView) view.findViewById(R.id.title_of_01);
		contentTextView=(TextView) view.findViewById(R.id.content_of_01);
	}
	public void setTitle(String title){
		titleTextView.setText(title);
	}
	/**
	 * The int overloads take string resource ids, not values to print.
	 */
	public void setTitle(int title){
		titleTextView.setText(title);
	}
	public void setContent(String content){
		contentTextView.setText(content);
	}
	public void setContent(int content){
		contentTextView.setText(content);
	}
}
