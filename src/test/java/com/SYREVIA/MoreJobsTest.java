package com.SYREVIA;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.SYREVIA.activity.SceneryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MoreJobsTest {
	private ApiServer server;

	@Before
	public void setUp() throws Exception {
		server = Host.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void explore() throws Exception {
		Activity scenery = Host.launch(SceneryActivity.class, new Intent(RuntimeEnvironment.getApplication(), SceneryActivity.class));
		System.out.println("SCENERY: " + Host.text(scenery));
		scenery.findViewById(R.id.fourth_ImageView).performClick();
		Activity more = Host.follow(scenery);
		System.out.println("MORE: " + more + "\n" + Host.text(more));
		int[] rows = { R.id.more1, R.id.more3, R.id.more4, R.id.more6, R.id.more7 };
		for (int r : rows) {
			more.findViewById(r).performClick();
			Host.settle();
			Activity a = Host.follow(more);
			System.out.println("ROW -> " + a + "\n" + (a == null ? "" : Host.text(a)));
		}
		more.findViewById(R.id.more5).performClick();
		Host.settle();
		System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
	}
}
