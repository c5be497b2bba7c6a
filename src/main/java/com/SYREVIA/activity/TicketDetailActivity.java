/*
 * Shows one ticket order handed over in the launching Intent and lets the user cancel it while it
 * is still active. onCreate reads the OrderObject extra; for the statuses "进行中" and "预订成功" it
 * requests fresh details through getData and fills the screen later in setData or setErrData, and
 * for any other status it hides the cancel button and fills the screen at once. setData merges the
 * detail reply into orderObj and stores it in SQLite by serial id, or, for a cancel reply, marks
 * the order cancelled offline and moves to CancelActivity. orderObj must be set before initUI,
 * cancelOrder or getOrderDetail run.
 */
package com.SYREVIA.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.utils.TicketDetailItemStyle_2_util;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.entity.Order.OrderObject;
import com.SYREVIA.entity.ReqBody.CancelOrderReqBody;
import com.SYREVIA.entity.ReqBody.GetOrderDetailReqBody;
import com.SYREVIA.entity.ResBody.CancelOrderResBody;
import com.SYREVIA.entity.ResBody.GetOrderDetailResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.util.DateTools;
import com.SYREVIA.util.OffLineSave;
import com.SYREVIA.util.SystemConfig;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TicketDetailActivity extends ParentActivity {

	/**
	 * Each wrapper drives one titled row of the inflated layout; all are created in initUI, so
	 * they are null until it runs.
	 */
	private TicketDetailItemStyle_2_util ticketNumberUtil, travelDateUtil,
			phoneNumberUtil, orderStateUtil, nameUtil, addressUtil;
	private TextView sceneryNameTextView, buyCounTextView, totalPriceTextView,
			ticketNameTextView, ticketPriceTextView;
	private TitleLayoutUtil titleLayoutUtil;
	private String[] titleStrings;
	private LinearLayout parentLayout;

	private Button order_cancel;
	/**
	 * Taken from the launching extras only to pass on to CancelActivity after a cancel; it is null
	 * when the caller did not supply it.
	 */
	private String fromOrderGroup;
	/**
	 * The order being shown, from the Intent extra; setData updates it in place before initUI
	 * reads it.
	 */
	private OrderObject orderObj;

	/**
	 * Only the positive button sends the request; its reply comes back to setData under the flag
	 * strParameter[5][0], and the negative button just closes the dialog.
	 */
	private void cancelOrder() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("取消订单")
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								CancelOrderReqBody body = new CancelOrderReqBody();
								body.setOrderSerialId(orderObj
										.getOrderSerialId()); // 订单流水号
								body.setBookMobile(orderObj.getBookMobile());

								// The anonymous TypeToken subclass keeps the generic type so the
								// reply can be parsed as ResponseTObject<CancelOrderResBody>, the
								// type setData casts it back to.
								Type bodyType = new TypeToken<ResponseTObject<CancelOrderResBody>>() {
								}.getType();
								getData(SystemConfig.strParameter[5], body,
										bodyType);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * 获取用户订单详情
	 * 
	 */
	private void getOrderDetail() {

		// The order is identified by booking mobile plus serial id; the reply arrives in setData,
		// or in setErrData on failure, under the flag strParameter[4][0].
		GetOrderDetailReqBody body = new GetOrderDetailReqBody();
		body.setBookMobile(orderObj.getBookMobile());
		body.setOrderSerialId(orderObj.getOrderSerialId());

		Type bodyType = new TypeToken<ResponseTObject<GetOrderDetailResBody>>() {
		}.getType();
		getData(SystemConfig.strParameter[4], body, bodyType);
	}

	/**
	 * Reads every shown value from orderObj, so for active orders it runs only after the detail
	 * request has answered, either way.
	 */
	private void initUI() {

		// 取出各条目布局的引用，以便设置其显示内容
		ticketNumberUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.order_number_table));
		travelDateUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.travel_date_layout));
		nameUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.get_ticket_people_name));
		phoneNumberUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.get_ticket_phone_number));
		addressUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.get_ticket_address));
		orderStateUtil = new TicketDetailItemStyle_2_util(
				parentLayout.findViewById(R.id.scenery_order_state));
		sceneryNameTextView = (TextView) parentLayout
				.findViewById(R.id.scenery_name_textview_of_scenery);

		ticketNumberUtil.setTitle(R.string.order_number);
		travelDateUtil.setTitle(R.string.travel_date);
		phoneNumberUtil.setTitle(R.string.get_ticket_people_phone_number);
		nameUtil.setTitle(R.string.buy_ticket_people_name);
		addressUtil.setTitle(R.string.get_ticket_address);
		orderStateUtil.setTitle(R.string.order_state);

		ticketNumberUtil.setContent(orderObj.getOrderSerialId());
		travelDateUtil.setContent(DateTools.getShowDate(orderObj
				.getTravelDate()));

		phoneNumberUtil.setContent(orderObj.getBookMobile());
		nameUtil.setContent(orderObj.getBookName());
		addressUtil.setContent(orderObj.getGetTicketMode());
		orderStateUtil.setContent(orderObj.getOrderStatusDesc());

		buyCounTextView = (TextView) parentLayout
				.findViewById(R.id.buy_count_textview);
		totalPriceTextView = (TextView) parentLayout
				.findViewById(R.id.total_price);
		ticketNameTextView = (TextView) parentLayout
				.findViewById(R.id.detail_ticket_name);
		ticketPriceTextView = (TextView) parentLayout
				.findViewById(R.id.detail_ticket_price);

		sceneryNameTextView.setText(orderObj.getSceneryName());
		buyCounTextView.setText(orderObj.getTicketNum());
		// The server's total when the order has one (the unit price derived from it may be
		// rounded down); else count times unit price, e.g. 3 tickets at 50 shows 150. Both strings
		// must then parse as integers or this throws.
		String totalAmount = orderObj.getTotalAmount();
		totalPriceTextView.setText(totalAmount != null && totalAmount.length() > 0 ? totalAmount : ""
				+ Integer.valueOf(orderObj.getTicketNum())
				* Integer.valueOf(orderObj.getTicketPrice()));
		ticketNameTextView.setText(orderObj.getTicketType());
		ticketPriceTextView.setText(orderObj.getTicketPrice());
	}

	@Override
	public void onBackPressed() {

		this.finish();
		// Called after finish so this screen leaves with the slide-out-to-right animation rather
		// than the default one.
		overridePendingTransition(R.anim.normal, R.anim.out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		parentLayout = (LinearLayout) layoutInflater.inflate(
				R.layout.ticket_details_layout, null);
		setContentView(parentLayout);

		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		titleLayoutUtil.setRightButtonText(R.string.home);
		titleLayoutUtil.rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 点击首页，应该在首页显示之前，取消当前的界面
				Intent intent = new Intent(TicketDetailActivity.this,
						SceneryActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清空其之上的所有Activity
				startActivity(intent);
				// Finishes this screen after the home screen is started, so it is not left behind
				// it.
				onBackPressed();
			}
		});
		titleLayoutUtil.setTitleText(R.string.order_detail);

		titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Looked up on the activity, which works because setContentView has already attached
		// parentLayout.
		order_cancel = (Button) findViewById(R.id.order_cancel);
		order_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				cancelOrder();
			}
		});

		// Assumes the extras bundle exists and holds a serializable "OrderObject"; without it this
		// line throws.
		orderObj = (OrderObject) getIntent().getExtras().getSerializable(
				"OrderObject");
		fromOrderGroup = getIntent().getExtras().getString("fromOrderGroup");

		// Only these two statuses keep the cancel button and trigger a refresh; setData repeats
		// the check because the refreshed status may differ.
		if (orderObj.getOrderStatusDesc().equals("进行中")
				|| orderObj.getOrderStatusDesc().equals("预订成功")) {
			getOrderDetail();
		} else {
			order_cancel.setVisibility(View.GONE);
			initUI();
		}
	}

	@Override
	public void setData(Object object, String flag) {

		super.setData(object, flag);

		// Replies are told apart by the first element of the strParameter entry that was used for
		// the request.
		if (flag.equals(SystemConfig.strParameter[4][0])) {
			GetOrderDetailResBody data = ((ResponseTObject<GetOrderDetailResBody>) object)
					.getResBodyTObject();
			if (data != null) {
				orderObj.setOrderStatusDesc(data.getOrderStatus());
				orderObj.setTicketNum(data.getTicketNum());
				orderObj.setSceneryName(data.getSceneryName());
				orderObj.setTotalAmount(data.getTotalAmount());
				// The unit price is derived by integer division, e.g. total 150 over 3 tickets
				// gives 50, while 100 over 3 gives 33; a non-numeric value or a zero count throws,
				// the exception is swallowed and the old price stays.
				try {
					String totalAmount = orderObj.getTotalAmount();
					String ticketNum = orderObj.getTicketNum();
					int price = Integer.valueOf(totalAmount)
							/ Integer.valueOf(ticketNum);
					orderObj.setTicketPrice(String.valueOf(price));
				} catch (Exception e) {
				}
			  //使用订单流水号进行更新
				OffLineSave.UpdateOrderInSqlite(getApplication(), orderObj,
						orderObj.getOrderSerialId());
				// A status that is no longer active after the refresh hides the cancel button
				// before the rows are filled.
				if (orderObj.getOrderStatusDesc().equals("进行中")
						|| orderObj.getOrderStatusDesc().equals("预订成功")) {
					// 状态为进行中时才会有取消订单选项

				} else {
					order_cancel.setVisibility(View.GONE);
				}

				initUI();
			}
		} else if (SystemConfig.strParameter[5][0].equals(flag)) {
			CancelOrderResBody body = ((ResponseTObject<CancelOrderResBody>) object)
					.getResBodyTObject();
			body.getOrderId();
			// Marks the order cancelled in SQLite by serial id, then opens CancelActivity with the
			// city id; finish removes this screen so Back does not return to a cancelled order.
			OffLineSave.CancelOrderInSqlite(getApplication(), new OrderObject(), orderObj.getOrderSerialId());
			Intent intent = new Intent(this, CancelActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("cityId", orderObj.getCityId());
			/* 用于解决退票后返回时显示在订单首页所在的位置，原来是在订单分组中，退票之后再返回时依旧在分组中，
			 *   若该属性为null,则在退票之后点返回会返回订单首页 */
			if (fromOrderGroup != null) { 
				bundle.putString("fromOrderGroup", fromOrderGroup);
			}
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void setErrData(ResponseHeaderObject errorMessage, String str) {

		super.setErrData(errorMessage, str);

		// When the detail request fails, the screen is still filled from the Intent's copy of the
		// order, and the cancel button stays visible.
		if (str.equals(SystemConfig.strParameter[4][0])) {
			initUI();
		} else if (SystemConfig.strParameter[5][0].equals(str)) {
		}
	}

}
