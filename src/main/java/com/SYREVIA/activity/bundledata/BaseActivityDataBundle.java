/*
 * Carries one request's inputs and its typed result: parameter strings, a tip value, how an error
 * is shown and the returned object of type T. Setters only overwrite fields; nothing checks the
 * values.
 */
package com.SYREVIA.activity.bundledata;

/**
 * 一次联网请求的数据包：请求参数、进度提示、出错提示方式及返回的对象
 */
public class BaseActivityDataBundle<T> {
	// 出错时正常提示
	public static final String TypeNormal = "normal";
	// 出错时不提示
	public static final String TypeNoTips = "noTips";

	private String[] strParameter;
	private int iShowTip;
	/**
	 * Errors are shown unless setShowTipType(TypeNoTips) is called.
	 */
	private String showTipType = TypeNormal;
	// 返回的对象
	private T obj;

	public T getObj() {
		return obj;
	}

	public void setObj(T obj) {
		this.obj = obj;
	}

	public String getShowTipType() {
		return showTipType;
	}

	public void setiShowTip(int iShowTip) {
		this.iShowTip = iShowTip;
	}

	public void setShowTipType(String showTipType) {
		this.showTipType = showTipType;
	}

	public void setStrParameter(String[] strParameter) {
		this.strParameter = strParameter;
	}
}

