/*
 * Stores test users as a name and a sex in a SQLite table. Users can be read as a full list, by a
 * name substring or by an exact name. get creates the shared helper once and keeps the writable
 * connection in the static database field. Every query and write uses that field, so get must run
 * first. Names are not unique, so several rows can share one name.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.Log;

import com.bradanix.tool.bean.TestUserBean;

import java.util.ArrayList;
import java.util.List;

public class UserDatabase extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "User";      // 数据表名称
    public static final int VERSION = 1;                 // 数据库版本
    public static UserDatabase instance;                 // 数据库辅助类的实例
    public static SQLiteDatabase database;               // 数据库的实例
    public static final String COLUMN_UID = "uid";       // 用户标识的字段
    public static final String COLUMN_NAME = "name";     // 用户名的字段
    public static final String COLUMN_SEX = "sex";       // 用户性别的字段

    public UserDatabase(Context context) {
        // This file is separate from the result, score and question files, so clearUser empties
        // only this table.
        super(context, "androidx.work.wit.user", null, VERSION);
    }

    // 获取数据库辅助类的实例
    public static UserDatabase get(Context context) {
        if (instance == null) {  // 如果还没有创建实例，就新建一个实例
            instance = new UserDatabase(context);
        }
        // Refreshes the static connection each time so methods never run on one left closed by an
        // earlier caller.
        database = instance.getWritableDatabase(); // 获得可写数据库的访问权限
        return instance;  // 返回数据库辅助类的实例
    }

    // 清空测试用户
    public void clearUser() {
        // 删除数据表的全部记录
        database.execSQL("delete from "+TABLE_NAME);
    }

    // 登记用户姓名和性别
    public void insertUser(String name, String sex) {
        // Only the generated uid is unique and it is never supplied, so no insert conflicts;
        // registering the same name twice gives two rows.
        String sql = "insert or replace into " + TABLE_NAME +
                "(" + COLUMN_NAME + "," + COLUMN_SEX + ") values(?,?)";
        try {
            // 把新记录插入、替换到数据表的字段中
            database.execSQL(sql, new String[]{name, sex});
        } catch (SQLException e) {
            // The error is only logged, so the caller cannot tell whether the user was stored.
            Log.error("TestUserSqlite-->insertUser-->" + e);
        }
    }

    // 创建数据库，若该数据库已存在则忽略
    // sqLiteDatabase 数据库连接对象
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 新建存储用户姓名、性别的数据表
        String sql = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("+
                COLUMN_UID +" integer PRIMARY KEY AUTOINCREMENT,"+
                COLUMN_NAME +" varchar,"+
                COLUMN_SEX +" varchar)";
        sqLiteDatabase.execSQL(sql); // 执行建表任务
    }

    // 更新数据库
    // sqLiteDatabase 数据库连接对象
    // oldVersion     旧版数据库的版本号
    // newVersion     新版数据库的版本号
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // A version bump drops every stored user.
        if (newVersion > oldVersion) { // 新版的版本号更大
            // 删除原来的数据表
            sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME);
            // 重新创建数据表
            onCreate(sqLiteDatabase);
        }
    }

    // 查询所有的测试用户
    @SuppressLint("Range")
    public List<TestUserBean> queryAllUser() {
        List<TestUserBean> list = new ArrayList<TestUserBean>();
        String sql = "select * from "+TABLE_NAME;
        // Passing null as the arguments is fine here because the SQL has no placeholders.
        Cursor cursor = database.rawQuery(sql, null);
        while (cursor.moveToNext()) {  // 游标移到下一行，判断该行是否存在
            TestUserBean user = new TestUserBean();
            // uid is not read into the bean; only name and sex reach the caller.
            user.name = (cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
            user.sex = (cursor.getString(cursor.getColumnIndex(COLUMN_SEX)));
            list.add(user);
        }
        cursor.close();  // 关闭游标，释放资源
        return list;     // 返回用户信息的列表对象
    }

    // 根据关键字查询测试用户
    @SuppressLint("Range")
    public List<TestUserBean> queryUserByKey(String key) {
        List<TestUserBean> list = new ArrayList<TestUserBean>();
        String sql = "select * from "+TABLE_NAME+" where "+COLUMN_NAME+" like ?";
        // Wrapping key in % matches it anywhere in the name, and SQLite LIKE ignores ASCII case,
        // so "an" finds "Anna" and "Zhang". A % or _ inside key also acts as a wildcard, and a
        // null key becomes "%null%".
        Cursor cursor = database.rawQuery(sql, new String[]{"%"+key+"%"});
        while (cursor.moveToNext()) {  // 游标移到下一行，判断该行是否存在
            TestUserBean user = new TestUserBean();
            user.name = (cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
            user.sex = (cursor.getString(cursor.getColumnIndex(COLUMN_SEX)));
            list.add(user);
        }
        cursor.close();  // 关闭游标，释放资源
        return list;     // 返回用户信息的列表对象
    }

    // 根据名称查询测试用户
    @SuppressLint("Range")
    public TestUserBean queryUserByName(String name) {
        String sql = "select * from "+TABLE_NAME+" where "+COLUMN_NAME+" = ?";
        // 名称作为参数绑定，空值按文本 "null" 匹配
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(name)});
        // When several users share the name, only the first row in scan order is returned.
        if (cursor.moveToNext()) {  // 游标移到下一行，判断该行是否存在
            TestUserBean user = new TestUserBean();
            user.name = (cursor.getString(cursor.getColumnIndex(COLUMN_NAME)));
            user.sex = (cursor.getString(cursor.getColumnIndex(COLUMN_SEX)));
            // The cursor is closed before the early return so it is released on the found path as
            // well.
            cursor.close();  // 关闭游标，释放资源
            return user;  // 返回查询到的用户信息
        }
        cursor.close();  // 关闭游标，释放资源
        return null;  // 返回空值
    }
}
