/*
 * A callback with one method that receives an int page index.
 */
package com.SYREVIA.myWidget;

public abstract interface OnViewChangeListener {
	/**
	 * 跳转到页面(下标从0开始) 在位置改变后执行
	 */

	public abstract void OnViewChange(int position);
}
