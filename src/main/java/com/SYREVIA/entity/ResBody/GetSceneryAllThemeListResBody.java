/*
 * Holds one SceneryAllThemeObject under the name themeList, through a plain getter and setter,
 * null until set.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.Scenery.SceneryAllThemeObject;

public class GetSceneryAllThemeListResBody {
	private SceneryAllThemeObject themeList;

	public SceneryAllThemeObject getThemeList() {
		return themeList;
	}

	public void setThemeList(SceneryAllThemeObject themeList) {
		this.themeList = themeList;
	}
	
	
}
