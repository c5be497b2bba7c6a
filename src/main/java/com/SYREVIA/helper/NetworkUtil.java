/*
 * Provides the HTTP POST that sends JSON to the configured host, and a check of the device's
 * connection type. callUrlNew builds its URL from SystemConfig.NewHostName. getNetworkState
 * returns one of the NETWORN_ constants that ConfigCache compares against
 * SystemConfig.mNetWorkState.
 */
package com.SYREVIA.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.SYREVIA.util.FileTools;
import com.SYREVIA.util.SystemConfig;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 *网络类
 */
public class NetworkUtil {

	/**
	 * Used for both the connect timeout and the read timeout, 30 seconds each.
	 */
	private static int timeOut = 1000 * 30;
	public static final int NETWORN_NONE = 0;
	public static final int NETWORN_WIFI = 1;
	public static final int NETWORN_MOBILE = 2;

	public static String callUrlNew(String servicePath, String jsonVariable) throws Exception {
		String mUrl = "http://" + SystemConfig.NewHostName + "/" + servicePath;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(mUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(timeOut);
			conn.setReadTimeout(timeOut);
			conn.setRequestProperty("Accept-Encoding", "gzip");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestMethod("POST");
			conn.setUseCaches(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestProperty("Content-Type",  "application/json;charset=utf-8");
			// Content-Length counts the encoded UTF-8 bytes rather than characters, so Chinese
			// text is measured correctly.
			byte[] b = jsonVariable.toString().getBytes("utf-8");
			conn.setRequestProperty("Content-Length",  String.valueOf(b.length));
			conn.connect();
			DataOutputStream os = new DataOutputStream(conn.getOutputStream());
			os.write(b);
			os.flush();
			os.close();
			
			// The response is read only after the output stream has been written, flushed and
			// closed.
			return FileTools.inputStream2String(conn.getInputStream());
		} catch (Exception e1) {
			throw e1;
		} finally {
			conn.disconnect();
		}
	}
	
	/**
	 * Wifi takes priority: if wifi is connected or connecting, NETWORN_WIFI is returned even when
	 * mobile data is also up. A null NetworkInfo is treated as no connection.
	 */
	public static int getNetworkState(Context context){
        ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifiState = wifiInfo == null ? null : wifiInfo.getState();
        if(wifiState==NetworkInfo.State.CONNECTED||wifiState==NetworkInfo.State.CONNECTING){
        	return NetworkUtil.NETWORN_WIFI;
        }else{
        	NetworkInfo mobileInfo = connectManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        	NetworkInfo.State mobileState = mobileInfo == null ? null : mobileInfo.getState();
            if(mobileState==NetworkInfo.State.CONNECTED||mobileState==NetworkInfo.State.CONNECTING)
                return NetworkUtil.NETWORN_MOBILE;
        }
        return NetworkUtil.NETWORN_NONE;
    }

}
