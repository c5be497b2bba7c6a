/*
 * Exercises booking a ticket from the main screen's ticket tab, the success screen, the my-orders
 * tab, order detail and cancellation end to end against a local API server. It then checks
 * directly the phone, mail and date rules and the on-phone order store these flows rely on. The
 * private steps at the end chain the screens: orderForm opens the first ticket's form, placeOrder
 * fills and submits it, pickDay and tap drive the calendar by measured touch positions, and
 * forResult pulls a started-for-result intent for callOnActivityResult. The nested Contacts
 * provider answers the contact picker with one fixed contact. The server field is replaced when a
 * test stops and restarts the server, so tear-down always stops the running one.
 */
package com.SYREVIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.SYREVIA.activity.CancelActivity;
import com.SYREVIA.activity.SceneryActivity;
import com.SYREVIA.activity.TicketDetailActivity;
import com.SYREVIA.activity.TicketOrderSubmitActivity;
import com.SYREVIA.activity.calendarview.ChooseClendarActivity;
import com.SYREVIA.activity.location.HotelOrderDetailActivity;
import com.SYREVIA.activity.location.NearSceneryActivity;
import com.SYREVIA.activity.order.SuccessActivity;
import com.SYREVIA.entity.Order.OrderObject;
import com.SYREVIA.entity.hotel.HotelOrderObject;
import com.SYREVIA.util.DataCheckTools;
import com.SYREVIA.util.DateTools;
import com.SYREVIA.util.HotelOrderSqlite;
import com.SYREVIA.util.OffLineSave;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import apiserver.ApiServer;

