/*
 * Callback contract that passes a chosen scenery ticket to a listener.
 */
package com.SYREVIA.base;

import com.SYREVIA.entity.Scenery.TicketObject;

public interface SceneryTicketListener {
	public void reqPara(TicketObject ticket);
}
