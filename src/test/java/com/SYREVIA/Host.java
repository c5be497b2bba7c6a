package com.SYREVIA;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.SYREVIA.util.SystemConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/**
 * The host's part under Robolectric: the API stand-in, the main looper, and the activities the app starts.
 */
public final class Host {
	private Host() {
	}

	/** Starts the API stand-in on a free port and points the app at it. */
	public static ApiServer startServer() throws Exception {
		// Port 0 lets the system pick a free port.
		ApiServer server = ApiServer.start(0);
		// Request addresses are built from NewHostName, so it must be set before any screen sends
		// a request.
		SystemConfig.NewHostName = "localhost:" + server.getPort();
		// the hotel image host that the app names is reached through the stand-in as a proxy
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// and so are the https sign-in addresses (Sina's OAuth), under /<host>/<path>
		try {
			// The factory can be set only once per JVM, and later calls throw an Error. So the
			// handler reads the port from the system property at connect time, and a later
			// server's port still applies.
			URL.setURLStreamHandlerFactory(new URLStreamHandlerFactory() {
				public URLStreamHandler createURLStreamHandler(String protocol) {
					// Returning null for other protocols leaves their default handlers in place.
					return !"https".equals(protocol) ? null : new URLStreamHandler() {
						protected URLConnection openConnection(URL u) throws IOException {
							return new URL("http", "localhost", Integer.getInteger("http.proxyPort"), "/" + u.getHost() + u.getFile())
									.openConnection();
						}
					};
				}
			});
		} catch (Error alreadyMapped) {
			// one mapping serves the whole JVM
		}
		return server;
	}

	/** Runs the main looper until the app's worker threads have answered (at most about ms). */
	public static void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			// Each pass advances the paused main looper's clock by 100 ms, running messages due in
			// that time. The sleep gives worker threads real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
		} while (System.currentTimeMillis() < end && busy());
		// A last second of looper time runs what the final worker posted and what was delayed
		// shortly after it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	public static void settle() {
		settle(3000);
	}

	private static boolean busy() {
		for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			// WAITING threads are skipped, but TIMED_WAITING ones are not, so an app thread in
			// sleep counts as busy until the deadline.
			if (e.getKey() == Thread.currentThread() || e.getKey().getState() == Thread.State.WAITING)
				continue;
			for (StackTraceElement f : e.getValue())
				if (f.getClassName().startsWith("com.SYREVIA"))
					return true;
		}
		// With no app thread busy, it is still busy while the main looper has messages due.
		return !shadowOf(Looper.getMainLooper()).isIdle();
	}

	/** Starts the given activity as the app would: created, started, resumed, visible. */
	public static <A extends Activity> A launch(Class<A> cls, Intent intent) {
		ActivityController<A> c = intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent);
		A a = c.setup().get();
		settle();
		return a;
	}

	/** The activity that `from` started last, launched with its intent, or null. */
	@SuppressWarnings("unchecked")
	public static Activity follow(Activity from) throws ClassNotFoundException {
		Intent next = shadowOf(from).getNextStartedActivity();
		// Intents started from the application context are recorded on the application, not on the
		// activity.
		if (next == null)
			next = shadowOf(from.getApplication()).getNextStartedActivity();
		// An implicit intent, one without a component, also gives null.
		if (next == null || next.getComponent() == null)
			return null;
		// getNextStartedActivity removes the intent, so the next call sees the following one.
		return launch((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
	}

	/**
	 * Plays the view animations running in the activity's window to their end, as the screen's frames would (no frames
	 * are drawn here, and Robolectric's own runner drops an animation restarted with startNow(), as the tag bar does),
	 * then settles.
	 */
	public static void endAnimations(Activity a) {
		List<View> animated = new ArrayList<View>();
		collectAnimated(a.getWindow().getDecorView(), animated);
		// Views are collected before any animation ends, because end listeners may change the view
		// tree.
		for (View v : animated) {
			Animation an = v.getAnimation();
			long now = AnimationUtils.currentAnimationTimeMillis();
			// The first call at now starts the animation's clock. The second, a duration later,
			// takes it past its end, so it ends and its end listener runs.
			an.getTransformation(now, new Transformation());
			an.getTransformation(now + an.computeDurationHint(), new Transformation());
		}
		settle();
	}

	private static void collectAnimated(View v, List<View> animated) {
		if (v.getAnimation() != null && !v.getAnimation().hasEnded())
			animated.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectAnimated(((ViewGroup) v).getChildAt(i), animated);
	}

	/** The texts of the visible views of the activity's window. */
	public static String text(Activity a) {
		StringBuilder sb = new StringBuilder();
		collect(a.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// A hidden group skips its whole subtree, even children marked VISIBLE.
		if (v.getVisibility() != View.VISIBLE)
			return;
		// Buttons and edit fields are TextViews too, so their texts are included. Each text is
		// followed by a newline.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	/** Saves the activity's window as a PNG under target/screens/. */
	public static File screenshot(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		// A fixed 480x800 px size gives every screenshot the same dimensions.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File f = new File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(f);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f;
	}
}
