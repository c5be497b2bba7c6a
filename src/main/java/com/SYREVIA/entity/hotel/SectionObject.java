package com.SYREVIA.entity.hotel;

/**
 * Section of a hotel list entry. No caller reads any of its members.
 */
public class SectionObject {
}
