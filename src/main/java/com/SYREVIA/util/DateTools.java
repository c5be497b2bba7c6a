/*
 * Static date helpers over text and Calendar values. Parsers fall back to today's midnight instead
 * of throwing, and getCalendarFromDateTime and getShowDate accept a date with a time part by
 * cutting it with splitDate first.
 */
package com.SYREVIA.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期工具。日期文字格式为 yyyy-MM-dd，时间为 HH:mm 或 HH:mm:ss
 */
public class DateTools {
	/**
	 * Indexed by DAY_OF_WEEK minus 1, since Calendar counts SUNDAY as 1.
	 */
	private static final String[] WEEK = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/**
	 * 今天零点
	 */
	public static Calendar getCalendar() {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal;
	}

	/**
	 * "yyyy-MM-dd" 所指那天的零点；无法解析时返回今天零点
	 */
	public static Calendar getCalendar(String date) {
		Calendar cal = getCalendar();
		try {
			// On success the parsed midnight replaces today; on ParseException the cleared today
			// is returned.
			cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return cal;
	}

	/**
	 * 带或不带时间的日期文字（如 "2012-03-27 00:00:00"）所指那天的零点
	 */
	public static Calendar getCalendarFromDateTime(String dateTime) {
		// A null input becomes "", which fails to parse and so yields today's midnight.
		return getCalendar(splitDate(dateTime));
	}

	/**
	 * 今天的某个时刻，time 为 "HH:mm" 或 "HH:mm:ss"；无法解析时返回今天零点
	 */
	public static Calendar getCalendarFromTime(String time) {
		Calendar cal = getCalendar();
		try {
			// "9:30" sets hour 9 and minute 30; for "10:xx" the hour is already set when parsing
			// fails, giving today 10:00.
			String[] parts = time.trim().split(":");
			cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
			if (parts.length > 1) {
				cal.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
			}
			if (parts.length > 2) {
				cal.set(Calendar.SECOND, Integer.parseInt(parts[2]));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cal;
	}

	/**
	 * 当前时间，格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getNowDate() {
		// A new formatter each call keeps formatter state out of shared use between threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
	}

	/**
	 * 日期（可带时间）转为显示格式，如 "2012-03-27" 得 "2012年03月27日"；无法解析时原样返回
	 */
	public static String getShowDate(String date) {
		if (date == null) {
			return "";
		}
		try {
			// "2012-03-27 10:20:30" is cut to "2012-03-27" and shown as "2012年03月27日".
			return new SimpleDateFormat("yyyy年MM月dd日").format(
					new SimpleDateFormat("yyyy-MM-dd").parse(splitDate(date)));
		} catch (ParseException e) {
			return date;
		}
	}

	/**
	 * "yyyy-MM-dd" 是星期几，前面带一个空格，如 " 星期二"
	 */
	public static String getWeek(String date) {
		// A Tuesday gives DAY_OF_WEEK 3, so WEEK[2].
		return " " + WEEK[getCalendar(date).get(Calendar.DAY_OF_WEEK) - 1];
	}

	/**
	 * 两个日期相差的天数（end 晚于 start 时为正）
	 */
	public static int getBetween(Calendar start, Calendar end) {
		// Adding zone and DST offsets compares local wall-clock times, so a daylight-saving shift
		// does not lose a day.
		long startMs = start.getTimeInMillis() + start.get(Calendar.ZONE_OFFSET) + start.get(Calendar.DST_OFFSET);
		long endMs = end.getTimeInMillis() + end.get(Calendar.ZONE_OFFSET) + end.get(Calendar.DST_OFFSET);
		// Floor rounds toward earlier: 2.5 days gives 2, and -0.5 gives -1.
		return (int) Math.floor((endMs - startMs) / (24 * 60 * 60 * 1000.0));
	}

	/**
	 * 取日期时间文字中的日期部分，如 "2012-03-27 10:20:30" 得 "2012-03-27"
	 */
	public static String splitDate(String dateTime) {
		if (dateTime == null) {
			return "";
		}
		String date = dateTime.trim();
		// A space splits first; the ISO form "2012-03-27T10:20:30" splits at 'T'.
		int i = date.indexOf(' ');
		if (i < 0) {
			i = date.indexOf('T');
		}
		return i < 0 ? date : date.substring(0, i);
	}
}
