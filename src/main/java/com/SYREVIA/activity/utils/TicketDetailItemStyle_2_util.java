/*
 * Does the same title and content binding as TicketDetailItemStyle_1_util but under the second
 * style's ids, so each class must be built over its matching row layout.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.SYREVIA.R;

public class TicketDetailItemStyle_2_util {
	public TextView titleTextView;
	public TextView contentTextView;

	public TicketDetailItemStyle_2_util(Activity activity) {
		// Either label is null if the activity's layout lacks these ids, and the setters would
		// then throw a NullPointerException.
		titleTextView = (TextView)activity.findViewById(R.id.title_of_02);
		contentTextView = (TextView)activity.findViewById(R.id.content_of_02);
	}

	public TicketDetailItemStyle_2_util(View view) {
		titleTextView = (TextView)view.findViewById(R.id.title_of_02);
		contentTextView = (TextView)view.findViewById(R.id.content_of_02);
	}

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
