/*
 * Runs a four-tab strip with a sliding indicator image placed in an `AbsoluteLayout`. Each tab is
 * a quarter of the screen width. `currTag` is the tab the indicator rests on and `clickPart` is
 * its target. The two differ only while an animation runs, and taps and drags are ignored until
 * they match again. A tap in the strip or a call to `ClickTag` animates the indicator to a tab and
 * reports it through `listener.tagClick`. Dragging the indicator and letting go snaps it to the
 * nearest tab, and the listener is told only when that tab differs from the one where the drag
 * started.
 */
package com.SYREVIA.activity.layouts;

import android.app.Activity;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AbsoluteLayout;
import android.widget.AbsoluteLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.SYREVIA.R;
import com.SYREVIA.base.TagClickListener;

public class TagViewLayoutUtil {

	private int currTag = 1;
	public AbsoluteLayout tagAbso;
	/**
	 * Width of one tab in pixels; also the step between tab x positions.
	 */
	private int parttagLength = 0;
	private int clickPart = 1;
	/**
	 * Tab under the indicator when the drag began. `AfterMove` compares against it to decide
	 * whether the tab changed.
	 */
	private int downTag = 1;
	private int downMouseX;
	private LayoutParams downImagePms;
	/**
	 * Indicator position at release, read by `CheckPosition`.
	 */
	private LayoutParams upImagePms;

	private DisplayMetrics dm;

	private TextView tag1;
	private TextView tag2;
	private TextView tag3;
	private TextView tag4;
	private ImageView iView;

	private TagClickListener listener;

