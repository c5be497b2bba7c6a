package com.SYREVIA.entity.Scenery;

/**
 * Wraps the scenery detail returned by the detail request.
 */
public class SceneryInfoObject {
	/**
	 * Stays null unless the reply fills it; check it before reading the details.
	 */
	private SceneryDetailObject sceneryDetails;

	public SceneryDetailObject getSceneryDetails() {
		return sceneryDetails;
	}
}
