/*
 * Base activity that runs HttpHelper.post on background threads and hands each result to hooks
 * that subclasses override, on the UI thread. getData runs one request at a time in dialog mode:
 * dataDefault is set while the request is pending, a progress dialog is shown, and the result goes
 * to setData or setErrData. getDataNoDialog runs requests keyed by strParam[0] in mapNoDialog, one
 * per key, and the result goes to setDataMore or setErrDataMore. MyThread stores the response in
 * the pending bundle and then sends a message; uiHandler reads the bundle, picks a hook and
 * finally releases the pending slot. onCreate must run first, because it builds the progress
 * dialog.
 */
package com.SYREVIA.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.bundledata.BaseActivityDataBundle;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.exception.BizException;
import com.SYREVIA.helper.HttpHelper;
import com.SYREVIA.util.Utilities;
import com.mobclick.android.MobclickAgent;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 基础Activity，用于统一处理页面读取，读取成功或者失败后的对应业务操作
 */
public class MyBaseActivity<T,T1> extends Activity {
	public Context mContext=null;
	public Activity activity=null;
	/**
	 * Static, so all instances share it, and each onCreate overwrites it.
	 */
	public static LayoutInflater layoutInflater=null;
	public AlertDialog alertDialog=null;
	public AlertDialog.Builder builder=null;
	ProgressDialog progressDialog=null;
    private LinearLayout processLayout=null;
    private TextView topTextView=null;
    private TextView bottomTextView=null;
	
	/**
	 * An entry exists only while a request with that key is pending; the handler removes it once
	 * it has handled the result.
	 */
	private Map<String,BaseActivityDataBundle> mapNoDialog=Collections.synchronizedMap(new HashMap<String,BaseActivityDataBundle>());
	/**
	 * Non-null exactly while a dialog-mode request is pending, which also blocks new getData
	 * calls.
	 */
	private BaseActivityDataBundle dataDefault=null;
	private T objNoDialog = null;
	private T objDefault=null;
	
