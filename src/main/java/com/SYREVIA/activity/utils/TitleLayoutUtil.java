/*
 * Controls the shared title bar of a screen: a title label, left and right buttons and an extra
 * submit button. Callers pick one of six visibility layouts for the two side buttons by number,
 * restyle the right button and toggle the submit button. Texts can be set by resource id or by
 * string.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.SYREVIA.R;

/**
 * 每个界面的标题util类
 * 
 */
public final class TitleLayoutUtil {
	public TextView sceneryNameTextView;
	public Button leftButton;
	public Button rightButton;
	public Button n_reasonButton;
	public TitleLayoutUtil(Activity activity) {
		sceneryNameTextView = (TextView) activity
				.findViewById(R.id.scenery_name_textview);
		leftButton = (Button) activity.findViewById(R.id.left_button);
		rightButton = (Button) activity.findViewById(R.id.right_button);
		n_reasonButton = (Button) activity.findViewById(R.id.submit_right_button);
	}

	public TitleLayoutUtil(View view) {
		sceneryNameTextView = (TextView) view
				.findViewById(R.id.scenery_name_textview);
		rightButton = (Button) view.findViewById(R.id.right_button);
		leftButton = (Button) view.findViewById(R.id.left_button);
		n_reasonButton = (Button) view.findViewById(R.id.submit_right_button);
	}
	
	/**
	 * 设置button是否可见
	 * */
	public void setButtonInvisable(int type){
		// INVISIBLE hides a button but keeps its space, while GONE also removes it from the
		// layout. For example, 3 keeps the left button and drops the right one entirely, while 2
		// only blanks the right one. Values outside 0 to 5 change nothing.
		switch (type) {
		case 0:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			break;
		case 1:
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.VISIBLE);
			break;
		case 2:
			rightButton.setVisibility(View.INVISIBLE);
			leftButton.setVisibility(View.VISIBLE);
			break;
		case 3:
			leftButton.setVisibility(View.VISIBLE);
			rightButton.setVisibility(View.GONE);
			break;
		case 4:
			rightButton.setVisibility(View.VISIBLE);
			leftButton.setVisibility(View.GONE);
			break;
		case 5:
			leftButton.setVisibility(View.INVISIBLE);
			rightButton.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
	}
	
	public void setDailingButton(){
		// Clearing the text first leaves only the dialing background image showing on the button.
		rightButton.setText(null);
		rightButton.setBackgroundResource(R.drawable.dailing_button);
	}
	
	/**
	 * 设置leftButton的text
	 * */
	public void setLeftButtonText(int textId) {
		leftButton.setText(textId);
	}
	
	public void setLeftButtonText(String text) {
		leftButton.setText(text);
	}
	
	public void setResonButtonVisable(boolean isVisable){
		// Hiding uses GONE, so the hidden button takes no space in the bar.
		if(isVisable)
			n_reasonButton.setVisibility(View.VISIBLE);
		else{
			n_reasonButton.setVisibility(View.GONE);
		}
	}
	
	public void setRightButtonBackGround(int resdrawable){
		rightButton.setBackgroundResource(resdrawable);
	}

	/**
	 * 设置rightButton的text
	 * */
	public void setRightButtonText(int textId) {
		rightButton.setText(textId);
	}
	
	/**
	 * 设置rightButton的text
	 * */
	public void setRightButtonText(String text) {
		// A null argument becomes an empty string, so passing null clears the button's text.
		if (null == text)
			rightButton.setText("");
		else
			rightButton.setText(text);
	}
	
	public void setTitleText(int resourceId) {
		sceneryNameTextView.setText(resourceId);
	}
	
	/**
	 * 设置sceneryyNameTextView的text
	 * */
	public void setTitleText(String textId) {
		sceneryNameTextView.setText(textId);
	}

}
