package com.SYREVIA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.SYREVIA.activity.FirstActivity;
import com.SYREVIA.activity.LoadingActivity;
import com.SYREVIA.activity.SceneryActivity;
import com.SYREVIA.entity.ResBody.GetSceneryDetailResBody;
import com.SYREVIA.entity.ResponseTObject;
import com.SYREVIA.exception.BizException;
import com.SYREVIA.helper.HttpHelper;
import com.SYREVIA.helper.NetworkUtil;
import com.SYREVIA.myWidget.MyScrollLayout;
import com.SYREVIA.util.FileTools;
import com.SYREVIA.util.SystemConfig;
import com.SYREVIA.util.Utilities;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import apiserver.ApiServer;

/** Issues 2, 3 and 11: the start (jobs.md #1) and the offline answers (#20). */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
		SystemConfig.Version = "1.0.0";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void swipeLeft(View v) {
		long t = SystemClock.uptimeMillis();
		int w = v.getWidth();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w - 5, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, w / 2, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 5, 100, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, 5, 100, 0));
	}

	@Test
	public void firstStartRunsTheIntroThenTheMainScreenAndLaterStartsGoStraightThere() throws Exception {
		Activity loading = Host.launch(LoadingActivity.class, null);
		assertTrue(loading.isFinishing());
		Activity first = Host.follow(loading);
		assertTrue(first instanceof FirstActivity);

		MyScrollLayout pager = (MyScrollLayout) first.findViewById(R.id.ScrollLayout);
		assertTrue(pager.getWidth() > 0);
		for (int i = 0; i < 3; i++)
			swipeLeft(pager);
		assertEquals(3, pager.mCurScreen);
		Host.settle(4000);
		assertTrue(first.isFinishing());
		SceneryActivity main = (SceneryActivity) Host.follow(first);
		assertEquals("拙政园", ((TextView) main.findViewById(R.id.scenery_name_textview)).getText().toString());
		assertNotNull(main.findViewById(R.id.first_ImageView));
		assertEquals(1, SceneryActivity.viewState);

		Activity again = Host.follow(Host.launch(LoadingActivity.class, null));
		assertTrue(again instanceof SceneryActivity);
	}

	@Test
	public void anOlderVersionIsOfferedTheUpdateAndOnlyAForcedOneHasNoCancel() throws Exception {
		SystemConfig.Version = "0.9.5";
		Activity loading = Host.launch(LoadingActivity.class, null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertFalse(loading.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertTrue(Host.follow(loading) instanceof FirstActivity);

		SystemConfig.Version = "0.8.0";
		Activity forced = Host.launch(LoadingActivity.class, null);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertNull(shadowOf(forced).getNextStartedActivity());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
		HttpURLConnection download = (HttpURLConnection) new URL(shadowOf(forced).getNextStartedActivity().getDataString()).openConnection();
		assertEquals(200, download.getResponseCode());
	}

	@Test
	public void backOnAnOfferedUpdateGoesOnToTheApp() throws Exception {
		SystemConfig.Version = "0.9.5";
		Activity loading = Host.launch(LoadingActivity.class, null);
		ShadowDialog.getLatestDialog().onBackPressed();
		Host.settle();
		assertTrue(Host.follow(loading) instanceof FirstActivity);
	}

	@Test
	public void aFailedVersionCheckStillOpensTheApp() throws Exception {
		server.stop();
		Activity loading = Host.launch(LoadingActivity.class, null);
		assertTrue(Host.follow(loading) instanceof FirstActivity);
	}

	@Test
	public void aKeptAnswerIsReadBackWhenTheNetworkFails() throws Exception {
		Utilities.CheckFileRoot(RuntimeEnvironment.getApplication());
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("sceneryId", "27808");
		java.lang.reflect.Type type = new TypeToken<ResponseTObject<GetSceneryDetailResBody>>() {
		}.getType();
		ResponseTObject<GetSceneryDetailResBody> online = HttpHelper.post(SystemConfig.strParameter[2], body, type);
		assertEquals("0", online.getResHeaderObject().getMessage());
		File[] kept = new File(Utilities.JSON_FILE_ROOT).listFiles();
		assertEquals(1, kept.length);
		kept[0].setLastModified(System.currentTimeMillis() - 2 * 60 * 60 * 1000);

		server.stop();
		ResponseTObject<GetSceneryDetailResBody> offline = HttpHelper.post(SystemConfig.strParameter[2], body, type);
		assertEquals("拙政园", offline.getResBodyTObject().getSceneryInfo().getSceneryDetails().getSceneryName());

		body.put("sceneryId", "27809");
		try {
			HttpHelper.post(SystemConfig.strParameter[2], body, type);
			throw new AssertionError("an answer never kept can't be read offline");
		} catch (BizException e) {
			assertNotNull(e.getErrMessage());
		}
		// the version check is never kept
		HashMap<String, String> version = new HashMap<String, String>();
		version.put("versionNumber", "1.0.0");
		server = Host.startServer();
		HttpHelper.post(SystemConfig.strParameter[21], version, type);
		assertEquals(1, new File(Utilities.JSON_FILE_ROOT).listFiles().length);
	}

	@Test
	public void aScreenLoadedBeforeShowsItsDataWithTheServerStopped() throws Exception {
		Host.launch(SceneryActivity.class, null);
		for (File f : new File(Utilities.JSON_FILE_ROOT).listFiles())
			f.setLastModified(System.currentTimeMillis() - 2 * 60 * 60 * 1000);
		server.stop();
		assertEquals("拙政园", sceneryName());
	}

	private static void keepAnswersAs(String name) throws Exception {
		for (File f : new File(Utilities.JSON_FILE_ROOT).listFiles()) {
			FileTools.saveToSD(f.getName(), FileTools.readFile(f.getName()).replace("拙政园", name));
			f.setLastModified(System.currentTimeMillis() - 30 * 60 * 1000);
		}
	}

	private static String sceneryName() {
		SceneryActivity main = Host.launch(SceneryActivity.class, null);
		return ((TextView) main.findViewById(R.id.scenery_name_textview)).getText().toString();
	}

	@Test
	public void theStartReadsTheNetworkSoKeptAnswersLastAnHourOnAMobileNetworkAndFiveMinutesOnWifi() throws Exception {
		Utilities.CheckFileRoot(RuntimeEnvironment.getApplication());
		sceneryName();
		keepAnswersAs("留园");
		Host.launch(LoadingActivity.class, null); // Robolectric's connectivity: mobile only
		assertEquals(NetworkUtil.NETWORN_MOBILE, SystemConfig.mNetWorkState);
		assertEquals("留园", sceneryName());

		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
				ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Host.launch(LoadingActivity.class, null);
		assertEquals("拙政园", sceneryName());
	}

	@Test
	public void anErrorAnswerShowsItsDescription() throws Exception {
		android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), SceneryActivity.class);
		intent.putExtra("id", "1");
		Host.launch(SceneryActivity.class, intent);
		assertEquals("景点不存在", ShadowToast.getTextOfLatestToast());
	}
}
