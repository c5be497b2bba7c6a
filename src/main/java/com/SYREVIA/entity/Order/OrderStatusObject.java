/*
 * Pairs an order status's display name with its value, both kept as strings with plain accessors.
 */
package com.SYREVIA.entity.Order;

public class OrderStatusObject {
	private String statusName;
	private String statusValue;

	public String getStatusName() {
		return statusName;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

}
