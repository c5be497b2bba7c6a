package com.SYREVIA.entity.Scenery;

import java.io.Serializable;

/**
 * One ticket type of a scenery. Serializable because it is passed in a Bundle. Counts, prices,
 * advanceDay and advanceTime are strings and need parsing before use.
 */
public class TicketObject implements Serializable {
	/**
	 * advanceDay and advanceTime are not checked here; an empty value reaches the caller
	 * unchanged.
	 */
	private String advanceDay;
	private String advanceTime;
	private String facePrice;
	private String getTicketMode;
	/**
	 * Parse minNum and maxNum before comparing: as text, "10" sorts before "9".
	 */
	private String maxNum;
	private String minNum;
	private String tcPrice;
	private String ticketPriceDesc;
	private String ticketTypeId;
	private String ticketTypeName;

	public String getAdvanceDay() {
		return advanceDay;
	}

	public String getAdvanceTime() {
		return advanceTime;
	}

	public String getFacePrice() {
		return facePrice;
	}

	public String getGetTicketMode() {
		return getTicketMode;
	}

	public String getMaxNum() {
		return maxNum;
	}

	public String getMinNum() {
		return minNum;
	}

	public String getTcPrice() {
		return tcPrice;
	}

	public String getTicketPriceDesc() {
		return ticketPriceDesc;
	}

	public String getTicketTypeId() {
		return ticketTypeId;
	}

	public String getTicketTypeName() {
		return ticketTypeName;
	}
}
