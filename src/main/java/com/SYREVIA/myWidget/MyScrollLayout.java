/*
 * Lays its visible children side by side, each sized to the layout, and shows one at a time by
 * scrolling horizontally. onTouchEvent drags the content with the finger; on release it picks a
 * target page from the fling velocity or from the nearest page. snapToScreen starts a Scroller
 * animation, computeScroll applies each frame, and the listener hears of a page change. mCurScreen
 * is the page index shared by measuring, touch and snapping.
 */
package com.SYREVIA.myWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 横向分页布局: 子View并排成页, 手指拖动或快速滑动切换页面, 页面改变后通知OnViewChangeListener
 */
public class MyScrollLayout extends ViewGroup {

	/** 快速滑动翻页的最小速度(像素/秒) */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;
	/**
	 * Created on the first touch event of a gesture and recycled when it ends.
	 */
	private VelocityTracker mVelocityTracker;
	/**
	 * Finger x of the last handled event, used to turn each move into a scroll delta.
	 */
	private float mLastMotionX;
	private OnViewChangeListener mOnViewChangeListener;

	/** 当前页(下标从0开始) */
	public int mCurScreen;

	public MyScrollLayout(Context context) {
		super(context);
		mScroller = new Scroller(context);
	}

	public MyScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Each visible child is one page, placed side by side from the left.
		int childLeft = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				// Children are placed from 0 regardless of this view's own position; the scroll
				// offset decides which page shows.
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Every page takes this layout's own size.
		for (int i = 0; i < getChildCount(); i++) {
			// EXACTLY specs force each page to fill the layout.
			getChildAt(i).measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
		// Keeps the current page in view after a size change: page 2 at width 480 scrolls to x
		// 960.
		scrollTo(mCurScreen * getMeasuredWidth(), 0);
	}

	/** 滑到离当前位置最近的一页 */
	private void snapToDestination() {
		int screenWidth = getWidth();
		if (screenWidth == 0) {
			return;
		}
		// Rounds to the nearest page: width 480, scrollX 700 gives (700+240)/480 = 1; scrollX 730
		// gives 970/480 = 2.
		snapToScreen((getScrollX() + screenWidth / 2) / screenWidth);
	}

	/** 滑到指定页, 页面改变时通知监听 */
	private void snapToScreen(int whichScreen) {
		// Clamps to existing pages; with no children the result is 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		int delta = whichScreen * getWidth() - getScrollX();
		if (delta != 0) {
			// Duration is twice the distance in milliseconds, so moving 480 px takes 960 ms.
			mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
			invalidate();
		}
		// The listener is called when the animation starts, and only if the page actually changes.
		if (whichScreen != mCurScreen) {
			mCurScreen = whichScreen;
			if (mOnViewChangeListener != null) {
				mOnViewChangeListener.OnViewChange(mCurScreen);
			}
		}
	}

	@Override
	public void computeScroll() {
		// While the Scroller is running this moves one step and schedules another draw, which
		// calls computeScroll again until it finishes.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);

		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch during an animation stops it where it is, so the drag starts from the shown
			// position.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// A finger moving left makes deltaX positive and scrolls toward the next page.
			int deltaX = (int) (mLastMotionX - x);
			// Dragging stops at the first and the last page.
			int maxScrollX = (getChildCount() - 1) * getWidth();
			// With 3 pages of width 480, scrollX stays within 0 to 960.
			int newScrollX = Math.max(0, Math.min(getScrollX() + deltaX, maxScrollX));
			scrollTo(newScrollX, 0);
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Units of 1000 give pixels per second, the unit of SNAP_VELOCITY.
			mVelocityTracker.computeCurrentVelocity(1000);
			// Positive velocity means the finger moved right, toward the previous page.
			int velocityX = (int) mVelocityTracker.getXVelocity();
			// A fast fling turns one page; a slow release snaps to the nearest page.
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
				snapToScreen(mCurScreen + 1);
			} else {
				snapToDestination();
			}
			// Cleared so the next gesture obtains a fresh tracker.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		// Every event is consumed; accepting the down event is what makes the later move and up
		// events arrive here.
		return true;
	}

	public void SetOnViewChangeListener(OnViewChangeListener listener) {
		// Replaces any earlier listener; it receives the new page index.
		mOnViewChangeListener = listener;
	}
}
