package com.SYREVIA.base;

/**
 * 用于统一设定各个画面简介的业务操作
 */
public interface IntroduceViewListener {
	/*点击标签catid*/
	public void clickTag(int catid);
	
	/*点击图片*/
	public void clickImg();
}
