/*
 * Holds the one ticket price id whose daily prices are requested, defaulting to "11609".
 */
package com.SYREVIA.entity.ReqBody;

public class GetSceneryDailyPriceListReqBody {
	private String ticketPriceId = "11609";

	public String getTicketPriceId() {
		return ticketPriceId;
	}

	public void setTicketPriceId(String ticketPriceId) {
		this.ticketPriceId = ticketPriceId;
	}
	
}
