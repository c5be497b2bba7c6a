package com.SYREVIA.activity.more;

public class TextUtil {

	/**
	 * null 或长度为0时为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
