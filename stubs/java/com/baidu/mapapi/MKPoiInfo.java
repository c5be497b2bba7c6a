// Stand-in for the Baidu map SDK's MKPoiInfo: one place found by a place search.
package com.baidu.mapapi;

public class MKPoiInfo {
	public GeoPoint pt;
	public String name;
	public String address;
	public String city;
}
