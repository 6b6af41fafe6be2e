/*
 * Keeps one text result for each pair of category name and tester in a SQLite table. The shared
 * helper from get puts the writable connection in the static database field. insertResult,
 * queryResult and clearResult all use that field, so get must run first. Saving a result for a
 * pair that already has one replaces it, and reading a pair with no saved result gives an empty
 * string.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.Log;

public class ResultDatabase extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "Result";    // 数据表名称
    public static final int VERSION = 1;                 // 数据库版本
    public static ResultDatabase instance;               // 数据库辅助类的实例
    public static SQLiteDatabase database;               // 数据库的实例
    public static final String COLUMN_ID = "tid";        // 测试码的字段
    public static final String COLUMN_NAME = "name";     // 类别名称的字段
    public static final String COLUMN_CONTENT = "content";// 测试结果的字段
    public static final String COLUMN_TESTER = "tester"; // 测试用户的字段

    public ResultDatabase(Context context) {
        // The file is separate from the other helpers' files, so clearing this table leaves users,
        // scores and questions untouched.
        super(context, "androidx.work.wit.result", null, VERSION);
    }

    // 获取数据库辅助类的实例
    public static ResultDatabase get(Context context) {
        if (instance == null) {  // 如果还没有创建实例，就新建一个实例
            instance = new ResultDatabase(context);
        }
        // Re-fetched on each get so the static field holds a live connection even if it was closed
        // after an earlier call.
        database = instance.getWritableDatabase(); // 获得可写数据库的访问权限
        return instance;  // 返回数据库辅助类的实例
    }

    // 清空测试结果
    public void clearResult() {
        // 删除数据表的全部记录
        database.execSQL("delete from "+TABLE_NAME);
    }

    // 登记测试结果
    public void insertResult(String name, String content, String tester) {
        // Name and tester together are unique, so a retake replaces the tester's earlier result.
        String sql = "insert or replace into " + TABLE_NAME +
                "(" + COLUMN_NAME + "," + COLUMN_CONTENT + "," + COLUMN_TESTER + ") values(?,?,?)";
        // On a conflict SQLite deletes the old row and inserts a new one, so the result gets a
        // fresh tid; AUTOINCREMENT keeps earlier tids from being reused.
        try {
            // 把新记录插入、替换到数据表的字段中
            database.execSQL(sql, new String[]{name, content, tester});
        } catch (SQLException e) {
            // The error is logged and swallowed; the caller is not told the result was not saved.
            Log.error("TestResultSqlite-->insertResult-->" + e);
        }
    }

    // 创建数据库，若该数据库已存在则忽略
    // sqLiteDatabase 数据库连接对象
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 新建存储类别名称、测试结果的数据表
        String sql = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("+
                COLUMN_ID +" integer PRIMARY KEY AUTOINCREMENT,"+
                COLUMN_NAME +" varchar,"+
                COLUMN_CONTENT +" varchar,"+
                COLUMN_TESTER +" varchar,"+
                "unique("+COLUMN_NAME+","+COLUMN_TESTER+"))";
        sqLiteDatabase.execSQL(sql); // 执行建表任务
    }

    // 更新数据库
    // sqLiteDatabase 数据库连接对象
    // oldVersion     旧版数据库的版本号
    // newVersion     新版数据库的版本号
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // A version bump drops every saved result.
        if (newVersion > oldVersion) { // 新版的版本号更大
            // 删除原来的数据表
            sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME);
            // 重新创建数据表
            onCreate(sqLiteDatabase);
        }
    }

    // 查询指定名称和用户的测试结果
    @SuppressLint("Range")
    public String queryResult(String name, String tester) {
        // At most one row matches, as name and tester are unique together.
        String sql = "select * from "+TABLE_NAME+" where "+COLUMN_NAME+" =? "+
                " and "+COLUMN_TESTER+" =? ";
        // Starts as "" so that a pair with no row returns an empty string; a matching row whose
        // content was stored as null returns null instead.
        String content = "";
        // rawQuery throws IllegalArgumentException for a null bind value, so name and tester must
        // both be non-null.
        Cursor cursor = database.rawQuery(sql, new String[]{name, tester});
        if (cursor.moveToNext()) {
            content = cursor.getString(cursor.getColumnIndex(COLUMN_CONTENT));
        }
        cursor.close();  // 关闭游标，释放资源
        return content;  // 返回查询到的指定名称和用户的测试结果
    }
}
