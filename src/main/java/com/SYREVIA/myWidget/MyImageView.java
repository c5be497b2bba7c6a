/*
 * Plain ImageView with only the Context constructor, so XML inflation cannot create it.
 */
package com.SYREVIA.myWidget;

import android.content.Context;
import android.widget.ImageView;

/**
 * 查看大图时CoverFlow中使用的图片View
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}
}
