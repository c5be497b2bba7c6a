/*
 * Shows one hotel order and lets the user cancel it. onCreate reads a HotelOrderObject from the
 * intent; orders already cancelled ("已取消") or checked in ("确认入住") are drawn straight from it with
 * the cancel button hidden, while any other order first fetches fresh details with request 25.
 * setData merges that reply into orderObj, saves it through HotelOrderSqlite and draws the screen;
 * if the stay dates changed it also requests room prices (request 11), whose reply in setDataMore
 * replaces the nightly price string and rebuilds the per-night breakdown. Cancelling goes through
 * a confirm dialog and request 26, then marks the stored order cancelled and opens CancelActivity.
 * If the detail request fails, the order from the intent is drawn anyway.
 */
package com.SYREVIA.activity.location;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.CancelActivity;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.SceneryActivity;
import com.SYREVIA.activity.bundledata.BaseActivityDataBundle;
import com.SYREVIA.activity.utils.HotelRoomInfoDetailUtil;
import com.SYREVIA.activity.utils.RoomPriceUtil;
import com.SYREVIA.activity.utils.TicketDetailItemStyle_2_util;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.entity.ReqBody.CancelHotelOrderReqBody;
import com.SYREVIA.entity.ReqBody.GetHotelOrderDetailReqBody;
import com.SYREVIA.entity.ReqBody.GetHotelRoomsReqBody;
import com.SYREVIA.entity.ResBody.CancelHotelOrderResBody;
import com.SYREVIA.entity.ResBody.GetHotelOrderDetailResBody;
import com.SYREVIA.entity.ResBody.GetHotelRoomsResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.entity.hotel.HotelOrderDetailObject;
import com.SYREVIA.entity.hotel.HotelOrderObject;
import com.SYREVIA.entity.hotel.HotelOrderStatusObject;
import com.SYREVIA.entity.hotel.HotelRoomInfoObject;
import com.SYREVIA.entity.hotel.PricePolicyInfoObject;
import com.SYREVIA.util.DateTools;
import com.SYREVIA.util.HotelOrderSqlite;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * @Title: HotelOrderDetailActivity.java
 * @Package com.SYREVIA.activity.location
 * @Description: 酒店订单详情
 */
public class HotelOrderDetailActivity extends ParentActivity {

	private LinearLayout parentLayout;

	private TitleLayoutUtil titleLayoutUtil;

	private HotelRoomInfoDetailUtil roomTypeUtil;
	private HotelRoomInfoDetailUtil roomCountUtil;
	private HotelRoomInfoDetailUtil liveInDateUtil;
	private HotelRoomInfoDetailUtil liveOutDateUtil;
	private TicketDetailItemStyle_2_util liveInPeopleNameUtil;
	private TicketDetailItemStyle_2_util linkManNameUtil;
	private TicketDetailItemStyle_2_util liveInPeoplePhoneUtil;
	private TicketDetailItemStyle_2_util linkManPhoneUtil;
	private TicketDetailItemStyle_2_util orderNumberUtil;
	private TicketDetailItemStyle_2_util orderStateUtil;
	private TicketDetailItemStyle_2_util groupBuyTimeUtil;

	private TextView hotelNameTextView;

	private Button order_cancel;

	private LinearLayout hotelPriceLayout;

	private HotelOrderObject orderObj;
	/**
	 * Set in setData when the server's stay dates differ from the stored ones; it keeps setTitle
	 * from building the breakdown from stale prices and makes setData fetch new room prices.
	 */
	private boolean reloadRoomPrice = false;
	/**
	 * Optional intent extra; it is passed on to CancelActivity and decides whether a detail-fetch
	 * error is shown as a toast.
	 */
	private String fromOrderGroup;
	private TextView hotel_total_price;

