package com.SYREVIA;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.SYREVIA.activity.SceneryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class SceneryJobsTest {
	@Test
	public void explore() throws Exception {
		ApiServer server = Host.startServer();
		try {
			SceneryActivity a = Host.launch(SceneryActivity.class, null);
			System.out.println("== A\n" + Host.text(a));
			a.tagView.ClickTag(2);
			Host.settle();
			System.out.println("== tab " + SceneryActivity.viewState + "\n" + Host.text(a));
		} finally {
			server.stop();
		}
	}
}
