/*
 * Maps plain beans onto tables of the app's local SQLite database. A class name gives the table
 * name and each instance field gives a column: list builds a bean for each row of a raw query by
 * matching column names to fields, and saveOrUpdate writes a bean's fields back as one row. Each
 * public method opens its own connection with open and closes it before returning, so no
 * connection is kept between calls. On first use, open copies in the database file when it does
 * not exist yet.
 */
package com.dorsara.platform.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.dorsara.platform.tools.JEREHDBCopyTools;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's local SQLite database (JRM_DB, first copied from R.raw.backupdb by JEREHDBCopyTools) and
 * a small mapping of beans onto it: class PhoneLocalFile is table Phone_Local_File, field bizId is
 * column biz_id. Saving writes the non-null fields whose columns the table has (the others take the
 * column default) and replaces the row with the same primary key.
 */
public class JEREHDBService {
	public static final String DB_NAME = "JRM_DB";

	private static SQLiteDatabase open(Context ctx) {
		// getDatabasePath points into the app's databases directory. When the file is missing,
		// initDB is expected to create it there before the read-write open below.
		File f = ctx.getDatabasePath(DB_NAME);
		if (!f.exists()) {
			new JEREHDBCopyTools(ctx).initDB();
		}
		return SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * camelCase to snake_case: "bizId" gives "biz_id", "PhoneLocalFile" gives "Phone_Local_File".
	 */
	private static String snake(String name) {
		// An underscore goes before every upper-case letter except the first, and case is kept.
		// For example, "fileId" becomes "file_Id", which callers lower-case to "file_id".
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (i > 0 && Character.isUpperCase(c)) {
				sb.append('_');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	private static String table(Class<?> cls) {
		return snake(cls.getSimpleName());
	}

	/**
	 * The instance fields of cls by lower-case column name.
	 */
	private static Map<String, Field> columns(Class<?> cls) {
		Map<String, Field> map = new HashMap<String, Field>();
		for (Field f : cls.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers())) {
				f.setAccessible(true);
				map.put(snake(f.getName()).toLowerCase(), f);
			}
		}
		return map;
	}

	/**
	 * Runs sql as given and returns one new cls per row. cls must have an accessible no-argument
	 * constructor. A column with no matching field, or a NULL value, leaves that field at its
	 * default. Any reflection or cursor failure comes out as a RuntimeException after the cursor
	 * and database are closed.
	 */
	public static <T> List<T> list(Context ctx, Class<T> cls, String sql) {
		List<T> list = new ArrayList<T>();
		Map<String, Field> fields = columns(cls);
		SQLiteDatabase db = open(ctx);
		Cursor c = db.rawQuery(sql, null);
		try {
			while (c.moveToNext()) {
				T obj = cls.newInstance();
				for (int i = 0; i < c.getColumnCount(); i++) {
					Field f = fields.get(c.getColumnName(i).toLowerCase());
					if (f != null && !c.isNull(i)) {
						f.set(obj, read(c, i, f.getType()));
					}
				}
				list.add(obj);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			c.close();
			db.close();
		}
		return list;
	}

	/**
	 * Picks the cursor getter from the field's declared type. Booleans are stored as integers, so
	 * 0 reads as false and any other value reads as true. Every other type, String included, is
	 * read as text.
	 */
	private static Object read(Cursor c, int i, Class<?> t) {
		if (t == int.class || t == Integer.class) {
			return c.getInt(i);
		} else if (t == long.class || t == Long.class) {
			return c.getLong(i);
		} else if (t == double.class || t == Double.class) {
			return c.getDouble(i);
		} else if (t == float.class || t == Float.class) {
			return c.getFloat(i);
		} else if (t == boolean.class || t == Boolean.class) {
			return c.getInt(i) != 0;
		}
		return c.getString(i);
	}

	/**
	 * Runs the whole query through list and keeps only the first row. It returns null when there
	 * are no rows.
	 */
	public static <T> T singleLoadBySQL(Context ctx, Class<T> cls, String sql) {
		List<T> list = list(ctx, cls, sql);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * Inserts the entity, replacing the row with the same primary key.
	 */
	public static void saveOrUpdate(Context ctx, Object entity) {
		// Gets the table name from the runtime class, so a subclass maps to its own table.
		String table = table(entity.getClass());
		SQLiteDatabase db = open(ctx);
		try {
			Set<String> names = new HashSet<String>();
			// Column names from the table's schema. Fields the table lacks are skipped instead of
			// making the insert fail.
			Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
			while (c.moveToNext()) {
				names.add(c.getString(c.getColumnIndex("name")).toLowerCase());
			}
			c.close();
			ContentValues cv = new ContentValues();
			for (Map.Entry<String, Field> e : columns(entity.getClass()).entrySet()) {
				Object v = e.getValue().get(entity);
				// Field.get boxes primitives, so an int field of 0 is still written as 0. Only
				// reference fields holding null are left out, and those columns take their
				// default.
				if (!names.contains(e.getKey()) || v == null) {
					continue;
				} else if (v instanceof Boolean) {
					cv.put(e.getKey(), (Boolean) v ? 1 : 0);
				} else if (v instanceof Double || v instanceof Float) {
					cv.put(e.getKey(), ((Number) v).doubleValue());
				} else if (v instanceof Number) {
					cv.put(e.getKey(), ((Number) v).longValue());
				} else {
					cv.put(e.getKey(), v.toString());
				}
			}
			// With CONFLICT_REPLACE, SQLite deletes any row that clashes on the primary key or
			// another unique constraint, then inserts this one.
			db.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			db.close();
		}
	}

	/**
	 * Runs any single SQL statement through execSQL, not only a DELETE.
	 */
	public static void delete(Context ctx, String sql) {
		SQLiteDatabase db = open(ctx);
		try {
			db.execSQL(sql);
		} finally {
			db.close();
		}
	}

	/**
	 * Deletes the rows of cls's table whose fieldName column equals value.
	 */
	public static void delete(Context ctx, Class<?> cls, String fieldName, Object value) {
		SQLiteDatabase db = open(ctx);
		try {
			// fieldName goes through the same snake conversion as the fields, and value is bound
			// as text. For example, ("bizId", 7) deletes where biz_id = '7'.
			db.delete(table(cls), snake(fieldName) + "=?", new String[] { String.valueOf(value) });
		} finally {
			db.close();
		}
	}

	public static void deleteAll(Context ctx, Class<?> cls) {
		SQLiteDatabase db = open(ctx);
		try {
			db.delete(table(cls), null, null);
		} finally {
			db.close();
		}
	}

	/**
	 * The number of rows selectSql returns.
	 */
	public static int count(Context ctx, String selectSql) {
		// getCount steps through the whole result set to count it, so the cost grows with the
		// number of rows.
		SQLiteDatabase db = open(ctx);
		try {
			Cursor c = db.rawQuery(selectSql, null);
			int n = c.getCount();
			c.close();
			return n;
		} finally {
			db.close();
		}
	}

	public static int count(Context ctx, Class<?> cls) {
		SQLiteDatabase db = open(ctx);
		try {
			// queryNumEntries runs SELECT COUNT(*) on the table; its long result is narrowed to
			// int here.
			return (int) DatabaseUtils.queryNumEntries(db, table(cls));
		} finally {
			db.close();
		}
	}
}
