/*
 * Request body for one hotel's details, pairing a hotel id with an image type code and a location
 * type code.
 */
package com.SYREVIA.entity.ReqBody;

import com.SYREVIA.util.SystemConfig;

public class GetHotelDetailReqBody {
	private String hotelId = "3720";
	/**
	 * Both type codes are copied from SystemConfig when the instance is built, so later changes to
	 * those statics do not reach instances that already exist.
	 */
	private String imgType = SystemConfig.img_Type;
	private String type = SystemConfig.lbs_Type;
	
	public String getHotelId() {
		return hotelId;
	}
	public String getImgType() {
		return imgType;
	}
	public String getType() {
		return type;
	}
	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}
	public void setImgType(String imgType) {
		this.imgType = imgType;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
