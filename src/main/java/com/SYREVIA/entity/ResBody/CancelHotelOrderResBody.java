/*
 * Holds one serialId string, null until the setter stores it unchecked.
 */
package com.SYREVIA.entity.ResBody;

public class CancelHotelOrderResBody {
	private String serialId;

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}
	
	

}
