/*
 * Scenery summary with a getter and a setter for each field, so a caller fills it field by field
 * and any field it skips stays null. Being Serializable, all its fields travel with it.
 */
package com.SYREVIA.entity.Scenery;

import java.io.Serializable;

/**
 * Scenery summary built from a recommendation. Serializable because it is passed in a Bundle.
 */
public class SceneryObject implements Serializable {
	private String address;
	private String facePrice;
	private String sceneryId;
	private String sceneryName;
	/**
	 * Path of the small image, kept as text.
	 */
	private String smallImgPath;
	/**
	 * tcPrice sits beside facePrice as a second price text.
	 */
	private String tcPrice;

	public String getAddress() {
		return address;
	}

	public String getFacePrice() {
		return facePrice;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public String getSceneryName() {
		return sceneryName;
	}

	public String getSmallImgPath() {
		return smallImgPath;
	}

	public String getTcPrice() {
		return tcPrice;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setFacePrice(String facePrice) {
		this.facePrice = facePrice;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public void setSceneryName(String sceneryName) {
		this.sceneryName = sceneryName;
	}

	public void setSmallImgPath(String smallImgPath) {
		this.smallImgPath = smallImgPath;
	}

	public void setTcPrice(String tcPrice) {
		this.tcPrice = tcPrice;
	}
}
