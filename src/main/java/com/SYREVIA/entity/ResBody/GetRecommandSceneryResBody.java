/*
 * Holds three strings for one recommended scenery, sceneryId, recommandName and imageUrl, all
 * unchecked and null until set.
 */
package com.SYREVIA.entity.ResBody;

public class GetRecommandSceneryResBody {
	private String sceneryId;
	private String recommandName;
	/**
	 * Stored as plain text; no URL format is checked.
	 */
	private String imageUrl;
	
	
	public String getImageUrl() {
		return imageUrl;
	}
	public String getRecommandName() {
		return recommandName;
	}
	public String getSceneryId() {
		return sceneryId;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public void setRecommandName(String recommandName) {
		this.recommandName = recommandName;
	}
	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}
	
	
}
