/*
 * Holds one order summary as plain strings: booker and traveler contacts, city, creation time,
 * ticket mode, serial id, status and its description, scenery, ticket count, price and type, total
 * and travel date. Each field has a getter and a setter and no further logic.
 */
package com.SYREVIA.entity.Order;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances pass through Java serialization; every field is a
 * String, and String is serializable.
 */
public class OrderObject implements Serializable {
	private String bookMobile;
	private String bookName;
	private String cityId;
	/**
	 * createTime and travelDate are free text, and no date format is imposed here.
	 */
	private String createTime;
	/**
	 * The field name itself begins with "get", so its accessors are getGetTicketMode and
	 * setGetTicketMode.
	 */
	private String getTicketMode;
	private String orderSerialId;
	private String orderStatus;
	private String orderStatusDesc;
	private String sceneryName;
	/**
	 * ticketNum, ticketPrice and totalAmount are Strings, so nothing here converts them to numbers
	 * or checks them.
	 */
	private String ticketNum;
	private String ticketPrice;
	private String ticketType;
	private String totalAmount;
	private String travelDate;
	private String travelMobile;
	private String travelName;

	public String getBookMobile() {
		return bookMobile;
	}

	public String getBookName() {
		return bookName;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getGetTicketMode() {
		return getTicketMode;
	}

	public String getOrderSerialId() {
		return orderSerialId;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public String getSceneryName() {
		return sceneryName;
	}

	public String getTicketNum() {
		return ticketNum;
	}

	public String getTicketPrice() {
		return ticketPrice;
	}

	public String getTicketType() {
		return ticketType;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public String getTravelMobile() {
		return travelMobile;
	}

	public String getTravelName() {
		return travelName;
	}

	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setGetTicketMode(String getTicketMode) {
		this.getTicketMode = getTicketMode;
	}

	public void setOrderSerialId(String orderSerialId) {
		this.orderSerialId = orderSerialId;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

	public void setSceneryName(String sceneryName) {
		this.sceneryName = sceneryName;
	}

	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public void setTravelMobile(String travelMobile) {
		this.travelMobile = travelMobile;
	}

	public void setTravelName(String travelName) {
		this.travelName = travelName;
	}

}
