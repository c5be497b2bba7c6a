package com.SYREVIA.entity.ResBody;

/**
 * Reply to a scenery order cancellation. Holds the order id.
 */
public class CancelOrderResBody {
	/**
	 * Has no setter; only the deserialized reply fills it.
	 */
	private String orderId;

	public String getOrderId() {
		return orderId;
	}
}
