/*
 * Drives a map screen's header, which holds a title, a back button and three mode icons.
 * setSeletedState shows one icon in its pressed image and the other two in their normal image, and
 * records that choice in index, which getIndex reports. Both constructors start with the first
 * icon selected.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.SYREVIA.R;

public class MapTitleLayoutUtil {
	public TextView titleTextView;
	public Button backButton;
	public ImageView firstImageView;
	public ImageView secondImageView;
	public ImageView thirdImageView;
	/**
	 * Tracks the selected icon as 1, 2 or 3; setIndex changes it without touching the images, so
	 * it can stop matching what is shown.
	 */
	private int index = 1;
	
	public MapTitleLayoutUtil(Activity activity){
		 titleTextView = (TextView)activity.findViewById(R.id.map_title_textview);
		 backButton = (Button)activity.findViewById(R.id.map_left_button);
		 firstImageView = (ImageView)activity.findViewById(R.id.map_first_image);
		 secondImageView = (ImageView)activity.findViewById(R.id.map_second_image);
		 thirdImageView = (ImageView)activity.findViewById(R.id.map_third_image);
		 // Runs after all three image views are assigned, since it sets an image on each one.
		 setSeletedState(1);
	}
	
	public MapTitleLayoutUtil(View view){
		 titleTextView = (TextView)view.findViewById(R.id.map_title_textview);
		 backButton = (Button)view.findViewById(R.id.map_left_button);
		 firstImageView = (ImageView)view.findViewById(R.id.map_first_image);
		 secondImageView = (ImageView)view.findViewById(R.id.map_second_image);
		 thirdImageView = (ImageView)view.findViewById(R.id.map_third_image);
		 setSeletedState(1);
	}
	
	public int getIndex(){
		return index;
	}
	/**
	 * 设置backButton的text
	 * */
	public void setButtonText(int textId) {
		backButton.setText(textId);
	}
	
	public void setButtonText(String text) {
		backButton.setText(text);
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setSeletedState(int type){
		// For example, type 2 gives the second icon its pressed image, resets the first and third,
		// and stores 2 in index; any value outside 1 to 3 changes neither the images nor index.
		switch (type) {
		case 1:
			firstImageView.setImageResource(R.drawable.car_presseed);
			secondImageView.setImageResource(R.drawable.bus);
			thirdImageView.setImageResource(R.drawable.walk);
			index = 1;
			break;
		case 2:
			firstImageView.setImageResource(R.drawable.car);
			secondImageView.setImageResource(R.drawable.bus_pressed);
			thirdImageView.setImageResource(R.drawable.walk);
			index = 2;
			break;
		case 3:
			firstImageView.setImageResource(R.drawable.car);
			secondImageView.setImageResource(R.drawable.bus);
			thirdImageView.setImageResource(R.drawable.walk_pressed);
			index = 3;
			break;
		default:
			break;
		}
	}
	
	
	
	public void setTitle(int textId) {
		titleTextView.setText(textId);
	}
	
	public void setTitle(String text) {
		titleTextView.setText(text);
	}
}
