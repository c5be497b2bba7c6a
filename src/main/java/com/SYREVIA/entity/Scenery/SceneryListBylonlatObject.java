package com.SYREVIA.entity.Scenery;

import java.util.ArrayList;

/**
 * One page of sceneries near a coordinate. Paging fields are strings.
 */
public class SceneryListBylonlatObject {
	/**
	 * Stays null unless filled; page and totalPage are text and must be parsed before comparing.
	 */
	private ArrayList<SceneryBylonlatObject> scenery;
	private String page;
	private String totalPage;

	public String getPage() {
		return page;
	}

	public ArrayList<SceneryBylonlatObject> getScenery() {
		return scenery;
	}

	public String getTotalPage() {
		return totalPage;
	}
}
