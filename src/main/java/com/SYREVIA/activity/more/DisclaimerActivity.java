/*
 * Shows static disclaimer content under a title bar with the right button hidden. The only
 * interaction is the left title button, which runs the same finish-and-slide-right exit as the
 * system back key.
 */
package com.SYREVIA.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;

public class DisclaimerActivity extends ParentActivity {

	private RelativeLayout parentLayout;
	private TitleLayoutUtil titleLayoutUtil;

	@Override
	public void onBackPressed() {
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parentLayout = (RelativeLayout) layoutInflater.inflate(R.layout.disclaimer, null);
		// 加载布局
		setContentView(parentLayout);
		
		titleLayoutUtil = new TitleLayoutUtil(parentLayout);
		titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
		titleLayoutUtil.setTitleText(R.string.disclaimer);
		// An anonymous listener is enough here because the left button is the only view this
		// screen wires up.
		titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
}
