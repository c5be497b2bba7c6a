/*
 * Static checks for phone numbers and email addresses plus cleanup of contact-book numbers; both
 * checks return false for null instead of throwing.
 */
package com.SYREVIA.util;

import java.util.regex.Pattern;

/**
 * 输入检查：手机号、邮箱
 */
public class DataCheckTools {
	// 中国大陆手机号：以1开头的11位数字
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isPhoneNumber(String number) {
		return number != null && PHONE.matcher(number).matches();
	}

	public static boolean EmailFormat(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}

	/**
	 * 通讯录中的号码整理为手机号格式：去掉空格、横线及 +86/0086 前缀，
	 * 如 "+86 138-0013-8000" 得 "13800138000"
	 */
	public static String getPhoneNumber(String number) {
		if (number == null) {
			// Null gives an empty string.
			return "";
		}
		// Only formatting is stripped; the result is not validated, so pass it to isPhoneNumber to
		// check it.
		String phone = number.replaceAll("[\\s\\-()]", "");
		if (phone.startsWith("+86")) {
			phone = phone.substring(3);
		} else if (phone.startsWith("0086")) {
			phone = phone.substring(4);
		}
		return phone;
	}
}
