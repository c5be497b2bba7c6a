/*
 * Shows a web page in a WebView, loading the URL from the "urlStr" extra with JavaScript and zoom
 * enabled. After each page finishes loading, injected script passes the body's HTML to the
 * "Methods" bridge. The bridge looks for a fixed label followed by six digits. On a match it
 * returns those digits as the "verifier" extra with RESULT_CODE and closes the activity.
 */
package com.SYREVIA.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivity extends ParentActivity {
	/**
	 * Result code set together with the "verifier" extra when a code is found.
	 */
	public static final int RESULT_CODE = 1;
	private TitleLayoutUtil titleLayoutUtil;
	private LinearLayout parentLayout;
	/**
	 * Read from the "fromType" extra; 2 selects the top-right exit animation, and any other value
	 * slides out to the right.
	 */
	private int type=0;
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		finish();
		if(type==2){
			// Called right after finish so that this exit animation replaces the default one.
			overridePendingTransition(R.anim.normal,R. anim.out_to_right_top);
		}else{
			overridePendingTransition(R.anim.in_from_left,R. anim.out_to_right);
		}
		
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.webview, null);
		this.setContentView(parentLayout);
		
		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
		final Intent intent=getIntent();
		type=intent.getIntExtra("fromType", 0);
		if(intent.getStringExtra("scenery_name") != null)
			titleLayoutUtil.setTitleText(intent.getStringExtra("scenery_name"));
		else
			titleLayoutUtil.setTitleText("腾讯微博绑定");
		titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				onBackPressed();
			}
		});
		
		WebView web = (WebView) this.findViewById(R.id.web);
		if(!intent.equals(null)){
			Bundle bundle=intent.getExtras();
			
			// Without "urlStr" nothing is loaded, but the bridge and client are still attached
			// below.
			if(bundle!=null && bundle.containsKey("urlStr")){
				String urlStr=bundle.getString("urlStr");
				
				WebSettings webSettings = web.getSettings();
				webSettings.setJavaScriptEnabled(true);
				webSettings.setSupportZoom(true);
				web.requestFocus();
				web.loadUrl(urlStr);
				}
		}
		// The name "Methods" must match window.Methods in the script injected in onPageFinished.
		web.addJavascriptInterface(new JavaScriptInterface(), "Methods");
		web.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// hand the page body back to JavaScriptInterface.getHTML
				view.loadUrl("javascript:window.Methods.getHTML('<head>'+document.getElementsByTagName('body')[0].innerHTML+'</head>');");
				super.onPageFinished(view, url);
			}
		});
	}

	class JavaScriptInterface {
		@SuppressWarnings("unused")
		@JavascriptInterface
		public void getHTML(String html) {
			// An empty result leaves the activity open, so pages loaded later are checked again.
			String verifier = getVerifier(html);
			if (!TextUtils.isEmpty(verifier)) {
				Intent intent=new Intent();
				intent.putExtra("verifier", verifier);
				setResult(RESULT_CODE,intent);
				finish();
			}
		}

		public String getVerifier(String html) {
			// For example, the label followed by "1234567" still matches and yields "123456"; only
			// the first match is used.
			Pattern pattern = Pattern.compile("授权码：[0-9]{6}");
			Matcher matcher = pattern.matcher(html);
			if (matcher.find()) {
				// drop the four-character label, keep the six digits
				return matcher.group(0).substring(4);
			} else {
				return "";
			}
		}
	}
}
