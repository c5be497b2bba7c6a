/*
 * Holds the details of one order as fourteen String fields, each with a getter and setter that do
 * no checking; every field is null until its setter runs, and no field depends on another.
 */
package com.SYREVIA.entity.ResBody;

public class GetOrderDetailResBody {
	private String orderSerialId;
	private String sceneryName;
	private String sceneryType;
	/**
	 * Amounts such as orderValue and totalAmount, and ticketNum below, are kept as text; any
	 * arithmetic needs the caller to parse them, and nothing here checks that they parse.
	 */
	private String orderValue;
	private String orderStatus;
	/**
	 * Times and dates stay as raw strings too, with no format enforced by this class.
	 */
	private String createTime;
	private String totalAmount;
	/**
	 * The travel fields and the book fields below are separate sets; nothing here copies one into
	 * the other or keeps them alike.
	 */
	private String travelName;
	private String travelDate;
	private String travelMobile;
	private String ticketNum;
	private String bookName;
	private String bookMobile;
	private String sceneryId;
	
	
	/**
	 * Accessors follow alphabetical order by property name, not field declaration order.
	 */
	public String getBookMobile() {
		return bookMobile;
	}

	public String getBookName() {
		return bookName;
	}


	public String getCreateTime() {
		return createTime;
	}


	public String getOrderSerialId() {
		return orderSerialId;
	}


	public String getOrderStatus() {
		return orderStatus;
	}


	public String getOrderValue() {
		return orderValue;
	}


	public String getSceneryId() {
		return sceneryId;
	}


	public String getSceneryName() {
		return sceneryName;
	}


	public String getSceneryType() {
		return sceneryType;
	}


	public String getTicketNum() {
		return ticketNum;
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


	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}


	public void setOrderSerialId(String orderSerialId) {
		this.orderSerialId = orderSerialId;
	}


	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}


	public void setOrderValue(String orderValue) {
		this.orderValue = orderValue;
	}


	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}


	public void setSceneryName(String sceneryName) {
		this.sceneryName = sceneryName;
	}


	public void setSceneryType(String sceneryType) {
		this.sceneryType = sceneryType;
	}


	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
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