	/**
	 * 取消订单
	 */
	private void cancelOrder() {
		// Nothing is sent until the user confirms; the reply is handled in setData under
		// strParameter[26][0].
		new AlertDialog.Builder(this)
				.setTitle("提示")//
				.setMessage("取消订单")//
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						CancelHotelOrderReqBody cancelHotelOrderReqBody = new CancelHotelOrderReqBody();
						cancelHotelOrderReqBody.setSerialId(orderObj
								.getSerialId());
						cancelHotelOrderReqBody.setBookMobile(orderObj
								.getBookMobile());
						Type reqBodyType = new TypeToken<ResponseTObject<CancelHotelOrderResBody>>() {
						}.getType();
						getData(SystemConfig.strParameter[26],
								cancelHotelOrderReqBody, reqBodyType);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 获取酒店预订单信息
	 */
	private void getOrderDetail() {
		GetHotelOrderDetailReqBody getHotelOrderDetailReqBody = new GetHotelOrderDetailReqBody();
		getHotelOrderDetailReqBody.setBookMobile(orderObj.getBookMobile());
		getHotelOrderDetailReqBody.setSerialId(orderObj.getSerialId());
		Type reqBodyType = new TypeToken<ResponseTObject<GetHotelOrderDetailResBody>>() {}.getType();
		// Shown with the normal progress tip; the reply comes back to setData, or to setErrData on
		// failure, under strParameter[25][0].
		getData(SystemConfig.strParameter[25], getHotelOrderDetailReqBody,
				reqBodyType, R.string.progressTipNormal,
				BaseActivityDataBundle.TypeNoTips);
	}

	/**
	 * 获取价格政策信息
	 */
	private void getRoomPriceData() {
		// 将日期字符串切割，然后解析价格政策，如果为空则，不显示。

		String dateStringObj = orderObj.getComeDate();//入住日期
		// comeDate must be yyyy-MM-dd; if parsing fails the stack trace is printed and the
		// calendar keeps the current time as the first night.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		// Holds one whole-number price per night separated by ";". Each entry becomes one row
		// dated one day after the previous, e.g. "300;320" with 2 rooms gives rows "300*2" and
		// "320*2" and a total of 600 + 640 = 1240.
		String priceArray[] = orderObj.getRoomAdviceAmount().split(";");//房间价格
		int roomNum = Integer.valueOf(orderObj.getRoomNum());//房间数量
		Calendar cal = Calendar.getInstance();
		try {
			cal.setTime(formatter.parse(dateStringObj));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		ArrayList<RoomPriceOBJ> listObj = new ArrayList<RoomPriceOBJ>();
		int totalPrice = 0;
		for (String price : priceArray) {
			RoomPriceOBJ roomObj = new RoomPriceOBJ();
			roomObj.setDateString(DateTools.getShowDate(formatter.format(cal.getTime())));
			roomObj.setPriceString(price + "*" + roomNum);
			// A price that is not a plain integer, such as "300.5" or an empty entry, makes
			// Integer.valueOf throw.
			int priceRoom = Integer.valueOf(price);
			totalPrice += priceRoom * roomNum;
			// Calendar is lenient by default, so adding one to the last day of a month rolls into
			// the next month.
			cal.set(Calendar.DATE, (cal.get(Calendar.DATE) + 1));
			listObj.add(roomObj);
		}
		// Replaces the amount text written by setTitle with the total computed from the nightly
		// prices.
		hotel_total_price.setText(totalPrice + "");//总价
		// The breakdown rows are only drawn when the computed total equals the order amount; a
		// null amount is compared as 1, and a non-integer amount string makes Integer.valueOf
		// throw.
		if (totalPrice == Integer.valueOf(orderObj.getAmount() == null ? "1" : orderObj.getAmount().toString()))
			setRoomPriceLayout(listObj);
	}

	/**
	 * 获取房间价格
	 */
	private void getRoomsDetail() {
		GetHotelRoomsReqBody getHotelRoomsReqBody = new GetHotelRoomsReqBody();
		getHotelRoomsReqBody.setHotelId(orderObj.getHotelId());
		getHotelRoomsReqBody.setComeDate(orderObj.getComeDate());
		getHotelRoomsReqBody.setLeaveDate(orderObj.getLeaveDate());
		getHotelRoomsReqBody.setRoomTypeId(orderObj.getRoomTypeId());
		getHotelRoomsReqBody.setPolicyId(orderObj.getPricePolicyId());
		Type reqBodyType = new TypeToken<ResponseTObject<GetHotelRoomsResBody>>() {}.getType();
		// Sent without a progress dialog; the reply arrives in setDataMore under
		// strParameter[11][0].
		getDataNoDialog(SystemConfig.strParameter[11], getHotelRoomsReqBody,
				reqBodyType);
	}

	/**
	 * 获取布局
	 */
	private void getUIFromXML() {
		// Called once on whichever path ends loading (onCreate, setData or setErrData); it binds
		// the views and then setTitle fills them from orderObj.
		hotelPriceLayout = (LinearLayout) parentLayout
				.findViewById(R.id.hotel_room_price_layout);

		hotelNameTextView = (TextView) parentLayout
				.findViewById(R.id.hotel_name_textview_of_hotel);
		hotel_total_price = (TextView) parentLayout
				.findViewById(R.id.hotel_total_price);

		orderNumberUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.hotel_order_number_detail));
		orderStateUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.hotel_order_state_detail));
		groupBuyTimeUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.hotel_group_buy_time_detail));

		roomTypeUtil = new HotelRoomInfoDetailUtil(
				parentLayout.findViewById(R.id.hotel_room_type));
		roomCountUtil = new HotelRoomInfoDetailUtil(
				parentLayout.findViewById(R.id.hotel_room_count));
		liveInDateUtil = new HotelRoomInfoDetailUtil(
				parentLayout.findViewById(R.id.hotel_live_in_date));
		liveOutDateUtil = new HotelRoomInfoDetailUtil(
				parentLayout.findViewById(R.id.hotel_live_out_date));
		liveInPeopleNameUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.hotel_first_id));
		liveInPeoplePhoneUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.hotel_second_id));
		linkManNameUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.hotel_third_id));
		linkManPhoneUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.hotel_fourth_id));

		setTitle();
	}

	/**
	 * 设置预订单时间价格
	 * 
	 * @param listObj
	 */
	private void setRoomPriceLayout(ArrayList<RoomPriceOBJ> listObj) {
		// Old rows are removed before adding new ones, so a redraw after new room prices does not
		// stack duplicates; a null or empty list leaves the existing rows as they are.
		if (listObj != null && listObj.size() != 0) {
			int roomCount = listObj.size();
			hotelPriceLayout.removeAllViews();
			RelativeLayout roomPriceDateLayout[] = new RelativeLayout[roomCount];
			RoomPriceUtil roomPriceUtil[] = new RoomPriceUtil[roomCount];
			for (int index = 0; index < roomCount; index++) {
				roomPriceDateLayout[index] = (RelativeLayout) layoutInflater
						.inflate(R.layout.public_hotel_room_price_date_layout,
								null);
				roomPriceUtil[index] = new RoomPriceUtil(
						roomPriceDateLayout[index]);
				roomPriceUtil[index]
						.setPriceText(listObj.get(index).getPriceString());
				roomPriceUtil[index]
						.setDateText(listObj.get(index).getDateString());
				hotelPriceLayout.addView(roomPriceDateLayout[index]);
			}
		}
	}

	/**
	 * 设置预定单入住时间
	 * 
	 * @param roomObjs
	 */
	private void setRoomPriceLayout(RoomPriceOBJ roomObjs[]) {
		// Same row building as the list version, but each row gets only a date and no price text.
		if (roomObjs != null && roomObjs.length != 0) {
			int roomCount = roomObjs.length;
			hotelPriceLayout.removeAllViews();
			RelativeLayout roomPriceDateLayout[] = new RelativeLayout[roomCount];
			RoomPriceUtil roomPriceUtil[] = new RoomPriceUtil[roomCount];
			for (int index = 0; index < roomCount; index++) {
				roomPriceDateLayout[index] = (RelativeLayout) layoutInflater
						.inflate(R.layout.public_hotel_room_price_date_layout,
								null);
				roomPriceUtil[index] = new RoomPriceUtil(
						roomPriceDateLayout[index]);
				roomPriceUtil[index].setDateText(roomObjs[index].getDateString());
				hotelPriceLayout.addView(roomPriceDateLayout[index]);
			}
		}
	}

	/**
	 * 设置
	 */
	private void setTitle() {
		liveInPeopleNameUtil.setTitle(R.string.people_name);
		linkManNameUtil.setTitle(R.string.people_name);
		liveInPeoplePhoneUtil.setTitle(R.string.phone_number);
		linkManPhoneUtil.setTitle(R.string.phone_number);

		// Guest and contact rows share the same title strings; the contact phone shown is the
		// booking mobile.
		liveInPeopleNameUtil.setContent(orderObj.getGuestName());
		linkManNameUtil.setContent(orderObj.getContactName());
		liveInPeoplePhoneUtil.setContent(orderObj.getGuestMobile());
		linkManPhoneUtil.setContent(orderObj.getBookMobile());

		roomTypeUtil.setTitle(R.string.home_type);
		roomCountUtil.setTitle(R.string.room_count);
		liveInDateUtil.setTitle(R.string.live_in_date);
		liveOutDateUtil.setTitle(R.string.live_out_date);

		orderNumberUtil.setTitle(R.string.order_number);
		orderStateUtil.setTitle(R.string.order_state);
		groupBuyTimeUtil.setTitle(R.string.group_buy_time);

		hotelNameTextView.setText(orderObj.getHotelName());

		orderNumberUtil.setContent(orderObj.getSerialId());
		orderStateUtil.setContent(orderObj.getOrderStatus());
		groupBuyTimeUtil.setContent(DateTools.getShowDate(orderObj.getCreateTime()));

		roomTypeUtil.setContent(orderObj.getRoomName());
		roomCountUtil.setContent(orderObj.getRoomNum());
		liveInDateUtil.setContent(DateTools.getShowDate(orderObj.getComeDate()));
		liveOutDateUtil.setContent(DateTools.getShowDate(orderObj.getLeaveDate()));
		hotel_total_price
				.setText(orderObj.getAmount() == null ? "" : orderObj
						.getAmount().toString());
		// When dates changed, prices come later through getRoomsDetail, setDataMore and then
		// getRoomPriceData, so building them here would use the old nightly prices.
		if (!reloadRoomPrice) {// 获取预订单信息
			getRoomPriceData();
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// The exit animation is set right after finish so it applies to this closing activity.
		overridePendingTransition(R.anim.normal, R.anim.out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.hotel_order_detail, null);
		setContentView(parentLayout);

		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		titleLayoutUtil.setTitleText(R.string.order_detail);
		titleLayoutUtil.setRightButtonText(R.string.home);
		titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		order_cancel = (Button) findViewById(R.id.order_cancel);
		order_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});
		titleLayoutUtil.rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(HotelOrderDetailActivity.this,
						SceneryActivity.class);
				// CLEAR_TOP brings back an existing SceneryActivity instead of stacking a new one,
				// and onBackPressed then closes this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				onBackPressed();
			}
		});

		// Both extras come from the starting intent; missing extras make getExtras() return null
		// and this line throw.
		orderObj = (HotelOrderObject) getIntent().getExtras().getSerializable(
				"HotelOrderObject");
		fromOrderGroup = getIntent().getExtras().getString("fromOrderGroup");
		// Orders in a final state need no server refresh and cannot be cancelled, so the screen is
		// drawn at once without the cancel button.
		if (orderObj.getOrderStatus().equals("已取消")
				|| orderObj.getOrderStatus().equals("确认入住")) {
			getUIFromXML();
			order_cancel.setVisibility(View.GONE);
		} else {
			getOrderDetail();
		}
	}

	@Override
	public void setData(Object data, String type) {
		super.setData(data, type);
		if (type.equals(SystemConfig.strParameter[25][0])) {
			ResponseTObject<GetHotelOrderDetailResBody> entities = (ResponseTObject<GetHotelOrderDetailResBody>) data;

			GetHotelOrderDetailResBody hotelOrderDetailResBody = entities
					.getResBodyTObject();
			HotelOrderDetailObject hotelOrderDetailObject = hotelOrderDetailResBody
					.getOrder();
			HotelOrderStatusObject hotelOrderStatusObject = hotelOrderDetailObject
					.getOrderStatus();
			orderObj.setOrderStatus(hotelOrderStatusObject
					.getStatusDescription());
			// Only a change in either stay date forces a new room price lookup; the other fields
			// below are copied over unconditionally.
			if (!orderObj.getComeDate().equals(
					hotelOrderDetailObject.getComeDate())
					|| !orderObj.getLeaveDate().equals(
							hotelOrderDetailObject.getLeaveDate())) {
				orderObj.setComeDate(hotelOrderDetailObject.getComeDate());
				orderObj.setLeaveDate(hotelOrderDetailObject.getLeaveDate());
				reloadRoomPrice = true;
			}

			orderObj.setComeTimeZ(hotelOrderDetailObject.getComeTimeZ());
			orderObj.setComeTimeW(hotelOrderDetailObject.getComeTimeW());
			orderObj.setRoomNum(hotelOrderDetailObject.getRoomNum());
			orderObj.setRoomTypeId(hotelOrderDetailObject.getRoomTypeId());
			orderObj.setRoomName(hotelOrderDetailObject.getRoomName());
			orderObj.setHotelId(hotelOrderDetailObject.getHotelId());
			orderObj.setHotelName(hotelOrderDetailObject.getHotelName());
			orderObj.setGuestMobile(hotelOrderDetailObject.getGuestMobile());
			orderObj.setGuestName(hotelOrderDetailObject.getGuestName());
			orderObj.setAmount(hotelOrderDetailObject.getAmount());

			// The refreshed status may now be final, so the cancel button is hidden here too.
			if (orderObj.getOrderStatus().equals("已取消")
					|| orderObj.getOrderStatus().equals("确认入住")) {
				order_cancel.setVisibility(View.GONE);
			}
			// The merged order is saved before drawing, so the local list matches what this screen
			// shows.
			HotelOrderSqlite.UpdateOrderInSqlite(getApplication(), orderObj,
					orderObj.getSerialId());
			getUIFromXML();
			if (reloadRoomPrice) {
				getRoomsDetail();
			}
		} else if (SystemConfig.strParameter[26][0].equals(type)) {
			ResponseTObject<CancelHotelOrderResBody> entities = (ResponseTObject<CancelHotelOrderResBody>) data;
			CancelHotelOrderResBody cancelHotelOrderResBody = entities
					.getResBodyTObject();
			cancelHotelOrderResBody.getSerialId();
			// The stored order is marked cancelled by serial id; the fresh HotelOrderObject passed
			// alongside carries no data of its own.
			HotelOrderSqlite.CancelOrderInSqlite(getApplication(), new HotelOrderObject(),
					orderObj.getSerialId());
			Intent intent = new Intent(this, CancelActivity.class);
			Bundle bundle = new Bundle();
			if (fromOrderGroup != null)
				bundle.putString("fromOrderGroup", fromOrderGroup);
			intent.putExtras(bundle);
			startActivity(intent);
			// Closing this screen means going back from CancelActivity does not return to the
			// cancelled order.
			finish();
		}
	}

	@Override
	public void setDataMore(Object data, String type) {
		super.setDataMore(data, type);
		if (SystemConfig.strParameter[11][0].equals(type)) {
			try {
				ResponseTObject<GetHotelRoomsResBody> entities = (ResponseTObject<GetHotelRoomsResBody>) data;
				// Only the first room and its first price policy are used; an empty list or any
				// other failure here is caught and printed, leaving the breakdown empty and the
				// stored order unchanged.
				HotelRoomInfoObject hotelRoomInfo = entities
						.getResBodyTObject().getHotelRoomList()
						.getHotelRoomInfo().get(0);
				PricePolicyInfoObject policy = hotelRoomInfo
						.getPricePolicyInfo().get(0);

				orderObj.setRoomAdviceAmount(policy.getRoomAdviceAmount());
				getRoomPriceData();
				HotelOrderSqlite.UpdateOrderInSqlite(getApplication(), orderObj,
						orderObj.getSerialId());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void setErrData(ResponseHeaderObject responseHeaderObject,
			String type) {
		super.setErrData(responseHeaderObject, type);
		// The stored order is drawn even when the refresh fails; the server message is only shown
		// as a toast when the screen was opened with fromOrderGroup.
		if (type.equals(SystemConfig.strParameter[25][0])) {
			if (fromOrderGroup != null) {
				Utilities.showToast(responseHeaderObject.getMessage(),
						this.getApplication());
			}
			getUIFromXML();
		} else if (type.equals(SystemConfig.strParameter[26][0])) {

		}

	}

	/**
	 * One row of the per-night breakdown: a display date and a "price*rooms" text, built by
	 * getRoomPriceData and read by setRoomPriceLayout.
	 */
	private class RoomPriceOBJ {
		private String dateString;
		private String priceString;

		public RoomPriceOBJ() {
		}

		public String getDateString() {
			return dateString;
		}

		public String getPriceString() {
			return priceString;
		}

		public void setDateString(String dateString) {
			this.dateString = dateString;
		}

		public void setPriceString(String priceString) {
			this.priceString = priceString;
		}

	}
}
