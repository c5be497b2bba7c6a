/*
 * A TextView whose isFocused override ignores the real focus state, so any behaviour tied to focus
 * acts as if the view were always focused.
 */
package com.SYREVIA.myWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet atts) {
		super(context, atts);
	}

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 始终视为获得焦点,使跑马灯持续滚动
	@Override
	public boolean isFocused() {
		super.isFocused();
		return true;
	}

}
