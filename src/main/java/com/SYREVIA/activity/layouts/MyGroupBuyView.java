/*
 * Shows the user's saved ticket orders and hotel orders as one list of rows. `LoadOrder` reads
 * both lists from local SQLite and rebuilds every row inside `groupBuyLinearLayout`, with ticket
 * orders first and hotel orders after them. The adapter is not attached to a list view: it only
 * builds the rows, and a combined position below `ol.size()` picks a ticket order, while anything
 * else picks `hotelol` at `position - ol.size()`. A row click opens the matching detail screen,
 * and `deleteItem` removes one order from its list, its table and the layout. `LoadOrder` must run
 * before anything that reads `ol` or `hotelol`, since both stay null until then.
 */
package com.SYREVIA.activity.layouts;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.TicketDetailActivity;
import com.SYREVIA.activity.location.HotelOrderDetailActivity;
import com.SYREVIA.activity.utils.MyGroupBuyInfoUtil;
import com.SYREVIA.entity.Order.OrderObject;
import com.SYREVIA.entity.hotel.HotelOrderObject;
import com.SYREVIA.util.DateTools;
import com.SYREVIA.util.HotelOrderSqlite;
import com.SYREVIA.util.OffLineSave;
import com.SYREVIA.util.Utilities;

import java.util.ArrayList;

public class MyGroupBuyView {
	/**
	 * Root of the inflated page, public so the owner can place it on screen.
	 */
	public LinearLayout contentLayout;
	private ParentActivity parentActivity;
	/**
	 * Holds one child view per order, in the same order as the combined position, so a child index
	 * is also a list position.
	 */
	public LinearLayout groupBuyLinearLayout;

	
	private GroupBuyAdapter groupBuyAdapter;
	/**
	 * Ticket orders; null until `LoadOrder` runs.
	 */
	private ArrayList<OrderObject> ol;
	/**
	 * Hotel orders; null until `LoadOrder` runs.
	 */
	private ArrayList<HotelOrderObject> hotelol;
	private TextView tvNoDataTip;

	private void initTitle() {
	}
	
	public MyGroupBuyView(ParentActivity parentActivity) {
		super();

		this.parentActivity = parentActivity;
		// Inflated with no parent, so the view is not attached anywhere until the caller adds
		// `contentLayout`.
		contentLayout = (LinearLayout) ParentActivity.layoutInflater.inflate(R.layout.my_group_buy_layout, null);
		this.groupBuyLinearLayout = (LinearLayout) contentLayout.findViewById(R.id.my_group_buy_listview);
		
		tvNoDataTip = (TextView) contentLayout.findViewById(R.id.tvNoDataTip);
	}

	/**
	 * Reloads both order lists from SQLite and redraws every row, then shows the empty-state tip
	 * only when neither list has entries.
	 */
	public void LoadOrder() {
		ol = OffLineSave.getOrderListFromSqlite(parentActivity, new OrderObject());
		hotelol = HotelOrderSqlite.getOrderListFromSqlite(parentActivity, new HotelOrderObject());

		// Both branches clear the container and rebuild every row from scratch. The rows on screen
		// come from this loop, not from `notifyDataSetChanged`.
		if (groupBuyAdapter == null) {
			groupBuyAdapter = new GroupBuyAdapter();
			groupBuyLinearLayout.removeAllViews();
			for (int i = 0; i < groupBuyAdapter.getCount(); i++) {
				groupBuyLinearLayout.addView(groupBuyAdapter.getView(i, null, null));
			}
		} else {
			groupBuyAdapter.notifyDataSetChanged();
			groupBuyLinearLayout.removeAllViews();
			for (int i = 0; i < groupBuyAdapter.getCount(); i++) {
				groupBuyLinearLayout.addView(groupBuyAdapter.getView(i, null, null));
			}
		}
		// For example, 3 ticket orders and 2 hotel orders give a count of 5, so the tip is hidden.
		if (groupBuyAdapter.getCount() == 0){
			this.tvNoDataTip.setVisibility(View.VISIBLE);
		} else {
			this.tvNoDataTip.setVisibility(View.GONE);
		}

		initTitle();
	}

	/**
	 * Builds one row per order over the combined ticket-then-hotel sequence.
	 */
	public class GroupBuyAdapter extends BaseAdapter {
		LinearLayout linearLayout;

