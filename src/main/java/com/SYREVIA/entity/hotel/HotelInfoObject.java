/*
 * Holds the full detail record for one hotel. It covers identity, location, address parts, prices,
 * ratings, dates, free-text descriptions and counts. Every field is a string with a plain getter
 * and setter, and no field is derived from another. Callers parse numbers, prices, dates and
 * coordinates themselves and handle null for anything not yet set.
 */
package com.SYREVIA.entity.hotel;

public class HotelInfoObject {
	/**
	 * The descriptive fields (additionalService, catering, facility, recreation, service, intro,
	 * remark, nearBy) are opaque text and are not parsed here.
	 */
	private String additionalService;
	private String address;
	/**
	 * baiduLat and baiduLon form one coordinate pair and latitude and longitude another; they are
	 * stored separately, so setting one pair never updates the other.
	 */
	private String baiduLat;
	private String baiduLon;
	private String catering;
	/**
	 * cityId and cityName are set independently, so nothing here keeps them in step.
	 */
	private String cityId;
	private String cityName;
	/**
	 * A count held as text; parse it before comparing, since "9" sorts after "10" as a string.
	 */
	private String commentTotal;
	private String creditCard;
	/**
	 * decoDate and openingDate are raw strings with no format enforced here, so parsing depends on
	 * what the sender supplied.
	 */
	private String decoDate;
	private String facility;
	/**
	 * Nothing enforces highestPrice being at least lowestPrice; both are stored as received.
	 */
	private String highestPrice;
	private String hotelId;
	private String hotelName;
	/**
	 * Stored exactly as given, and no check is made that it forms a valid address.
	 */
	private String imgUrl;
	private String intro;
	/**
	 * Pairs with longitude; use it with longitude and not with the baidu values.
	 */
	private String latitude;
	private String longitude;
	private String lowestPrice;
	private String nearBy;
	private String openingDate;
	private String recreation;
	private String remark;
	/**
	 * A string, so numeric order needs parsing first; it may also be null or empty.
	 */
	private String score;
	private String service;
	/**
	 * street, streetAddr and address are three independent strings, and none of them is built from
	 * the others.
	 */
	private String street;
	private String streetAddr;
	/**
	 * Another count held as text, like commentTotal.
	 */
	private String totalOrder;

	/**
	 * Getters return the stored reference as is, and a field never set returns null.
	 */
	public String getAdditionalService() {
		return additionalService;
	}

	public String getAddress() {
		return address;
	}

	public String getBaiduLat() {
		return baiduLat;
	}

	public String getBaiduLon() {
		return baiduLon;
	}

	public String getCatering() {
		return catering;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public String getCommentTotal() {
		return commentTotal;
	}

	public String getCreditCard() {
		return creditCard;
	}

	public String getDecoDate() {
		return decoDate;
	}

	public String getFacility() {
		return facility;
	}

	public String getHighestPrice() {
		return highestPrice;
	}

	public String getHotelId() {
		return hotelId;
	}

	public String getHotelName() {
		return hotelName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIntro() {
		return intro;
	}

	/**
	 * Returns only the latitude field; getBaiduLat is the other pair's value.
	 */
	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public String getNearBy() {
		return nearBy;
	}

	public String getOpeningDate() {
		return openingDate;
	}

	public String getRecreation() {
		return recreation;
	}

	public String getRemark() {
		return remark;
	}

	public String getScore() {
		return score;
	}

	public String getService() {
		return service;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetAddr() {
		return streetAddr;
	}

	public String getTotalOrder() {
		return totalOrder;
	}

	/**
	 * Setters store the argument directly with no validation, so null or empty strings pass
	 * through.
	 */
	public void setAdditionalService(String additionalService) {
		this.additionalService = additionalService;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBaiduLat(String baiduLat) {
		this.baiduLat = baiduLat;
	}

	public void setBaiduLon(String baiduLon) {
		this.baiduLon = baiduLon;
	}

	public void setCatering(String catering) {
		this.catering = catering;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCommentTotal(String commentTotal) {
		this.commentTotal = commentTotal;
	}

	public void setCreditCard(String creditCard) {
		this.creditCard = creditCard;
	}

	public void setDecoDate(String decoDate) {
		this.decoDate = decoDate;
	}

	public void setFacility(String facility) {
		this.facility = facility;
	}

	public void setHighestPrice(String highestPrice) {
		this.highestPrice = highestPrice;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	public void setHotelName(String hotelName) {
		this.hotelName = hotelName;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	/**
	 * Updating latitude does not touch baiduLat; change both when both pairs must stay consistent.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Does not compare against highestPrice, so callers keep the two in order.
	 */
	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public void setNearBy(String nearBy) {
		this.nearBy = nearBy;
	}

	public void setOpeningDate(String openingDate) {
		this.openingDate = openingDate;
	}

	public void setRecreation(String recreation) {
		this.recreation = recreation;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setService(String service) {
		this.service = service;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setStreetAddr(String streetAddr) {
		this.streetAddr = streetAddr;
	}

	/**
	 * Last setter; like the others, it overwrites the previous value with no check.
	 */
	public void setTotalOrder(String totalOrder) {
		this.totalOrder = totalOrder;
	}

}
