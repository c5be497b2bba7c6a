/*
 * Holds one serialId string, set and read with no checks, null initially.
 */
package com.SYREVIA.entity.ResBody;

public class SubmitHotelOrderResBody {
	private String serialId;

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}
	
	
}
