package com.SYREVIA.entity.hotel;

/**
 * City of a hotel list entry. No caller reads any of its members.
 */
public class CityObject {
}
