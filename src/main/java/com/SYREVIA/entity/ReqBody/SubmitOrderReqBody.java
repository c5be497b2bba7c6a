/*
 * Collects a scenery ticket order: booker and traveller name and mobile, scenery and ticket price
 * ids, travel date, ticket count, source platform code and order IP. Every field has a default,
 * with refId copied from SystemConfig.REFID at construction. Callers replace the values through
 * the setters, which store them without checks.
 */
package com.SYREVIA.entity.ReqBody;

import com.SYREVIA.util.SystemConfig;

public class SubmitOrderReqBody {
	private String travelMobile = "13700000001";
	private String refId = SystemConfig.REFID;
	private String sceneryId ="70";
	private String bookMobile ="13700000002";
	/**
	 * fromPlat keeps its leading zeros because it is stored as text. Turning it into a number
	 * would change "0006" to 6.
	 */
	private String fromPlat = "0006";
	private String travelDate = "2012-03-24";
	/**
	 * bookName defaults to the same text as bookMobile.
	 */
	private String bookName = "13700000002";
	private String ticketPriceId = "1277";
	private String orderIp = "127.0.0.1";
	private String travelName = "试";
	/**
	 * ticketNum is text and is not parsed or bounded here, so a count such as "3" stays a string
	 * until some other code reads it.
	 */
	private String ticketNum = "3";
	
	public String getBookMobile() {
		return bookMobile;
	}
	public String getBookName() {
		return bookName;
	}
	public String getFromPlat() {
		return fromPlat;
	}
	public String getOrderIp() {
		return orderIp;
	}
	public String getRefId() {
		return refId;
	}
	public String getSceneryId() {
		return sceneryId;
	}
	public String getTicketNum() {
		return ticketNum;
	}
	public String getTicketPriceId() {
		return ticketPriceId;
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
	public void setFromPlat(String fromPlat) {
		this.fromPlat = fromPlat;
	}
	public void setOrderIp(String orderIp) {
		this.orderIp = orderIp;
	}
	public void setRefId(String refId) {
		this.refId = refId;
	}
	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}
	public void setTicketNum(String ticketNum) {
		this.ticketNum = ticketNum;
	}
	public void setTicketPriceId(String ticketPriceId) {
		this.ticketPriceId = ticketPriceId;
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
