/*
 * Runs HTTP posts on background threads and hands each response back to the UI thread, where
 * subclass hooks refresh the map screen. getData allows one request at a time, guarded by
 * dataDefault, and shows a progress dialog. getDataNoDialog allows one request in flight per
 * service name, keyed in mapNoDialog by strParam[0]. MyThread stores the response object in the
 * matching bundle and then posts a message whose what equals its load type (0 or 1). The handler
 * picks setData/setErrData or setDataMore/setErrDataMore and frees the slot. onCreate must run
 * before any request, because the handler and dialog rely on mContext and alertDialog.
 */
package com.SYREVIA.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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
import com.baidu.mapapi.MapActivity;
import com.mobclick.android.MobclickAgent;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyBaseMapActivity<T, T1> extends MapActivity {
	public static LayoutInflater layoutInflater;
	public Context mContext;
	public Activity activity;
	public AlertDialog alertDialog;
	ProgressDialog progressDialog;

	// 只能有一个联网线程的情况下使用
	private T objDefault;
	/**
	 * Non-null while a dialog request is in flight, so it doubles as the single-request lock; the
	 * handler resets it to null once the reply is handled.
	 */
	private BaseActivityDataBundle dataDefault = null;

	/**
	 * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
	 * creates the activity.
	 */
	private Handler uiHandler;

	/**
	 * Both worker threads and the UI thread read and write this map, hence the synchronized
	 * wrapper; an entry lives from request start until the handler removes it.
	 */
	private Map<String, BaseActivityDataBundle> mapNoDialog =
		Collections.synchronizedMap(new HashMap<String, BaseActivityDataBundle>());
	private T objNoDialog;
	public AlertDialog.Builder builder;
	private LinearLayout processLayout;

	private TextView topTextView;
	private TextView bottomTextView;

	public MyBaseMapActivity() {
		// 专门处理获取服务器数据后UI刷新问题的handler
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				// Message 33 carries no data, so getData yields an empty Bundle and both strings
				// are null; that sends it down the success branch to case 33.
				Bundle errdata = msg.getData();
				String sErrMsg = errdata.getString("ErrMsg");
				String strParam = errdata.getString("strParam");
				try {
					// An empty ErrMsg means HttpHelper.post returned normally; a non-empty one
					// holds exception text from MyThread.
					if (sErrMsg == null || sErrMsg.equals("")) {
						switch (msg.what) {
						case 0:
							// 获取服务器数据，刷新UI
							objDefault = (T) dataDefault.getObj();
							String sMsg = ((ResponseTObject) objDefault)
									.getResHeaderObject().getMessage();
							// A header message of "0" means success; any other value is toasted
							// when the tip type is TypeNormal and is also passed to setErrData.
							if (sMsg.equals("0")) {
								// 正常的情况
								setData(objDefault, strParam);
							} else {

								if (dataDefault.getShowTipType().equals(
										BaseActivityDataBundle.TypeNormal)) {
									Utilities.showToast(sMsg, mContext);
								}
								setErrData(((ResponseTObject) objDefault)
										.getResHeaderObject(), strParam);
							}

							break;
						case 1:
							// 不带进度条的请求返回
							BaseActivityDataBundle bundletmp = mapNoDialog
									.get(strParam);
							objNoDialog = (T) bundletmp.getObj();
							sMsg = ((ResponseTObject) objNoDialog)
									.getResHeaderObject().getMessage();
							if (sMsg.equals("0")) {
								// 正常的情况
								setDataMore(objNoDialog, strParam);
							} else {
								if (bundletmp.getShowTipType().equals(
										BaseActivityDataBundle.TypeNormal)) {
									Utilities.showToast(sMsg, mContext);
								}
								setErrDataMore(((ResponseTObject) objNoDialog)
										.getResHeaderObject(), strParam);
							}
							break;

						// Posted by MyThread before a load-type-0 request starts, so the dialog
						// shows while the network call blocks.
						case 33:
							// 显示进度条
							if (activity != null && !isFinishing()) {
								alertDialog.show();
							}
							break;
						}
					} else {
						// Builds a header with code and type "55" from the exception text, so
						// error hooks always get a ResponseHeaderObject whether the failure came
						// from the server or from an exception.
						ResponseHeaderObject objerr = new ResponseHeaderObject();
						objerr.setRspCode("55");
						objerr.setRspType("55");
						objerr.setRspDesc(sErrMsg);
						switch (msg.what) {
						case 0:
							// 获取服务器数据，刷新UI
							if (dataDefault.getShowTipType().equals(
									BaseActivityDataBundle.TypeNormal)) {
								Utilities.showToast(sErrMsg, mContext);
							}
							setErrData(objerr, strParam);
							break;
						case 1:
							// 不带进度条的请求返回
							if (mapNoDialog.get(strParam).getShowTipType().equals(
									BaseActivityDataBundle.TypeNormal)) {
								Utilities.showToast(sErrMsg, mContext);
							}
							setErrDataMore(objerr, strParam);
							break;
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
					Utilities.showToast("页面加载失败！", mContext);
				} finally {
					// Runs even after an exception, so the slot is always freed. For what 0 it
					// hides the dialog and clears dataDefault so getData can run again. For what 1
					// it removes the key so the same service can be requested again. Message 33
					// clears nothing.
					switch (msg.what) {
					case 0:
						if (alertDialog != null && alertDialog.isShowing()) {
							if (activity != null && !isFinishing()) {
								alertDialog.cancel();
							}
						}
						dataDefault = null;
						break;
					case 1:
						mapNoDialog.remove(strParam);
						break;
					}
				}
			}

		};
	}

	/**
	 * @param strParam
	 *            String[],参数为请求服务名，后续为（自定义的String类型放在strParam,服务名可变，自定义参数名需要与协议一致）。
	 * @param obj
	 *            ：请求的原始模型,无请求参数，传入空。
	 * @param type
	 *            响应的Type
	 */
	public void getData(String[] strParam, T1 obj, Type type) {
		getData(strParam, obj, type, R.string.progressTipNormal,
				BaseActivityDataBundle.TypeNormal);
	}

	/**
	 * @param strParam
	 *            String[],参数为请求服务名，后续为（自定义的String类型放在strParam,服务名可变，自定义参数名需要与协议一致）。
	 * @param obj
	 *            ：请求的原始模型,无请求参数，传入空。
	 * @param type
	 *            响应的Type
	 * @param strProcessTip
	 *            ：进度条提示文字
	 * @param showTipType
	 *            ：遇到错误情况下的提示方式，如BaseActivityDataBundle.TypeNormal，正常的错误提示
	 */
	public void getData(String[] strParam, T1 obj, Type type,
			int strProcessTip, String showTipType) {
		BaseActivityDataBundle bundlePass = null;
		// A call made while another dialog request is pending is silently dropped, not queued.
		if (dataDefault == null) {
			// 开启进度条・・・
			bundlePass = new BaseActivityDataBundle<Object>();
			bundlePass.setStrParameter(strParam);
			bundlePass.setiShowTip(strProcessTip);
			bundlePass.setShowTipType(showTipType);
			dataDefault = bundlePass;
			MyThread mTread = new MyThread(strParam, obj, type);
			mTread.start();
		}
	}

	/**
	 * @param strParam
	 *            String[],参数为请求服务名，后续为（自定义的String类型放在strParam,服务名可变，自定义参数名需要与协议一致）。
	 * @param obj
	 *            ：请求的原始模型,无请求参数，传入空。
	 * @param type
	 *            响应的Type
	 */
	public void getDataNoDialog(String[] strParam, T1 obj, Type type) {
		getDataNoDialog(strParam, obj, type, BaseActivityDataBundle.TypeNormal);
	}

	/**
	 * @param strParam
	 *            String[],参数为请求服务名，后续为（自定义的String类型放在strParam,服务名可变，自定义参数名需要与协议一致）。
	 * @param obj
	 *            ：请求的原始模型,无请求参数，传入空。
	 * @param type
	 *            响应的Type
	 * @param showTipType
	 *            ：遇到错误情况下的提示方式，如BaseActivityDataBundle.TypeNormal，正常的错误提示
	 */
	public void getDataNoDialog(String[] strParam, T1 obj, Type type,
			String showTipType) {
		BaseActivityDataBundle bundlePass = null;

		// Example: two calls with strParam[0] "a" and one with "b" start two threads, because the
		// second "a" call is ignored until the first one's reply is handled.
		if (mapNoDialog.get(strParam[0]) == null) {
			bundlePass = new BaseActivityDataBundle<Object>();
			bundlePass.setStrParameter(strParam);
			bundlePass.setShowTipType(showTipType);
			mapNoDialog.put(strParam[0], bundlePass);
			MyThread mTread = new MyThread(strParam, obj, type, 1);
			mTread.start();
		}
	}

	public class MyThread extends Thread {
		private String[] strParam = null;
		private T1 obj = null;

		private Type type = null;
		private int loadType = 0;

		public MyThread(String[] params, T1 tparam, Type typetmp) {
			obj = tparam;
			strParam = params;
			type = typetmp;
			loadType = 0;

		}

		public MyThread(String[] params, T1 tparam, Type typetmp, int loadType) {
			obj = tparam;
			strParam = params;
			this.type = typetmp;
			this.loadType = loadType;
		}

		/**
		 * Each path posts exactly one result message with ErrMsg and strParam set, so the handler
		 * always reaches its cleanup.
		 */
		public void run() {
			Message msg = null;
			Bundle mbundle = new Bundle();
			T objValue;

			if (loadType == 0) {// 默认是发送数据就显示进度条
				msg = Message.obtain();
				msg.what = 33;
				uiHandler.sendMessage(msg);
			}
			try {
				// Blocks this worker thread until the post returns or throws.
				objValue = (T) HttpHelper.post(strParam, obj, type);
				msg = Message.obtain();
				mbundle.putString("ErrMsg", "");
				mbundle.putString("strParam", strParam[0]);
				msg.setData(mbundle);

				// 响应对象直接存入数据包，不经Bundle传递
				if (loadType == 0) {
					dataDefault.setObj(objValue);
				} else if (loadType == 1) {
					BaseActivityDataBundle bdb = mapNoDialog.get(strParam[0]);
					bdb.setObj(objValue);
					mapNoDialog.put(strParam[0], bdb);
				}
				// The load type becomes the handler's case: 0 for dialog requests, 1 for requests
				// without a dialog.
				msg.what = loadType;
				uiHandler.sendMessage(msg);
			} catch (BizException bizexc) {
				bizexc.printStackTrace();
				msg = Message.obtain();
				mbundle.putString("ErrMsg", bizexc.getErrMessage());
				mbundle.putString("strParam", strParam[0]);
				msg.setData(mbundle);
				if (loadType == 0) {
					dataDefault.setObj(null);
				} else if (loadType == 1) {
					BaseActivityDataBundle bdb = mapNoDialog.get(strParam[0]);
					bdb.setObj(null);
					mapNoDialog.put(strParam[0], bdb);
				}
				msg.what = loadType;
				uiHandler.sendMessage(msg);
			} catch (Throwable e) {
				e.printStackTrace();
				msg = Message.obtain();
				mbundle.putString("ErrMsg", e.toString());
				mbundle.putString("strParam", strParam[0]);
				msg.setData(mbundle);
				if (loadType == 0) {
					dataDefault.setObj(null);
				} else if (loadType == 1) {
					BaseActivityDataBundle bdb = mapNoDialog.get(strParam[0]);
					bdb.setObj(null);
					mapNoDialog.put(strParam[0], bdb);
				}
				msg.what = loadType;
				uiHandler.sendMessage(msg);

			}
		}
	}

	/**
	 * Empty hook; subclasses override it to receive a successful dialog-request response.
	 */
	public void setData(T obj, String strParam) {
		//刷新页面所获取的数据
	}

	/**
	 * Empty hook for a failed dialog request, called with the server header or the synthetic
	 * code-55 header.
	 */
	public void setErrData(ResponseHeaderObject objErr, String strParam) {
		//对出错情况做处理
	}

	/**
	 * Empty hook for failures of requests started with getDataNoDialog.
	 */
	public void setErrDataMore(ResponseHeaderObject objErr, String strParam) {
		//对不带进度条请求的出错情况做处理
	}

	/**
	 * Empty hook for successful responses to requests started with getDataNoDialog.
	 */
	public void setDataMore(T obj, String strParam) {
		//需要额外的，或另一页面的刷新数据
	}

	/**
	 * 设置进度条上下两行的提示文字，传入空则不修改
	 */
	public void setProcessContentText(String topstr, String bottomstr) {
		// The text views exist only after onCreate has inflated the progress layout.
		if (topstr != null) {
			topTextView.setText(topstr);
		}
		if (bottomstr != null) {
			bottomTextView.setText(bottomstr);
		}
	}

	/**
	 * 由子类调用显示进度条
	 */
	public void showMyProcess() {
		// Needs alertDialog, which onCreate builds.
		alertDialog.show();
	}

	/**
	 * MapActivity requires this override; false reports that no route is displayed.
	 */
	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Registers this activity with MobclickAgent error reporting before any other setup.
		MobclickAgent.onError(this);
		mContext = this;
		activity = this;

		// The inflater is static, so every instance overwrites the same shared field.
		layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		processLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.process_view, null);
		topTextView = (TextView) processLayout
				.findViewById(R.id.top_process_promot);
		bottomTextView = (TextView) processLayout
				.findViewById(R.id.bottom_process_promot);
		builder = new AlertDialog.Builder(this);
		builder.setView(processLayout);
		// One dialog is built per activity and reused for every request; message 33 shows it and
		// the handler cancels it.
		alertDialog = builder.create();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the dialog is hidden here; dataDefault stays set until the pending reply reaches
		// the handler.
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.cancel();
		}
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
