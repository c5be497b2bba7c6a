/*
 * Binds the title and content labels of one ticket-detail row style. Its setters take either a
 * string resource id or literal text.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.SYREVIA.R;

public class TicketDetailItemStyle_1_util {
	public TextView titleTextView;
	public TextView contentTextView;

	public TicketDetailItemStyle_1_util(Activity activity) {
		titleTextView = (TextView)activity.findViewById(R.id.title_of_01);
		contentTextView = (TextView)activity.findViewById(R.id.content_of_01);
	}

	public TicketDetailItemStyle_1_util(View view) {
		titleTextView = (TextView)view.findViewById(R.id.title_of_01);
		contentTextView = (TextView)view.findViewById(R.id.content_of_01);
	}

	/**
	 * An int is read as a resource id, so a number to display must be passed as a String.
	 */
	public void setContent(int id) {
		contentTextView.setText(id);
	}

	public void setContent(String content) {
		contentTextView.setText(content);
	}

	public void setTitle(int id) {
		titleTextView.setText(id);
	}

	public void setTitle(String title) {
		titleTextView.setText(title);
	}

}
