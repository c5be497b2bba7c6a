/*
 * Plain holder for an id and a name, both kept as strings with no checks in the setters.
 */
package com.SYREVIA.entity.hotel;

public class BizSectionObject {

	private String bizSectionId;
	private String bizSectionName;
	
	public String getBizSectionId() {
		return bizSectionId;
	}
	public String getBizSectionName() {
		return bizSectionName;
	}
	public void setBizSectionId(String bizSectionId) {
		this.bizSectionId = bizSectionId;
	}
	public void setBizSectionName(String bizSectionName) {
		this.bizSectionName = bizSectionName;
	}
}
