/*
 * Holds the four text views of a group-buy order summary (name, time, amount and order list),
 * looked up from an activity's content or from an inflated view; callers set their text directly
 * through the public fields.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.SYREVIA.R;

public class MyGroupBuyInfoUtil {
	public TextView nameTextView;
	public TextView timeTextView;
	public TextView amountTextView;
	public TextView orderListTextView;
	
	/**
	 * Each lookup yields null if its id is not in the searched hierarchy.
	 */
	public MyGroupBuyInfoUtil(Activity activity){
		nameTextView = (TextView)activity.findViewById(R.id.my_group_buy_Name);
		timeTextView = (TextView)activity.findViewById(R.id.my_group_buy_time);
		amountTextView = (TextView)activity.findViewById(R.id.group_buy_amount_textview);
		orderListTextView = (TextView)activity.findViewById(R.id.group_order_list_textview);
	}
	
	public MyGroupBuyInfoUtil(View view){
		nameTextView = (TextView)view.findViewById(R.id.my_group_buy_Name);
		timeTextView = (TextView)view.findViewById(R.id.my_group_buy_time);
		amountTextView = (TextView)view.findViewById(R.id.group_buy_amount_textview);
		orderListTextView = (TextView)view.findViewById(R.id.group_order_list_textview);
	}
}
