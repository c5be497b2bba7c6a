/*
 * A plain serializable holder for hotel order fields. It has only getters and setters, so it can
 * travel as a single Serializable value, for example as an Android Bundle extra. Every field is a
 * String and starts out null.
 */
package com.SYREVIA.activity.bundledata;

import java.io.Serializable;

public class WriteHotelOrderBundle implements Serializable {
    //酒店ID
    private String hotelId;
    //房型ID
    private String roomTypeId;
    //入住日期
    private String comeDate;
    //离店日期
    private String leaveDate;
    /**
     * Dates and the amount are stored as Strings too. The setters keep whatever the caller passes,
     * so any format or validation is up to the code that fills and reads this object.
     */
    private String pricePolicyId;
    private String roomAdviceAmount;
    //酒店名
    private String hotelName;
    //房型名称
    private String roomName;
    private String bookingCode;
    //酒店类型
    private String hotelType;
    //getter方法

    public String getBookingCode() {
        return bookingCode;
    }

    public String getComeDate() {
        return comeDate;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelType() {
        return hotelType;
    }

    public String getLeaveDate() {
        return leaveDate;
    }

    public String getPricePolicyId() {
        return pricePolicyId;
    }

    public String getRoomAdviceAmount() {
        return roomAdviceAmount;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    //setter方法

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setComeDate(String comeDate) {
        this.comeDate = comeDate;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelType(String hotelType) {
        this.hotelType = hotelType;
    }

    public void setLeaveDate(String leaveDate) {
        this.leaveDate = leaveDate;
    }

    public void setPricePolicyId(String pricePolicyId) {
        this.pricePolicyId = pricePolicyId;
    }

    public void setRoomAdviceAmount(String roomAdviceAmount) {
        this.roomAdviceAmount = roomAdviceAmount;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomTypeId(String roomTypeId) {
        this.roomTypeId = roomTypeId;
    }

}
