/*
 * Holds one star rating entry (an id, a name and a class value) as a mutable bean. All three are
 * Strings that start null and are stored unchecked.
 */
package com.SYREVIA.entity.hotel;

public class StarRatedObject {
	public String getStarRatedClass() {
		return starRatedClass;
	}
	public String getStarRatedId() {
		return starRatedId;
	}
	public String getStarRatedName() {
		return starRatedName;
	}
	public void setStarRatedClass(String starRatedClass) {
		this.starRatedClass = starRatedClass;
	}
	public void setStarRatedId(String starRatedId) {
		this.starRatedId = starRatedId;
	}
	public void setStarRatedName(String starRatedName) {
		this.starRatedName = starRatedName;
	}
	private String starRatedClass;
	private String starRatedId;
	private String starRatedName;
}
