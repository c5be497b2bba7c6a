/*
 * Holds one SceneryListBylonlatObject as sceneryList, a single object rather than an ArrayList,
 * null until set.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.Scenery.SceneryListBylonlatObject;

public class GetSceneryListBylonlatResBody {
	private SceneryListBylonlatObject sceneryList;

	public SceneryListBylonlatObject getSceneryList() {
		return sceneryList;
	}

	public void setSceneryList(SceneryListBylonlatObject sceneryList) {
		this.sceneryList = sceneryList;
	}
	
	
}
