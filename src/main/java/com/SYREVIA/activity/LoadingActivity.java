package com.SYREVIA.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.SYREVIA.R;
import com.SYREVIA.entity.ResBody.GetVersionInfoResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.helper.NetworkUtil;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Acts as the startup screen. Each onStart checks the file root, records the network state and
 * asks the server for version information. If the reply marks the version as not the latest, a
 * dialog offers the download; otherwise, and on any error reply, toMain posts a message that opens
 * FirstActivity or SceneryActivity after 500 ms. The isExited flag stops that navigation once the
 * screen has been paused or left.
 */
public class LoadingActivity extends ParentActivity {
	/**
	 * Set by onPause and onBackPressed and reset by onStart; it is checked both when posting and
	 * when handling, so pausing during the 500 ms wait cancels the navigation.
	 */
	private boolean isExited = false;
	private String downloadUrl,isLatestVersion,mustUpgrade,prompt;
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (!isExited) {
					Intent intent = new Intent();
					SharedPreferences sp = getSharedPreferences("first_start", Activity.MODE_PRIVATE);

					// Defaults to true, so the intro screen is shown until FirstActivity stores
					// false.
					boolean isFirstStart = sp.getBoolean("first_start_1_0_0", true);

					if(isFirstStart){
						intent.setClass(LoadingActivity.this, FirstActivity.class);
					}else{
						intent.setClass(LoadingActivity.this, SceneryActivity.class);
					}

					startActivity(intent);
					// Calls this class's own override, which marks the screen as exited and
					// finishes it.
					onBackPressed();
				}
				break;
			}
		}
	};

	private void toMain() {
		if (!isExited) {
			handler.sendEmptyMessageDelayed(1, 500);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// onPause left this true, so returning to the screen reruns the full check.
		isExited = false;
		Utilities.CheckFileRoot(getApplication());
		SystemConfig.mNetWorkState = NetworkUtil.getNetworkState(this);
		getVersionInfo();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		isExited = true;
	}

	@Override
	public void onBackPressed() {
		isExited = true;
		finish();
	}
	
	@Override
    public void setDataMore(Object data, String serviceName) {
        super.setDataMore(data, serviceName);
        //版本更新
        if (serviceName.equals(SystemConfig.strParameter[21][0])) {
        	ResponseTObject<GetVersionInfoResBody> responseObject = (ResponseTObject<GetVersionInfoResBody>) data;
        	if (responseObject != null) {
        		GetVersionInfoResBody resBody = responseObject.getResponse().getBody();    		
        		downloadUrl=resBody.getDownloadUrl();
        		isLatestVersion=resBody.getIsLatestVersion();
        		mustUpgrade=resBody.getMustUpgrade();
        		prompt=resBody.getPrompt();	
        		// Only "0" counts as outdated; any other value, null included, goes straight to
        		// toMain.
        		if("0".equals(isLatestVersion)){
        			//弹出窗口
        			AlertDialog.Builder builder = new AlertDialog.Builder(this);
        			builder.setTitle("版本更新");
        			builder.setMessage(prompt);
					builder.setPositiveButton("更新最新版本", new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
							upDate();
							// Ends the app process right after asking for the download page.
							Process.killProcess(Process.myPid());       //杀进程
	                    }

	                });
        			
        			//强制更新与非强制更新
        			if("0".equals(mustUpgrade)){
        				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
        					@Override
        					public void onClick(DialogInterface dialog, int which) {
        						dialog.dismiss();
        						toMain();
        					}

        				});
        				// Back closes the optional offer like its cancel button.
        				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
        					@Override
        					public void onCancel(DialogInterface dialog) {
        						toMain();
        					}
        				});
        			}
        			
        			builder.show();
        		}else{
        			toMain();
        		}	
        	}   	
		}
	}
	
	@Override
	public void setErrData(ResponseHeaderObject resHeaderObject, String serviceName) {
		super.setErrData(resHeaderObject, serviceName);
		// An error reply to the version request still continues startup instead of leaving the
		// loading screen waiting.
		if (serviceName.equals(SystemConfig.strParameter[21][0])) {
			toMain();
		}
	}
	
	@Override
	public void setErrDataMore(ResponseHeaderObject resHeaderObject, String serviceName) {
		super.setErrDataMore(resHeaderObject, serviceName);
		if (serviceName.equals(SystemConfig.strParameter[21][0])) {
			toMain();
		}
	}
	
	//得到版本信息
	public void getVersionInfo() {
		// The defaults declared in GetVersionInfoReqBody are replaced here by the values from
		// SystemConfig.
		GetVersionInfoReqBody body = new GetVersionInfoReqBody();
		body.setVersionNumber(SystemConfig.Version);
		body.setVersionType(SystemConfig.VersionType);
		Type types = new TypeToken<ResponseTObject<GetVersionInfoResBody>>() {
		}.getType();
		this.getDataNoDialog(SystemConfig.strParameter[21], body, types);
	}

	class GetVersionInfoReqBody{
		private String versionNumber="1.0.0";
		private String versionType="asa_00101";
		
		public String getVersionNumber() {
			return versionNumber;
		}
		public String getVersionType() {
			return versionType;
		}
		
		public void setVersionNumber(String versionNumber) {
			this.versionNumber = versionNumber;
		}
		public void setVersionType(String versionType) {
			this.versionType = versionType;
		}		
		
	}


	
	//升级版本
	protected void upDate() {
		// A null or empty URL opens nothing.
		if(downloadUrl != null && !"".equals(downloadUrl)){
			Uri uri = Uri.parse(downloadUrl);// 需要跳转到的网页，应该是从WebServer获取的
			startActivity(new Intent(Intent.ACTION_VIEW,uri));// 开始跳转
		}	
	}
}
