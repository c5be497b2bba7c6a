package com.SYREVIA;

import android.app.Activity;

import com.SYREVIA.activity.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;

/**
 * Starts the app as its host would (README: "Start the app"): the API stand-in, then the launcher activity; follows
 * each activity the app starts, prints each screen's visible text and saves it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		ApiServer server = Host.startServer();
		try {
			Activity a = Host.launch(LoadingActivity.class, null);
			// At most ten screens are visited, so an app that keeps starting activities still
			// ends; a null from follow ends the walk sooner.
			for (int i = 1; a != null && i <= 10; i++) {
				Host.settle();
				String name = i + "-" + a.getClass().getSimpleName();
				System.out.println("== screen " + name + " (" + Host.screenshot(a, name) + ")");
				System.out.println(Host.text(a));
				a = Host.follow(a);
			}
		} finally {
			// Stopped in finally so a failing screen still frees the server.
			server.stop();
		}
	}
}
