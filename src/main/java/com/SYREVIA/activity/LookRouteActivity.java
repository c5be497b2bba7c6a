/*
 * Shows a route as a numbered list, reading the shared Utilities.mkRoute first and
 * Utilities.tranRoute only when mkRoute is null, so whichever route an earlier screen stored there
 * decides the rows. Tapping row n returns result code 1 with the zero-based n as the string extra
 * "index", then closes. The title's left button, the system back key and a row tap all leave
 * through onBackPressed, so they share the same slide-to-right exit.
 */
package com.SYREVIA.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.util.Utilities;

/**
 * 路线详情: 列出驾车/步行路线的每一步或公交方案的每一段, 点击一项把下标带回地图页
 */
public class LookRouteActivity extends ParentActivity {
	private TitleLayoutUtil titleLayoutUtil;
	private ListView routeListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.look_route_layout);
		titleLayoutUtil = new TitleLayoutUtil(this);
		titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
		String navType = getIntent().getStringExtra("navType");
		// A missing navType extra leaves only the fixed suffix as the title.
		titleLayoutUtil.setTitleText((navType == null ? "" : navType) + "路线详情");
		titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		routeListView = (ListView) findViewById(R.id.look_route_listview);
		routeListView.setAdapter(new RouteAdapter());
		routeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// DriveMapActivity reads the index back as a string under result code 1.
				Intent intent = new Intent();
				intent.putExtra("index", String.valueOf(position));
				// The result is set before onBackPressed calls finish, because a result set after
				// finishing is not delivered to the caller.
				setResult(1, intent);
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		this.finish();
		// Called right after finish so this pair replaces the default exit animation.
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	private class RouteAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A driving or walking route lists its steps, a transit plan its lines.
			if (Utilities.mkRoute != null) {
				return Utilities.mkRoute.getNumSteps();
			} else if (Utilities.tranRoute != null) {
				return Utilities.tranRoute.getNumLines();
			}
			// With neither route stored the list is empty.
			return 0;
		}

		@Override
		public Object getItem(int position) {
			// The item is the position itself, not a route step or line.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated only when the list has none to recycle; the inflater is
				// inherited from ParentActivity.
				convertView = layoutInflater.inflate(R.layout.public_route_adapter, null);
			}
			TextView numberTextView = (TextView) convertView.findViewById(R.id.route_number);
			TextView contentTextView = (TextView) convertView.findViewById(R.id.route_content);
			// Numbers are one-based: position 0 shows "1".
			numberTextView.setText(String.valueOf(position + 1));
			if (Utilities.mkRoute != null) {
				// getCount checks the same route in the same order, so position stays below
				// getNumSteps or getNumLines here.
				contentTextView.setText(Utilities.mkRoute.getStep(position).getContent());
			} else if (Utilities.tranRoute != null) {
				contentTextView.setText(Utilities.tranRoute.getLine(position).getTitle());
			}
			return convertView;
		}
	}
}
