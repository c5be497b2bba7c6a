/*
 * Describes one room type of a hotel: its identity, name, bed, floor, area, remarks and other
 * attributes, each kept as a String, plus the list of price policies offered for it. The accessors
 * only read or replace fields, with no validation or conversion, and every field starts null until
 * its setter runs. Flag-like fields such as adsl, allowAddBed, noSmoking and ownBath are Strings,
 * not booleans, so their encoding is set by whatever code fills them.
 */
package com.SYREVIA.entity.hotel;

import java.util.ArrayList;

public class HotelRoomInfoObject {
	public String getAdsl() {
		return adsl;
	}

	public String getAdslRemark() {
		return adslRemark;
	}

	public String getAdviceAmount() {
		return adviceAmount;
	}

	public String getAllowAddBed() {
		return allowAddBed;
	}

	public String getAllowAddBedRemark() {
		return allowAddBedRemark;
	}

	public String getArea() {
		return area;
	}

	public String getBed() {
		return bed;
	}

	public String getBedWidth() {
		return bedWidth;
	}

	public String getBreakfast() {
		return breakfast;
	}

	public String getCertificateType() {
		return certificateType;
	}

	public String getFloor() {
		return floor;
	}

	public String getNoSmoking() {
		return noSmoking;
	}

	public String getOwnBath() {
		return ownBath;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public String getRoomCount() {
		return roomCount;
	}

	public String getRoomName() {
		return roomName;
	}

	public String getRoomTypeId() {
		return roomTypeId;
	}

	public String getRoomTypeRemark() {
		return roomTypeRemark;
	}

	public void setAdsl(String adsl) {
		this.adsl = adsl;
	}

	public void setAdslRemark(String adslRemark) {
		this.adslRemark = adslRemark;
	}

	public void setAdviceAmount(String adviceAmount) {
		this.adviceAmount = adviceAmount;
	}

	public void setAllowAddBed(String allowAddBed) {
		this.allowAddBed = allowAddBed;
	}

	public void setAllowAddBedRemark(String allowAddBedRemark) {
		this.allowAddBedRemark = allowAddBedRemark;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBed(String bed) {
		this.bed = bed;
	}

	public void setBedWidth(String bedWidth) {
		this.bedWidth = bedWidth;
	}

	public void setBreakfast(String breakfast) {
		this.breakfast = breakfast;
	}

	public void setCertificateType(String certificateType) {
		this.certificateType = certificateType;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public void setNoSmoking(String noSmoking) {
		this.noSmoking = noSmoking;
	}

	public void setOwnBath(String ownBath) {
		this.ownBath = ownBath;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public void setRoomCount(String roomCount) {
		this.roomCount = roomCount;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public void setRoomTypeId(String roomTypeId) {
		this.roomTypeId = roomTypeId;
	}

	public void setRoomTypeRemark(String roomTypeRemark) {
		this.roomTypeRemark = roomTypeRemark;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this object. It is null until setPricePolicyInfo is called.
	 */
	public ArrayList<PricePolicyInfoObject> getPricePolicyInfo() {
		return pricePolicyInfo;
	}

	/**
	 * Keeps the caller's list by reference. Later changes the caller makes to that list show up
	 * through getPricePolicyInfo.
	 */
	public void setPricePolicyInfo(
			ArrayList<PricePolicyInfoObject> pricePolicyInfo) {
		this.pricePolicyInfo = pricePolicyInfo;
	}

	private String adsl;
	private String adslRemark;
	/**
	 * adviceAmount is stored as a String, so no rounding or currency handling happens here.
	 */
	private String adviceAmount;
	private String allowAddBed;
	private String allowAddBedRemark;
	private String area;
	private String bed;
	private String bedWidth;
	private String breakfast;
	private String certificateType;
	private String floor;
	private String noSmoking;
	private String ownBath;
	private String photoUrl;
	/**
	 * roomCount is text. Code that compares or sums counts must parse it and handle non-numeric or
	 * null values.
	 */
	private String roomCount;
	private String roomName;
	private String roomTypeId;
	private String roomTypeRemark;
	private ArrayList<PricePolicyInfoObject> pricePolicyInfo;
}
