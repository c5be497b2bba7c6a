/*
 * A TextView that always reports a selection: hasSelection calls the superclass, throws away its
 * result and returns true, so the real state is never exposed.
 */
package com.SYREVIA.myWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyMarqueeTextView extends TextView {

	public MyMarqueeTextView(Context context, AttributeSet atts) {
		super(context, atts);
	}

	public MyMarqueeTextView(Context context) {
		super(context);
	}

	public MyMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 始终视为有选中内容,使跑马灯持续滚动
	@Override
	public boolean hasSelection() {
		super.hasSelection();
		return true;
	}

}
