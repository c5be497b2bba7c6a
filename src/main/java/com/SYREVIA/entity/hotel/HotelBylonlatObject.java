/*
 * Holds one hotel found in a location-based search. It keeps a name, id, address, image path,
 * comment total, lowest price and a distance. It carries two separate coordinate pairs, lat/lon
 * and baiduLat/baiduLon, with no conversion between them. Every value is a plain string, so
 * callers parse numbers and coordinates themselves.
 */
package com.SYREVIA.entity.hotel;

public class HotelBylonlatObject {

	private String address;
	/**
	 * Set independently of lat and lon below; updating one pair leaves the other as it was.
	 */
	private String baiduLat;//百度-纬度Y
	private String baiduLon;//百度-经度X
	/**
	 * Kept as a raw string; nothing here states a unit or parses the number.
	 */
	private String distance;
	private String dpTotal;
	private String hotelId;
	private String hotelName;
	private String imagePath;
	private String lat;//纬度Y
	private String lon;//经度X
	/**
	 * A string, so compare it numerically only after parsing; as text "100" sorts before "99".
	 */
	private String lowestPrice;
	public String getAddress() {
		return address;
	}
	public String getBaiduLat() {
		return baiduLat;
	}
	public String getBaiduLon() {
		return baiduLon;
	}
	public String getDistance() {
		return distance;
	}
	public String getDpTotal() {
		return dpTotal;
	}
	public String getHotelId() {
		return hotelId;
	}
	public String getHotelName() {
		return hotelName;
	}
	public String getImagePath() {
		return imagePath;
	}
	/**
	 * Pairs with getLon; pass the matching getBaidu pair to code that expects those coordinates.
	 */
	public String getLat() {
		return lat;
	}
	public String getLon() {
		return lon;
	}
	public String getLowestPrice() {
		return lowestPrice;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBaiduLat(String baiduLat) {
		this.baiduLat = baiduLat;
	}
	public void setBaiduLon(String baiduLon) {
		this.baiduLon = baiduLon;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setDpTotal(String dpTotal) {
		this.dpTotal = dpTotal;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	/**
	 * No range check is made, so any string, including null or an empty one, is stored.
	 */
	public void setLat(String lat) {
		this.lat = lat;
	}
	public void setLon(String lon) {
		this.lon = lon;
	}
	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
	
}
