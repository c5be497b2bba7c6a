/*
 * Wraps one ArrayList of RecommandSceneryObject entries, the same shape as
 * GetCancelRecommandSceneryResBody; the field is null until setSceneryList runs.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.Recommand.RecommandSceneryObject;

import java.util.ArrayList;

public class GetSuccessRecommandSceneryResBody {
	private ArrayList<RecommandSceneryObject> sceneryList;

	public ArrayList<RecommandSceneryObject> getSceneryList() {
		return sceneryList;
	}

	public void setSceneryList(ArrayList<RecommandSceneryObject> sceneryList) {
		this.sceneryList = sceneryList;
	}
	
	
}
