/*
 * Shows the about screen, whose three rows either open the dial-phone dialog inherited from
 * ParentActivity or hand one of two fixed web addresses to an external viewer through ACTION_VIEW.
 * onCreate must run first: it builds the layout, sets up the title bar and registers this activity
 * as the click listener for every row. onClick then tells the rows apart by comparing the clicked
 * view with those stored references.
 */
package com.SYREVIA.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;

public class AboutActivity extends ParentActivity implements View.OnClickListener {
	private RelativeLayout about_01,about_02,about_03;
	private RelativeLayout parentLayout;
	private TitleLayoutUtil titleLayoutUtil;
	private String url_wap;
	private String url_main;

	public AboutActivity() {
		// Both addresses are fixed at construction; url_wap backs the second row and url_main the
		// third.
		url_wap="http://touch.travel.example/";
		url_main="http://www.travel.example/";
	}

	@Override
	public void onBackPressed() {
		this.finish();
		// Plays a slide-out to the right after finishing, the reverse of the from-right entry
		// MoreActivity uses when it opens this screen.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	
	@Override
	public void onClick(View v) {
		if(v == about_01){
			displayDialPhoneDialog();
		}else if(v == about_02){
			Uri uri=Uri.parse(url_wap);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent); 
		}else if(v == about_03){
			Uri uri=Uri.parse(url_main);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent); 	
		}else if(v == titleLayoutUtil.leftButton){
			onBackPressed();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		parentLayout = (RelativeLayout) layoutInflater
				.inflate(R.layout.about, null);
		// 加载布局
		setContentView(parentLayout);
		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
		titleLayoutUtil.setTitleText(R.string.about);
		titleLayoutUtil.leftButton.setOnClickListener(this);

		about_01 = (RelativeLayout) findViewById(R.id.about_01);
		about_02= (RelativeLayout) findViewById(R.id.about_02);
		about_03 = (RelativeLayout) findViewById(R.id.about_03);
		about_01.setOnClickListener(this);
		about_02.setOnClickListener(this);
		about_03.setOnClickListener(this);
	}
}
