/*
 * Robolectric tests that open SceneryActivity with no extras and drive its tabs, ticket ordering,
 * comment paging, route map, image gallery, reasons page and back handling against an API server
 * that Host.startServer starts fresh for each test. Every test begins with open() or openSparse(),
 * which sets the server field that stopServer later stops. openSparse writes a trimmed copy of the
 * server's data to a temporary folder and points the apiserver.data property at it only while the
 * server starts. The helpers send touches, bring lists to rest and hand results between
 * activities, then let Host settle pending work or end animations before anything is asserted.
 */
package com.SYREVIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.SYREVIA.activity.LookSceneryImageActivity;
import com.SYREVIA.activity.SceneryActivity;
import com.SYREVIA.activity.bundledata.DriveDataBundle;
import com.SYREVIA.activity.location.DriveMapActivity;
import com.SYREVIA.base.CoverFlow;
import com.SYREVIA.entity.Scenery.SceneryDetailObject;
import com.SYREVIA.entity.Scenery.TicketObject;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import apiserver.ApiServer;

/**
 * The main screen's jobs (issue 4): information, tickets, comments, route and images tabs and the reasons page, each
 * from SceneryActivity as LoadingActivity opens it, against the API and map stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneryJobsTest {
	/**
	 * Gives each test a new folder, removed after it, to hold the data file openSparse writes.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Assigned only in open(); every test reaches open() directly or through openSparse(), so
	 * stopServer always finds it set.
	 */
	private ApiServer server;

	@Before
	public void freshStart() {
		// statics the app starts with in a new process: no position known, no share texts
		Utilities.strLBSLat = "0";
		Utilities.strLBSLong = "0";
		SystemConfig.share_message = "";
	}

	@After
	public void stopServer() {
		// Runs after every test, so no server is left running to answer the next test's requests.
		server.stop();
	}

	/** Starts the stand-in and opens the main screen as LoadingActivity does (no extras). */
	private SceneryActivity open() throws Exception {
		// The server is started before the launch so the activity's first requests at creation
		// find it answering.
		server = Host.startServer();
		return Host.launch(SceneryActivity.class, null);
	}

	/** As open(), with the first scenery (the one shown) given no tickets, three comments and no city. */
	private SceneryActivity openSparse() throws Exception {
		// Reads the default data file by a path relative to the working directory, so the tests
		// must run from the project root.
		JsonObject data = JsonParser.parseReader(new InputStreamReader(new FileInputStream("stubs/data/api-data.json"), "UTF-8")).getAsJsonObject();
		// The first scenery in the list is the one the screen shows when opened with no extras.
		JsonObject scenery = data.getAsJsonArray("sceneries").get(0).getAsJsonObject();
		scenery.add("tickets", new JsonArray());
		JsonArray comments = new JsonArray();
		// Keeps only the first three comments, which fit on one page, so the list never asks for
		// another; the data must hold at least three or get(i) throws.
		for (int i = 0; i < 3; i++)
			comments.add(scenery.getAsJsonArray("comments").get(i));
		scenery.add("comments", comments);
		// Without a city name the transit search on the route map finds nothing, as
		// transitSearchWithoutResultLeavesNoRouteToList relies on.
		scenery.remove("cityName");
		// newFolder fails if the folder already exists, so openSparse can run only once per test.
		File file = new File(tmp.newFolder("data"), "api-data.json");
		FileOutputStream out = new FileOutputStream(file);
		out.write(data.toString().getBytes("UTF-8"));
		out.close();
		// The property is read when open() starts the server; the finally clears it even if open()
		// throws, so later tests get the default data.
		System.setProperty("apiserver.data", file.getPath());
		try {
			return open();
		} finally {
			System.clearProperty("apiserver.data");
		}
	}

	/** Touches tab n of the tag bar; its indicator slides there and the tab opens. */
	private static void tab(Activity a, int n) {
		// The touch x is the centre of tab n when the screen width is split into four equal tabs:
		// at 480 pixels, tab 3 gives 120 × 2.5 = 300, halfway between 240 and 360.
		DisplayMetrics dm = new DisplayMetrics();
		a.getWindowManager().getDefaultDisplay().getMetrics(dm);
		a.findViewById(R.id.tagactive).dispatchTouchEvent(
				MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dm.widthPixels / 4f * (n - 0.5f), 1, 0));
		// Ending the indicator's slide lets the tab's content be swapped in before the caller
		// checks it.
		Host.endAnimations(a);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The content of the shown tab holds the view with this id. */
	private static boolean shows(SceneryActivity a, int id) {
		// The single child of content_layout is the current tab's view, and findViewById searches
		// only that subtree.
		return ((ViewGroup) a.findViewById(R.id.content_layout)).getChildAt(0).findViewById(id) != null;
	}

	private static int resId(ImageView v) {
		// Robolectric reports -1 for a drawable not created from a resource id, which is how the
		// tests tell a loaded picture from a placeholder drawable.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** Comes to rest with the given row of the list last on screen, as after the user's scroll. */
	private static void scrollTo(ListView list, int row) {
		// setSelection only moves the list; after layout settles, the idle state is passed to the
		// listener directly, because the screen's paging check runs only when scrolling comes to
		// rest.
		list.setSelection(row);
		Host.settle();
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Hands the result that `to` finished with back to `from`, which started it for a result. */
	private static void returnResult(Activity from, Activity to) {
		// getNextStartedActivityForResult takes the pending request out of the queue, so call this
		// once for each activity started for a result.
		shadowOf(from).receiveResult(shadowOf(from).getNextStartedActivityForResult().intent,
				shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		Host.settle();
	}

	@Test
	public void informationTabShowsTheDetailAndTheTagBarSwitchesTabs() throws Exception {
		SceneryActivity a = open();
		assertEquals("拙政园", text(a, R.id.scenery_name_textview));
		assertEquals("40", text(a, R.id.group_buy_price_textview));
		assertEquals("45", text(a, R.id.tvFacePrice));
		assertEquals("13条点评", text(a, R.id.comment_count_textviwe));
		assertTrue(Host.text(a).contains("拙政园始建于明正德初年"));
		// the picture came through AsyncImageLoader, not a placeholder
		assertEquals(-1, resId((ImageView) a.findViewById(R.id.scenery_info_imageview)));
		// service 27's share texts: kept in preferences and in SystemConfig
		String message = a.getSharedPreferences("client_preferences", 0).getString("message", "");
		assertTrue(message.startsWith("我在用一个景点门票预订应用"));
		assertEquals(message, SystemConfig.share_message);

		// Tabs are counted 1 to 4 from the left, matching the touch position tab() computes.
		tab(a, 2);
		assertTrue(shows(a, R.id.ticket_listview));
		tab(a, 3);
		assertTrue(shows(a, R.id.content_comment_listview));
		tab(a, 4);
		assertTrue(shows(a, R.id.adress_layout));
		tab(a, 1);
		assertTrue(shows(a, R.id.scenery_info_imageview));

		// the fourth tab chosen by its index
		a.tagView.SelectIndexTag(4);
		assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.tag4)).getCurrentTextColor());
		assertEquals(((AbsoluteLayout.LayoutParams) a.findViewById(R.id.tag4).getLayoutParams()).x,
				((AbsoluteLayout.LayoutParams) a.findViewById(R.id.imageView1).getLayoutParams()).x);
	}

	@Test
	public void ticketsTabListsTicketsAndAChosenOneOpensTheOrder() throws Exception {
		SceneryActivity a = open();
		tab(a, 2);
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.ticket_listview);
		// The server data gives this scenery two tickets, and row 1 is the second.
		assertEquals(2, rows.getChildCount());
		assertEquals("拙政园学生票", text(rows.getChildAt(1), R.id.public_ticket_type_name_textview));
		assertEquals("40", text(rows.getChildAt(1), R.id.ticket_group_buy_price_textview));

		rows.getChildAt(1).performClick();
		// Peeking leaves the started intent queued for the Host.follow call below, which opens the
		// order screen.
		Intent order = shadowOf(a).peekNextStartedActivity();
		assertEquals("拙政园学生票", ((TicketObject) order.getSerializableExtra("TicketObject")).getTicketTypeName());
		assertEquals("拙政园", ((SceneryDetailObject) order.getSerializableExtra("SceneryDetailObject")).getSceneryName());
		assertTrue(Host.text(Host.follow(a)).contains("拙政园学生票"));
	}

	@Test
	public void commentsTabShowsStarsAndDatesAndAppendsTheNextPage() throws Exception {
		SceneryActivity a = open();
		tab(a, 3);
		ListView list = (ListView) a.findViewById(R.id.content_comment_listview);
		assertEquals("13", text(a, R.id.total_comment_count));
		// Thirteen comments in all, of which the first page loads ten.
		assertEquals("10", text(a, R.id.load_comment_count));
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("2012-04-10 16:20:11", text(first, R.id.comment_time));
		assertEquals(R.drawable.stars_five, resId((ImageView) first.findViewById(R.id.comment_type)));
		assertEquals(R.drawable.stars_four, resId((ImageView) list.getAdapter().getView(1, null, list).findViewById(R.id.comment_type)));

		// Row 9 is the tenth and last loaded row, so coming to rest there asks for the next page
		// and shows the progress bar until the reply arrives; 10 + 3 gives the 13 rows checked
		// after settling.
		scrollTo(list, 9);
		assertEquals(View.VISIBLE, a.findViewById(R.id.comment_progressBar1).getVisibility());
		Host.settle();
		assertEquals("13", text(a, R.id.load_comment_count));
		assertEquals(13, list.getAdapter().getCount());
		assertEquals("2012-03-18 10:07:29", text(list.getAdapter().getView(12, null, list), R.id.comment_time));
		assertEquals(View.GONE, a.findViewById(R.id.comment_progressBar1).getVisibility());
	}

	@Test
	public void anotherSceneryFromAChildScreenReloadsTicketsAndComments() throws Exception {
		SceneryActivity a = open();
		tab(a, 2);
		tab(a, 3);
		a.findViewById(R.id.second_ImageView).performClick();
		// The child screen started for a result answers with code 1 and the id of another scenery,
		// and the screen reloads the detail, tickets and comments for that id.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 1, new Intent().putExtra("id", "27809"));
		Host.endAnimations(a);
		assertTrue(shows(a, R.id.scenery_info_imageview));
		assertEquals("狮子林", text(a, R.id.scenery_name_textview));
		tab(a, 3);
		assertEquals("3", text(a, R.id.total_comment_count));
		assertEquals(3, ((ListView) a.findViewById(R.id.content_comment_listview)).getAdapter().getCount());
		tab(a, 2);
		ViewGroup rows = (ViewGroup) a.findViewById(R.id.ticket_listview);
		assertEquals(1, rows.getChildCount());
		assertEquals("狮子林成人票", text(rows.getChildAt(0), R.id.public_ticket_type_name_textview));
	}

	@Test
	public void routeTabOpensTheMapWithDriveTransitAndWalkRoutesAndTheirSteps() throws Exception {
		SceneryActivity a = open();
		tab(a, 4);
		assertEquals("江苏省苏州市姑苏区东北街178号", text(a, R.id.corse_map_button));
		assertTrue(text(a, R.id.corse_line_textview).startsWith("乘坐游2"));

		a.findViewById(R.id.corse_map_button).performClick();
		Intent viewer = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, viewer.getAction());
		// The map link's daddr parameter carries the scenery's latitude and longitude as its
		// destination.
		assertTrue(viewer.getDataString().contains("daddr=31.3324,120.6354"));

		a.findViewById(R.id.adress_layout).performClick();
		DriveDataBundle bundle = (DriveDataBundle) shadowOf(a).peekNextStartedActivity().getSerializableExtra("DriveDataBundle");
		assertEquals("31.3324", bundle.getEndLat());
		assertEquals("苏州", bundle.getCityName());
		// The drive bundle is still queued because it was only peeked, so Host.follow opens the
		// route map from it.
		Activity map = Host.follow(a);
		MapView mapView = (MapView) map.findViewById(R.id.bmapView);
		// the driving search runs once the position is known
		assertTrue(mapView.getOverlays().get(1) instanceof RouteOverlay);

		map.findViewById(R.id.detailNavigation).performClick();
		Activity steps = Host.follow(map);
		assertEquals("驾车路线详情", text(steps, R.id.scenery_name_textview));
		ListView list = (ListView) steps.findViewById(R.id.look_route_listview);
		assertEquals(3, list.getCount());
		// Choosing step 2 finishes the steps screen with a result; once that result is passed
		// back, the map centres on the step's point and shows its text in a toast.
		shadowOf(list).performItemClick(2);
		returnResult(map, steps);
		assertEquals(Utilities.mkRoute.getStep(2).getPoint().getLatitudeE6(), mapView.getMapCenter().getLatitudeE6());
		assertEquals(Utilities.mkRoute.getStep(2).getContent(), ShadowToast.getTextOfLatestToast());

		map.findViewById(R.id.map_second_image).performClick();
		Host.settle();
		// The transit route takes the overlay slot at index 1; index 0 holds the position overlay,
		// as routeMapClosedLetsGoOfThePosition reads it.
		assertTrue(mapView.getOverlays().get(1) instanceof TransitOverlay);
		map.findViewById(R.id.detailNavigation).performClick();
		steps = Host.follow(map);
		assertEquals(2, ((ListView) steps.findViewById(R.id.look_route_listview)).getCount());
		assertTrue(Host.text(steps).contains("苏州公交第1段"));

		// The third button asks for a walking route, which is drawn as a RouteOverlay again.
		map.findViewById(R.id.map_third_image).performClick();
		Host.settle();
		assertTrue(mapView.getOverlays().get(1) instanceof RouteOverlay);
		map.findViewById(R.id.detailNavigation).performClick();
		assertTrue(Host.text(Host.follow(map)).contains("步行至终点"));
	}

	@Test
	public void pictureOpensTheGalleryOfSceneryOrHotelImages() throws Exception {
		SceneryActivity a = open();
		a.findViewById(R.id.scenery_info_imageview).performClick();
		Activity images = Host.follow(a);
		CoverFlow flow = (CoverFlow) images.findViewById(R.id.coverflow);
		assertEquals(4, flow.getCount());
		assertEquals("1/4", text(images, R.id.scenery_name_textview));
		// Selecting the third of four images should change the counter from 1/4 to 3/4.
		flow.setSelection(2);
		Host.settle();
		assertEquals("3/4", text(images, R.id.scenery_name_textview));
		assertEquals(-1, resId((ImageView) flow.getSelectedView()));

		// a hotel's images (service 24), with the extras HotelActivity passes
		Intent hotel = new Intent(a, LookSceneryImageActivity.class);
		hotel.putExtra("hotelId", "3720");
		flow = (CoverFlow) Host.launch(LookSceneryImageActivity.class, hotel).findViewById(R.id.coverflow);
		assertEquals(3, flow.getCount());
		assertEquals(-1, resId((ImageView) flow.getSelectedView()));
	}

	@Test
	public void reasonsButtonOpensTheSceneryPage() throws Exception {
		SceneryActivity a = open();
		a.findViewById(R.id.submit_right_button).performClick();
		Activity web = Host.follow(a);
		assertEquals("N大理由", text(web, R.id.scenery_name_textview));
		assertEquals("http://touch.travel.example/scenery/group_27808.html",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
	}

	@Test
	public void backReturnsToTheFirstTabBeforeAskingToQuit() throws Exception {
		SceneryActivity a = open();
		tab(a, 3);
		// The latest dialog is noted so the check below can show that the first back press opened
		// none.
		Dialog before = ShadowDialog.getLatestDialog();
		a.onBackPressed();
		Host.endAnimations(a);
		assertTrue(shows(a, R.id.scenery_info_imageview));
		assertSame(before, ShadowDialog.getLatestDialog());

		a.onBackPressed();
		AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确认退出？", shadowOf(quit).getMessage());
		// Confirming the quit dialog should finish the activity once pending work has run.
		quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void emptyTicketListAndOnePageOfComments() throws Exception {
		SceneryActivity a = openSparse();
		tab(a, 2);
		assertEquals(0, ((ViewGroup) a.findViewById(R.id.ticket_listview)).getChildCount());
		// An empty ticket list should show no rows and raise no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		tab(a, 3);
		ListView list = (ListView) a.findViewById(R.id.content_comment_listview);
		assertEquals("3", text(a, R.id.load_comment_count));
		// on the last page, resting on the last row asks for nothing more
		scrollTo(list, 2);
		assertEquals(View.GONE, a.findViewById(R.id.comment_progressBar1).getVisibility());
		Host.settle();
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void transitSearchWithoutResultLeavesNoRouteToList() throws Exception {
		SceneryActivity a = openSparse();
		tab(a, 4);
		a.findViewById(R.id.adress_layout).performClick();
		Activity map = Host.follow(a);
		// no city: the transit search finds nothing
		map.findViewById(R.id.map_second_image).performClick();
		Host.settle();
		assertEquals("无法获取公交路线！", ShadowToast.getTextOfLatestToast());
		// only the position marker stays on the map
		assertEquals(1, ((MapView) map.findViewById(R.id.bmapView)).getOverlays().size());

		map.findViewById(R.id.detailNavigation).performClick();
		assertEquals("没有路线详情可以显示，请先获取路线信息后再试！", ShadowToast.getTextOfLatestToast());
		// With no route found, the details button should only toast and start no screen.
		assertNull(shadowOf(map).getNextStartedActivity());
	}

	@Test
	public void routeMapClosedLetsGoOfThePosition() throws Exception {
		SceneryActivity a = open();
		tab(a, 4);
		a.findViewById(R.id.adress_layout).performClick();
		// A controller is kept so the lifecycle can be driven to destroy by hand, since
		// Robolectric does not run it when an activity finishes.
		ActivityController<DriveMapActivity> map = Robolectric.buildActivity(DriveMapActivity.class,
				shadowOf(a).getNextStartedActivity()).setup();
		Host.settle();
		// Overlay 0 is the position marker, which stays enabled while the map screen is open.
		MyLocationOverlay position = (MyLocationOverlay) ((MapView) map.get().findViewById(R.id.bmapView)).getOverlays().get(0);
		assertTrue(position.isMyLocationEnabled());
		map.get().findViewById(R.id.map_left_button).performClick();
		// Pause, stop and destroy follow the left button's finish so the map can turn off the
		// position overlay, which the last check confirms.
		map.pause().stop().destroy();
		assertFalse(position.isMyLocationEnabled());
	}
}
