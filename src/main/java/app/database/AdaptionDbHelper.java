/*
 * Stores per-user text entries in one SQLite table with an auto-increment aid, an item and a
 * userId. get builds one shared helper on first use and sets the static database handle. The
 * insert, query and update methods all run against that handle, so get must be called before any
 * of them. Insert failures are logged and dropped, while query and update pass errors to the
 * caller.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.Log;

/**
 * 调整数据
 */
public class AdaptionDbHelper extends SQLiteOpenHelper {

  public static String AID = "aid";
  public static String ITEM = "item";
  public static String USER_ID = "userId";
  public static final String TABLE = "Adaption";
  public static final int VERSION = 1;
  public static AdaptionDbHelper instance;
  /**
   * Static and shared by every instance method. It stays null until get has run, so calling
   * insert, query or update before that throws a NullPointerException.
   */
  public static SQLiteDatabase database;

  public static AdaptionDbHelper get(Context context) {
    if (instance == null) {
      instance = new AdaptionDbHelper(context);
    }
    // This runs on every call, not only the first one, so the handle is reopened if it was closed
    // in the meantime.
    database = instance.getWritableDatabase();
    return instance;
  }

  public AdaptionDbHelper(Context context) {
    super(context, "androidx.work.wit.adaption", null, VERSION);
  }

  /** 新增一条数据 */
  public void insertAdaption(String item, String userId) {
    // aid is not bound and no other column is unique, so REPLACE never finds a conflict. Each call
    // adds a new row, and one user can end up with several rows.
    String sql =
        "insert or replace into "
            + TABLE
            + "("
            + ITEM
            + ","
            + USER_ID
            + ") values(?,?)";
    try {
      database.execSQL(sql, new String[] {item, userId});
    } catch (SQLException e) {
      Log.error("TestAdaptionSqlite-->insertAdaption-->" + e);
    }
  }

  /** 查询对应用户的数据 */
  @SuppressLint("Range")
  public String queryAdaptionByUId(String userId) {
    String result = "";
    String sql = "select * from " + TABLE + " where " + USER_ID + " = ? ";
    Cursor cursor = database.rawQuery(sql, new String[] {userId});
    // Each matching row overwrites result, so the item of the row read last is returned. With no
    // match, the empty string is returned.
    while (cursor.moveToNext()) {
      result = cursor.getString(cursor.getColumnIndex(ITEM));
    }
    cursor.close();
    return result;
  }

  /** 更新 */
  public void updateAdaption(String item, String userId) {
    ContentValues contentValues = new ContentValues();
    contentValues.put(ITEM, item);
    database.update(TABLE, contentValues, USER_ID + " = ? ", new String[] {userId});
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String createTable =
        "CREATE TABLE IF NOT EXISTS "
            + TABLE
            + " ("
            + AID
            + " integer PRIMARY KEY AUTOINCREMENT,"
            + ITEM
            + " varchar,"
            + USER_ID
            + " varchar)";
    db.execSQL(createTable);
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    // Drops and recreates the table, which discards every stored row, whenever VERSION is raised.
    if (newVersion > oldVersion) {
      sqLiteDatabase.execSQL("drop table if exists " + TABLE);
      onCreate(sqLiteDatabase);
    }
  }
}
