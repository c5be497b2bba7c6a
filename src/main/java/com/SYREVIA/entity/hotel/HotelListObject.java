package com.SYREVIA.entity.hotel;

/**
 * Hotel list holder. No caller reads any of its members.
 */
public class HotelListObject {
}
