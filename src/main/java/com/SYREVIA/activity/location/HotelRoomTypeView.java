/*
 * Builds a hotel room-type panel with a check-in row, a check-out row and a list of bookable room
 * and price-policy rows. The constructor sets the dates to today and tomorrow. Tapping either date
 * row opens a calendar screen, and the chosen day comes back through formatComeDate or
 * formatLeaveDate. Those methods clear the shown rooms, check the range and ask the listener for
 * new rooms. The caller then passes the result to setHotelRoomList and must call initUI, since the
 * adapter reads the list that setHotelRoomList builds. Tapping a room row either warns that the
 * room is full or asks the listener to submit an order with the current dates.
 */
package com.SYREVIA.activity.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.calendarview.ChooseClendarActivity;
import com.SYREVIA.activity.utils.HotelRoomInfoUtil;
import com.SYREVIA.activity.utils.LiveInHotelDateUtil;
import com.SYREVIA.base.HotelRoomListener;
import com.SYREVIA.entity.hotel.HotelRoomInfoObject;
import com.SYREVIA.entity.hotel.HotelRoomListObject;
import com.SYREVIA.entity.hotel.HotelRoomsHotelInfoObject;
import com.SYREVIA.entity.hotel.PricePolicyInfoObject;
import com.SYREVIA.util.DateTools;
import com.SYREVIA.util.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HotelRoomTypeView {

	/**
	 * comeDate and leaveDate are kept in this format, and it is the format handed to the listener;
	 * ymdShow is only used for the labels.
	 */
	private SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");

	private SimpleDateFormat ymdShow = new SimpleDateFormat("yyyy年MM月dd日");

	private ParentActivity parentActivity;
	private HotelRoomListObject hotelRoomList;
	private HotelRoomsHotelInfoObject hotelRoomsHotelInfo;
	private ArrayList<HotelRoomInfoObject> hotelRoomInfo;
	private RoomTypeAdapter adapt;

	private LinearLayout liveInLayout;
	public LiveInHotelDateUtil liveInHotelDateUtil;

	private LinearLayout liveOutLayout;
	public LiveInHotelDateUtil liveOutHotelDateUtil;

	public LinearLayout roomLinearLayout;

	public int touchPostion;

	public LinearLayout contentLayout;

	private TextView tvLiveIn, tvLiveOut;

	/**
	 * Each map holds exactly one entry, from room index to price-policy index, both as strings;
	 * adapter positions index this list.
	 */
	private List<HashMap<String, String>> list;

	private Calendar calendar = Calendar.getInstance();

	/**
	 * The constructor replaces both values with today and tomorrow before anything reads them.
	 */
	public String comeDate = "2012-3-28";
	public String leaveDate = "2012-3-29";

	private HotelRoomListener listener;

	public HotelRoomTypeView(ParentActivity parentActivity,
			HotelRoomListener listener) {
		this.parentActivity = parentActivity;
		this.listener = listener;

		contentLayout = (LinearLayout) ParentActivity.layoutInflater.inflate(
				R.layout.room_style_layout, null);

		liveInLayout = (LinearLayout) contentLayout
				.findViewById(R.id.live_in_layout);

		liveOutLayout = (LinearLayout) contentLayout
				.findViewById(R.id.live_out_layout);

		roomLinearLayout = (LinearLayout) contentLayout
				.findViewById(R.id.room_type_list);


		tvLiveIn = (TextView) liveInLayout
				.findViewById(R.id.live_hotel_date_text);
		tvLiveOut = (TextView) liveOutLayout
				.findViewById(R.id.live_hotel_date_text);
		
		((TextView) liveInLayout
				.findViewById(R.id.live_in_title_textview)).setText(R.string.live_in_date);

		((TextView) liveOutLayout
				.findViewById(R.id.live_in_title_textview)).setText(R.string.live_out_date);
		
		liveInHotelDateUtil = new LiveInHotelDateUtil(liveInLayout);
		liveOutHotelDateUtil = new LiveInHotelDateUtil(liveOutLayout);
		liveOutHotelDateUtil.setLiveView(true);
		
		setLayoutOncLlickLinstener(liveInLayout, parentActivity);
		setLayoutOncLlickLinstener(liveOutLayout, parentActivity);
		
		// Default stay: check in today, check out tomorrow
		comeDate = ymd.format(calendar.getTime());
		Calendar instance = Calendar.getInstance();
		// Calendar is lenient by default, so day-of-month plus one rolls over: on the last day of
		// a month this gives the first of the next month.
		instance.set(Calendar.DAY_OF_MONTH,
				instance.get(Calendar.DAY_OF_MONTH) + 1);
		leaveDate = ymd.format(instance.getTime());

		// Labels show the display format followed by the weekday that DateTools.getWeek returns
		// for the stored date.
		tvLiveIn.setText(ymdShow.format(calendar.getTime()) + DateTools.getWeek(comeDate));
		tvLiveOut.setText(ymdShow.format(instance.getTime()) + DateTools.getWeek(leaveDate));

	}

	/**
	 * Removes the rendered rows and the flattened entries so stale rooms vanish while a new query
	 * is pending; does nothing until a room list has been set.
	 */
	private void RemoveListData() {
		if (null != list) {
			roomLinearLayout.removeAllViews();
			list.clear();
			adapt.notifyDataSetChanged();
		}
	}

	/**
	 * Formatting and parsing the picked date drops its time of day, so comparisons work on whole
	 * days and picking the current check-in day again changes nothing. The new day is stored and
	 * shown even when the range is invalid; then only a toast follows and no rooms are fetched.
	 * For example, a check-in equal to the check-out fails before() and gives the error toast.
	 */
	public void formatComeDate(Calendar pickedCalendar) {
		Calendar leaveCalendar = Calendar.getInstance();
		Calendar comeCalendar = Calendar.getInstance();
		String date = ymd.format(pickedCalendar.getTime());
		try {
			comeCalendar.setTime(ymd.parse(date));
			leaveCalendar.setTime(ymd.parse(leaveDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (!comeDate.equals(date)) {

			RemoveListData();

			comeDate = date;
			tvLiveIn.setText(ymdShow.format(pickedCalendar.getTime()) + DateTools.getWeek(comeDate));

			if (comeCalendar.before(leaveCalendar)) {
				// When DateTools.getBetween reports more than 20 between the two days, the stay is
				// refused and no query is made.
				if (DateTools.getBetween(comeCalendar, leaveCalendar) > 20) {
					Utilities.showToast("最大预订天数不能超过20天！", parentActivity);
				} else {
					listener.getHotelRooms(comeDate, leaveDate);
				}
			} else {
				Utilities.showToast("入店日期必须早于退店日期！", parentActivity);
			}

		}

	}

	/**
	 * Mirrors formatComeDate for the check-out day: same-day picks are ignored, the label always
	 * updates, and rooms are fetched only when check-in is earlier and the span passes the 20
	 * limit.
	 */
	public void formatLeaveDate(Calendar pickedCalendar) {
		Calendar leaveCalendar = Calendar.getInstance();
		Calendar comeCalendar = Calendar.getInstance();
		String date = ymd.format(pickedCalendar.getTime());
		try {
			leaveCalendar.setTime(ymd.parse(date));
			comeCalendar.setTime(ymd.parse(comeDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (!leaveDate.equals(date)) {
			
			RemoveListData();
			leaveDate = date;
			tvLiveOut.setText(ymdShow.format(pickedCalendar.getTime()) + DateTools.getWeek(leaveDate));

			if (comeCalendar.before(leaveCalendar)) {
				if (DateTools.getBetween(comeCalendar, leaveCalendar) > 20) {
					Utilities.showToast("最大预订天数不能超过20天！", parentActivity);
				} else {
					listener.getHotelRooms(comeDate, leaveDate);
				}
			} else {
				Utilities.showToast("退店日期必须晚于入店日期！", parentActivity);
			}

		}

	}

	/**
	 * Both date rows share this handler. It passes the row's current date as a Calendar plus a
	 * row-type extra and title, then starts the calendar screen with request code 1, which the
	 * hosting activity receives in onActivityResult.
	 */
	private void setLayoutOncLlickLinstener(View view,
			final Activity activity) {
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();

				bundle.putString("Bottom_Tipps", parentActivity.getString(R.string.ClendarButtomHotelTips));

				// Identity comparison against the two row layouts decides which date and type are
				// sent.
				if (v == liveInLayout) {
					bundle.putSerializable("calendar",
							DateTools.getCalendar(comeDate));
					intent.putExtra("live_in", ParentActivity.LIVE_IN_TYPE);
					intent.putExtra("title", R.string.live_in_date);
				} else if (v == liveOutLayout) {
					bundle.putSerializable("calendar",
							DateTools.getCalendar(leaveDate));
					intent.putExtra("live_in", ParentActivity.LIVE_OUT_TYPE);
					intent.putExtra("title", R.string.live_out_date);
				}
				intent.putExtras(bundle);
				intent.setClass(activity, ChooseClendarActivity.class);
				activity.startActivityForResult(intent, 1);
				activity.overridePendingTransition(R.anim.in_from_right,
						R.anim.normal);
			}
		});
	}

	/**
	 * Rather than binding to a ListView, every adapter row is inflated eagerly into
	 * roomLinearLayout; removing all views first keeps repeated calls from duplicating rows.
	 */
	public void initUI() {
		if (null == adapt) {
			adapt = new RoomTypeAdapter();
		}
		adapt.notifyDataSetChanged();
		roomLinearLayout.removeAllViews();
		for (int i = 0; i < adapt.getCount(); i++) {
			roomLinearLayout.addView(adapt.getView(i, null, null));
		}
	}

	/**
	 * Only rebuilds the data; initUI must follow to redraw the rows.
	 */
	public void setHotelRoomList(HotelRoomListObject hotelRoomList) {
		this.hotelRoomList = hotelRoomList;
		hotelRoomInfo = this.hotelRoomList.getHotelRoomInfo();
		setList();
	}

	// Each entry maps a room index to one of its price policy indexes
	private void setList() {
		if (null == list) {
			list = new ArrayList<HashMap<String, String>>();
		}
		list.clear();
		for (int i = 0; i < hotelRoomInfo.size(); i++) {
			ArrayList<PricePolicyInfoObject> pricePolicyInfo = hotelRoomInfo
					.get(i).getPricePolicyInfo();
			for (int j = 0; j < pricePolicyInfo.size(); j++) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put(String.valueOf(i), String.valueOf(j));
				list.add(map);
			}
		}
	}

	public void setHotelRoomsHotelInfo(
			HotelRoomsHotelInfoObject hotelRoomsHotelInfo) {
		this.hotelRoomsHotelInfo = hotelRoomsHotelInfo;
	}

	public HotelRoomListObject getHotelRoomList() {
		return hotelRoomList;
	}

	public HotelRoomsHotelInfoObject getHotelRoomsHotelInfo() {
		return hotelRoomsHotelInfo;
	}

	public class RoomTypeAdapter extends BaseAdapter {

		public int getCount() {
			return list.size();
		}

		/**
		 * Returns the position itself; rows look up their data through list instead.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			HashMap<String, String> map = list.get(position);
			String idString = "0";
			String key = "0";
			// With a single entry per map, the loop ends holding that entry's room and policy
			// indexes.
			for (Iterator it = map.keySet().iterator(); it.hasNext();) {
				key = (String) it.next();
				idString = map.get(key);
			}

			LinearLayout roomItemLayout = (LinearLayout) ParentActivity.layoutInflater
					.inflate(R.layout.public_hotel_room_info_layout, null);

			HotelRoomInfoObject hotelRoomInfoObject = hotelRoomInfo.get(Integer
					.valueOf(key));
			HotelRoomInfoUtil util = new HotelRoomInfoUtil(
					roomItemLayout);
			PricePolicyInfoObject pricePolicyInfoObject = hotelRoomInfoObject
					.getPricePolicyInfo().get(Integer.valueOf(idString));
			util.setRoomNameText(hotelRoomInfoObject.getRoomName());
			util.setFacePriceText(hotelRoomInfoObject.getAdviceAmount());
			util.setGroupBuyPriceText(pricePolicyInfoObject.getAvgAmount());
			util.setAsdlText(hotelRoomInfoObject.getAdsl());
			// Bed width is appended in parentheses only when non-empty, so "X" with width "W"
			// becomes "X(W)".
			util.setBedText(hotelRoomInfoObject.getBed()
					+ (hotelRoomInfoObject.getBedWidth().equals("") ? "" : ("("
							+ hotelRoomInfoObject.getBedWidth() + ")")));
			util.setAddbedText(hotelRoomInfoObject.getAllowAddBed()
					+ (hotelRoomInfoObject.getAllowAddBedRemark().equals("") ? ""
							: ("(" + hotelRoomInfoObject.getAllowAddBedRemark() + ")")));
			util.setBreakfastText(hotelRoomInfoObject.getBreakfast());

			// setFullShowInVisible is called only when the booking flag, undetermined total and
			// status total are all "0" while the average amount is not "0".
			if (pricePolicyInfoObject.getBookingFlag().equals("0")
					&& pricePolicyInfoObject.getRoomuUndeterminedTotal().equals(
							"0")
					&& pricePolicyInfoObject.getRoomStatusTotal().equals("0")
					&& !pricePolicyInfoObject.getAvgAmount().equals("0")) {
				util.setFullShowInVisible();
			}

			roomItemLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The final position lets the click resolve the same room and policy pair that
					// this row displays.
					doClink(position);
				}
			});

			return roomItemLayout;
		}
	}

	/**
	 * Resolves the row's room and policy the same way getView does. Any booking flag other than
	 * "0" only shows the full-room toast, and "0" sends the room, policy and current stay dates to
	 * the listener.
	 */
	private void doClink(int position) {

		HashMap<String, String> map = list.get(position);

		String idString = "0";
		String key = "0";
		for (Iterator it = map.keySet().iterator(); it.hasNext();) {
			key = (String) it.next();
			idString = map.get(key);
		}

		HotelRoomInfoObject hotelRoomInfoObject = hotelRoomInfo.get(Integer
				.valueOf(key));
		PricePolicyInfoObject pricePolicyInfoObject = hotelRoomInfoObject
				.getPricePolicyInfo().get(Integer.valueOf(idString));

		if (!pricePolicyInfoObject.getBookingFlag().equals("0")) {
			Utilities.showToast("已满房，请选择其他房型进行预订！", parentActivity);
		} else {
			listener.submitHotelOrder(hotelRoomInfoObject,
					pricePolicyInfoObject, comeDate, leaveDate);
		}
	}
}
