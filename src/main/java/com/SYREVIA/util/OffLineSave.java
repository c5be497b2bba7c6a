/*
 * Stores scenery orders locally. Each method opens a SqliteUtil for OrderObject keyed on
 * orderSerialId, does one insert, read, delete or update, then closes it. The order argument
 * reaches the SqliteUtil constructor in every method, even where only the serial id picks the row.
 */
package com.SYREVIA.util;

import android.content.Context;

import com.SYREVIA.database.SqliteUtil;
import com.SYREVIA.entity.Order.OrderObject;

import java.util.ArrayList;

/**
 * 景点订单的本地保存（表 ORDEROBJECT，以订单流水号 orderSerialId 为主键）
 */
public class OffLineSave {
	/**
	 * Key column name given to SqliteUtil; delete, update and cancel locate the row by its value.
	 */
	private static final String PRIMARY_KEY = "orderSerialId";

	public static void saveOrderObjToSqlite(Context context, OrderObject order) {
		SqliteUtil<OrderObject> sqlite = new SqliteUtil<OrderObject>(context, order, PRIMARY_KEY);
		sqlite.insertItems(order);
		sqlite.close();
	}

	/**
	 * 全部本地订单，最近保存的在前
	 */
	public static ArrayList<OrderObject> getOrderListFromSqlite(Context context, OrderObject order) {
		SqliteUtil<OrderObject> sqlite = new SqliteUtil<OrderObject>(context, order, PRIMARY_KEY);
		ArrayList<OrderObject> list = sqlite.getListObject();
		sqlite.close();
		return list;
	}

	public static void deleteOrderInSqlite(Context context, OrderObject order, String orderSerialId) {
		SqliteUtil<OrderObject> sqlite = new SqliteUtil<OrderObject>(context, order, PRIMARY_KEY);
		sqlite.deleteItems(orderSerialId);
		sqlite.close();
	}

	/**
	 * 用 order 的全部字段更新流水号为 orderSerialId 的订单
	 */
	public static void UpdateOrderInSqlite(Context context, OrderObject order, String orderSerialId) {
		SqliteUtil<OrderObject> sqlite = new SqliteUtil<OrderObject>(context, order, PRIMARY_KEY);
		// All fields of order replace those of the row keyed by orderSerialId.
		sqlite.updateObj(orderSerialId, order);
		sqlite.close();
	}

	/**
	 * 将流水号为 orderSerialId 的订单标为已取消
	 */
	public static void CancelOrderInSqlite(Context context, OrderObject order, String orderSerialId) {
		SqliteUtil<OrderObject> sqlite = new SqliteUtil<OrderObject>(context, order, PRIMARY_KEY);
		// Sets orderStatusDesc to the text "已取消"; hotel orders keep this status in orderStatus
		// instead.
		sqlite.updateStatus(orderSerialId, "orderStatusDesc", "已取消");
		sqlite.close();
	}
}
