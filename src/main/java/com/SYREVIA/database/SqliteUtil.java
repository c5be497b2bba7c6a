/*
 * Maps a plain bean class to one SQLite table by reflection. The second constructor takes the
 * table name from the bean's simple class name and makes one TEXT column per declared field, then
 * opens a writable database and creates the table if it is absent. Insert and update read field
 * values through Utilities.getFieldValue. The queries make beans with the class's no-argument
 * constructor and fill them with Utilities.setFieldValue. All of these share the column list,
 * whose order ties each cursor index to a field name, and the db handle opened by the constructor.
 */
package com.SYREVIA.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.SYREVIA.util.Utilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public class SqliteUtil<T> extends SQLiteOpenHelper {

	/**
	 * Passed to the helper; onUpgrade runs only when this rises above the version stored in the
	 * database file.
	 */
	private static final int DATABASE_VERSION = 1;
	/**
	 * One column name per declared field of the bean; create, insert, update and the queries walk
	 * it in the same order, so cursor column i always belongs to field i.
	 */
	private ArrayList<String> ltTableColumns = new ArrayList<String>();
	private SQLiteDatabase db;
	/**
	 * Prototype bean whose runtime class is instantiated for each row read; insertItems replaces
	 * it with the bean being inserted.
	 */
	private T object;
	/**
	 * Column named in the WHERE clause of deleteItems, getObject, updateObj and updateStatus.
	 */
	private String primaryKey = "";
	// 数据表名
	private String TABLE_NAME = "SCENERYDETAIL";

	/**
	 * Keeps the default table name, leaves the column list empty and opens no database handle.
	 */
	public SqliteUtil(Context context) {
		super(context, Utilities.DATABASE_NAME, null, DATABASE_VERSION);
	}

	public SqliteUtil(Context context, T object, String primaryKey) {
		super(context, Utilities.DATABASE_NAME, null, DATABASE_VERSION);
		this.object = object;
		// e.g. com.SYREVIA.entity.Order.OrderObject gives the table ORDEROBJECT.
		this.TABLE_NAME = object.getClass().getName()
				.substring(object.getClass().getName().lastIndexOf(".") + 1)
				.toUpperCase();
		this.primaryKey = primaryKey;
		getTArray(this.object);
		// The table name is set before getWritableDatabase, which may run onUpgrade and drop that
		// table; the columns are known before createTable, which rebuilds the table right after.
		db = this.getWritableDatabase();
		this.createTable(db);
	}

	/**
	 * 创建数据表
	 * 
	 * @param db
	 */
	private void createTable(SQLiteDatabase db) {
		// Fields orderId and sceneryName give "CREATE TABLE IF NOT EXISTS X ( orderId TEXT,
		// sceneryName TEXT )"; no key constraint is declared. With no columns the statement ends
		// in "( )", SQLite rejects it, and the error is only logged.
		String sql1 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( ";
		String tmpFeilds = "";
		Iterator<String> itr = this.ltTableColumns.iterator();
		while (itr.hasNext()) {
			String tmp = itr.next();
			if (tmpFeilds.equals("")) {
				tmpFeilds += tmp + " TEXT";
			} else {
				tmpFeilds += ", " + tmp + " TEXT";
			}

		}

		String sql = sql1 + tmpFeilds + " )";
		try {
			db.execSQL(sql);
		} catch (SQLException sqle) {
			Log.i("tcandroid:sql1 error = ", sql);
		}
	}

	private void getTArray(T obj) {
		ltTableColumns.clear();
		// getDeclaredFields includes private fields but not inherited ones, and the order it
		// returns becomes the column order.
		Field[] fields = obj.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			String key = fields[i].getName();
			ltTableColumns.add(key);
		}
	}

	public void close() {
		if (db != null)
			db.close();
		super.close();
	}

	public void deleteItems(String KeyValue) {
		String[] tmpColsValue = { KeyValue };
		try {
			// The key is bound as an argument, and every row whose primaryKey column equals it is
			// removed.
			db.delete(TABLE_NAME, primaryKey + " = ?", tmpColsValue);
		} catch (SQLException sqle) {
			Log.i("tcandroid:sql1 error = ", "Tab delete ");
		}
	}

	public void dropTable() {
		// There is no IF EXISTS, so dropping a missing table raises SQLException, which is logged.
		String sql = "drop table " + TABLE_NAME;
		try {
			db.execSQL(sql);
		} catch (SQLException sqle) {
			Log.i("tcandroid:sql1 error = ", sql);
		}
	}

	public ArrayList<T> getListObject() {
		ArrayList<T> lt = new ArrayList();
		T tmpobj = null;
		Iterator<String> itr = this.ltTableColumns.iterator();
		String columnList = "";
		while (itr.hasNext()) {
			columnList = columnList + itr.next() + " , ";
		}
		// Columns a and b give "a , b , ", which is cut to "a , b " and split into "a " and " b ";
		// SQLite ignores the spaces. With no columns, substring(0, -2) throws
		// StringIndexOutOfBoundsException, which the catch does not cover.
		String projection = columnList.substring(0, columnList.length() - 2);
		try {
			// 全要列
			Cursor cr = db.query(TABLE_NAME, projection.split(","), null, null, null,
					null, null);
			// Walks from the last row back to the first, so the list is in reverse cursor order.
			// On an empty cursor isBeforeFirst is already true, and an empty list is returned.
			cr.moveToLast();
			// 重复取列值
			while (!cr.isBeforeFirst()) {

				try {
					// Needs a public no-argument constructor; on failure the row is left out of
					// the list.
					tmpobj = (T) this.object.getClass().newInstance();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
					tmpobj = null;
				} catch (InstantiationException e) {
					e.printStackTrace();
					tmpobj = null;
				}
				for (int i = 0; i < ltTableColumns.size(); i++) {
					// Cursor index i matches ltTableColumns.get(i) because the projection was
					// built from the same list.
					Utilities.setFieldValue(tmpobj, ltTableColumns.get(i),
							String.class, cr.getString(i));
				}
				cr.moveToPrevious();
				if (tmpobj != null)
					lt.add(tmpobj);
			}
			cr.close();
		} catch (SQLException sqle) {
			Log.i("tcandroid:sql query error = ", projection);
		}
		return lt;

	}

	/**
	 * Returns the rows whose matchField column equals searchKey. matchField goes into the SQL text
	 * as is, and only searchKey is bound. An instantiation failure ends the loop and returns the
	 * beans built so far.
	 */
	public ArrayList<T> getListObject(String matchField, String searchKey) {
		Iterator<String> itr = this.ltTableColumns.iterator();
		String columnList = "";
		while (itr.hasNext()) {
			columnList = columnList + itr.next() + " , ";
		}
		ArrayList<T> lt = new ArrayList();
		String projection = columnList.substring(0, columnList.length() - 2);
		String[] tmpColsValue = { searchKey };
		try {
			// 全列
			Cursor cr = db.query(TABLE_NAME, projection.split(","), matchField + " = ?", tmpColsValue, null,
					null, null);
			cr.moveToFirst();
			while (!cr.isAfterLast()) {
				T tmpobj = (T) this.object.getClass().newInstance();
				for (int i = 0; i < this.ltTableColumns.size(); i++) {
					Utilities.setFieldValue(tmpobj, this.ltTableColumns.get(i),
							String.class, cr.getString(i));
				}
				cr.moveToNext();
				lt.add(tmpobj);
			}
			cr.close();
		} catch (SQLException sqle) {
			Log.i("tcandroid:sql query error = ", projection);
		} catch (IllegalAccessException | InstantiationException e) {
			e.printStackTrace();
		}
		return lt;

	}

	/**
	 * 获得bean
	 * 
	 * @param searchKey
	 * @return a new bean with the row's values, or null when no row has this key
	 */
	public T getObject(String searchKey) {
		T tmpobj = null;

		Iterator<String> itr = this.ltTableColumns.iterator();
		String columnList = "";
		while (itr.hasNext()) {
			columnList = columnList + itr.next() + " , ";
		}
		String projection = columnList.substring(0, columnList.length() - 2);
		String[] tmpColsValue = { searchKey };
		try {
			// 全列
			Cursor cr = db.query(TABLE_NAME, projection.split(","), primaryKey
					+ " = ?", tmpColsValue, null, null, null);
			cr.moveToFirst();
			// When several rows share the key, each one overwrites tmpobj, so the last row read is
			// returned.
			while (!cr.isAfterLast()) {
				tmpobj = (T) this.object.getClass().newInstance();
				for (int i = 0; i < this.ltTableColumns.size(); i++) {
					Utilities.setFieldValue(tmpobj, this.ltTableColumns.get(i),
							String.class, cr.getString(i));
				}
				cr.moveToNext();

			}
			cr.close();
		} catch (SQLException sqle) {
			Log.i("tcandroid:sql query error = ", projection);
		} catch (IllegalAccessException | InstantiationException e) {
			e.printStackTrace();
		}
		return tmpobj;

	}

	public void insertItems(T obj) {
		// The inserted bean becomes the shared object whose values are inserted.
		this.object = obj;

		Iterator<String> itr = this.ltTableColumns.iterator();
		String columnList = "";
		// Three columns give "?,?,?", one placeholder per bind argument, added in column order.
		String placeholders = "";
		ArrayList<String> bindArgs = new ArrayList<String>();
		while (itr.hasNext()) {
			String tmp = itr.next();
			columnList += tmp + " , ";
			if (placeholders.equals("")) {
				placeholders += "?";
			} else {
				placeholders += ",?";
			}
			// A null field is bound as SQL NULL.
			bindArgs.add(Utilities.getFieldValue(this.object, tmp));
		}
		columnList = columnList.substring(0, columnList.length() - 2);
		String sql = "insert into " + TABLE_NAME + " (" + columnList + " ) values ( "
				+ placeholders + ")";
		try {
			db.execSQL(sql, bindArgs.toArray());
		} catch (SQLException sqle) {
			Log.i("tcandroid:sql1 error = ", sql);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops only the table of the bean this helper was constructed for, since TABLE_NAME is
		// set before the database is opened.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

	/**
	 * @param keyValue
	 *            要修改值的记录对应的主键值
	 */
	public boolean updateObj(String keyValue, T obj) {
		// Serialises this method with updateStatus on the same helper instance.
		synchronized (this) {
			ContentValues cv = new ContentValues();
			Iterator<String> itr = this.ltTableColumns.iterator();
			while (itr.hasNext()) {
				String tmp = itr.next();
				cv.put(tmp, Utilities.getFieldValue(obj, tmp));
			}
			// True when at least one row changed; String.valueOf turns a null key into the text
			// "null".
			return db.update(TABLE_NAME, cv, primaryKey + " = ?",
					new String[] { String.valueOf(keyValue) }) > 0;

		}
	}

	/**
	 * @param keyValue
	 *            要修改值的字段对应的主键值
	 * @param fieldName
	 *            要修改值的字段
	 * @param newValue
	 *            要修改为的值
	 */
	public boolean updateStatus(String keyValue, String fieldName,
			String newValue) {
		synchronized (this) {
			ContentValues cv = new ContentValues();
			// fieldName is not checked against the column list, so a name that is not a column is
			// left to SQLite to reject.
			cv.put(fieldName, newValue);
			return db.update(TABLE_NAME, cv, primaryKey + " = ?",
					new String[] { String.valueOf(keyValue) }) > 0;

		}
	}

}