		@Override
		public int getCount() {
			// For example, with 3 ticket orders and 2 hotel orders, positions 0–2 are tickets and
			// positions 3–4 are hotels.
			return ol.size() + hotelol.size();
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
			// A fresh row is inflated on every call and `convertView` is ignored. The
			// `linearLayout` field only ever holds the most recently built row.
			linearLayout = (LinearLayout) ParentActivity.layoutInflater.inflate(R.layout.public_my_groupbuy_view_adapter, null);
			MyGroupBuyInfoUtil myGroupBuyInfoUtil = new MyGroupBuyInfoUtil(linearLayout);
			if (position < ol.size()){
				OrderObject oo = ol.get(position);
				myGroupBuyInfoUtil.nameTextView.setText(oo.getSceneryName());
				myGroupBuyInfoUtil.timeTextView.setText(DateTools.splitDate(oo.getCreateTime()));
				myGroupBuyInfoUtil.amountTextView.setText(oo.getTicketNum());
				myGroupBuyInfoUtil.orderListTextView.setText(oo.getOrderSerialId());
			} else {
				// Position 4 with 3 ticket orders reads `hotelol.get(1)`.
				HotelOrderObject ho = hotelol.get(position - ol.size());
				myGroupBuyInfoUtil.nameTextView.setText(ho.getHotelName());
				myGroupBuyInfoUtil.timeTextView.setText(DateTools.splitDate(ho.getCreateTime()));
				myGroupBuyInfoUtil.amountTextView.setText(ho.getRoomNum());
				myGroupBuyInfoUtil.orderListTextView.setText(ho.getSerialId());
			}
			linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The row's place now, not when it was built: a deleted row above moves it up.
					doClickItem(groupBuyLinearLayout.indexOfChild(v));
				}
			});
			linearLayout.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
				@Override
				public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
					// 动态添加菜单的选项
					menu.setHeaderTitle("菜单");
					// The menu group id carries the row's position now, which lets the selected item
					// be traced back to the row it came from.
					menu.add(groupBuyLinearLayout.indexOfChild(v), 0, 0, "删除");
				}
			});
			return linearLayout;
		}
	}

	/**
	 * Takes a combined position. The order is removed from its list before its view is removed, so
	 * after the call the child indexes still match list positions.
	 */
	public void deleteItem(int position) {
		if (position < ol.size()){
			OrderObject order = ol.get(position);
			ol.remove(position);
			OffLineSave.deleteOrderInSqlite(parentActivity, order, order.getOrderSerialId());
			Utilities.showToast("景点订单删除成功！", parentActivity);
		} else {
			// The offset is computed while `ol` is unchanged. With 3 ticket orders, position 4
			// removes hotel order 1.
			HotelOrderObject order = hotelol.get(position - ol.size());
			hotelol.remove(position - ol.size());
			HotelOrderSqlite.deleteOrderInSqlite(parentActivity, order, order.getSerialId());
			Utilities.showToast("酒店订单删除成功！", parentActivity);
		}
		groupBuyAdapter.notifyDataSetChanged();
		
		try {
			// If no child exists at this index, the exception is caught and a toast is shown. The
			// list and database entries stay removed.
			groupBuyLinearLayout.removeViewAt(position);
		} catch (Exception e) {
			Toast.makeText(parentActivity, "删除数据异常，稍后请重启此程序.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the ticket or hotel detail screen for the order at this combined position. It passes
	 * the order plus a `fromOrderGroup` flag of "1`"`, using request code 1.
	 */
	public void doClickItem(int position) {
		if (position < ol.size()){
			Intent intent = new Intent(parentActivity, TicketDetailActivity.class);
			OrderObject orderObject = ol.get(position);
			Bundle bundle = new Bundle();
			bundle.putSerializable("OrderObject", orderObject);
			bundle.putString("fromOrderGroup", "1");
			intent.putExtras(bundle);
			parentActivity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(parentActivity, HotelOrderDetailActivity.class);
			HotelOrderObject ho = hotelol.get(position - ol.size());
			Bundle bundle = new Bundle();
			bundle.putSerializable("HotelOrderObject", ho);
			bundle.putString("fromOrderGroup", "1");
			intent.putExtras(bundle);
			parentActivity.startActivityForResult(intent, 1);
		}
		
		// Called right after starting the activity, so the new screen slides in from the right.
		parentActivity.overridePendingTransition(R.anim.in_from_right, R.anim.normal);
	}
}
