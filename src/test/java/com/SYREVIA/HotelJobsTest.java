/*
 * Robolectric tests that drive the app from its launcher through the nearby map to hotel and
 * scenery screens, hotel ordering, the kept order list and the order detail, against an ApiServer
 * started fresh for each test. Each test reaches its screen through helpers such as nearby, open,
 * hotelRooms and orderHotelRoom, which click as a user would. Host.follow launches whatever
 * activity the previous screen started, and Host.settle runs worker threads and the main looper
 * before anything is asserted. Date checks are computed from the current clock and default time
 * zone, so they hold on any day.
 */
package com.SYREVIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.SYREVIA.activity.CancelActivity;
import com.SYREVIA.activity.LoadingActivity;
import com.SYREVIA.activity.LookSceneryImageActivity;
import com.SYREVIA.activity.OrderResultSuccessActivity;
import com.SYREVIA.activity.SceneryActivity;
import com.SYREVIA.activity.TicketOrderSubmitActivity;
import com.SYREVIA.activity.calendarview.CalendarView;
import com.SYREVIA.activity.location.HotelActivity;
import com.SYREVIA.activity.location.HotelOrderDetailActivity;
import com.SYREVIA.activity.location.HotelWriteOrderActivity;
import com.SYREVIA.activity.location.NearByActivity;
import com.SYREVIA.activity.location.NearSceneryActivity;
import com.SYREVIA.activity.more.MoreActivity;
import com.SYREVIA.activity.more.WeiboSend;
import com.SYREVIA.entity.hotel.HotelOrderObject;
import com.SYREVIA.util.HotelOrderSqlite;
import com.android.internal.view.menu.ContextMenuBuilder;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import apiserver.ApiServer;

