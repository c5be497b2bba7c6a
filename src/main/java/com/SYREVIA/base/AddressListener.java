package com.SYREVIA.base;

/**
 * 获取经纬度接口
 */
public interface AddressListener {
	/*获取经纬度反调*/
	public void GetTraffic(String strLatLon);
}
