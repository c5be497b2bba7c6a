/*
 * Collects feedback text, a phone number and an optional email, checks them in order, and sends
 * them through the inherited getData request. Validation runs in onClick, and submitFeedback
 * builds the request body from the three fields. The inherited callbacks route the reply back:
 * setData shows a success dialog that closes the screen, while setErrData shows a failure dialog
 * and leaves the form open for another try. Requests and replies are matched through the
 * strParameter[20] entry of SystemConfig.
 */
package com.SYREVIA.activity.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.entity.ReqBody.ClientFeedBackReqBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.util.DataCheckTools;
import com.SYREVIA.util.SystemConfig;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**意见反馈界面**/
public class SuggestActivity extends ParentActivity implements View.OnClickListener {
	private RelativeLayout parentLayout;
	private TitleLayoutUtil titleLayoutUtil;
	private EditText suggessContentEditText;// 意见内容
	private EditText phonenumberEditText;// 手机号输入框
    private EditText emailEditText;
    private Button button;
	@Override
	public void onBackPressed() {
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}
	@Override
	public void onClick(View v) {
		if (v == titleLayoutUtil.leftButton) {
			// Hands the original launching intent back with RESULT_OK before leaving.
			setResult(RESULT_OK, getIntent());
			onBackPressed();
		} else if (v == button) {// 提交
			// Checks stop at the first failure and show one toast each. The order is content under
			// 5 characters (4 characters is rejected, 5 passes), an empty phone, a phone
			// DataCheckTools rejects, then a non-empty email in a bad format. Only input that
			// passes all four checks reaches submitFeedback.
			if (suggessContentEditText.getText().length() < 5) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"您输入的内容过短，请重新输入", Toast.LENGTH_LONG);
				toast.show();
			} else if (phonenumberEditText.getText().length() == 0) {// 提示请输入联系方式
				Toast.makeText(SuggestActivity.this, "请输入手机号！",
						Toast.LENGTH_SHORT).show();
			} else if (!DataCheckTools.isPhoneNumber(phonenumberEditText.getText().toString())) {
				Toast.makeText(SuggestActivity.this, "您的手机号码输入不正确！",
						Toast.LENGTH_SHORT).show();
			} else if (emailEditText.getText().length() != 0
					&& !DataCheckTools.EmailFormat(emailEditText.getText().toString())) {
				Toast.makeText(SuggestActivity.this, "邮箱格式不正确",Toast.LENGTH_LONG).show();
			} else {
					submitFeedback();
			}
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentLayout = (RelativeLayout) layoutInflater.inflate(R.layout.suggest, null);
		setContentView(parentLayout);
		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
		titleLayoutUtil.setTitleText(R.string.more_tv03);
		titleLayoutUtil.leftButton.setOnClickListener(this);
		suggessContentEditText = (EditText) parentLayout.findViewById(R.id.et_middle);
		phonenumberEditText = (EditText) parentLayout.findViewById(R.id.et_input_phone);
		emailEditText = (EditText) parentLayout.findViewById(R.id.et_input_email);
		button = (Button) findViewById(R.id.buttom);
		button.setOnClickListener(this);
	}
	
	@Override
	public void setData(Object obj, String requesrCode) {
		super.setData(obj, requesrCode);
		
		// Compares against the first element of the same strParameter[20] row that submitFeedback
		// passes to getData, which is how this reply is told apart from others.
		if (requesrCode.equals(SystemConfig.strParameter[20][0])) {
			ResponseTObject responseT=(ResponseTObject)obj;
			if(responseT!=null){
				AlertDialog dialog=new AlertDialog.Builder(SuggestActivity.this).setTitle("提示").setMessage("您的意见提交成功")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
								// Confirming the success dialog also closes the feedback screen.
								finish();
							}
						}).show();
			}
		}
	}
	
	
	@Override
	public void setErrData(ResponseHeaderObject responseHeaderObject, String requesrCode) {
		super.setErrData(responseHeaderObject, requesrCode);
		
		String message;
		
		// For response code "2000" the server's own description is appended. Any other code gets a
		// fixed message asking the user to check for a repeated number or repeated content.
		if (responseHeaderObject.getRspCode().equals("2000")) {
			message = "很抱歉，提交失败！\n"+ responseHeaderObject.getRspDesc();
		} else {
			message = "很抱歉，提交失败！\n"+"请检查您提交的号码或意见内容是否重复。";
		}
		
		AlertDialog dialog= new AlertDialog.Builder(this)
		.setTitle("系统提示").setMessage(message)
		.setPositiveButton("确定",
		new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		})
		.show();
	}
	
	

	/**
	 * 提交意见反馈内容
	 */
	public void submitFeedback() {
		ClientFeedBackReqBody reqBody = new ClientFeedBackReqBody();
		reqBody.setEmail(emailEditText.getText().toString());
		reqBody.setFeedbackcontent(suggessContentEditText.getText().toString());
		reqBody.setMobileNumber(phonenumberEditText.getText().toString());

		Type type = new TypeToken<ResponseTObject>() {
		}.getType();
		// The TypeToken tells the inherited request code to parse the reply as ResponseTObject,
		// which setData then casts back.
		getData(SystemConfig.strParameter[20], reqBody, type);

	}
}
