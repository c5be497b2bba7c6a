/*
 * Holds a list of TicketObject entries and a totalCount string, each with its own getter and
 * setter.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.Scenery.TicketObject;

import java.util.ArrayList;

public class GetSceneryTicketTypeListResBody {
	/**
	 * Not derived from ticketList; callers set both.
	 */
	private String totalCount;
	private ArrayList<TicketObject> ticketList;
	public ArrayList<TicketObject> getTicketList() {
		return ticketList;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setTicketList(ArrayList<TicketObject> ticketList) {
		this.ticketList = ticketList;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	
	
}
