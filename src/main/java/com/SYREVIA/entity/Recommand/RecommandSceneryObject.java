/*
 * Holds one recommended scenery entry as six string properties with plain getters and setters.
 * Nothing is validated or derived, so every field stays null until its setter is called.
 */
package com.SYREVIA.entity.Recommand;

public class RecommandSceneryObject {
	private String sceneryId;
	private String sceneryName;
	private String address;
	private String smallImgPath;
	/**
	 * Both prices are kept as text, so any sum or comparison needs the caller to parse them first.
	 */
	private String tcPrice;
	private String facePrice;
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
