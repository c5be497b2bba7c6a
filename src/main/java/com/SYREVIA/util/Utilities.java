/*
 * Shared global state and reflection helpers. The static fields carry cache paths, coordinates,
 * the last route plans and an order flag between screens. CheckFileRoot fills the two cache paths
 * from the application's files directory. getFieldValue and setFieldValue read and write a named
 * field through getField, which walks up the object's class hierarchy.
 */
package com.SYREVIA.util;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.baidu.mapapi.MKRoute;
import com.baidu.mapapi.MKTransitRoutePlan;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 全局变量及通用方法
 */
public class Utilities {
	// 数据库名
	public static final String DATABASE_NAME = "scenery.db";
	// 图片缓存目录、接口数据缓存目录（以"/"结尾），由CheckFileRoot设置
	public static String FILE_ROOT = null;
	public static String JSON_FILE_ROOT = null;

	// 当前景点所在城市ID及坐标
	public static String CityId = "";
	public static String strLocalLat = "0";
	public static String strLocalLong = "0";
	// 定位得到的当前位置，"0"表示尚未定位
	public static String strLBSLat = "0";
	public static String strLBSLong = "0";

	// 取消订单后返回时是否关闭订单结果页
	public static boolean bReOrder = false;

	// 最近一次查询到的驾车/步行路线和公交方案
	public static MKRoute mkRoute = null;
	public static MKTransitRoutePlan tranRoute = null;

	/**
	 * 创建图片及接口数据的缓存目录（位于应用的files目录下）
	 */
	public static void CheckFileRoot(Application app) {
		File root = app.getFilesDir();
		File img = new File(root, "images");
		File json = new File(root, "json");
		img.mkdirs();
		json.mkdirs();
		// The trailing slash lets callers append a file name directly. mkdirs returns false for a
		// directory that already exists, and its result is not checked.
		FILE_ROOT = img.getAbsolutePath() + "/";
		JSON_FILE_ROOT = json.getAbsolutePath() + "/";
	}

	public static void showToast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	private static Field getField(Object obj, String fieldName) {
		Class<?> c = obj.getClass();
		// Searches from the runtime class up through its superclasses, so a field declared in a
		// parent is found even when it is private. A field of the same name in a subclass hides
		// the parent's.
		while (c != null) {
			try {
				return c.getDeclaredField(fieldName);
			} catch (NoSuchFieldException e) {
				c = c.getSuperclass();
			}
		}
		return null;
	}

	/**
	 * 取对象的字段值，非String类型返回其文字形式；字段为空、不存在或由编译器生成时返回null
	 */
	public static String getFieldValue(Object obj, String fieldName) {
		if (obj == null) {
			return null;
		}
		Field field = getField(obj, fieldName);
		// Compiler-generated fields, such as an inner class's reference to its outer instance, are
		// treated like absent ones.
		if (field == null || field.isSynthetic()) {
			return null;
		}
		try {
			field.setAccessible(true);
			Object value = field.get(obj);
			// Non-string values go through String.valueOf, so an Integer 5 becomes "5", while a
			// null value stays null.
			return value == null ? null : String.valueOf(value);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 给对象的字段赋值，type为值的类型；字段不存在、为常量或类型不符时不做修改
	 */
	public static void setFieldValue(Object obj, String fieldName, Class<?> type, Object value) {
		if (obj == null) {
			return;
		}
		Field field = getField(obj, fieldName);
		// The field's type must accept the given type. A field of type Object accepts
		// String.class, but an int field needs int.class, because
		// int.class.isAssignableFrom(Integer.class) is false.
		if (field == null || field.isSynthetic() || Modifier.isFinal(field.getModifiers())
				|| !field.getType().isAssignableFrom(type)) {
			return;
		}
		try {
			field.setAccessible(true);
			// The value itself is not checked against type. If the two differ, set throws
			// IllegalArgumentException, which is printed and otherwise ignored.
			field.set(obj, value);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
