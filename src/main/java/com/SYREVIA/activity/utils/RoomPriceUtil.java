/*
 * Gives named setters for a three-part price row: a middle date label, a right price label and a
 * currency-symbol label. Each setter has a resource-id form, which loads a string resource, and a
 * String form that shows the text as given.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.SYREVIA.R;

public class RoomPriceUtil {
	public TextView dateTextView;
	public TextView priceTextView;
	public TextView moneySbmolTextView;
	public RoomPriceUtil(Activity activity){
		dateTextView = (TextView)activity.findViewById(R.id.middle_title_textview);
		priceTextView = (TextView)activity.findViewById(R.id.right_title_textview);
		moneySbmolTextView = (TextView)activity.findViewById(R.id.money_syboml_textview);
	}
	
	public RoomPriceUtil(View view){
		dateTextView = (TextView)view.findViewById(R.id.middle_title_textview);
		priceTextView = (TextView)view.findViewById(R.id.right_title_textview);
		moneySbmolTextView = (TextView)view.findViewById(R.id.money_syboml_textview);
	}
	
	public void setDateText(int textId){
		dateTextView.setText(textId);
	}
	
	public void setDateText(String text){
		dateTextView.setText(text);
	}
	
	/**
	 * An int here is read as a string resource id, not as a number to display; passing a raw
	 * amount such as 120 would look up resource 120.
	 */
	public void setMoneyText(int textId){
		moneySbmolTextView.setText(textId);
	}
	
	public void setMoneyText(String text){
		moneySbmolTextView.setText(text);
	}
	
	
	
	public void setPriceText(int textId){
		priceTextView.setText(textId);
	}
	
	public void setPriceText(String text){
		priceTextView.setText(text);
	}
}
