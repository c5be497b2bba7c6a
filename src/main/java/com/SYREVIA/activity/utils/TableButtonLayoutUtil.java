/*
 * Declares public slots for a layout and four buttons; neither constructor assigns them, so each
 * stays null until a caller sets it.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class TableButtonLayoutUtil {
	public LinearLayout tablebuttonLinearLayout;
	public Button firstButton;
	public Button secondButton;
	public Button thirdButton;
	public Button fourthButton;
	
	
	public TableButtonLayoutUtil(Activity activity){
	}
	
	public TableButtonLayoutUtil(View view){
	}
}
