/*
 * Wraps one ArrayList of RecommandSceneryObject entries; the setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.Recommand.RecommandSceneryObject;

import java.util.ArrayList;

public class GetCancelRecommandSceneryResBody {
	private ArrayList<RecommandSceneryObject> sceneryList;

	public ArrayList<RecommandSceneryObject> getSceneryList() {
		return sceneryList;
	}

	public void setSceneryList(ArrayList<RecommandSceneryObject> sceneryList) {
		this.sceneryList = sceneryList;
	}

	
}
