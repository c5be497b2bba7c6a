/*
 * Holds the app name text view and thumbnail image view, looked up by id in an activity's content
 * or in a given view, and sets the name from a string or a string resource. Both constructors use
 * the same two ids, so the layout must contain both.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SYREVIA.R;

/**
 * 功能: APP通用缩略图上面的APP应用名称和APP缩略图
 */
public class APPThumbnaiUtil {

	/** APP描述(首页APP活动文字) */
	public TextView appNameTextView;

	/** APP信息(应用名称and应用头像缩略图) */
	public ImageView appImageView;

	/** 构造函数,将类中要使用的组件部件进行初始化 */
	public APPThumbnaiUtil(Activity activity) {
		// findViewById returns null when the id is absent, and setAppName would then throw.
		appImageView = (ImageView) activity
				.findViewById(R.id.app_thumbnail_imageview);
		appNameTextView = (TextView) activity
				.findViewById(R.id.app_name_textview);
	}
	/** 构造函数,将类中要使用的组件部件进行初始化 */
	public APPThumbnaiUtil(View view) {
		appImageView = (ImageView) view
				.findViewById(R.id.app_thumbnail_imageview);
		appNameTextView = (TextView) view
				.findViewById(R.id.app_name_textview);
	}
	/** 根据参数Str，设定App应用名称 */
	public void setAppName(String resStr) {
		appNameTextView.setText(resStr);
	}

	/** 根据参数Res，设定App应用名称 */
	public void setAppName(int resID) {
		// The int overload treats its argument as a string resource id, not a number to display.
		appNameTextView.setText(resID);
	}

}
