/*
 * Holds one SceneryInfoObject through a getter and setter; the setter keeps the given reference
 * rather than a copy.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.Scenery.SceneryInfoObject;

public class GetSceneryDetailResBody {
	 private SceneryInfoObject sceneryInfo;

	public SceneryInfoObject getSceneryInfo() {
		return sceneryInfo;
	}

	public void setSceneryInfo(SceneryInfoObject sceneryInfo) {
		this.sceneryInfo = sceneryInfo;
	}
	 
	 
}
