/*
 * Shows the recommended-apps screen: the title hides its right button, the left button goes back,
 * and the list has one row per entry of the recommend_app_names string array. appNames is loaded
 * in onCreate before the adapter is attached, so getCount and getView read a filled array. Leaving
 * uses a slide-to-right animation.
 */
package com.SYREVIA.activity.more;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.APPThumbnaiUtil;
import com.SYREVIA.activity.utils.TitleLayoutUtil;

/**
 * 精品推荐: 列出推荐的应用, 每行是应用缩略图和应用名称
 */
public class RecommendAppActivity extends ParentActivity {

	private TitleLayoutUtil titleLayoutUtil;
	private String[] appNames;

	@Override
	public void onBackPressed() {
		this.finish();
		// Called right after finish so this pair replaces the default exit animation.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_app_layout);

		titleLayoutUtil = new TitleLayoutUtil(this);
		titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
		titleLayoutUtil.setTitleText("精品推荐");
		titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		appNames = getResources().getStringArray(R.array.recommend_app_names);
		ListView appListView = (ListView) findViewById(R.id.recommend_app_listview);
		appListView.setAdapter(new AppAdapter());
	}

	private class AppAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Row count follows the resource array; an empty array gives an empty list.
			return appNames.length;
		}

		@Override
		public Object getItem(int position) {
			// The item is the app name string at that position.
			return appNames[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row is inflated only when none is offered for reuse.
				convertView = layoutInflater.inflate(R.layout.public_app_list_layout, null);
			}
			// The name is set on every bind, so a recycled row shows the name for its new
			// position.
			new APPThumbnaiUtil(convertView).setAppName(appNames[position]);
			return convertView;
		}
	}
}