/**
 * Jobs 7 to 10: ticket order, order success, my orders, order detail and cancel; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
	/**
	 * This is shared by the tests to compare dates the way the form displays them.
	 */
	private static final SimpleDateFormat YMD = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Reassigned in calendarBookableDays after a restart, so stop() acts on the server that is
	 * actually running.
	 */
	private ApiServer server;

	@Before
	public void start() throws Exception {
		server = Host.startServer();
	}

	@After
	public void stop() {
		server.stop();
	}

	// ---- the jobs

	@Test
	public void ticketOrderFromTheTicketTab() throws Exception {
		// Registering the provider under the contacts authority makes the form's contact lookups
		// reach the Contacts class below.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		SceneryActivity main = Host.launch(SceneryActivity.class, null);
		TicketOrderSubmitActivity form = orderForm(main);
		assertTrue(Host.text(form).contains("拙政园成人票"));

		// a weekend day from the calendar shows that day's price (service 23), not the ticket's 80
		Calendar day = DateTools.getCalendarFromDateTime(text(form, R.id.travel_date_textview));
		// This is a do-while, so it always moves at least one day: an earliest day on a Friday
		// lands on Saturday, and one on a Saturday lands on Sunday.
		do {
			day.add(Calendar.DAY_OF_MONTH, 1);
		} while (day.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && day.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY);
		pickDay(form, day);
		assertEquals(YMD.format(day.getTime()), text(form, R.id.travel_date_textview));
		assertEquals("85", text(form, R.id.price_tv));
		click(form, R.id.add_ticket_button);
		assertEquals("2", text(form, R.id.buy_count_tv));
		// The total is price times count, so 85 times 2 tickets gives 170.
		assertEquals("170", text(form, R.id.total_price_tv));

		// the pickup person from a picked contact, copied to the booker
		click(form, R.id.add_get);
		ShadowActivity.IntentForResult pick = forResult(form);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The picked contact URI has id 7, the one contact the provider knows. The form then shows
		// the contact's mobile in normalised form, although the provider returns a landline first.
		shadowOf(form).callOnActivityResult(pick.requestCode, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
		assertEquals("张三", text(form, R.id.ticket_get_people_name));
		assertEquals("13800138000", text(form, R.id.ticket_get_people_mobile));
		// This copies the pickup person into the booker fields, which the next steps then edit.
		click(form, R.id.copy_contact);

		// an empty name and a bad number are refused with their messages
		type(form, R.id.ticket_get_people_name, "");
		assertRefused(form, "请输入取票人姓名！");
		type(form, R.id.ticket_get_people_name, "张三");
		// A number starting with 2 fails the phone rule, as the phone rule test also checks.
		type(form, R.id.ticket_book_people_mobile, "2380013800");
		assertRefused(form, "请输入正确的预订人号码！");
		type(form, R.id.ticket_book_people_mobile, "13900139000");

		// submit (service 3): the order is kept on the phone and the success screen opens
		click(form, R.id.order_submit);
		Host.settle();
		assertTrue(form.isFinishing());
		Activity next = Host.follow(form);
		assertTrue(next instanceof SuccessActivity);
		// Stored orders come back newest first, as keptOrdersKeepUpdateAndDelete shows, so index 0
		// is the order just placed.
		OrderObject kept = OffLineSave.getOrderListFromSqlite(form, new OrderObject()).get(0);
		assertEquals("拙政园 " + YMD.format(day.getTime()) + " 2 85 13900139000 进行中", kept.getSceneryName() + " "
				+ kept.getTravelDate() + " " + kept.getTicketNum() + " " + kept.getTicketPrice() + " " + kept.getBookMobile()
				+ " " + kept.getOrderStatusDesc());
		// The serial id is expected to start with T.
		assertTrue(kept.getOrderSerialId().startsWith("T"));

		// the names and phones are offered again next time
		TicketOrderSubmitActivity again = orderForm(main);
		// The pickup fields come from the contact, the booker name from the copy, and the booker
		// mobile from the number typed at the last step.
		assertEquals("张三 13800138000 张三 13900139000", text(again, R.id.ticket_get_people_name) + " "
				+ text(again, R.id.ticket_get_people_mobile) + " " + text(again, R.id.ticket_book_people_name) + " "
				+ text(again, R.id.ticket_book_people_mobile));
	}

	@Test
	public void aPickedContactStaysWhenTheFormStopsAndComesBack() throws Exception {
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		SceneryActivity main = Host.launch(SceneryActivity.class, null);
		main.setDisplayView(2);
		Host.settle();
		((ViewGroup) main.findViewById(R.id.ticket_listview)).getChildAt(0).performClick();
		// The form is built with a controller instead of Host.follow, so the test can drive its
		// stop and restart below.
		ActivityController<TicketOrderSubmitActivity> controller = Robolectric.buildActivity(TicketOrderSubmitActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		TicketOrderSubmitActivity form = controller.get();
		click(form, R.id.add_book);
		shadowOf(form).callOnActivityResult(forResult(form).requestCode, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
		// A full stop and restart cycle, as when the phone leaves the form and comes back to it.
		controller.pause().stop().restart().start().resume();
		// on restart the phone queries again each cursor the activity manages (Robolectric only lists them)
		for (Cursor managed : shadowOf(form).getManagedCursors())
			assertTrue(managed.requery());
		assertEquals("张三", text(form, R.id.ticket_book_people_name));
	}

	@Test
	public void orderSuccessScreen() throws Exception {
		SceneryActivity main = Host.launch(SceneryActivity.class, null);
		SuccessActivity success = placeOrder(main).get();
		OrderObject order = (OrderObject) success.getIntent().getSerializableExtra("OrderObject");

		// recommended sceneries of the order's city (service 14); one opens
		ViewGroup recommended = (ViewGroup) success.findViewById(R.id.success_another_scenery);
		// The success screen lists three recommended sceneries from the order's city, and the
		// second is checked by name and by the id it passes on.
		assertEquals(3, recommended.getChildCount());
		assertEquals("狮子林", ((TextView) recommended.getChildAt(1).findViewById(R.id.scenery_name)).getText().toString());
		recommended.getChildAt(1).performClick();
		Intent open = shadowOf(success).getNextStartedActivity();
		assertEquals(NearSceneryActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("27809", open.getStringExtra("id"));

		// view the order, call
		click(success, R.id.view_order_button);
		Intent view = shadowOf(success).getNextStartedActivity();
		assertEquals(TicketDetailActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(order.getOrderSerialId(), ((OrderObject) view.getSerializableExtra("OrderObject")).getOrderSerialId());
		click(success, R.id.book_discount_flight_ticket);
		Intent call = shadowOf(success).getNextStartedActivity();
		// The action and data are joined into one string, so a single assert checks both.
		assertEquals(Intent.ACTION_DIAL + " tel:4000000000", call.getAction() + " " + call.getData());

		// share: SMS, mail, Sina and Tencent Weibo from the context menu; a mail app taking plain text is offered
		ComponentName mailApp = new ComponentName("org.example.mail", "org.example.mail.Compose");
		shadowOf(success.getPackageManager()).addActivityIfNotPresent(mailApp);
		shadowOf(success.getPackageManager()).addIntentFilterForActivity(mailApp, new IntentFilter(Intent.ACTION_SEND, "text/plain"));
		// Each entry joins action, data and four extras. A missing value prints as "null", so the
		// asserts also check that the other fields are absent.
		String[] shared = new String[4];
		for (int item = 0; item < 4; item++) {
			click(success, R.id.told_friend_button);
			AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(menu.isShowing());
			shadowOf(menu).clickOnItem(item);
			Intent i = shadowOf(success).getNextStartedActivity();
			// A chooser wraps the real intent, which is unwrapped so every item is compared the
			// same way.
			if (Intent.ACTION_CHOOSER.equals(i.getAction()))
				i = i.getParcelableExtra(Intent.EXTRA_INTENT);
			if (item == 1)
				assertEquals(1, success.getPackageManager().queryIntentActivities(i, 0).size());
			shared[item] = i.getAction() + " " + i.getData() + " " + i.getStringExtra("sms_body") + " "
					+ i.getStringExtra(Intent.EXTRA_TEXT) + " " + i.getStringExtra("Share_TAG") + " " + i.getStringExtra("text");
		}
		assertEquals(Intent.ACTION_SENDTO + " smsto: " + SystemConfig.share_message + " null null null", shared[0]);
		assertEquals(Intent.ACTION_SEND + " null null " + SystemConfig.share_email + " null null", shared[1]);
		assertEquals("null null null null sina 拙政园", shared[2]);
		assertEquals("null null null null tencent 拙政园", shared[3]);
		// Both share texts are non-empty, so the equalities above could not pass with blank texts.
		assertTrue(SystemConfig.share_message.length() > 0 && SystemConfig.share_email.length() > 0);
	}

	@Test
	public void myOrdersTab() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Two ticket orders and one hotel order are seeded straight into the phone's stores before
		// the main screen starts.
		OffLineSave.saveOrderObjToSqlite(app, order("T1", "狮子林", "2026-01-01 10:00:00"));
		OffLineSave.saveOrderObjToSqlite(app, order("T2", "虎丘", "2026-01-02 10:00:00"));
		HotelOrderObject hotel = new HotelOrderObject();
		hotel.setSerialId("H1");
		hotel.setHotelName("苏州饭店");
		hotel.setCreateTime("2026-01-03 10:00:00");
		hotel.setRoomNum("1");
		HotelOrderSqlite.saveOrderObjToSqlite(app, hotel);

		SceneryActivity main = Host.launch(SceneryActivity.class, null);
		main.findViewById(R.id.third_ImageView).performClick();
		ViewGroup rows = (ViewGroup) main.findViewById(R.id.my_group_buy_listview);
		// Ticket orders are listed newest first, followed by the hotel order.
		assertEquals("虎丘 狮子林 苏州饭店", rowNames(rows));
		assertTrue(Host.text(main).contains("2026-01-02"));

		// tapping a row opens its detail screen
		rows.getChildAt(0).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(TicketDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("T2", ((OrderObject) detail.getSerializableExtra("OrderObject")).getOrderSerialId());
		rows.getChildAt(2).performClick();
		Intent hotelDetail = shadowOf(main).getNextStartedActivity();
		assertEquals(HotelOrderDetailActivity.class.getName(), hotelDetail.getComponent().getClassName());

		// the context menu deletes an order from the phone
		rows.getChildAt(1).performLongClick();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(menu).clickOnItem(0);
		assertEquals("景点订单删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("虎丘 苏州饭店", rowNames(rows));
		assertEquals(1, OffLineSave.getOrderListFromSqlite(main, new OrderObject()).size());

		// the row below the deleted one opens and deletes its own order
		rows.getChildAt(1).performClick();
		// After the deletion the hotel order sits at row 1. The click must open that order, which
		// shows that row positions follow the current list.
		assertEquals("H1", ((HotelOrderObject) shadowOf(main).getNextStartedActivity().getSerializableExtra("HotelOrderObject")).getSerialId());
		rows.getChildAt(1).performLongClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("酒店订单删除成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("虎丘", rowNames(rows));
		assertEquals(0, HotelOrderSqlite.getOrderListFromSqlite(main, new HotelOrderObject()).size());
	}

	@Test
	public void orderDetailAndCancel() throws Exception {
		SceneryActivity main = Host.launch(SceneryActivity.class, null);
		placeOrder(main);
		main.findViewById(R.id.third_ImageView).performClick();
		((ViewGroup) main.findViewById(R.id.my_group_buy_listview)).getChildAt(0).performClick();
		TicketDetailActivity detail = (TicketDetailActivity) Host.follow(main);

		// service 4 brings the server's status, which the kept order takes
		String text = Host.text(detail);
		assertTrue(text, text.contains("预订成功") && text.contains("拙政园成人票"));
		// the booker's name stands under the booker's title, as the order form names it
		assertTrue(text, text.contains("预订人姓名\n李四"));
		// The detail screen copies the server's status into the stored order.
		OrderObject kept = OffLineSave.getOrderListFromSqlite(main, new OrderObject()).get(0);
		assertEquals("预订成功", kept.getOrderStatusDesc());

		// cancel (service 5), then recommendations (service 13) and back to the orders
		click(detail, R.id.order_cancel);
		// The cancel asks for confirmation first, and only the positive button sends the request.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertTrue(detail.isFinishing());
		assertEquals("已取消", OffLineSave.getOrderListFromSqlite(main, new OrderObject()).get(0).getOrderStatusDesc());
		CancelActivity cancel = (CancelActivity) Host.follow(detail);
		assertEquals(3, ((ViewGroup) cancel.findViewById(R.id.cancel_another_scenery)).getChildCount());
		// Opened from the orders tab, the cancel screen's button only returns, and it leaves
		// Utilities.bReOrder false.
		assertEquals("返回", text(cancel, R.id.order_search));
		click(cancel, R.id.order_search);
		assertTrue(cancel.isFinishing());
		assertFalse(Utilities.bReOrder);

		// from the success screen the cancel screen offers a new order: the success screen closes on return
		ActivityController<SuccessActivity> successScreen = placeOrder(main);
		SuccessActivity success = successScreen.get();
		click(success, R.id.view_order_button);
		TicketDetailActivity detail2 = (TicketDetailActivity) Host.follow(success);
		click(detail2, R.id.order_cancel);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		CancelActivity cancel2 = (CancelActivity) Host.follow(detail2);
		// Reached from the success screen, the button offers a new order instead and sets
		// Utilities.bReOrder.
		assertEquals("重新预订", text(cancel2, R.id.order_search));
		click(cancel2, R.id.order_search);
		assertTrue(Utilities.bReOrder);
		// On resume the success screen sees the flag, finishes, and clears the flag again.
		successScreen.pause().resume();
		assertTrue(success.isFinishing());
		assertFalse(Utilities.bReOrder);
	}

	// ---- the rules they rest on

	@Test
	public void phoneAndMailRules() {
		// A valid number has exactly eleven digits and starts with 1; a letter or null fails.
		assertTrue(DataCheckTools.isPhoneNumber("13800138000"));
		assertFalse(DataCheckTools.isPhoneNumber("1380013800"));
		assertFalse(DataCheckTools.isPhoneNumber("138001380001"));
		assertFalse(DataCheckTools.isPhoneNumber("23800138000"));
		assertFalse(DataCheckTools.isPhoneNumber("1380013800a"));
		assertFalse(DataCheckTools.isPhoneNumber(null));
		// getPhoneNumber drops the country prefix, in the +86 or 0086 form, along with spaces,
		// dashes and brackets, and leaves the eleven digits.
		assertEquals("13800138000", DataCheckTools.getPhoneNumber("+86 138-0013-8000"));
		assertEquals("13800138000", DataCheckTools.getPhoneNumber("0086 (138) 0013 8000"));
		// An address needs a name before @ and a dot in the domain.
		assertTrue(DataCheckTools.EmailFormat("zhang.san@mail.example.com"));
		assertFalse(DataCheckTools.EmailFormat("zhang.san@example"));
		assertFalse(DataCheckTools.EmailFormat("zhang.san.example.com"));
		assertFalse(DataCheckTools.EmailFormat("@example.com"));
	}

	@Test
	public void dateArithmetic() {
		// The time of day is dropped, so the calendar starts at midnight.
		Calendar day = DateTools.getCalendarFromDateTime("2012-02-28 10:20:30");
		assertEquals("2012-02-28 00:00:00.000", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(day.getTime()));
		// getBetween counts days from the first calendar to the second. Across the end of a
		// leap-year February the 29th counts, giving 2, and an earlier second day gives a negative
		// count.
		assertEquals(2, DateTools.getBetween(day, DateTools.getCalendar("2012-03-01")));
		assertEquals(-1, DateTools.getBetween(day, DateTools.getCalendar("2012-02-27")));
		// A span of one year containing no 29 February counts 365 days.
		assertEquals(365, DateTools.getBetween(DateTools.getCalendar("2013-02-28"), DateTools.getCalendar("2014-02-28")));
		// getCalendarFromTime puts the given time on today's date.
		Calendar cutoff = DateTools.getCalendarFromTime("18:30");
		assertEquals(YMD.format(DateTools.getCalendar().getTime()) + " 18:30",
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cutoff.getTime()));
		assertEquals("2012年03月27日", DateTools.getShowDate("2012-03-27 00:00:00"));
		// getWeek returns the weekday name with a leading space.
		assertEquals(" 星期二", DateTools.getWeek("2012-03-27"));
	}

	@Test
	public void calendarBookableDays() throws Exception {
		SceneryActivity main = Host.launch(SceneryActivity.class, null);
		TicketOrderSubmitActivity form = orderForm(main);
		Calendar earliest = DateTools.getCalendarFromDateTime(text(form, R.id.travel_date_textview));
		// The last priced day is taken as today plus 29 days.
		Calendar last = DateTools.getCalendar();
		last.add(Calendar.DAY_OF_MONTH, 29);

		// the day after the last priced day has no tickets; the earliest bookable day is taken
		click(form, R.id.travel_date_layout_of_scenery);
		ShadowActivity.IntentForResult open = forResult(form);
		// The calendar is launched with the form's own intent, so it gets the form's price list.
		ChooseClendarActivity calendar = Host.launch(ChooseClendarActivity.class, open.intent);
		Calendar after = (Calendar) last.clone();
		after.add(Calendar.DAY_OF_MONTH, 1);
		tap(calendar, after);
		assertEquals("很抱歉，当日没有门票预售", ShadowToast.getTextOfLatestToast());
		assertFalse(calendar.isFinishing());
		tap(calendar, last);
		assertTrue(calendar.isFinishing());
		// A new calendar is needed because the previous one finished on the accepted tap.
		calendar = Host.launch(ChooseClendarActivity.class, open.intent);
		tap(calendar, earliest);
		// The result is the earliest day itself. Both calendars are set to midnight, so
		// Calendar.equals matches them.
		assertEquals(earliest, shadowOf(calendar).getResultIntent().getSerializableExtra("calendar"));

		// without a price list no day can be chosen
		server.stop();
		// The ticket list was already loaded, so the form still opens. Only the price request
		// fails now.
		TicketOrderSubmitActivity offline = orderForm(main);
		click(offline, R.id.travel_date_layout_of_scenery);
		assertNull(shadowOf(offline).getNextStartedActivity());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith("获取价格信息失败。"));
		// The new server is stored in the field so stop() ends this one after the test.
		server = Host.startServer();
	}

	@Test
	public void aCalendarWithoutADayListTakesNoCellAfterItsLastDay() throws Exception {
		// opened as the hotel's stay dates open it: no list of days
		Intent open = new Intent(RuntimeEnvironment.getApplication(), ChooseClendarActivity.class).putExtra("live_in", 100)
				.putExtra("calendar", DateTools.getCalendar());
		// The calendar gets no day list, only the live_in extra and today's calendar.
		ChooseClendarActivity calendar = Host.launch(ChooseClendarActivity.class, open);
		// This is one day past the same day of the month two months ahead. For example, if today
		// is the 10th, the 1st plus two months plus 10 days is the 11th of that month.
		Calendar after = DateTools.getCalendar();
		after.set(Calendar.DAY_OF_MONTH, 1);
		after.add(Calendar.MONTH, 2);
		after.add(Calendar.DAY_OF_MONTH, DateTools.getCalendar().get(Calendar.DAY_OF_MONTH));
		tap(calendar, after);
		assertFalse(calendar.isFinishing());
		// Stepping back one day gives the same day of the month two months ahead, which the
		// calendar accepts.
		after.add(Calendar.DAY_OF_MONTH, -1);
		tap(calendar, after);
		assertEquals(after, shadowOf(calendar).getResultIntent().getSerializableExtra("calendar"));
	}

	@Test
	public void keptOrdersKeepUpdateAndDelete() {
		Context app = RuntimeEnvironment.getApplication();
		OffLineSave.saveOrderObjToSqlite(app, order("T1", "狮子林", "2026-01-01 10:00:00"));
		OffLineSave.saveOrderObjToSqlite(app, order("T2", "虎丘", "2026-01-02 10:00:00"));
		ArrayList<OrderObject> list = OffLineSave.getOrderListFromSqlite(app, new OrderObject());
		// Orders are listed newest first, by creation time.
		assertEquals("T2 T1", list.get(0).getOrderSerialId() + " " + list.get(1).getOrderSerialId());
		assertEquals("虎丘 13900139000", list.get(0).getSceneryName() + " " + list.get(0).getBookMobile());
		// a field the order left empty comes back empty, not as the text "null"
		assertNull(list.get(0).getTotalAmount());

		OrderObject t1 = list.get(1);
		t1.setOrderStatusDesc("预订成功");
		t1.setTotalAmount("70");
		// The edited order is written back under serial T1, including the status and amount that
		// were first set here.
		OffLineSave.UpdateOrderInSqlite(app, t1, "T1");
		// Cancelling only needs the serial. The blank OrderObject is passed only as the method
		// requires.
		OffLineSave.CancelOrderInSqlite(app, new OrderObject(), "T2");
		list = OffLineSave.getOrderListFromSqlite(app, new OrderObject());
		assertEquals("已取消 预订成功 70", list.get(0).getOrderStatusDesc() + " " + list.get(1).getOrderStatusDesc() + " "
				+ list.get(1).getTotalAmount());

		// Deleting T2 leaves only T1.
		OffLineSave.deleteOrderInSqlite(app, new OrderObject(), "T2");
		list = OffLineSave.getOrderListFromSqlite(app, new OrderObject());
		assertEquals(1, list.size());
		assertEquals("T1", list.get(0).getOrderSerialId());
	}

	@Test
	public void cancelRefusedByTheServer() throws Exception {
		SceneryActivity main = Host.launch(SceneryActivity.class, null);
		SuccessActivity success = placeOrder(main).get();
		click(success, R.id.view_order_button);
		Intent view = shadowOf(success).getNextStartedActivity();
		TicketDetailActivity first = Host.launch(TicketDetailActivity.class, view);
		// Two detail screens for the same order: the first cancel is accepted, and the second is
		// refused by the server because the order is already cancelled.
		TicketDetailActivity second = Host.launch(TicketDetailActivity.class, view);
		click(first, R.id.order_cancel);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertEquals(CancelActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		click(second, R.id.order_cancel);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertEquals("订单已取消，不能重复取消", ShadowToast.getTextOfLatestToast());
		assertFalse(second.isFinishing());
		// The refused cancel leaves the screen open and starts nothing.
		assertNull(shadowOf(second).getNextStartedActivity());
	}

	// ---- steps

	/** The main screen's ticket tab, then the order form of its first ticket, opened the way SceneryActivity opens it. */
	private static TicketOrderSubmitActivity orderForm(SceneryActivity main) throws Exception {
		// Index 2 selects the ticket tab.
		main.setDisplayView(2);
		Host.settle();
		((ViewGroup) main.findViewById(R.id.ticket_listview)).getChildAt(0).performClick();
		return (TicketOrderSubmitActivity) Host.follow(main);
	}

	/** Orders one ticket for the earliest day and returns the success screen. */
	private static ActivityController<SuccessActivity> placeOrder(SceneryActivity main) throws Exception {
		// This fills all four people fields with valid values, so the submit passes every check.
		TicketOrderSubmitActivity form = orderForm(main);
		type(form, R.id.ticket_get_people_name, "张三");
		type(form, R.id.ticket_get_people_mobile, "13800138000");
		type(form, R.id.ticket_book_people_name, "李四");
		type(form, R.id.ticket_book_people_mobile, "13900139000");
		click(form, R.id.order_submit);
		Host.settle();
		// The screen is built with a controller so callers such as orderDetailAndCancel can pause
		// and resume it.
		ActivityController<SuccessActivity> success = Robolectric.buildActivity(SuccessActivity.class,
				shadowOf(form).getNextStartedActivity()).setup();
		Host.settle();
		return success;
	}

	/** The activity the given one started for a result, taken off both of its lists of started activities. */
	private static ShadowActivity.IntentForResult forResult(Activity a) {
		// Robolectric records an activity started for a result in both lists. Emptying the plain
		// list first keeps a later getNextStartedActivity or Host.follow from returning this
		// intent.
		shadowOf(a).getNextStartedActivity();
		return shadowOf(a).getNextStartedActivityForResult();
	}

	/** Opens the form's calendar, taps the day and hands the calendar's result back to the form. */
	private static void pickDay(TicketOrderSubmitActivity form, Calendar day) {
		click(form, R.id.travel_date_layout_of_scenery);
		ShadowActivity.IntentForResult open = forResult(form);
		ChooseClendarActivity calendar = Host.launch(ChooseClendarActivity.class, open.intent);
		tap(calendar, day);
		shadowOf(form).callOnActivityResult(open.requestCode, shadowOf(calendar).getResultCode(),
				shadowOf(calendar).getResultIntent());
	}

	/** Draws the calendar at 480 pixels wide and taps the middle of the day's cell (cell 0 is the 1st of this month). */
	private static void tap(ChooseClendarActivity calendar, Calendar day) {
		// Touch positions depend on the grid's width, so the window is measured and laid out at
		// 480 by 800 before the tap.
		View root = calendar.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		View grid = ((ViewGroup) calendar.findViewById(R.id.calendar_content_view)).getChildAt(0);
		grid.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		Calendar first = DateTools.getCalendar();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// The cell index is the weekday offset of the 1st, where Sunday gives 0, plus the days
		// from the 1st to the target. For example, if the 1st is a Wednesday, the 10th is cell 3 +
		// 9 = 12, which is row 1, column 5.
		int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + DateTools.getBetween(first, day);
		// This is integer division, so 480 / 7 gives 68. Cell 12 is then tapped at x = 5.5 × 68 =
		// 374 and y = 1.5 × 68 = 102.
		float size = grid.getWidth() / 7;
		// Only an ACTION_UP is sent, at the centre of the cell.
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, (cell % 7 + 0.5f) * size, (cell / 7 + 0.5f) * size, 0));
	}

	/**
	 * The total amount is left unset, which keptOrdersKeepUpdateAndDelete relies on to check that
	 * empty fields come back as null.
	 */
	private static OrderObject order(String serial, String scenery, String createTime) {
		OrderObject o = new OrderObject();
		o.setOrderSerialId(serial);
		o.setSceneryName(scenery);
		o.setCreateTime(createTime);
		o.setTicketNum("1");
		o.setTicketPrice("35");
		o.setBookMobile("13900139000");
		o.setOrderStatusDesc("进行中");
		return o;
	}

	/**
	 * The names are joined with single spaces in row order, so one assert checks both the list's
	 * content and its order.
	 */
	private static String rowNames(ViewGroup rows) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++)
			sb.append(i > 0 ? " " : "").append(((TextView) rows.getChildAt(i).findViewById(R.id.my_group_buy_Name)).getText());
		return sb.toString();
	}

	/**
	 * A refused submit shows the toast and leaves the form open.
	 */
	private static void assertRefused(TicketOrderSubmitActivity form, String message) {
		click(form, R.id.order_submit);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** The phone's contacts: one contact, id 7, with two numbers. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Contact listings return the single contact, id 7, who has a phone number.
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor c = new MatrixCursor(new String[] { ContactsContract.Contacts._ID,
						ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER }) {
					@Override
					public boolean requery() {
						// as the phone's cursors: one closed can't be queried again
						return !isClosed() && super.requery();
					}
				};
				c.addRow(new Object[] { "7", "张三", "1" });
				return c;
			}
			// Any other query is treated as a phone lookup, and only contact 7 has numbers.
			MatrixCursor c = new MatrixCursor(new String[] { "data1" });
			// the contact's id as an argument, or written into the selection
			if ("7".equals(args != null ? args[0] : selection.substring(selection.indexOf('=') + 1))) {
				// The landline comes first and the mobile second. The form shows the mobile,
				// normalised to eleven digits.
				c.addRow(new Object[] { "0512-6666 0000" });
				c.addRow(new Object[] { "+86 138-0013-8000" });
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
