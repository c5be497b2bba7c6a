/*
 * Lists rows that open the about, suggestion, disclaimer, WeiboActivity and recommended-app
 * screens or the inherited dial dialog. The screen also carries a bottom navigation bar on which
 * it marks item 4. onCreate inflates the layout and builds the title and bottom-bar helpers. It
 * then registers onClick for each row and a separate listener for three bottom-bar icons. Those
 * icon listeners set the inherited isMore and moreClickId fields before closing this screen.
 */
package com.SYREVIA.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.location.NearByActivity;
import com.SYREVIA.activity.utils.BottomLayoutUtil;
import com.SYREVIA.activity.utils.TitleLayoutUtil;

public class MoreActivity extends ParentActivity implements View.OnClickListener {

	public MoreActivity() {
		super();
	}
	private RelativeLayout parentLayout;
	private TitleLayoutUtil titleLayoutUtil;
	private BottomLayoutUtil bottomLayoutUtil;
	private RelativeLayout rl_weibo,rl_suggest,rl_about,rl_phone,rl_disclaimer,rl_recommend;
	/**
	 * Every branch falls through to onBackPressed, so a tap on any of the three icons finishes
	 * this screen. The first and third icons set isMore and record 1 or 3 in moreClickId, while
	 * the second starts NearByActivity before finishing.
	 */
	private void setBottomClickLinstener(final ImageView imageView) {
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (imageView == bottomLayoutUtil.firstBottomImageView) {
					isMore = true;
					moreClickId = 1;
				}

				if (imageView == bottomLayoutUtil.secndBottomImageView) {
					Intent intent = new Intent(MoreActivity.this, NearByActivity.class);
					startActivity(intent);
				}

				if (imageView == bottomLayoutUtil.thirdBottomImageView) {
					isMore = true;
					moreClickId = 3;
				}
				onBackPressed();
			}
		});
	}
	private int activityType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentLayout = (RelativeLayout) layoutInflater.inflate(R.layout.more, null);
		setContentView(parentLayout);
		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		bottomLayoutUtil = new BottomLayoutUtil(parentLayout);
		// Falls back to 1 when the launching intent carries no activityType extra.
		activityType = getIntent().getIntExtra("activityType", 1);
		bottomLayoutUtil.setHighLightItem(4, true);
		titleLayoutUtil.setButtonInvisable(ALL_IN_VISABLE);
		titleLayoutUtil.setTitleText(R.string.more);
		rl_weibo = (RelativeLayout) findViewById(R.id.more1);

		rl_suggest = (RelativeLayout) findViewById(R.id.more3);
		rl_about = (RelativeLayout) findViewById(R.id.more4);
		rl_phone = (RelativeLayout) findViewById(R.id.more5);
		rl_disclaimer = (RelativeLayout) findViewById(R.id.more6);
		rl_recommend = (RelativeLayout) findViewById(R.id.more7);
		rl_weibo.setOnClickListener(this);
		rl_suggest.setOnClickListener(this);
		rl_about.setOnClickListener(this);
		rl_phone.setOnClickListener(this);
		rl_disclaimer.setOnClickListener(this);
		rl_recommend.setOnClickListener(this);
		setBottomClickLinstener(bottomLayoutUtil.firstBottomImageView);
		setBottomClickLinstener(bottomLayoutUtil.secndBottomImageView);
		setBottomClickLinstener(bottomLayoutUtil.thirdBottomImageView);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Fades out rather than sliding, unlike the sub-screens opened below, which enter with
		// in_from_right and out_to_left.
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
	}

	@Override
	public void onClick(View v) {
		if(v == rl_weibo){//这个用到了weibo
			Intent intent01 = new Intent(MoreActivity.this, WeiboActivity.class);
			startActivity(intent01);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}else if(v == rl_suggest){
			Intent intent03 = new Intent(MoreActivity.this, SuggestActivity.class);
			startActivity(intent03);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}else if(v == rl_about){
			Intent intent04 = new Intent(MoreActivity.this, AboutActivity.class);
			startActivity(intent04);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}else if(v == rl_phone){
			displayDialPhoneDialog();
		}else if(v == rl_disclaimer){
			Intent intent06 = new Intent(MoreActivity.this, DisclaimerActivity.class);
			startActivity(intent06);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}else if(v == rl_recommend){
			 Intent intent_recommend = new Intent(MoreActivity.this,
			 RecommendAppActivity.class);
			 // Request code 1 marks this launch if a result comes back; the other rows use plain
			 // startActivity.
			 startActivityForResult(intent_recommend,1);
			 overridePendingTransition(R.anim.in_from_right,
			 R.anim.out_to_left);
		}
	}
}
