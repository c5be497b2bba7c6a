/*
 * Holds a list of DailyPriceObject entries and a totalCount string, and declares Serializable.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.Scenery.DailyPriceObject;

import java.io.Serializable;
import java.util.ArrayList;

public class GetSceneryDailyPriceListResBody implements Serializable{
	/**
	 * Count kept as text and set independently of the list; nothing ties it to
	 * dailyPriceList.size().
	 */
	private String totalCount;
	private ArrayList<DailyPriceObject> dailyPriceList;
	public ArrayList<DailyPriceObject> getDailyPriceList() {
		return dailyPriceList;
	}
	public String getTotalCount() {
		return totalCount;
	}
	public void setDailyPriceList(ArrayList<DailyPriceObject> dailyPriceList) {
		this.dailyPriceList = dailyPriceList;
	}
	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}
	
}
