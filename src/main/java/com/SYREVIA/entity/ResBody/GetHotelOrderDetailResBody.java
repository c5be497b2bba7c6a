/*
 * Holds one HotelOrderDetailObject in a field named order, null until setOrder stores the given
 * reference.
 */
package com.SYREVIA.entity.ResBody;

import com.SYREVIA.entity.hotel.HotelOrderDetailObject;

public class GetHotelOrderDetailResBody {
    private HotelOrderDetailObject order;

	public HotelOrderDetailObject getOrder() {
		return order;
	}

	public void setOrder(HotelOrderDetailObject order) {
		this.order = order;
	}
    
    
}