	public TagViewLayoutUtil(Activity activity, DisplayMetrics dMetrics, TagClickListener listener) {

		dm = dMetrics;
		this.parttagLength = dm.widthPixels / 4;

		this.listener = listener;

		tag1 = (TextView) activity.findViewById(R.id.tag1);
		tag2 = (TextView) activity.findViewById(R.id.tag2);
		tag3 = (TextView) activity.findViewById(R.id.tag3);
		tag4 = (TextView) activity.findViewById(R.id.tag4);
		tag1.getPaint().setFakeBoldText(true);
		tag2.getPaint().setFakeBoldText(true);
		tag3.getPaint().setFakeBoldText(true);
		tag4.getPaint().setFakeBoldText(true);
		tag1.setTextColor(Color.WHITE);

		tagAbso = (AbsoluteLayout) activity.findViewById(R.id.tagactive);
		iView = (ImageView) activity.findViewById(R.id.imageView1);

		// Must run before any touch handling so that each tab and the indicator are exactly
		// `parttagLength` wide.
		initUI();
		tagAbso.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only reacts when no animation is running and the touch is in the top quarter of
				// the screen. The tab number is x divided by tab width, rounded up. With a
				// 1080-pixel screen (tab width 270), x=300 gives 1+1=2.
				if (clickPart == currTag && event.getRawY() < dm.heightPixels / 4) {
					clickPart = (int) (event.getRawX() / parttagLength)
							+ ((int) (event.getRawX() % parttagLength) > 0 ? 1 : 0);
					turnSingle();
				}
				// Returns false so the touch is not consumed here.
				return false;
			}
		});
		iView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Drags only when idle. DOWN records the start point, MOVE shifts by the distance
				// from that point, and UP snaps. Returning true keeps the MOVE and UP events
				// coming to this view.
				if (currTag == clickPart) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						downTag = currTag;
						downMouseX = (int) event.getRawX();
						downImagePms = (LayoutParams) iView.getLayoutParams();
					}
					if (event.getAction() == MotionEvent.ACTION_UP) {
						upImagePms = (LayoutParams) iView.getLayoutParams();
						CheckPosition();
					}
					if (event.getAction() == MotionEvent.ACTION_MOVE) {
						dragImageX((int) event.getRawX() - downMouseX);
					}
				}
				return true;
			}
		});
	}

	/**
	 * After a drag, notifies the listener only if the indicator ended on a different tab than
	 * where the drag began. Otherwise it just re-highlights the tab.
	 */
	private void AfterMove() {
		if (clickPart != downTag)
			doClickTag(clickPart);
		else {
			changeTagColor(clickPart);
		}
	}

	/**
	 * Snaps to the nearest tab edge. With tab width 270 and x=400: passed=1, remainder=130 ≤ 135,
	 * so tab 2, shift -130. At x=420 the remainder is 150, so tab 3, shift +120. A zero remainder
	 * is already aligned, so it finishes without animating.
	 */
	private void CheckPosition() {
		int x = upImagePms.x;
		int tabsPassed = x / parttagLength;
		int remainder = x % parttagLength;
		if (remainder > 0 && remainder <= parttagLength / 2) {
			clickPart = tabsPassed + 1;
			tagMove(-remainder);
		} else if (remainder > parttagLength / 2) {
			clickPart = tabsPassed + 2;
			tagMove(parttagLength - remainder);
		} else {
			clickPart = tabsPassed + 1;
			currTag = clickPart;
			AfterMove();
		}
	}

	/**
	 * Puts all four labels in the unselected color before `changeTagColor` highlights one.
	 */
	private void beginClick() {
		tag1.setTextColor(Color.parseColor("#FF616B6D"));
		tag2.setTextColor(Color.parseColor("#FF616B6D"));
		tag3.setTextColor(Color.parseColor("#FF616B6D"));
		tag4.setTextColor(Color.parseColor("#FF616B6D"));
	}

	/**
	 * Only values 1 to 4 highlight a label; any other value leaves all labels unchanged.
	 */
	private void changeTagColor(int clickPart) {
		switch (clickPart) {
		case 1:
			tag1.setTextColor(Color.WHITE);
			break;
		case 2:
			tag2.setTextColor(Color.WHITE);
			break;
		case 3:
			tag3.setTextColor(Color.WHITE);
			break;
		case 4:
			tag4.setTextColor(Color.WHITE);
			break;
		default:
			break;
		}
	}

	private void doClickTag(int currTag) {
		changeTagColor(currTag);
		listener.tagClick(currTag);
	}

	/**
	 * Positions are built from the press-time params plus the total delta, so moves do not
	 * accumulate. A move that would take the left edge below 0 or past the fourth tab (3 × tab
	 * width) is dropped, and the indicator stays where it was.
	 */
	private void dragImageX(int x) {
		if (downImagePms.x + x >= 0 && downImagePms.x + x <= parttagLength * 3) {
			LayoutParams imagePms = new LayoutParams(downImagePms.width, downImagePms.height, downImagePms.x + x, downImagePms.y);
			iView.setLayoutParams(imagePms);
		}
	}

	private void initUI() {
		LayoutParams labelPms = (LayoutParams) tag1.getLayoutParams();
		// Lines the labels up at x = 0, 1, 2 and 3 tab widths. Each keeps the height and y of
		// `tag1`'s original params, which carry over through the reused `labelPms`.
		labelPms = new LayoutParams(parttagLength, labelPms.height, 0, labelPms.y);
		tag1.setLayoutParams(labelPms);
		labelPms = new LayoutParams(parttagLength, labelPms.height, parttagLength, labelPms.y);
		tag2.setLayoutParams(labelPms);
		labelPms = new LayoutParams(parttagLength, labelPms.height, parttagLength * 2, labelPms.y);
		tag3.setLayoutParams(labelPms);
		labelPms = new LayoutParams(parttagLength, labelPms.height, parttagLength * 3, labelPms.y);
		tag4.setLayoutParams(labelPms);
		labelPms = (LayoutParams) iView.getLayoutParams();
		// The indicator keeps its x but takes one tab's width, which `SelectIndexTag` later uses
		// as the step.
		labelPms = new LayoutParams(parttagLength, labelPms.height, labelPms.x, labelPms.y);
		iView.setLayoutParams(labelPms);
	}

	/**
	 * Slides the indicator by x pixels over 100 ms, then commits the move and runs `AfterMove`.
	 */
	private void tagMove(final int x) {
		AnimationSet as = new AnimationSet(true);
		TranslateAnimation ta = new TranslateAnimation(0, x, 0, 0);
		ta.setDuration(100);
		as.addAnimation(ta);
		as.setFillAfter(true);
		as.setFillBefore(false);
		final LayoutParams startParams = (LayoutParams) iView.getLayoutParams();
		iView.startAnimation(as);
		as.startNow();

		as.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The held animation is replaced with a zero translation before the real x is
				// written. Otherwise the kept offset would show on top of the new position and the
				// shift would appear twice.
				TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, 0);
				iView.setAnimation(tAnimation);
				LayoutParams imagePms = new LayoutParams(startParams.width, startParams.height, startParams.x + x,
						startParams.y);
				iView.setLayoutParams(imagePms);
				// Equalising `currTag` and `clickPart` marks the strip idle and lets touches
				// through again.
				currTag = clickPart;
				AfterMove();

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationStart(Animation arg0) {
				beginClick();
			}
		});
	}

	private void turnSingle() {
		AnimationSet as = new AnimationSet(true);
		// Moving from tab 1 to tab 3 with tab width 270 gives change 2 and x = 540, animated over
		// 300 ms.
		int change = clickPart - currTag;
		final int x = parttagLength * change;
		TranslateAnimation ta = new TranslateAnimation(0, x, 0, 0);
		ta.setDuration(300);
		as.addAnimation(ta);
		as.setFillAfter(true);
		as.setFillBefore(false);
		final LayoutParams startParams = (LayoutParams) iView.getLayoutParams();
		iView.startAnimation(as);
		as.startNow();

		as.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				TranslateAnimation tAnimation = new TranslateAnimation(0, 0, 0, 0);
				iView.setAnimation(tAnimation);
				LayoutParams imagePms = new LayoutParams(startParams.width, startParams.height, startParams.x + x,
						startParams.y);
				iView.setLayoutParams(imagePms);
				currTag = clickPart;
				// A tab change always happens here, so the listener is told unconditionally.
				doClickTag(currTag);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationStart(Animation arg0) {
				beginClick();
			}
		});
	}

	/**
	 * Ignored while an animation runs or when the requested tab is already the target.
	 */
	public void ClickTag(int clickPart) {
		if (this.clickPart == currTag && clickPart != this.clickPart) {
			this.clickPart = clickPart;
			turnSingle();
		}
	}

	/**
	 * Jumps to tab 1 without animation and without calling the listener.
	 */
	public void SelectFirstTag() {
		currTag = 1;
		clickPart = 1;
		LayoutParams imagePms = (LayoutParams) iView.getLayoutParams();
		imagePms = new LayoutParams(parttagLength, imagePms.height, 0, imagePms.y);
		iView.setLayoutParams(imagePms);
		beginClick();
		changeTagColor(clickPart);
	}

	/**
	 * 跳往第index个标签页
	 * */
	public void SelectIndexTag(int index) {
		// Tabs are numbered 1 to 4, so indexes 1 to 4 map directly and 5 wraps round to 1.
		clickPart = currTag = ((index - 1) % 4 + 1);
		LayoutParams imagePms = (LayoutParams) iView.getLayoutParams();
		// x is the indicator width times the tab offset. With width 270, index 3 gives x = 540.
		imagePms = new LayoutParams(parttagLength, imagePms.height, imagePms.width * (currTag - 1), imagePms.y);
		iView.setLayoutParams(imagePms);
		beginClick();
		changeTagColor(clickPart);
	}

	/**
	 * Relabels tabs 2 and 4 from string resources; tabs 1 and 3 keep their text.
	 */
	public void setHotelTagTitleName(){
		tag2.setText(R.string.home_type);
		tag4.setText(R.string.address);
	}
}
