/*
 * Holds one TrafficInfoListObject; the setter keeps the passed reference with no validation, so a
 * null passed in is returned later.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.hotel.TrafficInfoListObject;

public class GetHotelTrafficListResBody {
   private TrafficInfoListObject trafficInfoList;

	public TrafficInfoListObject getTrafficInfoList() {
		return trafficInfoList;
	}

	public void setTrafficInfoList(TrafficInfoListObject trafficInfoList) {
		this.trafficInfoList = trafficInfoList;
	}
   
   
}