/**
 * Nearby hotels and sceneries, the hotel screen, hotel orders and their detail (jobs 11 to 15), each started from
 * the main screen through the screens the app opens, against the API and map stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HotelJobsTest {
	/**
	 * Started in setUp on a free port and stopped in tearDown, so every test talks to a server of
	 * its own.
	 */
	private ApiServer server;
	/**
	 * Null until nearby() runs. Tests that use mainScreen.get() must first reach nearby(),
	 * directly or through hotelRooms or orderHotelRoom.
	 */
	private ActivityController<SceneryActivity> mainScreen;

	@Before
	public void setUp() throws Exception {
		// This must run before any activity is launched, since it points SystemConfig.NewHostName
		// and the HTTP proxy at this server's port.
		server = Host.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	// ---- job tests

	@Test
	public void nearbyMapShowsHotelsAndSceneriesPageByPageAndOpensThemFromBubbles() throws Exception {
		NearByActivity near = nearby();
		// The map stores microdegrees, so dividing by 1E6 gives degrees, compared within 1E-5.
		GeoPoint centre = ((MapView) near.findViewById(R.id.map)).getMapCenter();
		assertEquals(31.3264, centre.getLatitudeE6() / 1E6, 1E-5);
		assertEquals(120.6289, centre.getLongitudeE6() / 1E6, 1E-5);
		TextView count = (TextView) near.findViewById(R.id.near_textInfoShow);
		assertEquals("您附近有：3家酒店，3家景点", count.getText().toString());
		ItemizedOverlay hotels = overlay(near, true), sceneries = overlay(near, false);
		assertEquals(3, hotels.size());
		assertEquals(3, sceneries.size());

		// The right button asks for the next page, and the overlays keep the first page's items.
		// Counts go from 3 and 3 to 4 and 5, so the second page added 1 hotel and 2 sceneries.
		near.findViewById(R.id.right_button).performClick();
		Host.settle();
		assertEquals("您附近有：4家酒店，5家景点", count.getText().toString());
		assertEquals(4, hotels.size());
		assertEquals(5, sceneries.size());
		// A third request finds no further page: a toast appears and the hotel overlay stays at 4
		// items.
		near.findViewById(R.id.right_button).performClick();
		Host.settle();
		assertEquals("没有更多了。。。", ShadowToast.getTextOfLatestToast());
		assertEquals(4, hotels.size());

		// items of the second pages open their own screens from their bubbles
		String[] bubble = new String[1];
		// The first page held hotels 0 to 2, so index 3 is the hotel from the second page.
		// Likewise, scenery index 4 lies on the second page, which holds indices 3 and 4.
		Activity hotel = open(near, hotels, 3, bubble);
		assertTrue(hotel instanceof HotelActivity);
		assertEquals(bubble[0], title(hotel));
		Activity scenery = open(near, sceneries, 4, bubble);
		assertTrue(scenery instanceof NearSceneryActivity);
		assertEquals(bubble[0], title(scenery));

		// the bottom buttons: More, or back to a tab of the main screen (here My orders)
		near.findViewById(R.id.fourth_ImageView).performClick();
		// The More button both starts MoreActivity and finishes the map screen.
		assertTrue(Host.follow(near) instanceof MoreActivity);
		assertTrue(near.isFinishing());
		// The map is opened again from the main screen so the third bottom button can be tried on
		// a fresh map screen.
		mainScreen.get().findViewById(R.id.second_ImageView).performClick();
		near = (NearByActivity) Host.follow(mainScreen.get());
		near.findViewById(R.id.third_ImageView).performClick();
		assertTrue(near.isFinishing());
		// The main screen is paused and resumed as a return to it would be, and only then is it
		// checked for the My orders tab.
		mainScreen.pause().resume();
		assertTrue(Host.text(mainScreen.get()).contains("我的团购"));
	}

	@Test
	public void nearSceneryShowsDetailTicketsCommentsImagesAndOrdersATicket() throws Exception {
		NearByActivity near = nearby();
		// Item 1 of the scenery overlay is the second scenery of the first page.
		Activity scenery = open(near, overlay(near, false), 1, null);
		assertEquals("狮子林", title(scenery));
		assertTrue(Host.text(scenery).contains("3条点评"));

		// Tab 3 holds the comments and tab 2 the ticket types. tab() waits for the marker's slide
		// to end, because the tab opens only then.
		tab(scenery, 3);
		assertTrue(Host.text(scenery).contains("假山像迷宫一样"));
		tab(scenery, 2);
		ViewGroup tickets = (ViewGroup) scenery.findViewById(R.id.ticket_listview);
		assertEquals(1, tickets.getChildCount());
		tickets.getChildAt(0).performClick();
		Activity order = Host.follow(scenery);
		assertTrue(order instanceof TicketOrderSubmitActivity);
		assertTrue(Host.text(order).contains("狮子林"));

		tab(scenery, 1);
		scenery.findViewById(R.id.scenery_info_imageview).performClick();
		LookSceneryImageActivity images = (LookSceneryImageActivity) Host.follow(scenery);
		assertEquals(2, ((Gallery) images.findViewById(R.id.coverflow)).getAdapter().getCount());

		// another scenery handed back by a child screen brings its own tickets
		tab(scenery, 2);
		// The scenery screen started a child screen for a result. The test answers it with request
		// code 1 and a new scenery id, as that child would on finishing.
		shadowOf(scenery).receiveResult(shadowOf(scenery).getNextStartedActivityForResult().intent, 1,
				new Intent().putExtra("id", "27812"));
		// The switch to the other scenery is checked only after pending view animations have been
		// played out and the looper has settled.
		Host.endAnimations(scenery);
		assertEquals("虎丘", title(scenery));
		tab(scenery, 2);
		// The tickets view is the same one looked up earlier. Its 2 rows show that the list was
		// refilled for the new scenery.
		assertEquals(2, tickets.getChildCount());
	}

	@Test
	public void hotelShowsIntroductionRoomsForTheStayCommentsTrafficAndImages() throws Exception {
		NearByActivity near = nearby();
		// Index 0 of the hotel overlay is the first hotel of the first page.
		HotelActivity hotel = (HotelActivity) open(near, overlay(near, true), 0, null);
		assertEquals("平江府客栈", title(hotel));
		String intro = Host.text(hotel);
		assertTrue(intro.contains("338") && intro.contains("12条点评") && intro.contains("临河而居"));

		tab(hotel, 2);
		ViewGroup rooms = (ViewGroup) hotel.findViewById(R.id.room_type_list);
		// Four room types are listed, and the last one, index 3, carries the full mark.
		assertEquals(4, rooms.getChildCount());
		assertEquals("园景大床房", ((TextView) rooms.getChildAt(0).findViewById(R.id.public_ticket_type_name_textview)).getText().toString());
		// the full suite keeps its mark and refuses the order
		assertEquals(View.VISIBLE, rooms.getChildAt(3).findViewById(R.id.textFullShow).getVisibility());
		assertEquals(View.INVISIBLE, rooms.getChildAt(0).findViewById(R.id.textFullShow).getVisibility());
		// Tapping a full room shows a toast, and no activity is started.
		rooms.getChildAt(3).performClick();
		assertEquals("已满房，请选择其他房型进行预订！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(hotel).getNextStartedActivity());

		// a later leave date from the calendar asks for the rooms of the new stay
		View shownBefore = rooms.getChildAt(0);
		// A leave date two days ahead gives a stay of a different length from the default one.
		Calendar leave = day(2);
		pickDate(hotel, hotel.findViewById(R.id.live_out_layout), leave);
		// The panel text must start with the picked date in the yyyy年MM月dd日 form.
		assertTrue(text(hotel.findViewById(R.id.live_out_layout), R.id.live_hotel_date_text)
				.startsWith(new SimpleDateFormat("yyyy年MM月dd日").format(leave.getTime())));
		assertEquals(4, rooms.getChildCount());
		// A different view object in row 0 shows that the rows were rebuilt after the date change,
		// not kept.
		assertNotSame(shownBefore, rooms.getChildAt(0));

		tab(hotel, 3);
		// The hotel has 12 comments in all, and the first page loads 10 of them.
		assertEquals("12", text(hotel, R.id.total_comment_count));
		assertEquals("10", text(hotel, R.id.load_comment_count));
		tab(hotel, 4);
		assertTrue(text(hotel, R.id.corse_line_textview).startsWith("1. 从"));

		tab(hotel, 1);
		hotel.findViewById(R.id.scenery_info_imageview).performClick();
		LookSceneryImageActivity images = (LookSceneryImageActivity) Host.follow(hotel);
		Gallery gallery = (Gallery) images.findViewById(R.id.coverflow);
		assertEquals(3, gallery.getAdapter().getCount());
		// the first image comes from the hotel image host, with the app's prefix, through the proxy
		ImageView first = (ImageView) gallery.getAdapter().getView(0, null, gallery);
		Host.settle();
		Bitmap shown = ((BitmapDrawable) first.getDrawable()).getBitmap();
		Bitmap sent = BitmapFactory.decodeStream(new FileInputStream("stubs/images/hotel1.png"));
		// One pixel of the shown bitmap is compared with the same pixel of the PNG the server
		// sends. A match shows the image travelled through the proxy.
		assertEquals(sent.getPixel(80, 54), shown.getPixel(80, 54));
	}

	@Test
	public void hotelOrderIsCheckedSubmittedKeptAndShared() throws Exception {
		HotelActivity hotel = hotelRooms();
		ViewGroup rooms = (ViewGroup) hotel.findViewById(R.id.room_type_list);
		// The row's price is read before ordering. The write-order total must equal it for one
		// room, and the kept amount must be twice it once a second room is added.
		String price = ((TextView) rooms.getChildAt(0).findViewById(R.id.hotel_group_buy_price_textview)).getText().toString();
		rooms.getChildAt(0).performClick();
		HotelWriteOrderActivity write = (HotelWriteOrderActivity) Host.follow(hotel);
		assertEquals("园景大床房", text(write, R.id.hotel_ticket_title_textview_of_submit));
		assertEquals(price, text(write, R.id.total_price_at_submit));

		// Each refused submit is checked in turn, following the order in which the form validates:
		// guest name, guest phone, phone format (12345 is rejected), contact name, then the second
		// room's guest.
		refused(write, "请输入入住人姓名！");
		guest(write).setText("张三");
		refused(write, "请输入入住人电话！");
		guestPhone(write).setText("12345");
		refused(write, "请输入正确的入住人号码！");
		guestPhone(write).setText("13800138000");
		refused(write, "请输入联系人姓名！");
		// The copy button fills the contact from the guest, and the add button adds room 2, whose
		// guest name is then required.
		write.findViewById(R.id.copy_linkman_button).performClick();
		write.findViewById(R.id.hotel_add_btn).performClick();
		refused(write, "请输入房间2入住人姓名！");
		EditText second = (EditText) ((ViewGroup) write.findViewById(R.id.live_in_info_other_linearLayout)).getChildAt(0)
				.findViewById(R.id.people_name_edittext_01);
		second.setText("李四");
		write.findViewById(R.id.insure_submit_order_Button).performClick();
		Host.settle();

		OrderResultSuccessActivity success = (OrderResultSuccessActivity) Host.follow(write);
		// The order is kept in local SQLite as in progress, with 2 rooms and an amount of 2 × the
		// row price.
		ArrayList<HotelOrderObject> kept = HotelOrderSqlite.getOrderListFromSqlite(success, new HotelOrderObject());
		assertEquals(1, kept.size());
		assertEquals("处理中", kept.get(0).getOrderStatus());
		assertEquals("2", kept.get(0).getRoomNum());
		assertEquals(String.valueOf(2 * Integer.parseInt(price)), kept.get(0).getAmount());
		assertEquals(3, ((ViewGroup) success.findViewById(R.id.success_another_scenery)).getChildCount());

		// sharing: SMS, mail, Sina and Tencent Weibo from the share button's menu
		View share = success.findViewById(R.id.told_friend_button);
		// The share button is clicked, and its context menu is then filled into a builder the test
		// creates. This lets the four items be selected one by one.
		share.performClick();
		ContextMenuBuilder menu = new ContextMenuBuilder(success);
		share.createContextMenu(menu);
		assertEquals(4, menu.size());
		Intent[] sent = new Intent[4];
		for (int i = 0; i < 4; i++) {
			// Each item starts one activity, and it is taken from the shadow right away so the
			// four stay in menu order.
			success.onContextItemSelected(menu.getItem(i));
			sent[i] = shadowOf(success).getNextStartedActivity();
		}
		// SMS uses ACTION_SENDTO and mail uses a chooser. Both Weibo items open WeiboSend with the
		// hotel name, and Share_TAG tells them apart.
		assertEquals(Intent.ACTION_SENDTO, sent[0].getAction());
		assertEquals(Intent.ACTION_CHOOSER, sent[1].getAction());
		for (int i = 2; i < 4; i++) {
			assertEquals(WeiboSend.class.getName(), sent[i].getComponent().getClassName());
			assertEquals("平江府客栈", sent[i].getStringExtra("text"));
		}
		assertEquals("sina tencent", sent[2].getStringExtra("Share_TAG") + " " + sent[3].getStringExtra("Share_TAG"));
	}

	@Test
	public void aPickedGuestStaysWhenTheFormStopsAndComesBack() throws Exception {
		// Registers OrderJobsTest.Contacts as the contacts provider, so that picking contact 7
		// resolves to a name and a phone.
		Robolectric.setupContentProvider(OrderJobsTest.Contacts.class, ContactsContract.AUTHORITY);
		HotelActivity hotel = hotelRooms();
		((ViewGroup) hotel.findViewById(R.id.room_type_list)).getChildAt(0).performClick();
		// The form is built through a controller of its own rather than Host.follow, so the test
		// can stop and restart it.
		ActivityController<HotelWriteOrderActivity> controller = Robolectric.buildActivity(HotelWriteOrderActivity.class,
				shadowOf(hotel).getNextStartedActivity()).setup();
		HotelWriteOrderActivity write = controller.get();
		// Delivers a contact-pick result with request code 3 and the URI of contact 7.
		shadowOf(write).callOnActivityResult(3, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 7)));
		// The row for contact 7 is only kept while the form cycles through pause, stop, restart
		// and resume.
		controller.pause().stop().restart().start().resume();
		// on restart the phone queries again each cursor the activity manages (Robolectric only lists them)
		for (Cursor managed : shadowOf(write).getManagedCursors())
			assertTrue(managed.requery());
		// The picked guest's name and phone must survive the stop and restart.
		assertEquals("张三 13800138000", guest(write).getText() + " " + guestPhone(write).getText());
	}

	@Test
	public void hotelOrderDetailRefreshesTheKeptOrderCancelsAndShowsInMyOrders() throws Exception {
		OrderResultSuccessActivity success = orderHotelRoom();
		// The dates and nights are saved from the kept copy, which matches the server's. The copy
		// is then given other values so the detail screen can be seen to restore them.
		HotelOrderObject kept = HotelOrderSqlite.getOrderListFromSqlite(success, new HotelOrderObject()).get(0);
		String come = kept.getComeDate(), leave = kept.getLeaveDate(), nights = kept.getRoomAdviceAmount();
		// the kept copy still has other dates than the server's: the detail takes the server's and their prices
		kept.setComeDate("2012-03-28");
		kept.setLeaveDate("2012-03-30");
		kept.setRoomAdviceAmount("1;1");
		HotelOrderSqlite.UpdateOrderInSqlite(success, kept, kept.getSerialId());

		SceneryActivity main = mainScreen.get();
		main.findViewById(R.id.third_ImageView).performClick();
		ViewGroup orders = (ViewGroup) main.findViewById(R.id.my_group_buy_listview);
		// My orders lists exactly the one order placed, and its row shows the order's serial id.
		assertEquals(1, orders.getChildCount());
		assertEquals(kept.getSerialId(), text(orders.getChildAt(0), R.id.group_order_list_textview));
		orders.getChildAt(0).performClick();
		HotelOrderDetailActivity detail = (HotelOrderDetailActivity) Host.follow(main);
		assertEquals("平江府客栈", text(detail, R.id.hotel_name_textview_of_hotel));
		assertEquals("处理中", text(detail.findViewById(R.id.hotel_order_state_detail), R.id.content_of_02));
		// One price row appears, matching the one night of the stay held on the server rather than
		// the two nights written into the kept copy.
		assertEquals(1, ((ViewGroup) detail.findViewById(R.id.hotel_room_price_layout)).getChildCount());
		kept = HotelOrderSqlite.getOrderListFromSqlite(detail, new HotelOrderObject()).get(0);
		// Opening the detail writes the server's dates and nights back into the kept copy.
		assertEquals(come + " " + leave + " " + nights, kept.getComeDate() + " " + kept.getLeaveDate() + " " + kept.getRoomAdviceAmount());

		// Cancelling asks for confirmation first. After confirm(), CancelActivity opens and the
		// kept order's status becomes 已取消.
		detail.findViewById(R.id.order_cancel).performClick();
		confirm();
		assertTrue(Host.follow(detail) instanceof CancelActivity);
		assertEquals("已取消", HotelOrderSqlite.getOrderListFromSqlite(detail, new HotelOrderObject()).get(0).getOrderStatus());

		// The orders list is read again from the same view after the main screen resumes, and the
		// reopened detail shows the cancelled status with its cancel button gone.
		mainScreen.pause().resume();
		orders.getChildAt(0).performClick();
		detail = (HotelOrderDetailActivity) Host.follow(main);
		assertEquals("已取消", text(detail.findViewById(R.id.hotel_order_state_detail), R.id.content_of_02));
		assertEquals(View.GONE, detail.findViewById(R.id.order_cancel).getVisibility());
	}

	// ---- rules the jobs rest on

	@Test
	public void hotelCommentsLoadPageByPageUpToTheLastPage() throws Exception {
		NearByActivity near = nearby();
		HotelActivity hotel = (HotelActivity) open(near, overlay(near, true), 0, null);
		tab(hotel, 3);
		ListView list = (ListView) hotel.findViewById(R.id.content_comment_listview);
		View loading = hotel.findViewById(R.id.comment_progressBar1);
		// The first page holds 10 of the 12 comments.
		assertEquals("10", text(hotel, R.id.load_comment_count));
		// scrolled to its end, the list asks for the next page
		scrollToEnd(list);
		// The progress bar shows as soon as the end is reached, before the page arrives.
		assertEquals(View.VISIBLE, loading.getVisibility());
		Host.settle();
		assertEquals("12", text(hotel, R.id.load_comment_count));
		assertEquals(View.GONE, loading.getVisibility());
		// at the end of the last page it asks for nothing more
		scrollToEnd(list);
		assertEquals(View.GONE, loading.getVisibility());
		// With 12 rows, the last visible position 11 is the final row, and no further request was
		// made.
		assertEquals(11, list.getLastVisiblePosition());
	}

	@Test
	public void roomPriceFollowsEachNightOfTheStayAndTheRoomCount() throws Exception {
		HotelActivity hotel = hotelRooms();
		ViewGroup rooms = (ViewGroup) hotel.findViewById(R.id.room_type_list);
		View comePanel = hotel.findViewById(R.id.live_in_layout), leavePanel = hotel.findViewById(R.id.live_out_layout);
		// Thursday to Sunday: a weekday night and the Friday and Saturday nights at the weekend price
		Calendar thursday = day(1);
		// The search starts from tomorrow, so the Thursday found is never today.
		while (thursday.get(Calendar.DAY_OF_WEEK) != Calendar.THURSDAY)
			thursday.add(Calendar.DAY_OF_MONTH, 1);
		Calendar sunday = (Calendar) thursday.clone();
		sunday.add(Calendar.DAY_OF_MONTH, 3);
		// Sunday is set as the leave date before Thursday becomes the come date, so the come date
		// only changes once a later leave date is in place.
		pickDate(hotel, leavePanel, sunday);
		pickDate(hotel, comePanel, thursday);
		// The row shows the mean nightly price: (368 + 398 + 398) / 3 = 388.
		assertEquals("388", text(rooms.getChildAt(0), R.id.hotel_group_buy_price_textview));

		// stays that end before they start or last more than 20 days are refused and ask for no rooms
		pickDate(hotel, leavePanel, thursday);
		// A leave date equal to the come date is refused, and the room list is emptied instead of
		// being requested.
		assertEquals("退店日期必须晚于入店日期！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rooms.getChildCount());
		Calendar far = (Calendar) thursday.clone();
		// 21 days after Thursday exceeds the 20-day limit and is refused the same way.
		far.add(Calendar.DAY_OF_MONTH, 21);
		pickDate(hotel, leavePanel, far);
		assertEquals("最大预订天数不能超过20天！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rooms.getChildCount());

		// Restores the valid Thursday-to-Sunday stay so the rooms come back before a room is
		// ordered.
		pickDate(hotel, leavePanel, sunday);
		rooms.getChildAt(0).performClick();
		HotelWriteOrderActivity write = (HotelWriteOrderActivity) Host.follow(hotel);
		// Each night is shown as price*rooms and then summed: 368 + 398 + 398 = 1164 for one room.
		assertEquals("368*1 398*1 398*1 = 1164", nights(write));
		write.findViewById(R.id.hotel_add_btn).performClick();
		// A second room doubles every night, giving 2 × 1164 = 2328, and the new block is labelled
		// 房间2.
		assertEquals("368*2 398*2 398*2 = 2328", nights(write));
		assertEquals("房间2", text(write.findViewById(R.id.live_in_info_other_linearLayout), R.id.room_number_textview));
	}

	@Test
	public void cancellingAnOrderTheServerHasAlreadyCancelledIsRefused() throws Exception {
		OrderResultSuccessActivity success = orderHotelRoom();
		// Two detail screens are opened for the same kept order, so the second still offers
		// cancelling after the first has cancelled.
		success.findViewById(R.id.view_order_button).performClick();
		Activity first = Host.follow(success);
		success.findViewById(R.id.view_order_button).performClick();
		Activity second = Host.follow(success);

		first.findViewById(R.id.order_cancel).performClick();
		confirm();
		assertTrue(Host.follow(first) instanceof CancelActivity);

		second.findViewById(R.id.order_cancel).performClick();
		confirm();
		// The server answers the second cancel with a refusal. Its message is shown, no screen is
		// started and the detail screen stays open.
		assertEquals("订单已取消，不能重复取消", ShadowToast.getTextOfLatestToast());
		assertNull(Host.follow(second));
		assertFalse(second.isFinishing());
		// The kept status stays cancelled despite the refusal.
		assertEquals("已取消", HotelOrderSqlite.getOrderListFromSqlite(second, new HotelOrderObject()).get(0).getOrderStatus());
	}

	@Test
	public void arrivalTimesBeforeDawnStartAtTheFirstTime() throws Exception {
		// The default zone is changed for this test only and restored in finally, so later tests
		// see the original zone.
		TimeZone zone = TimeZone.getDefault();
		try {
			// a zone where it is now between 02:00 and 03:00, so the stay starting today is booked before dawn
			int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
			// The offset that brings the current UTC hour to 02:xx. At 20 UTC, (2 − 20 + 24) % 24
			// = 6 gives GMT+6. At 5 UTC, the result 21 is above 12, so GMT-3 is used instead.
			int offset = (2 - utcHour + 24) % 24;
			TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
			HotelActivity hotel = hotelRooms();
			((ViewGroup) hotel.findViewById(R.id.room_type_list)).getChildAt(0).performClick();
			HotelWriteOrderActivity write = (HotelWriteOrderActivity) Host.follow(hotel);
			// A stay starting today, booked before dawn, offers 07:00 as its first arrival time.
			assertEquals("07:00", text(write, R.id.lateTime_spinner));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	// ---- the app's screens, reached as a user would

	/** The app from its launcher (its intro seen before) to the main screen, then its second bottom button: the nearby map. */
	private NearByActivity nearby() throws Exception {
		// Marks the intro as already seen, so the launcher goes straight on to the main screen.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_start", Activity.MODE_PRIVATE).edit()
				.putBoolean("first_start_1_0_0", false).commit();
		Activity loading = Host.launch(LoadingActivity.class, null);
		// The main screen is built from the intent the loading screen started and kept in
		// mainScreen. The controller lets later steps pause and resume it.
		mainScreen = Robolectric.buildActivity(SceneryActivity.class, shadowOf(loading).getNextStartedActivity()).setup();
		// The long settle of up to 15 s covers the start-up requests.
		Host.settle(15000);
		mainScreen.get().findViewById(R.id.second_ImageView).performClick();
		NearByActivity near = (NearByActivity) Host.follow(mainScreen.get());
		Host.settle(15000);
		return near;
	}

	/**
	 * The nearby map's hotel or scenery overlay: the one whose first item, tapped, shows the hotel or the scenery bubble
	 * (the focus is cleared again, as a tap beside the markers does).
	 */
	private static ItemizedOverlay overlay(NearByActivity near, boolean hotels) {
		// Each itemized overlay gets a tap on item 0. Map child 0 becomes visible for a hotel
		// bubble and child 1 for a scenery bubble. Focus is cleared after each tap so the next
		// overlay starts without an open bubble. If no overlay matches, the result is null.
		MapView map = (MapView) near.findViewById(R.id.map);
		ItemizedOverlay found = null;
		for (Overlay o : map.getOverlays()) {
			if (o instanceof ItemizedOverlay) {
				((ItemizedOverlay) o).onTap(0);
				if (map.getChildAt(hotels ? 0 : 1).getVisibility() == View.VISIBLE)
					found = (ItemizedOverlay) o;
				((ItemizedOverlay) o).setFocus(null);
			}
		}
		return found;
	}

	/** Taps item i of the overlay, then the bubble it shows (its title into bubble[0]); returns the screen opened. */
	private static Activity open(NearByActivity near, ItemizedOverlay overlay, int i, String[] bubble) throws Exception {
		// Taps item i, which shows its bubble as a visible child of the map.
		overlay.onTap(i);
		MapView map = (MapView) near.findViewById(R.id.map);
		for (int c = 0; c < map.getChildCount(); c++) {
			View pop = map.getChildAt(c);
			if (pop.getVisibility() == View.VISIBLE) {
				// Every visible child has its title recorded, when a holder is given, and its
				// clickable area clicked. The screen that click started is then followed.
				if (bubble != null)
					bubble[0] = text(pop, R.id.map_bubbleTitle);
				pop.findViewById(R.id.onClick).performClick();
			}
		}
		return Host.follow(near);
	}

	/** The nearest hotel's screen with its room types shown. */
	private HotelActivity hotelRooms() throws Exception {
		NearByActivity near = nearby();
		HotelActivity hotel = (HotelActivity) open(near, overlay(near, true), 0, null);
		tab(hotel, 2);
		return hotel;
	}

	/** Orders the nearest hotel's first room for the default stay and returns the result screen. */
	private OrderResultSuccessActivity orderHotelRoom() throws Exception {
		HotelActivity hotel = hotelRooms();
		((ViewGroup) hotel.findViewById(R.id.room_type_list)).getChildAt(0).performClick();
		Activity write = Host.follow(hotel);
		guest(write).setText("张三");
		guestPhone(write).setText("13800138000");
		write.findViewById(R.id.copy_linkman_button).performClick();
		write.findViewById(R.id.insure_submit_order_Button).performClick();
		Host.settle();
		return (OrderResultSuccessActivity) Host.follow(write);
	}

	/** Touches tab n of the tag bar; the marker slides there and the tab opens when the slide ends. */
	private static void tab(Activity a, int n) {
		// The touch lands at the centre of the nth of four equal columns, at width / 4 × (n −
		// 0.5). With a width of 480 and n = 2, that is x = 180.
		DisplayMetrics dm = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(dm);
		a.findViewById(R.id.tagactive).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dm.widthPixels / 4f * (n - 0.5f), 1, 0));
		// The tab opens only when the marker's slide ends, so the animations are played through to
		// their end.
		Host.endAnimations(a);
	}

	/** Opens the calendar from a stay date panel, taps the day and hands the calendar's answer back. */
	private static void pickDate(Activity screen, View panel, Calendar day) throws Exception {
		panel.performClick();
		// The request is peeked, not taken, because follow consumes it and receiveResult needs it
		// later.
		Intent request = shadowOf(screen).peekNextStartedActivity();
		Activity calendar = Host.follow(screen);
		// The calendar is measured, laid out and drawn at 480x800 as on a screen before its cell
		// width is read.
		View root = calendar.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		// the grid starts on this month's first day, in the column of its weekday
		Calendar first = Calendar.getInstance();
		// first keeps the current time of day, like the days made by day(n), so the day difference
		// is a whole number of days apart from DST shifts.
		first.set(Calendar.DAY_OF_MONTH, 1);
		// The cell is the weekday column of the 1st (Sunday = 0) plus the days since the 1st.
		// Rounding absorbs 23- or 25-hour days. For example, a Wednesday 1st gives column 3, and
		// the 10th gives 3 + 9 = 12, which is row 1, column 5.
		int cell = first.get(Calendar.DAY_OF_WEEK) - 1
				+ (int) Math.round((day.getTimeInMillis() - first.getTimeInMillis()) / 86400000.0);
		int w = CalendarView.everyWidth;
		View grid = ((ViewGroup) calendar.findViewById(R.id.calendar_content_view)).getChildAt(0);
		long t = SystemClock.uptimeMillis();
		// Cells are w wide and w high, so the tap lands at the centre of column cell % 7 and row
		// cell / 7.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cell % 7 * w + w / 2, cell / 7 * w + w / 2, 0));
		assertTrue(calendar.isFinishing());
		// Hands the calendar's result back to the screen under the original request.
		shadowOf(screen).receiveResult(request, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
		Host.settle();
	}

	/** Drags the list up, a finger's slow stroke at a time, until its last row shows (the last stroke ends there). */
	private static void scrollToEnd(ListView list) {
		// Makes at most 10 strokes and stops once the last row is visible.
		for (int stroke = 0; stroke < 10 && list.getLastVisiblePosition() < list.getCount() - 1; stroke++) {
			long t = SystemClock.uptimeMillis();
			// Each stroke starts 10 px above the bottom and moves up in 10 steps 100 ms apart,
			// ending at y = 10. At step 10, y − (y − 10) = 10.
			int y = list.getHeight() - 10;
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
			for (int step = 1; step <= 10; step++)
				list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * step, MotionEvent.ACTION_MOVE, 50, y - step * (y - 10) / 10, 0));
			// The finger lifts 1100 ms after touching down, slowly enough that the list does not
			// fling past the rows.
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 50, 10, 0));
		}
	}

	/**
	 * Submits, then expects the given toast and no started screen.
	 */
	private static void refused(Activity write, String message) {
		write.findViewById(R.id.insure_submit_order_Button).performClick();
		Host.settle();
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(write).getNextStartedActivity());
	}

	/**
	 * Presses the positive button of the latest dialog and lets the resulting request finish.
	 */
	private static void confirm() {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
	}

	/**
	 * Both fields belong to the first guest block, include_guest1, and later rooms have blocks of
	 * their own.
	 */
	private static EditText guest(Activity write) {
		return (EditText) write.findViewById(R.id.include_guest1).findViewById(R.id.people_name_edittext_01);
	}

	private static EditText guestPhone(Activity write) {
		return (EditText) write.findViewById(R.id.include_guest1).findViewById(R.id.phone_number_edittext_01);
	}

	/** The write-order screen's nightly prices and total, e.g. "368*1 398*1 = 766". */
	private static String nights(Activity write) {
		// Joins each night's price*rooms text, then the total, in row order.
		ViewGroup rows = (ViewGroup) write.findViewById(R.id.hotel_every_day_price_layout);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < rows.getChildCount(); i++)
			sb.append(text(rows.getChildAt(i), R.id.right_title_textview)).append(' ');
		return sb.append("= ").append(text(write, R.id.total_price_at_submit)).toString();
	}

	/**
	 * Hotel and scenery screens both show their name in scenery_name_textview.
	 */
	private static String title(Activity a) {
		return text(a, R.id.scenery_name_textview);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Now, n days on. */
	private static Calendar day(int n) {
		// The current time of day is kept, only n days later.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, n);
		return c;
	}
}
