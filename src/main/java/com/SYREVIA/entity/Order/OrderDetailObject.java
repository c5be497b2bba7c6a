/*
 * Holds the details of one order as plain strings: booking contact, traveler, scenery, ticket
 * count, amounts, travel date, a comment flag and a status name and value. Each field has a getter
 * and a setter, and there is no logic or validation.
 */
package com.SYREVIA.entity.Order;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every field null until
 * its setter is called.
 */
public class OrderDetailObject {
	/**
	 * Every field is a String, so amounts, counts and dates keep whatever text they were given and
	 * nothing here parses or checks them.
	 */
	private String allAmount;
	private String allPrize;
	private String bookLinkMan;
	private String bookMobile;
	/**
	 * isCommented is text rather than a boolean, and no particular values are enforced.
	 */
	private String isCommented;
	private String orderFlag;
	private String orderId;
	private String sceneryName;
	private String scenerySerialId;
	private String sceneryType;
	/**
	 * statusName and statusValue use the same names and types as the pair held by
	 * OrderStatusObject.
	 */
	private String statusName;
	private String statusValue;
	private String ticketNumber;
	private String travelDate;
	private String travelerMobile;
	private String travelerName;

	/**
	 * Getters return the stored reference as is, which is null while the field is unset.
	 */
	public String getAllAmount() {
		return allAmount;
	}

	public String getAllPrize() {
		return allPrize;
	}

	public String getBookLinkMan() {
		return bookLinkMan;
	}

	public String getBookMobile() {
		return bookMobile;
	}

	public String getIsCommented() {
		return isCommented;
	}

	public String getOrderFlag() {
		return orderFlag;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSceneryName() {
		return sceneryName;
	}

	public String getScenerySerialId() {
		return scenerySerialId;
	}

	public String getSceneryType() {
		return sceneryType;
	}

	public String getStatusName() {
		return statusName;
	}

	public String getStatusValue() {
		return statusValue;
	}

	public String getTicketNumber() {
		return ticketNumber;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public String getTravelerMobile() {
		return travelerMobile;
	}

	public String getTravelerName() {
		return travelerName;
	}

	public void setAllAmount(String allAmount) {
		this.allAmount = allAmount;
	}

	public void setAllPrize(String allPrize) {
		this.allPrize = allPrize;
	}

	public void setBookLinkMan(String bookLinkMan) {
		this.bookLinkMan = bookLinkMan;
	}

	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}

	public void setIsCommented(String isCommented) {
		this.isCommented = isCommented;
	}

	public void setOrderFlag(String orderFlag) {
		this.orderFlag = orderFlag;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setSceneryName(String sceneryName) {
		this.sceneryName = sceneryName;
	}

	public void setScenerySerialId(String scenerySerialId) {
		this.scenerySerialId = scenerySerialId;
	}

	public void setSceneryType(String sceneryType) {
		this.sceneryType = sceneryType;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	public void setStatusValue(String statusValue) {
		this.statusValue = statusValue;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public void setTravelerMobile(String travelerMobile) {
		this.travelerMobile = travelerMobile;
	}

	public void setTravelerName(String travelerName) {
		this.travelerName = travelerName;
	}

}
