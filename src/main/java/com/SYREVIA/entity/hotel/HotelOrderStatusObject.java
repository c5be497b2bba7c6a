/*
 * Pairs a status value with its text description as a plain mutable bean. Both fields start null,
 * and the setters accept any String.
 */
package com.SYREVIA.entity.hotel;

public class HotelOrderStatusObject {
	public String getStatusDescription() {
		return statusDescription;
	}
	public String getStatusValue() {
		return statusValue;
	}
	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}
	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}
	private String statusDescription;
	private String statusValue;
}
