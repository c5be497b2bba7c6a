/*
 * Holds one orderSerialId string; the getter returns null until setOrderSerialId is called.
 */
package com.SYREVIA.entity.ResBody;

public class SubmitOrderResBody {
	private String orderSerialId;

	public String getOrderSerialId() {
		return orderSerialId;
	}

	public void setOrderSerialId(String orderSerialId) {
		this.orderSerialId = orderSerialId;
	}
	
	
}
