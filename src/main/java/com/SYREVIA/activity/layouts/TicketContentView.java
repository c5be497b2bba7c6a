/*
 * Shows a list of tickets as rows built into `ticketLinearLayout`. Each row shows the type name,
 * face price and group-buy price. Tapping a row hands that ticket to `listener.reqPara`.
 * `setTicketList` must be called before `initUI`, which clears the container and builds one row
 * per ticket.
 */
package com.SYREVIA.activity.layouts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.TicketInfoLayoutUtil;
import com.SYREVIA.base.SceneryTicketListener;
import com.SYREVIA.entity.Scenery.TicketObject;

import java.util.ArrayList;

public class TicketContentView {

	public LinearLayout ticketLayout;
	private ParentActivity sceneryActivity;
	private ListViewAdapter listViewAdapter;
	/**
	 * Overwritten for every row built, so after `initUI` it refers to the last row's helper.
	 */
	public TicketInfoLayoutUtil ticketInfoLayoutUtil;
	private final SceneryTicketListener listener;
	public LinearLayout ticketLinearLayout;
	
	private ArrayList<TicketObject> ticketList;

	public TicketContentView(ParentActivity sceneryActivity, SceneryTicketListener listener) {
		super();
		this.sceneryActivity = sceneryActivity;
		this.listener = listener;
		ticketLayout = (LinearLayout) ParentActivity.layoutInflater.inflate(R.layout.content_ticket_layout, null);
		this.ticketLinearLayout = (LinearLayout) ticketLayout.findViewById(R.id.ticket_listview);
	}

	/**
	 * Reads `ticketList` at tap time, using the position the row was built with.
	 */
	private void clickListItem(int position){
		TicketObject ticket = ticketList.get(position);
		listener.reqPara(ticket);
	}
	
	/**
	 * Used only as a row factory by `initUI`, not attached to a list view.
	 */
	public class ListViewAdapter extends BaseAdapter {
		
		LinearLayout linearLayout;

		@Override
		public int getCount() {
			return ticketList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on each call and `convertView` is ignored.
			linearLayout = (LinearLayout) ParentActivity.layoutInflater.inflate(R.layout.public_ticket_info_layout, null);
			TicketObject ticketObject = ticketList.get(position);

			ticketInfoLayoutUtil = new TicketInfoLayoutUtil(linearLayout);

			ticketInfoLayoutUtil.setTicketTypeName(ticketObject.getTicketTypeName());
			ticketInfoLayoutUtil.setFacePrice(ticketObject.getFacePrice());
			ticketInfoLayoutUtil.setGroupBuyPrice(ticketObject.getTcPrice());

			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListItem(position);
				}
			});
			return linearLayout;
		}
	}
	
	/**
	 * Replaces every row. An empty list leaves the container empty, and a null list throws when
	 * `getCount` runs.
	 */
	public void initUI(){
		listViewAdapter = new ListViewAdapter();
		ticketLinearLayout.removeAllViews();
		for (int i = 0; i < listViewAdapter.getCount(); i++) {
			ticketLinearLayout.addView(listViewAdapter.getView(i, null, null));
		}	
	}

	public ArrayList<TicketObject> getTicketList() {
		return ticketList;
	}

	/**
	 * Stores the reference as given. Existing rows stay until `initUI` runs again, but taps read
	 * from the new list.
	 */
	public void setTicketList(ArrayList<TicketObject> ticketList) {
		this.ticketList = ticketList;
	}
	
}
