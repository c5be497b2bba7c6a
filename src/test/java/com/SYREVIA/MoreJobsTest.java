/*
 * Drives the app's more menu, feedback form, microblog account screen and microblog sharing
 * through Robolectric against a local API server that is started before each test and stopped
 * after it. Most tests build the main screen, tap its fourth bottom button, and then open each
 * next screen from the intent the previous one started. The open helper checks the started class
 * before it builds that screen. Dialogs are read and confirmed through the latest AlertDialog.
 * Account state is read from and seeded into the SharedPreferences files the screens use. Results
 * of the authorize screens are handed back by hand, because Robolectric does not deliver results
 * between activities.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.SYREVIA.activity.SceneryActivity;
import com.SYREVIA.activity.location.NearByActivity;
import com.SYREVIA.activity.more.AboutActivity;
import com.SYREVIA.activity.more.DisclaimerActivity;
import com.SYREVIA.activity.more.MoreActivity;
import com.SYREVIA.activity.more.RecommendAppActivity;
import com.SYREVIA.activity.more.SinaViewActivity;
import com.SYREVIA.activity.more.SuggestActivity;
import com.SYREVIA.activity.more.WebViewActivity;
import com.SYREVIA.activity.more.WeiboActivity;
import com.SYREVIA.activity.more.WeiboSend;
import com.SYREVIA.activity.order.SuccessActivity;
import com.SYREVIA.entity.Order.OrderObject;
import com.SYREVIA.util.SystemConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import apiserver.ApiServer;

/** Issue 7: the more menu (jobs.md #16), feedback (#17), Weibo accounts (#18) and sharing by Weibo (#8). */
@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
	/**
	 * Started fresh in setUp for every test, so no server state carries from one test to the next.
	 */
	private ApiServer server;
	/**
	 * Kept by more() so a test can later pause and resume the main screen, for example to see
	 * which tab it shows after the menu closes.
	 */
	private ActivityController<SceneryActivity> main;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts the activity that `from` started last, which must be of class cls, keeping its controller. */
	private static <A extends Activity> ActivityController<A> open(Activity from, Class<A> cls) {
		// This pops the intent off the started list, so a later getNextStartedActivity on the same
		// activity returns the next one and not this one again.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		// setup() runs the lifecycle through create, start and resume and makes the activity
		// visible, so its views can be clicked at once.
		ActivityController<A> c = Robolectric.buildActivity(cls, next).setup();
		Host.settle();
		return c;
	}

	/** The main screen, then its fourth bottom button: the more menu. */
	private MoreActivity more() {
		// Each call builds a new main screen and replaces the controller in main, so a second
		// more() call starts from a fresh main screen.
		main = Robolectric.buildActivity(SceneryActivity.class).setup();
		Host.settle();
		main.get().findViewById(R.id.fourth_ImageView).performClick();
		return open(main.get(), MoreActivity.class).get();
	}

	private static AlertDialog dialog() {
		// Settling first lets a dialog shown by posted work become the latest one before it is
		// read.
		Host.settle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog d) {
		// The shadow returns the message as a CharSequence, so it is turned into a String for
		// assertEquals.
		return shadowOf(d).getMessage().toString();
	}

	private static void confirm(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.settle();
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void moreMenuRowsOpenTheirScreensAndBottomButtonsGoBackToTheMainScreen() throws Exception {
		MoreActivity more = more();
		assertTrue(Host.text(more).contains("更多"));
		// Rows and screens are paired by index: more1 opens the account screen, more3 the feedback
		// form and more6 the disclaimer. Only the started intent is checked here; the screens are
		// not built.
		int[] rows = { R.id.more1, R.id.more3, R.id.more6 };
		Class<?>[] screens = { WeiboActivity.class, SuggestActivity.class, DisclaimerActivity.class };
		for (int i = 0; i < rows.length; i++) {
			more.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		}

		// This row asks in a dialog before dialling. Only after the positive button does it start
		// ACTION_DIAL with "tel:" plus the phone number resource.
		more.findViewById(R.id.more5).performClick();
		confirm(dialog());
		Intent dial = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + more.getString(R.string.more_phone_number), dial.getDataString());

		more.findViewById(R.id.more4).performClick();
		AboutActivity about = open(more, AboutActivity.class).get();
		// Each of the about screen's two links starts ACTION_VIEW on its own address.
		about.findViewById(R.id.about_02).performClick();
		Intent view = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://touch.travel.example/", view.getDataString());
		about.findViewById(R.id.about_03).performClick();
		assertEquals("http://www.travel.example/", shadowOf(about).getNextStartedActivity().getDataString());

		more.findViewById(R.id.more7).performClick();
		RecommendAppActivity apps = open(more, RecommendAppActivity.class).get();
		ListView list = (ListView) apps.findViewById(R.id.recommend_app_listview);
		String[] names = apps.getResources().getStringArray(R.array.recommend_app_names);
		// The list has one row per name in the resource array, and the first row was already laid
		// out by setup, so child 0 exists.
		assertEquals(names.length, list.getCount());
		assertEquals(names[0], ((TextView) list.getChildAt(0).findViewById(R.id.app_name_textview)).getText());
		apps.findViewById(R.id.left_button).performClick();
		assertTrue(apps.isFinishing());

		// the third bottom button closes the menu and the main screen shows its orders tab
		more.findViewById(R.id.third_ImageView).performClick();
		assertTrue(more.isFinishing());
		// The pause and resume let the main screen react on resume to the tab the menu chose
		// before it finished.
		main.pause().resume();
		Host.settle();
		assertTrue(Host.text(main.get()).contains(main.get().getString(R.string.my_tuangou)));

		more = more();
		// The second bottom button starts the nearby screen and also closes the menu.
		more.findViewById(R.id.second_ImageView).performClick();
		assertEquals(NearByActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
		assertTrue(more.isFinishing());
	}

	@Test
	public void feedbackIsSentAndTheScreenClosesOnItsResult() throws Exception {
		MoreActivity more = more();
		more.findViewById(R.id.more3).performClick();
		SuggestActivity suggest = open(more, SuggestActivity.class).get();
		((EditText) suggest.findViewById(R.id.et_middle)).setText("门票预订很方便，希望增加更多景点");
		((EditText) suggest.findViewById(R.id.et_input_phone)).setText("13800138000");
		((EditText) suggest.findViewById(R.id.et_input_email)).setText("user@mail.example");
		// The submit button's id is spelled buttom in the layout. A valid form is accepted by the
		// server, and the success dialog is shown.
		suggest.findViewById(R.id.buttom).performClick();
		AlertDialog d = dialog();
		assertEquals("您的意见提交成功", message(d));
		confirm(d);
		assertTrue(suggest.isFinishing());
	}

	@Test
	public void tencentAccountIsBoundThroughItsAuthorizePageAndUnboundShowingItsNickname() throws Exception {
		MoreActivity more = more();
		more.findViewById(R.id.more1).performClick();
		ActivityController<WeiboActivity> c = open(more, WeiboActivity.class);
		WeiboActivity weibo = c.get();
		TextView state = (TextView) weibo.findViewById(R.id.tencentWeibo_state);
		assertEquals("未绑定", state.getText().toString());

		weibo.findViewById(R.id.r2).performClick();
		// Peeked and not popped, so open() can still take the intent. It is kept so the result can
		// be delivered against this same request.
		Intent request = shadowOf(weibo).peekNextStartedActivity();
		WebViewActivity web = open(weibo, WebViewActivity.class).get();
		WebView page = (WebView) web.findViewById(R.id.web);
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://open.t.qq.com/cgi-bin/authorize?oauth_token="));
		// the authorize page's script hands its body, with the verifier, to the page's interface
		Object methods = shadowOf(page).getJavascriptInterface("Methods");
		// Reflection is used because the interface object's class is not a public type here.
		// setAccessible lets a non-public method be called.
		Method getHTML = methods.getClass().getMethod("getHTML", String.class);
		getHTML.setAccessible(true);
		// The HTML passed in carries the verifier, and handling it finishes the web screen with a
		// result.
		getHTML.invoke(methods, "<head><p>授权码：123456</p></head>");
		assertTrue(web.isFinishing());

		// The result is delivered between pause and resume, the order the platform uses when a
		// started activity returns. The resume then refreshes the state label.
		c.pause();
		shadowOf(weibo).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
		c.resume();
		assertEquals("绑定微博成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已绑定", state.getText().toString());
		// This token was returned by the server during binding and is read back for the nickname
		// check below.
		String token = prefs("TencentWeibo").getString("accessToken", "");

		weibo.findViewById(R.id.r2).performClick();
		AlertDialog d = dialog();
		// The nickname shown is a fixed prefix plus the first six characters of the stored token.
		// With a token "a1b2c3d4e5" it would end in "a1b2c3".
		assertEquals("腾讯微博昵称:腾讯用户" + token.substring(0, 6), message(d));
		confirm(d);
		assertEquals("未绑定", state.getText().toString());
		// Unbinding removes the token from the preferences file, not just the label.
		assertFalse(prefs("TencentWeibo").contains("accessToken"));
	}

	@Test
	public void sinaAccountIsBoundThroughItsAuthorizeScreenAndTheCallback() throws Exception {
		MoreActivity more = more();
		more.findViewById(R.id.more1).performClick();
		ActivityController<WeiboActivity> weibo = open(more, WeiboActivity.class);
		weibo.get().findViewById(R.id.r1).performClick();
		// Peeked so its "url" extra can be read while open() still pops the same intent.
		Intent next = shadowOf(weibo.get()).peekNextStartedActivity();
		SinaViewActivity sina = open(weibo.get(), SinaViewActivity.class).get();
		assertTrue(Host.text(sina).contains("新浪微博绑定"));
		String url = next.getStringExtra("url");
		assertTrue(url, url.startsWith("https://api.t.sina.com.cn/oauth/authorize?oauth_token="));
		assertEquals(url, shadowOf((WebView) sina.findViewById(R.id.sinaweb)).getLastLoadedUrl());

		// the user consents on the authorize page, whose link goes back to the callback address
		String page = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
		// The first href on the page is the callback address carrying the verifier.
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
		assertTrue(link.find());
		Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1)));
		// The callback resolves to the account screen in singleTask mode, so it reaches the
		// running instance through onNewIntent. That is why the test calls newIntent instead of
		// building a new activity.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(callback, 0);
		assertEquals(WeiboActivity.class.getName(), target.activityInfo.name);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, target.activityInfo.launchMode);
		sina.finish();
		// a callback whose exchange the service refuses (access denied) binds nothing
		weibo.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link.group(1).replaceAll("oauth_verifier=\\w+", "oauth_verifier=denied"))));
		Host.settle();
		assertEquals("绑定微博失败，请稍后再试！", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs("SinaWeibo").contains("userKey"));
		// The real callback is delivered the same way and is followed by a resume, which refreshes
		// the label to bound.
		weibo.newIntent(callback).resume();
		Host.settle();
		assertEquals("绑定微博成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已绑定", ((TextView) weibo.get().findViewById(R.id.sinaWeibo_state)).getText().toString());
		assertFalse(prefs("SinaWeibo").getString("userId", "").isEmpty());
	}

	@Test
	public void weiboSendAsksForBindingThenPostsTheTextToTheBoundAccount() throws Exception {
		// The order carries only a scenery name, which is enough for the share text checked below.
		OrderObject order = new OrderObject();
		order.setSceneryName("拙政园");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SuccessActivity.class);
		intent.putExtra("cityId", "1");
		intent.putExtra("OrderObject", order);
		SuccessActivity success = Host.launch(SuccessActivity.class, intent);
		success.findViewById(R.id.told_friend_button).performClick();
		ListView menu = dialog().getListView();
		// Position and id 3 are the fourth item of the share menu, the one that opens the send
		// screen.
		menu.performItemClick(null, 3, 3);
		Host.settle();
		ActivityController<WeiboSend> c = open(success, WeiboSend.class);
		WeiboSend send = c.get();
		assertTrue(Host.text(send).contains("分享到腾讯微博"));
		// The text box is prefilled with the share prefix followed by the order's scenery name.
		assertEquals(SystemConfig.share_microblog + "拙政园", ((EditText) send.findViewById(R.id.edit)).getText().toString());

		// With no tokens stored, sending is refused with a toast and the account screen is started
		// instead.
		send.findViewById(R.id.sendweibo).performClick();
		assertEquals("请先绑定微博", ShadowToast.getTextOfLatestToast());
		assertEquals(WeiboActivity.class.getName(), shadowOf(send).getNextStartedActivity().getComponent().getClassName());

		// back from binding: the stored tokens are read again and the text is posted with them
		prefs("TencentWeibo").edit().putString("accessToken", "a1b2c3d4e5").putString("accessTokenSecret", "f6").commit();
		c.pause().resume();
		// After reloading, the label switches to the weibolock string.
		assertEquals(send.getString(R.string.weibolock), ((TextView) send.findViewById(R.id.weibo_text1)).getText().toString());
		// The send result can only be observed on standard output, so it is captured here. The
		// stream is restored in finally so later output is not lost even if the click throws.
		PrintStream out = System.out;
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(answer, true, "UTF-8"));
		try {
			send.findViewById(R.id.sendweibo).performClick();
		} finally {
			System.setOut(out);
		}
		assertTrue(answer.toString("UTF-8").contains("\"ret\":0"));
		assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
		// A successful send starts no further screen; in particular, it does not open binding
		// again.
		assertNull(shadowOf(send).getNextStartedActivity());
	}

	@Test
	public void boundStateFollowsBothStoredTokensAndUnbindingSinaClearsItsKeys() throws Exception {
		// The Sina file has a key and an id but no secret, and the Tencent file has a token but no
		// secret. Both rows must still show unbound, so one stored token is not enough.
		prefs("SinaWeibo").edit().putString("userKey", "k").putString("userId", "42").commit();
		prefs("TencentWeibo").edit().putString("accessToken", "t").commit();
		MoreActivity more = more();
		more.findViewById(R.id.more1).performClick();
		ActivityController<WeiboActivity> c = open(more, WeiboActivity.class);
		WeiboActivity weibo = c.get();
		TextView sina = (TextView) weibo.findViewById(R.id.sinaWeibo_state);
		assertEquals("未绑定", sina.getText().toString());
		assertEquals("未绑定", ((TextView) weibo.findViewById(R.id.tencentWeibo_state)).getText().toString());

		// Once the missing secret is added and the screen resumes, the Sina row counts as bound.
		prefs("SinaWeibo").edit().putString("userSecret", "s").commit();
		c.pause().resume();
		assertEquals("已绑定", sina.getText().toString());
		weibo.findViewById(R.id.r1).performClick();
		AlertDialog d = dialog();
		// The nickname is a fixed prefix plus the stored userId, here "42".
		assertEquals("新浪微博昵称:新浪用户42", message(d));
		confirm(d);
		assertEquals("未绑定", sina.getText().toString());
		// Unbinding clears every key in the Sina file, not only the ones checked for the bound
		// state.
		assertTrue(prefs("SinaWeibo").getAll().isEmpty());
	}

	@Test
	public void feedbackIsRefusedWithItsMessage() throws Exception {
		MoreActivity more = more();
		more.findViewById(R.id.more3).performClick();
		SuggestActivity suggest = open(more, SuggestActivity.class).get();
		EditText content = (EditText) suggest.findViewById(R.id.et_middle);
		EditText phone = (EditText) suggest.findViewById(R.id.et_input_phone);
		EditText email = (EditText) suggest.findViewById(R.id.et_input_email);
		// Each case lists content, phone, email and the expected toast, and breaks one rule while
		// the others pass. For example, the third case has a ten-digit phone number.
		String[][] cases = { { "太短了", "13800138000", "", "您输入的内容过短，请重新输入" },
				{ "门票预订很方便", "", "", "请输入手机号！" },
				{ "门票预订很方便", "1380013800", "", "您的手机号码输入不正确！" },
				{ "门票预订很方便", "13800138000", "user@", "邮箱格式不正确" } };
		// This is taken before the loop, so the assertSame below proves a refused form shows only
		// a toast and no new dialog.
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		for (String[] k : cases) {
			content.setText(k[0]);
			phone.setText(k[1]);
			email.setText(k[2]);
			suggest.findViewById(R.id.buttom).performClick();
			Host.settle();
			assertEquals(k[3], ShadowToast.getTextOfLatestToast());
			assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
		}

		// the server refuses the same feedback sent twice
		email.setText("");
		suggest.findViewById(R.id.buttom).performClick();
		assertEquals("您的意见提交成功", message(dialog()));
		suggest.findViewById(R.id.buttom).performClick();
		AlertDialog d = dialog();
		assertEquals("很抱歉，提交失败！\n请检查您提交的号码或意见内容是否重复。", message(d));
	}
}
