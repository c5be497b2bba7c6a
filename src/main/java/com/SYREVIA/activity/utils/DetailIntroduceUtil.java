/*
 * Wraps the title and content text views of a detail section, found by id in an activity or a
 * given view, and sets each from a string or a string resource id. findViewById returns the first
 * match, so passing a section's own view picks that section when the ids appear more than once.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.SYREVIA.R;

/**
 * 功能:详情界面上的标题和内容
 */
public class DetailIntroduceUtil {
	/**这是用来显示到了界面上的标题的*/
	public TextView titleTextView;
	/**这是用来显示，跟随标题一同过来的内容*/
	public TextView contentTextView;
	/** 构造函数,将类中要使用的组件部件进行初始化 */
	public DetailIntroduceUtil(Activity activity){
		titleTextView=(TextView) activity.findViewById(R.id.title_of_detail_01);
		contentTextView=(TextView) activity.findViewById(R.id.content_of_detail_01);
	}
	
	/** 构造函数,将类中要使用的组件部件进行初始化 */
	public DetailIntroduceUtil(View view){
		titleTextView=(TextView) view.findViewById(R.id.title_of_detail_01);
		contentTextView=(TextView) view.findViewById(R.id.content_of_detail_01);
	}
	/**
	 *功能:根据传入的字符串设定标题
	 */
	public void setTitle(String str){
		titleTextView.setText(str);
	}
	
	/**
	 *功能:根据传入的字符串资源Id设定标题
	 */
	public void setTitle(int strID){
		// The int is a string resource id; an unknown id makes setText throw
		// Resources.NotFoundException.
		titleTextView.setText(strID);
	}
	
	/**
	 *功能:根据传入的字符串设定内容
	 */
	public void setContent(String str){
		contentTextView.setText(str);
	}
	
	/**
	 *功能:根据传入的字符串资源Id设定内容
	 */
	public void setContent(int strID){
		contentTextView.setText(strID);
	}
}
