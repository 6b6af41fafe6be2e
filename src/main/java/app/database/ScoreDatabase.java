/*
 * Records item and score pairs tagged with a user id, and lists or deletes them per user. get
 * builds the shared helper once and puts its writable connection in the static database field used
 * by the other methods, so it must be called first. Scores are stored as text in a varchar column,
 * so any arithmetic on them is left to callers.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.Log;

import com.bradanix.tool.bean.TestScoreBean;

import java.util.ArrayList;
import java.util.List;

public class ScoreDatabase extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "Score";     // 数据表名称
    public static final int VERSION = 1;                 // 数据库版本
    public static ScoreDatabase instance;                // 数据库辅助类的实例
    public static SQLiteDatabase database;               // 数据库的实例
    public static String AID = "aid";                    // 分数识别码的字段
    public static String ITEM = "item";                  // 题目内容的字段
    public static String SCORE = "score";                // 成绩分数的字段
    public static String USER_ID = "userId";             // 用户标识的字段

    public ScoreDatabase(Context context) {
        super(context, "androidx.work.wit.score", null, VERSION);
    }

    // 获取数据库辅助类的实例
    public static ScoreDatabase get(Context context) {
        if (instance == null) {  // 如果还没有创建实例，就新建一个实例
            instance = new ScoreDatabase(context);
        }
        database = instance.getWritableDatabase(); // 获得可写数据库的访问权限
        return instance;  // 返回数据库辅助类的实例
    }

    // 删除分数
    public void deleteScore(String userId) {
        // Every row with this user id is removed; the count that delete returns is ignored, so
        // deleting an unknown user does nothing visible.
        String where = USER_ID+" = ? ";
        database.delete(TABLE_NAME, where, new String[]{userId});
    }

    // 登记分数
    public void insertScore(String item, String score, String userId) {
        // The only unique column is the generated aid, which this insert never supplies, so "or
        // replace" finds no conflict and each call appends a row; saving the same item twice for a
        // user leaves two rows.
        String sql = "insert or replace into "+TABLE_NAME+
                "("+ITEM+","+SCORE+","+USER_ID+") values(?,?,?)";
        try {
            database.execSQL(sql, new String[]{item, score, userId});
        } catch (SQLException e) {
            // Logged and swallowed; the caller gets no sign the score was lost.
            Log.error("TestScoreSqlite-->insertScore-->"+e);
        }
    }

    // 创建数据库，若该数据库已存在则忽略
    // sqLiteDatabase 数据库连接对象
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 新建存储分数信息的数据表
        String sql = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("+
                AID +" integer PRIMARY KEY AUTOINCREMENT,"+
                ITEM +" varchar,"+
                SCORE +" varchar,"+
                USER_ID +" varchar)";
        sqLiteDatabase.execSQL(sql); // 执行建表任务
    }

    // 更新数据库
    // sqLiteDatabase 数据库连接对象
    // oldVersion     旧版数据库的版本号
    // newVersion     新版数据库的版本号
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // A version bump drops every stored score.
        if (newVersion > oldVersion) { // 新版的版本号更大
            // 删除原来的数据表
            sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME);
            // 重新创建数据表
            onCreate(sqLiteDatabase);
        }
    }

    // 根据用户标识查询分数
    @SuppressLint("Range")
    public List<TestScoreBean> queryScoreByUId(String userId) {
        List<TestScoreBean> list = new ArrayList<TestScoreBean>();
        // Rows come back in SQLite's scan order with no ORDER BY; an unknown user gives an empty
        // list, not null.
        String sql = "select * from "+TABLE_NAME+" where "+USER_ID+" = ? ";
        // A null userId makes rawQuery throw IllegalArgumentException.
        Cursor cursor = database.rawQuery(sql, new String[]{userId});
        while (cursor.moveToNext()) {  // 游标移到下一行，判断该行是否存在
            TestScoreBean score = new TestScoreBean();
            // Only item and score are copied; aid and userId are not read into the bean.
            score.item = (cursor.getString(cursor.getColumnIndex(ITEM)));
            score.score = (cursor.getString(cursor.getColumnIndex(SCORE)));
            list.add(score);
        }
        cursor.close();  // 关闭游标
        return list;
    }
}
