/*
 * Hosts a WebView that loads the address passed in the launching intent's "url" extra, with
 * JavaScript and zoom enabled, under a title bar whose left button finishes the screen. All
 * cookies are cleared first, so the page starts without any earlier session. onResume counts
 * returns to the foreground so that the screen can close itself.
 */
package com.SYREVIA.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;

public class SinaViewActivity extends ParentActivity implements View.OnClickListener {

	public SinaViewActivity() {
		super();
	}

	private LinearLayout parentLayout;
	private TitleLayoutUtil titleLayoutUtil;

	@Override
	public void onBackPressed() {
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	public void onClick(View v) {
		if (v == titleLayoutUtil.leftButton) {
			onBackPressed();
		} 
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentLayout = (LinearLayout) layoutInflater.inflate(R.layout.sinaview, null);
		setContentView(parentLayout);

		// 同步清楚cookie
		CookieSyncManager.createInstance(SinaViewActivity.this);
		// Runs in onCreate before loadUrl, so any cookie left from an earlier visit is gone before
		// the page makes its first request.
		CookieManager.getInstance().removeAllCookie();

		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
		titleLayoutUtil.setTitleText("新浪微博绑定");
		titleLayoutUtil.leftButton.setOnClickListener(this);

		WebView view = (WebView) findViewById(R.id.sinaweb);
		Intent intent = getIntent();
		if (!intent.equals(null)) {
			Bundle bundle = intent.getExtras();
			// Without a "url" extra, the WebView is neither configured nor loaded and stays blank.
			if (bundle != null && bundle.containsKey("url")) {
				String urlString = bundle.getString("url");
				view.getSettings().setJavaScriptEnabled(true);// 允许使用js
				view.getSettings().setSupportZoom(true);
				view.requestFocus();// 触摸后才出现放大缩小按钮
				view.getSettings().setBuiltInZoomControls(true);
				view.loadUrl(urlString);
			}
		}
	}
	private int resumeCount = 0;
	// Closes itself the second time it comes back to the foreground
	@Override
	protected void onResume() {
		super.onResume();
		// The first call follows onCreate, so resumeCount reaches 2 only when the user comes back
		// after leaving this screen once.
		resumeCount +=1;
		if(resumeCount == 2){
			finish();
		}
	}
}