	/**
	 * 描述：用于继承该Activity的子类重载setData方法，实现通过getData方法读取，并且操作成功后的流程(显示Dialog的模式)。
	 *参数：
	 *		data:读取成功后，返回的对象。
	 *		strParam:请求标识，即请求参数strParam[0]。
	 */
	public void setData(T data,String strParam){
		
	}
	/**
	 * 描述：用于继承该Activity的子类重载setErrData方法，实现通过getData方法读取,并且操作失败后的流程(显示Dialog的模式)。
	 *参数：
	 *		rspObject:返回的错误信息对象。主要用于获取错误返回码以及错误描述信息等。
	 *		strParam:请求标识，即请求参数strParam[0]。
	 */
	public void setErrData(ResponseHeaderObject rspObject,String strParam){
		
	}
	/**
	 * 描述：用于继承该Activity的子类重载setDataMore方法，实现通过getDataNoDailog方法读取，并且操作成功后的流程(不显示Dialog的模式)。
	 *参数：
	 *		data:读取成功后，返回的对象。
	 *		strParam:请求标识，即请求参数strParam[0]。
	 */
	public void setDataMore(T data,String strParam){
		
	}
	/**
	 * 描述：用于继承该Activity的子类重载setErrDataMore方法，实现通过getDataNoDialog方法读取，并且操作失败后的流程(不显示Dialog的模式)。
	 *参数：
	 *		rspObject:返回的错误信息对象。主要用于获取错误返回码以及错误描述信息等。
	 *		strParam:请求标识，即请求参数strParam[0]。
	 */
	public void setErrDataMore(ResponseHeaderObject rspObject,String strParam){
		
	}
	/*
	 * 主UI Handler,实现读取，操作后流程控制（如：显示Toast,读取成功处理，读取失败处理）
	 */
	private Handler uiHandler=new Handler(){
		// msg.what selects the flow: 0 is dialog mode, 1 is no-dialog mode, and 33 asks for the
		// progress dialog to be shown.
		public void handleMessage(final Message msg) {
			super.handleMessage(msg);
			Bundle data=msg.getData();
			String errMessage=data.getString("ErrMsg");
			String strParam=data.getString("strParam");
			try {
				// An empty ErrMsg means HttpHelper.post returned without throwing.
				if (errMessage==null || errMessage.equals("")) {
					switch (msg.what) {
					case 0: 
						
								objDefault=(T) dataDefault.getObj();
								String responseCode=((ResponseTObject) objDefault).getResHeaderObject().getMessage();
								// The header message "0" marks success. Any other message is
								// treated as the error text and is shown as a toast only when the
								// tip type is TypeNormal.
								if (responseCode.equals("0")) {
									setData(objDefault,strParam);
								} else {
									if (dataDefault.getShowTipType().equals(BaseActivityDataBundle.TypeNormal)) {
										Utilities.showToast(responseCode,mContext);
									}
									setErrData(((ResponseTObject) objDefault).getResHeaderObject(),strParam);
								}
							
						break;
					case 1: 
						BaseActivityDataBundle dataNoDialog=mapNoDialog.get(strParam);
					
								objNoDialog = (T) dataNoDialog.getObj();
								String responseCodeMore=((ResponseTObject) objNoDialog).getResHeaderObject().getMessage();
								if (responseCodeMore.equals("0")) {
									setDataMore(objNoDialog,strParam);
								} else {
									if (dataNoDialog.getShowTipType().equals(BaseActivityDataBundle.TypeNormal)) {
										Utilities.showToast(responseCodeMore,mContext);
									}
									setErrDataMore(((ResponseTObject) objNoDialog).getResHeaderObject(),strParam);
								}
						
						break;
					case 33:
						// The dialog is shown only while the activity has not finished.
						if (activity!=null && !isFinishing()) {
							alertDialog.show();
						}
						
						break;
					default: 
								
					}
				} else {
					// A failure that threw is turned into a header with code and type "55", with
					// the exception text as its description.
					ResponseHeaderObject errObj=new ResponseHeaderObject();
					errObj.setRspCode("55");
					errObj.setRspType("55");
					errObj.setRspDesc(errMessage);
					switch (msg.what) {
					case 0:
						if (dataDefault.getShowTipType().equals(BaseActivityDataBundle.TypeNormal)) {
							Utilities.showToast(errMessage,mContext);
						}
						// In dialog mode, a failure also always opens the dial-phone dialog with
						// the network error tip.
						displayDialPhoneDialog(getString(R.string.show_errnetwork_tip));
						setErrData(errObj,strParam);
						
						break;
					case 1:
						BaseActivityDataBundle dataNoDialog=mapNoDialog.get(strParam);
						if (dataNoDialog.getShowTipType().equals(BaseActivityDataBundle.TypeNormal)) {
							Utilities.showToast(errMessage,mContext);
						}
						setErrDataMore(errObj,strParam);
						
						break;
					default:

					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Failures inside the hooks or the casts land here as well, for example a result
				// that is not a ResponseTObject.
				Utilities.showToast("页面加载失败！", mContext);
			}finally{
				
				// This runs even after an exception, so the pending slot is always released:
				// dialog mode hides the progress dialog and clears dataDefault, and no-dialog mode
				// drops its key.
				switch (msg.what) {
				case 0:
					if (alertDialog!=null && alertDialog.isShowing() && activity!=null && !isFinishing()) {
						alertDialog.cancel();
					}
					
					dataDefault=null;
					break;
				case 1:
					mapNoDialog.remove(strParam);
					break;
				default:
					
				}
			}
		}
		
	};
	/**
	 * 描述：该方法用于获取网络读取的数据。
	 *参数：
	 *		strParam:请求参数，strParam[0]作为请求标识。
	 *		obj:请求对象。
	 *		type:响应成功后，响应http返回数据的类型。
	 */
	public void getData(String[] strParam,T1 obj,Type type) {
		// The defaults are the normal progress tip and TypeNormal, so an error is shown as a
		// toast.
		getData(strParam,obj,type, R.string.progressTipNormal, BaseActivityDataBundle.TypeNormal);
	}
	public void getData(String[] strParam,T1 obj,Type type,int iShowTip,String strShowTipType) {
		// While a dialog-mode request is pending, further calls are dropped silently.
		if (dataDefault == null) {
			dataDefault=new BaseActivityDataBundle();
			dataDefault.setStrParameter(strParam);
			dataDefault.setiShowTip(iShowTip);
			dataDefault.setShowTipType(strShowTipType);
			new MyThread(strParam,obj,type).start();
		}
	}
	/**
	 * 描述：该方法用于获取网络读取的数据(不显示Dailog模式)。
	 *参数：
	 *		strParam:请求参数，strParam[0]作为请求标识。
	 *		obj:请求对象。
	 *		type:响应成功后，响应http返回数据的类型。
	 */
	public void getDataNoDialog(String[] strParam,T1 obj,Type type) {
		// TypeNoTips is the default, so errors reach setErrDataMore without a toast.
		getDataNoDialog(strParam,obj,type,BaseActivityDataBundle.TypeNoTips);
	}
	public void getDataNoDialog(String[] strParam,T1 obj,Type type,String strShowTipType) {
		// A repeat call with the same strParam[0] is ignored until the first one finishes. Calls
		// with different keys run in parallel.
		if (mapNoDialog.get(strParam[0]) == null) {
			BaseActivityDataBundle data=new BaseActivityDataBundle();
			data.setStrParameter(strParam);
			data.setShowTipType(strShowTipType);
			mapNoDialog.put(strParam[0], data);
			new MyThread(strParam,obj,type, 1).start();
		}
	}
	
	//读取数据线程类
	public  class MyThread extends Thread {
		private  T1 obj;
		private  String[] strParam;
		private  Type type;
		/**
		 * This value is also used as message.what, so it picks the handler branch.
		 */
		private int loadType;//0:主UI Dialog 显示类型objDefault;1:不显示对话框 类型：objNoDialog
		
		public MyThread(String[] strParam,T1 obj,Type type) {
			this.obj = obj;
			this.strParam = strParam;
			this.type = type;
			this.loadType = 0;
		}
		
		public MyThread(String[] strParam,T1 obj,Type type,int loadType) {
			this.obj = obj;
			this.strParam = strParam;
			this.type = type;
			this.loadType = loadType;
		}
		
		public void run() {
			String actionErr="";
			Object t = null;
			final Bundle data = new Bundle();
			if (loadType==0) {
				// Sent before the request starts, so the progress dialog comes up while the post
				// is running.
				Message messame=Message.obtain();
				messame.what=33;
				uiHandler.sendMessage(messame);
			}
			try {
                // Any failure is sent to the handler as an error; a failure other than
                // BizException carries its own description as the error text.
                t = HttpHelper.post(strParam,obj,type);

			} catch (BizException e) {
				e.printStackTrace();
				actionErr = e.getErrMessage();
			} catch (Throwable e) {
				e.printStackTrace();
				// Any other Throwable is reported by its toString text, so ErrMsg is non-empty.
				actionErr = e.toString();
			}finally{
				Message message = Message.obtain();
				data.putString("ErrMsg", actionErr);
				data.putString("strParam", strParam[0]);
				message.setData(data);
				if (loadType==0) {
					// The response is stored before the message is sent, so the handler finds it
					// in the bundle. On failure it stores null.
					dataDefault.setObj(t);
				}else if (loadType==1) {
					BaseActivityDataBundle bundleTemp=mapNoDialog.get(strParam[0]);
					bundleTemp.setObj(t);
					mapNoDialog.put(strParam[0], bundleTemp);
				}
				message.what= loadType;
				uiHandler.sendMessage(message);
			}
		}
			
		}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers MobclickAgent error reporting for this activity.
		MobclickAgent.onError(this);
		mContext=this;
		activity=this;
		layoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The progress dialog wraps process_view. Its two TextViews can be changed later through
		// setProcessContentText.
		processLayout=(LinearLayout)layoutInflater.inflate(R.layout.process_view, null);
        topTextView=(TextView)processLayout.findViewById(R.id.top_process_promot);
        bottomTextView=(TextView)processLayout.findViewById(R.id.bottom_process_promot);
		builder=new AlertDialog.Builder(this);
		builder.setView(processLayout);
		alertDialog=builder.create();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Hides a progress dialog that is still showing when the activity pauses.
		if (alertDialog!=null && alertDialog.isShowing()) {
			alertDialog.cancel();
		}
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	public void setProcessContentText(String tTopText,String tBottomText){
		// A null argument leaves that line of text unchanged.
		if (tTopText!=null) {
			topTextView.setText(tTopText);
		}
		if (tBottomText!=null) {
			bottomTextView.setText(tBottomText);
		}
	}
	public void showMyProcess(){
		alertDialog.show();
	}
	public void displayDialPhoneDialog() {
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
		builder.setTitle(R.string.system_promot);
		builder.setMessage(R.string.show_phone_tip);
		builder.setPositiveButton(R.string.ok_dial, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// ACTION_DIAL opens the dialer with the number filled in; the user still has to
				// place the call.
				Intent dialPhonenum=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+getString(R.string.more_phone_number)));
				startActivity(dialPhonenum);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton(R.string.cancel, null);
		builder.create().show();
	}
	public void displayDialPhoneDialog(String msg) {
		AlertDialog.Builder builder= new AlertDialog.Builder(this);
		builder.setTitle("系统提示");
		// Shows the given message above the standard phone tip.
		builder.setMessage(msg+"\n"+getString(R.string.show_phone_tip));
		builder.setPositiveButton("确定拨打", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent dialPhonenum=new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+getString(R.string.more_phone_number)));
				startActivity(dialPhonenum);
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
