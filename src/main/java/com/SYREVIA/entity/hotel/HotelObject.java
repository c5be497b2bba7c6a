/*
 * Holds one hotel entry with location, pricing, ranking and descriptive fields. It also holds four
 * nested objects: bizSection, city, section and starRated. Scalar values are strings, so callers
 * parse prices, counts, coordinates and dates themselves. The nested objects are held by reference
 * and stay null until their setters run, so callers check them before reading their fields.
 */
package com.SYREVIA.entity.hotel;

public class HotelObject {
	/**
	 * address, street and streetAddr are independent strings; none is derived from another here.
	 */
	private String address;
	private String baiduLat; //百度--纬度Y
	private String baiduLon; //百度--经度X
	/**
	 * Null until setBizSection runs; callers read getBizSection().getBizSectionName() only after
	 * checking for null.
	 */
	private BizSectionObject bizSection;
	/**
	 * Kept as raw text, so any arithmetic needs parsing first.
	 */
	private String bonusRate;
	/**
	 * Held by reference; changes made to the passed object later show through getCity.
	 */
	private CityObject city;
	/**
	 * Raw date text with no format enforced in this class.
	 */
	private String createDate;
	/**
	 * Raw string with no unit stated; parse it before sorting, since "12" sorts before "9" as
	 * text.
	 */
	private String distance;
	private String groupBy;
	/**
	 * highestPrice and lowestPrice are stored independently with no ordering check.
	 */
	private String highestPrice;
	private String hotelId;
	private String hotelName;
	private String img;
	private String intro;
	/**
	 * Paired with longitude, and kept apart from the baidu pair above with no conversion.
	 */
	private String latitude; //纬度Y
	private String longitude;//经度X
	private String lowestPrice;
	private String nearBy;
	private String oneWord;
	private String recommendLevel;
	private String roomType;
	/**
	 * Nested object like city and bizSection: null until set and held by reference.
	 */
	private SectionObject section;
	/**
	 * Null until setStarRated runs; check it before reading its fields.
	 */
	private StarRatedObject starRated;
	private String street;
	private String streetAddr;
	private String theme;
	/**
	 * A count kept as text, like the other numeric fields.
	 */
	private String viewCount;
	/**
	 * Getters return stored values directly, and nested objects come back as the same instances,
	 * not copies.
	 */
	public String getAddress() {
		return address;
	}
	public String getBaiduLat() {
		return baiduLat;
	}
	public String getBaiduLon() {
		return baiduLon;
	}
	public BizSectionObject getBizSection() {
		return bizSection;
	}
	public String getBonusRate() {
		return bonusRate;
	}
	public CityObject getCity() {
		return city;
	}
	public String getCreateDate() {
		return createDate;
	}
	public String getDistance() {
		return distance;
	}
	public String getGroupBy() {
		return groupBy;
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
	public String getImg() {
		return img;
	}
	public String getIntro() {
		return intro;
	}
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
	public String getOneWord() {
		return oneWord;
	}
	public String getRecommendLevel() {
		return recommendLevel;
	}
	public String getRoomType() {
		return roomType;
	}
	public SectionObject getSection() {
		return section;
	}
	public StarRatedObject getStarRated() {
		return starRated;
	}
	public String getStreet() {
		return street;
	}
	public String getStreetAddr() {
		return streetAddr;
	}
	public String getTheme() {
		return theme;
	}
	public String getViewCount() {
		return viewCount;
	}
	/**
	 * Setters store arguments directly; nothing is validated, trimmed or parsed.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBaiduLat(String baiduLat) {
		this.baiduLat = baiduLat;
	}
	public void setBaiduLon(String baiduLon) {
		this.baiduLon = baiduLon;
	}
	/**
	 * Stores the caller's instance, so later edits to it change what getBizSection returns.
	 */
	public void setBizSection(BizSectionObject bizSection) {
		this.bizSection = bizSection;
	}
	public void setBonusRate(String bonusRate) {
		this.bonusRate = bonusRate;
	}
	public void setCity(CityObject city) {
		this.city = city;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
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
	public void setImg(String img) {
		this.img = img;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	/**
	 * Updating latitude leaves baiduLat untouched; update both pairs together if both are used.
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}
	public void setNearBy(String nearBy) {
		this.nearBy = nearBy;
	}
	public void setOneWord(String oneWord) {
		this.oneWord = oneWord;
	}
	public void setRecommendLevel(String recommendLevel) {
		this.recommendLevel = recommendLevel;
	}
	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}
	public void setSection(SectionObject section) {
		this.section = section;
	}
	public void setStarRated(StarRatedObject starRated) {
		this.starRated = starRated;
	}
	public void setStreet(String street) {
		this.street = street;
	}
	public void setStreetAddr(String streetAddr) {
		this.streetAddr = streetAddr;
	}
	public void setTheme(String theme) {
		this.theme = theme;
	}
	/**
	 * Last setter; it accepts any string, including null.
	 */
	public void setViewCount(String viewCount) {
		this.viewCount = viewCount;
	}
}
