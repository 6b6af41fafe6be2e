/*
 * Stores factor scores per user in a SQLite table whose rows hold item, score, description and
 * userId, all as text. get creates the shared helper on first use and sets the static database
 * handle that the insert, delete and query methods use, so get must run first. Inserts always
 * append rather than overwrite, so replacing a user's scores means calling deleteFactory before
 * inserting again.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.Log;

import com.bradanix.tool.bean.TestFactoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 因子数据库
 */
public class FactoryDbHelper extends SQLiteOpenHelper {

  public static final String TABLE = "Factory";
  public static final int VERSION = 1;
  public static FactoryDbHelper instance;
  /**
   * Static and shared. It stays null until get has run.
   */
  public static SQLiteDatabase database;
  /** 因子 id */
  public static String FID = "fid";
  /** 因子名称 */
  public static String ITEM = "item";
  /** 得分 */
  public static String SCORE = "score";
  /** 因子解释 */
  public static String DESC = "description";
  /** 用户 id */
  public static String USER_ID = "userId";

  public static FactoryDbHelper get(Context context) {
    if (instance == null) {
      instance = new FactoryDbHelper(context);
    }
    database = instance.getWritableDatabase();
    return instance;
  }

  public FactoryDbHelper(Context context) {
    super(context, "androidx.work.wit.factory", null, VERSION);
  }

  public void insertFactory(TestFactoryBean testFactoryBean, String userId) {
    // fid is not bound and no other column is unique, so REPLACE never triggers. Inserting the
    // same bean twice stores two identical rows.
    String sql =
        "insert or replace into "
            + TABLE
            + "("
            + ITEM
            + ","
            + SCORE
            + ","
            + DESC
            + ","
            + USER_ID
            + ") values(?,?,?,?)";
    try {
      // The bind order must match the column list above: item, score, description, then userId.
      database.execSQL(
          sql,
          new String[] {
            testFactoryBean.item, testFactoryBean.score, testFactoryBean.desc, userId
          });
    } catch (SQLException e) {
      Log.error("TestFactorySqlite-->insertFactory-->" + e);
    }
  }

  public void deleteFactory(String userId) {
    // Removes every row for that user. When nothing matches, it deletes nothing and raises no
    // error.
    database.delete(TABLE, USER_ID + " = ? ", new String[] {userId});
  }

  @SuppressLint("Range")
  public List<TestFactoryBean> queryFactoryByUId(String userId) {
    List<TestFactoryBean> factoryBeans = new ArrayList<>();
    String sql = "select * from " + TABLE + " where " + USER_ID + " = ? ";
    Cursor cursor = database.rawQuery(sql, new String[] {userId});
    // Builds one bean per matching row from item, score and description, leaving out fid and
    // userId. When nothing matches, the result is an empty list, not null.
    while (cursor.moveToNext()) {
      TestFactoryBean factoryBean = new TestFactoryBean();
      factoryBean.item = cursor.getString(cursor.getColumnIndex(ITEM));
      factoryBean.score = cursor.getString(cursor.getColumnIndex(SCORE));
      factoryBean.desc = cursor.getString(cursor.getColumnIndex(DESC));
      factoryBeans.add(factoryBean);
    }
    cursor.close();
    return factoryBeans;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String createTable =
        "CREATE TABLE IF NOT EXISTS "
            + TABLE
            + " ("
            + FID
            + " integer PRIMARY KEY AUTOINCREMENT,"
            + ITEM
            + " varchar,"
            + SCORE
            + " varchar,"
            + DESC
            + " varchar,"
            + USER_ID
            + " varchar)";
    db.execSQL(createTable);
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    // Any raise of VERSION drops the table, and with it every stored score.
    if (newVersion > oldVersion) {
      sqLiteDatabase.execSQL("drop table if exists " + TABLE);
      onCreate(sqLiteDatabase);
    }
  }
}
