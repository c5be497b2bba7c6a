/*
 * Finds a scenery thumbnail image view from an activity or an inflated view so callers can set its
 * picture.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.SYREVIA.R;

public class SceneryThumbnailImageUtil {
	public ImageView thumbnailImageView;
	/**
	 * No constructor assigns this field, so it stays null until a caller sets it.
	 */
	public LinearLayout linearLayout;
	
	public SceneryThumbnailImageUtil(Activity activity){
		thumbnailImageView = (ImageView)activity.findViewById(R.id.scenery_info_imageview);
	}
	
	public SceneryThumbnailImageUtil(View view){
		thumbnailImageView = (ImageView)view.findViewById(R.id.scenery_info_imageview);
	}
}
