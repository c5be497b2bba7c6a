/*
 * Holds the map engine for the whole app. onCreate stores the instance in a static field, then
 * creates and initialises a BMapManager with a listener. onTerminate destroys the engine. The
 * listener reaches the context and the key flag only through that static instance, so its
 * callbacks rely on onCreate having already run.
 */
package com.SYREVIA.activity.location;

import android.app.Application;

import com.SYREVIA.util.Utilities;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;

/**
 * 此类中封装了整个demo的全局的数据。如：定义了BMapManager这个引擎管理类，可以在该类中做引擎的初始化、开启、
 * 以及在退出时做引擎的destroy()操作。
 * 
 */
public class BMapApiDemoApp extends Application {

	BMapManager mBMapMan = null;

	boolean m_bKeyRight = true; // 授权Key正确标识

	static BMapApiDemoApp mDemoApp; // 全局的应用实例，用于获取context

	@Override
	public void onCreate() {

		mDemoApp = this;
		mBMapMan = new BMapManager(this);
		
		// key:所申请的百度API的key
		mBMapMan.init("YOUR_BAIDU_MAP_KEY", new MyGeneralListener());
		
		super.onCreate();

	}

	// 常用事件监听，用来处理通常的网络错误，授权验证错误等
	static class MyGeneralListener implements MKGeneralListener {

		@Override
		public void onGetNetworkState(int iError) {
			
			Utilities.showToast("您的网络出错啦！", mDemoApp.getApplicationContext());
		}

		@Override
		public void onGetPermissionState(int iError) {
			// Only code 300 is acted on: it shows a toast and sets m_bKeyRight to false, and
			// nothing here sets it back to true.
			if (iError == 300) {
				// 授权Key错误：
				Utilities.showToast("地图未经过授权", mDemoApp.getApplicationContext());
				mDemoApp.m_bKeyRight = false;
			}
		}
	}

    @Override
    public void onTerminate() {
        if (mBMapMan != null) {
            mBMapMan.destroy();
            mBMapMan = null;
        }
        super.onTerminate();
    }
	
}
