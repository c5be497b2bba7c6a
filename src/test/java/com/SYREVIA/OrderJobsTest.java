package com.SYREVIA;

import android.app.Activity;
import android.widget.LinearLayout;

import com.SYREVIA.activity.SceneryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
	@Test
	public void explore() throws Exception {
		ApiServer server = Host.startServer();
		try {
			SceneryActivity a = Host.launch(SceneryActivity.class, null);
			a.tagView.ClickTag(2);
			Host.settle();
			LinearLayout rows = (LinearLayout) a.findViewById(R.id.ticket_listview);
			System.out.println("rows " + rows.getChildCount());
			rows.getChildAt(0).performClick();
			Activity o = Host.follow(a);
			System.out.println("== " + o + "\n" + Host.text(o));
		} finally {
			server.stop();
		}
	}
}
