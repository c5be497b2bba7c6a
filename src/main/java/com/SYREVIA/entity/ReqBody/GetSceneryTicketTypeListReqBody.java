/*
 * Holds the scenery id whose ticket types are requested, defaulting to "70".
 */
package com.SYREVIA.entity.ReqBody;

public class GetSceneryTicketTypeListReqBody {
	private String sceneryId = "70";

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}
	
}
