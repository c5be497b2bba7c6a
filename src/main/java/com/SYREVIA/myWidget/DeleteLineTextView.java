/*
 * A TextView that draws a strike-through across its vertical middle on top of the normal text.
 */
package com.SYREVIA.myWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class DeleteLineTextView extends TextView {

	 Paint paint = new Paint();
	 private int height;
	    private int width;
	public DeleteLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DeleteLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DeleteLineTextView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) { 

		super.onDraw(canvas);
		// The size is re-read on every draw, so the line follows the current bounds; for example,
		// height 40 puts the lines at y 20 and 21.
		height = getMeasuredHeight();
		width = getMeasuredWidth();
		 
		 // The single Paint is reused across draws, and its settings are applied again each time.
		 paint.setFakeBoldText(true);
		 paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		 paint.setColor(0xff404040);
		 //画两条线,粗体效果明显
		 canvas.drawLine(0, height /2, width, height /2, paint);
		 canvas.drawLine(0, height /2+1, width, height /2+1, paint);
	}
}
