/*
 * Shared base for the app's screens, holding constants that subclasses pass around and a few
 * resources loaded on creation. Result codes such as RESULT_OF_ONE and title-button modes such as
 * LEFT_IN_VISABLE are used by subclasses like the order result and image screens. onCreate sets
 * the durations of the two prepared animations and loads the comment titles, room label and
 * calendar text size, so subclasses must call super.onCreate before using them.
 */
package com.SYREVIA.activity;

import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.SYREVIA.R;
import com.SYREVIA.base.MyBaseActivity;

import java.text.SimpleDateFormat;

public abstract class ParentActivity extends MyBaseActivity {
	/**
	 * Static, so each onCreate overwrites it with the same resource string and all screens share
	 * one copy.
	 */
	public static String roomString;
	public static final String LIVE_IN_HOTEL_TYPE_FLAG = "live_in";
	public static final String SELETE_CALENDAR_FLAG = "calendar";
	public static final String DETAIL_URI = "http://touch.tourapp.example/scenery/group_";
	public static final int FIRST_VIEW = 1;
	public static final int SECOND_VIEW = 2;
	public static final int THIRD_VIEW = 3;
	public static final int FOURTH_VIEW = 4;
	public static final int BOTTOM_FIRST_VIEW = 5;
	public static final int BOTTOM_SECOND_VIEW = 6;
	public static final int BOTTOM_THIRD_VIEW = 7;
	public static final int BOTTOM_FOURTH_VIEW = 8;
	/**
	 * Static flags and click ids, shared by all screens rather than held per instance.
	 */
	public static boolean isMore = false;
	public static boolean isNearby = false;
	public static final int GROUP_BUY_VIEW = 5;
	public static final int LIVE_IN_TYPE = 100;
	public static final int LIVE_OUT_TYPE = 101;
	public static final int ALL_VISABLE = 0;
	public static final int LEFT_IN_VISABLE = 1;
	public static final int RIGHT_IN_VISABLE = 2;
	public static final int LEFT_VISABLE = 3;
	public static final int RIGHT_VISABLE = 4;
	public static final int ALL_IN_VISABLE = 5;
	public static int moreClickId = FIRST_VIEW;
	public static int nearClickID = FIRST_VIEW;
	public static final int RESULT_OF_ONE = 111;
	public static final int RESULT_OF_TWO = 112;
	public static final int RESULT_OF_THREE = 113;
	public static final int RESULT_OF_FOUR = 114;
	public static final int RESULT_OF_FIVE = 115;
	public float calendarTextSize;
	/**
	 * Static and shared; the month is zero-padded but the day is not, and the full weekday name
	 * follows.
	 */
	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月d日 EEEE");
	/**
	 * Fades from fully transparent to opaque over 400 ms once onCreate has run.
	 */
	public AlphaAnimation alphaInAnimation = new AlphaAnimation(0, 1);
	/**
	 * Slides right by the view's own width while keeping its vertical position, over 500 ms once
	 * onCreate has run.
	 */
	public TranslateAnimation translateAnimation = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
			1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
			0.0f);
	public String[] commentListTitleStrings;

	public Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		alphaInAnimation.setDuration(400);
		translateAnimation.setDuration(500);
		commentListTitleStrings = getResources().getStringArray(
				R.array.comment_list_title);
		roomString = getResources().getString(R.string.room);
		calendarTextSize = getResources().getDimension(R.dimen.calendar_textsize);
	}

	public void setCalendarTitle(int currentYear) {
	}

	public void makeToast(String msg) {
		// Builds and shows a new short toast on each call; the toast field is not used for it.
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
