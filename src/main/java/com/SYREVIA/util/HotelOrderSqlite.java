/*
 * Stores hotel orders locally. Each method opens a SqliteUtil for HotelOrderObject keyed on
 * serialId, does one insert, read, delete or update, then closes it, so no connection outlives a
 * call. The order argument goes to the SqliteUtil constructor in every method, including delete
 * and cancel, where the row itself is found only by serialId.
 */
package com.SYREVIA.util;

import android.content.Context;

import com.SYREVIA.database.SqliteUtil;
import com.SYREVIA.entity.hotel.HotelOrderObject;

import java.util.ArrayList;

/**
 * 酒店订单的本地保存（表 HOTELORDEROBJECT，以订单流水号 serialId 为主键）
 */
public class HotelOrderSqlite {
	/**
	 * Key column name given to SqliteUtil; delete, update and cancel find the row by its value.
	 */
	private static final String PRIMARY_KEY = "serialId";

	public static void saveOrderObjToSqlite(Context context, HotelOrderObject order) {
		SqliteUtil<HotelOrderObject> sqlite = new SqliteUtil<HotelOrderObject>(context, order, PRIMARY_KEY);
		sqlite.insertItems(order);
		sqlite.close();
	}

	/**
	 * 全部本地酒店订单，最近保存的在前
	 */
	public static ArrayList<HotelOrderObject> getOrderListFromSqlite(Context context, HotelOrderObject order) {
		SqliteUtil<HotelOrderObject> sqlite = new SqliteUtil<HotelOrderObject>(context, order, PRIMARY_KEY);
		ArrayList<HotelOrderObject> list = sqlite.getListObject();
		sqlite.close();
		return list;
	}

	public static void deleteOrderInSqlite(Context context, HotelOrderObject order, String serialId) {
		SqliteUtil<HotelOrderObject> sqlite = new SqliteUtil<HotelOrderObject>(context, order, PRIMARY_KEY);
		sqlite.deleteItems(serialId);
		sqlite.close();
	}

	/**
	 * 用 order 的全部字段更新流水号为 serialId 的订单
	 */
	public static void UpdateOrderInSqlite(Context context, HotelOrderObject order, String serialId) {
		SqliteUtil<HotelOrderObject> sqlite = new SqliteUtil<HotelOrderObject>(context, order, PRIMARY_KEY);
		// The whole order is written over the row whose key is serialId.
		sqlite.updateObj(serialId, order);
		sqlite.close();
	}

	/**
	 * 将流水号为 serialId 的订单状态改为已取消
	 */
	public static void CancelOrderInSqlite(Context context, HotelOrderObject order, String serialId) {
		SqliteUtil<HotelOrderObject> sqlite = new SqliteUtil<HotelOrderObject>(context, order, PRIMARY_KEY);
		// Writes the text "已取消" into the orderStatus column; scenery orders use orderStatusDesc
		// instead, so status checks must read the column for their order type.
		sqlite.updateStatus(serialId, "orderStatus", "已取消");
		sqlite.close();
	}
}
