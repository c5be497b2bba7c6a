/*
 * Holds the image and two prompt labels of an order-result screen, found once so callers can set
 * the outcome picture and message text directly.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SYREVIA.R;

public class  OrderResultLayoutUtil{
	
	public ImageView resultImageView;
	public TextView smsPromptTextView;
	public TextView resultPromptTextView;
	
	public OrderResultLayoutUtil(Activity activity){
		resultImageView = (ImageView)activity.findViewById(R.id.order_result_imageview);
		smsPromptTextView = (TextView)activity.findViewById(R.id.order_result_sms_prompt_textview);
		resultPromptTextView = (TextView)activity.findViewById(R.id.order_result_prompt_textview);
	}
	
	/**
	 * Searches only inside the given view, for a layout that is inflated rather than set as the
	 * activity's content.
	 */
	public OrderResultLayoutUtil(View view){
		resultImageView= (ImageView)view.findViewById(R.id.order_result_imageview);
		smsPromptTextView = (TextView)view.findViewById(R.id.order_result_sms_prompt_textview);
		resultPromptTextView = (TextView)view.findViewById(R.id.order_result_prompt_textview);
	}

}
