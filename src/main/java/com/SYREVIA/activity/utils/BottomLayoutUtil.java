/*
 * Drives the four image buttons of a bottom bar. The constructors find them by id,
 * setHighLightItem switches one button between its normal and selected drawable, and
 * setOntouchLinstener installs touch listeners that show the selected drawable while a finger is
 * down. Both paths write the same image views, so a touch release resets a button to normal even
 * if setHighLightItem had marked it selected. Callers pick the constructor matching where the
 * layout lives, then may call the other methods in any order.
 */
package com.SYREVIA.activity.utils;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.SYREVIA.R;

/**
 * 功能: 底部按钮设定被点击时的高亮效果
 */
public final class BottomLayoutUtil {

	
	

	//根据id来获得这个控件
	public ImageView firstBottomImageView;
	public ImageView secndBottomImageView;
	public ImageView thirdBottomImageView;
	public ImageView fourthBottomImageView;
	
	/**
	 * 功能: 构造函数,将底部按钮组件进行初始化
	 * 入口参数: activity: 布局 
	 */
	public BottomLayoutUtil(Activity activity) {
		// Searches the activity's content view, so this needs setContentView first; a missing id
		// leaves its field null.
		firstBottomImageView =(ImageView) activity
				.findViewById(R.id.first_ImageView);
		secndBottomImageView=(ImageView) activity
				.findViewById(R.id.second_ImageView);
		thirdBottomImageView=(ImageView) activity
				.findViewById(R.id.third_ImageView);
		fourthBottomImageView=(ImageView) activity
				.findViewById(R.id.fourth_ImageView);
	}
	
	/**
	 * 功能: 构造函数,将底部按钮组件进行初始化
	 * 入口参数: view: 布局 
	 */
	public BottomLayoutUtil(View view) {
		firstBottomImageView =(ImageView) view.findViewById(R.id.first_ImageView);
		secndBottomImageView=(ImageView) view.findViewById(R.id.second_ImageView);
		thirdBottomImageView=(ImageView) view.findViewById(R.id.third_ImageView);
		fourthBottomImageView=(ImageView) view.findViewById(R.id.fourth_ImageView);
	}
	/**
	 * @Title: setHighLightItem
	 * @Description: 设置底部哪个按钮被高亮显示
	 * @param index 底部按钮序号 1-4
	 * @param bool 真:高亮显示;假:不高亮显示 
	 */
	public void setHighLightItem(int index, boolean bool) {
		// index is 1-based: 1 is firstBottomImageView through 4 for fourthBottomImageView; any
		// other value, 0 included, changes nothing.
		switch (index) {

		// 第1个底部按钮被选中
		case 1:
			if (bool) {
				firstBottomImageView
						.setImageResource(R.drawable.bottom_first_seleted);
			} else {
				firstBottomImageView
						.setImageResource(R.drawable.bottom_first);
			}
			break;

		// 第2个底部按钮被选中
		case 2:
			if (bool) {
				secndBottomImageView
						.setImageResource(R.drawable.bottom_second_seleted);
			} else {
				secndBottomImageView
				.setImageResource(R.drawable.bottom_second);
			}
			break;

		// 第3个底部按钮被选中
		case 3:
			if (bool) {
				thirdBottomImageView
						.setImageResource(R.drawable.bottom_third_seleted);
			} else {
				thirdBottomImageView
						.setImageResource(R.drawable.bottom_third);
			}
			break;
		// 第4个底部按钮被选中
		case 4:
			if (bool) {
				fourthBottomImageView
						.setImageResource(R.drawable.bottom_fourth_seleted);
			} else {
				fourthBottomImageView
						.setImageResource(R.drawable.bottom_fourth);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 功能: 底部四个按钮的Ontouch点击效果
	 */
	public void setOntouchLinstener() {
		// 第1个底部按钮被按下,点击效果
		firstBottomImageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only down, up and cancel change the image; move events leave it alone, so
				// sliding a finger off the button keeps it selected until up or cancel.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 发生动作为手指按下屏幕事件,设定该图片为按下图片
					firstBottomImageView
							.setImageResource(R.drawable.bottom_first_seleted);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// 手指抬起或动作取消,设定该图片为未按下图片
					firstBottomImageView
							.setImageResource(R.drawable.bottom_first);
				}
				// Returning true consumes every event, which keeps the whole gesture coming here
				// but also means the view's own onTouchEvent never runs, so an OnClickListener on
				// it is not fired by touches.
				return true;
			}
		});
		
		// 第2个底部按钮被按下
		secndBottomImageView.setOnTouchListener(new View.OnTouchListener() {
			// Same pattern for each remaining button; every listener writes only its own image
			// view.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 发生动作为手指按下屏幕事件,设定该图片为按下图片
					secndBottomImageView
							.setImageResource(R.drawable.bottom_second_seleted);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// 手指抬起或动作取消,设定该图片为未按下图片
					secndBottomImageView
					.setImageResource(R.drawable.bottom_second);
				}
				return true;
			}
		});

		
		// 第3个底部按钮被按下
		thirdBottomImageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 发生动作为手指按下屏幕事件,设定该图片为按下图片
					thirdBottomImageView
							.setImageResource(R.drawable.bottom_third_seleted);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// 手指抬起或动作取消,设定该图片为未按下图片
					thirdBottomImageView
							.setImageResource(R.drawable.bottom_third);
				}
				return true;
			}
		});
		// 第4个底部按钮被按下
		fourthBottomImageView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// 发生动作为手指按下屏幕事件,设定该图片为按下图片
					fourthBottomImageView
							.setImageResource(R.drawable.bottom_fourth_seleted);
				} else if (event.getAction() == MotionEvent.ACTION_UP
						|| event.getAction() == MotionEvent.ACTION_CANCEL) {
					// 手指抬起或动作取消,设定该图片为未按下图片
					fourthBottomImageView
							.setImageResource(R.drawable.bottom_fourth);
				}
				// Consumes the gesture like the other three listeners.
				return true;
			}
		});

	}

}
