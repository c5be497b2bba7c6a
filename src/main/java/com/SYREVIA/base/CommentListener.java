package com.SYREVIA.base;

/**
 * 评论回调接口，用于刷新评论界面
 */
public interface CommentListener {
	/*设置请求参数*/
	public void reqPara(int page, int pageSize);
}
