package com.SYREVIA.entity.Scenery;

import java.io.Serializable;

/**
 * Price of a ticket on one day. date is a date string and amount the price text, both unparsed.
 */
public class DailyPriceObject implements Serializable {
	/**
	 * Only String fields, so default Java serialization covers the whole object.
	 */
	private String amount;
	private String date;
	private String ticketPriceId;

	public String getAmount() {
		return amount;
	}

	public String getDate() {
		return date;
	}

	public String getTicketPriceId() {
		return ticketPriceId;
	}
}
