/*
 * Binds the check-in or check-out date row of a hotel screen. It looks up an icon, a date label
 * and a title label once. setLiveView then switches the row between check-out and check-in artwork
 * and title, and setLiveDate writes a formatted date.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;

import java.util.Calendar;

public class LiveInHotelDateUtil {
	public ImageView liveIconImageView;
	public TextView liveInDateTextView;
	public TextView liveTitleTextView;
	
	/**
	 * Searches the activity's whole content; the View overload does the same lookup inside an
	 * inflated layout.
	 */
	public LiveInHotelDateUtil(Activity activity){
		liveIconImageView = (ImageView)activity.findViewById(R.id.live_icon_imageview);
		liveInDateTextView = (TextView)activity.findViewById(R.id.live_hotel_date_text);
		liveTitleTextView = (TextView)activity.findViewById(R.id.live_in_title_textview);
	}
	
	public LiveInHotelDateUtil(View view){
		liveIconImageView = (ImageView)view.findViewById(R.id.live_icon_imageview);
		liveInDateTextView = (TextView)view.findViewById(R.id.live_hotel_date_text);
		liveTitleTextView = (TextView)view.findViewById(R.id.live_in_title_textview);
	}
	public void setLiveDate(Calendar calendar){
		// Formats through the shared ParentActivity.sdf, so every row built this way shows the
		// same date pattern.
		liveInDateTextView.setText(ParentActivity.sdf.format(calendar.getTime()));
	}
	
	public void setLiveView(boolean isLiveOut){
		if(isLiveOut){
			liveIconImageView.setImageResource(R.drawable.live_out);
			liveTitleTextView.setText(R.string.live_out_date);
		}
		else{
			liveIconImageView.setImageResource(R.drawable.live_in);
			liveTitleTextView.setText(R.string.live_in_date);
		}
	}
}
