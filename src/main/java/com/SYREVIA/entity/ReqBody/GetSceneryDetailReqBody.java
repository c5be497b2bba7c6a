/*
 * Request body for one scenery's details, built like GetHotelDetailReqBody but keyed by a scenery
 * id.
 */
package com.SYREVIA.entity.ReqBody;

import com.SYREVIA.util.SystemConfig;

public class GetSceneryDetailReqBody {
	//sceneryId 景点ID
	private String sceneryId = "3440";
//	imgType 图片类型
	private String imgType = SystemConfig.img_Type;
	/**
	 * Like imgType, this type code is copied from SystemConfig at construction time.
	 */
	private String type = SystemConfig.lbs_Type;
	
	public String getImgType() {
		return imgType;
	}
	public String getSceneryId() {
		return sceneryId;
	}
	public String getType() {
		return type;
	}
	public void setImgType(String imgType) {
		this.imgType = imgType;
	}
	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
