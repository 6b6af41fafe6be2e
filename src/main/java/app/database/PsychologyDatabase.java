/*
 * Stores quiz questions in a SQLite table and reads them back one row at a time. Each question has
 * three answers, a score for each answer and a factor id. Callers get the shared helper through
 * get, which also puts the writable connection in the static database field. Every instance method
 * runs its SQL on that field, so get must have run before any of them. insertSubject fills the
 * table, querySubjectTotal gives the row count, and querySubjectInfo fetches a row by position, so
 * a caller can walk questions from offset 0 up to the total minus one.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.Log;

import com.bradanix.tool.bean.TestPsychologyBean;

public class PsychologyDatabase extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "Psychology";   // 数据表名称
    public static final int VERSION = 1;                 // 数据库版本
    /**
     * These static fields mean one helper and one connection are shared by all callers in the
     * process, and the helper keeps the Context passed to the first get call.
     */
    public static PsychologyDatabase instance;           // 数据库辅助类的实例
    public static SQLiteDatabase database;               // 数据库的实例
    public static String ID = "id";                      // 心理学识别码的字段
    public static String SUBJECT = "subject";            // 主题内容的字段
    public static String ANSWER_A = "answerA";           // 回答A的字段
    public static String ANSWER_B = "answerB";           // 回答B的字段
    public static String ANSWER_C = "answerC";           // 回答C的字段
    public static String ANSWER_A_SCORE = "answerAScore";// 回答A得分的字段
    public static String ANSWER_B_SCORE = "answerBScore";// 回答B得分的字段
    public static String ANSWER_C_SCORE = "answerCScore";// 回答C得分的字段
    public static String FACTOR_ID = "factorId";         // 因子标识的字段

    public PsychologyDatabase(Context context) {
        // Each helper class opens its own database file under this name; raising VERSION makes
        // SQLiteOpenHelper call onUpgrade on the next open.
        super(context, "androidx.work.wit.psychology", null, VERSION);
    }

    // 获取数据库辅助类的实例
    public static PsychologyDatabase get(Context context) {
        if (instance == null) {  // 如果还没有创建实例，就新建一个实例
            instance = new PsychologyDatabase(context);
        }
        // The connection is fetched again on every call, not only at creation, so the static field
        // gets a reopened connection if the earlier one was closed.
        database = instance.getWritableDatabase(); // 获得可写数据库的访问权限
        return instance;  // 返回数据库辅助类的实例
    }

    // 清空心理学信息
    public void clearSubject() {
        // 删除数据表的全部记录
        database.execSQL("delete from "+TABLE_NAME);
    }

    // 登记心理学信息
    public void insertSubject(TestPsychologyBean psychology) {
        // Because id is the primary key, inserting a question whose id already exists replaces
        // that row instead of adding a second one.
        String sql = "insert or replace into "+TABLE_NAME+
                "("+ ID +","+
                SUBJECT +","+
                ANSWER_A +","+
                ANSWER_B +","+
                ANSWER_C +","+
                ANSWER_A_SCORE +","+
                ANSWER_B_SCORE +","+
                ANSWER_C_SCORE +","+
                FACTOR_ID +") values(?,?,?,?,?,?,?,?,?)";
        // Bind arguments here are strings, so the int fields become text via +""; SQLite's integer
        // affinity on those columns stores text such as "3" back as the integer 3.
        String[] dataArray = new String[]{
                psychology.id+"",
                psychology.subject,
                psychology.answerA,
                psychology.answerB,
                psychology.answerC,
                psychology.answerAScore+"",
                psychology.answerBScore+"",
                psychology.answerCScore+"",
                psychology.factorId};
        // A failed insert is only logged, so the caller cannot tell it apart from one that
        // succeeded.
        try {
            // 把新记录插入、替换到数据表的字段中
            database.execSQL(sql, dataArray);
        } catch (SQLException e) {
            Log.error("TestPsychologySqlite-->insertSubject-->"+e);
        }
    }

    // 创建数据库，若该数据库已存在则忽略
    // sqLiteDatabase 数据库连接对象
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // 新建存储心理学信息的数据表
        String sql = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" ("+
                ID +" integer PRIMARY KEY,"+
                SUBJECT +" varchar,"+
                ANSWER_A +" varchar,"+
                ANSWER_B +" varchar,"+
                ANSWER_C +" varchar,"+
                ANSWER_A_SCORE +" integer,"+
                ANSWER_B_SCORE +" integer,"+
                ANSWER_C_SCORE +" integer,"+
                FACTOR_ID +" varchar)";
        sqLiteDatabase.execSQL(sql); // 执行建表任务
    }

    // 更新数据库
    // sqLiteDatabase 数据库连接对象
    // oldVersion     旧版数据库的版本号
    // newVersion     新版数据库的版本号
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The table is rebuilt empty, so after any version bump every question must be inserted
        // again.
        if (newVersion > oldVersion) { // 新版的版本号更大
            // 删除原来的数据表
            sqLiteDatabase.execSQL("drop table if exists "+TABLE_NAME);
            // 重新创建数据表
            onCreate(sqLiteDatabase);
        }
    }

    // 查询心理学信息，返回下标对应的心理学信息
    @SuppressLint("Range")
    public TestPsychologyBean querySubjectInfo(String rowIndex) {
        // Stays null when the offset reaches no row, so callers must check the result before using
        // it.
        TestPsychologyBean psychology = null; // 以便返回心理学信息
        // With no ORDER BY the offset counts rows in SQLite's scan order; with 10 questions, "9"
        // returns the last row and "10" returns null.
        String sql = "select * from "+TABLE_NAME+" limit 1 offset ? ";
        Cursor cursor = database.rawQuery(sql, new String[]{rowIndex});
        if (cursor.moveToNext()) {  // 游标移到下一行，判断该行是否存在
            // 从查询结果中获取心理学的字段信息
            psychology = new TestPsychologyBean();
            // The Range lint check is suppressed because getColumnIndex may return -1, but every
            // name read here is a column that onCreate defines.
            psychology.id = cursor.getInt(cursor.getColumnIndex(ID));
            psychology.subject = cursor.getString(cursor.getColumnIndex(SUBJECT));
            psychology.answerA = cursor.getString(cursor.getColumnIndex(ANSWER_A));
            psychology.answerB = cursor.getString(cursor.getColumnIndex(ANSWER_B));
            psychology.answerC = cursor.getString(cursor.getColumnIndex(ANSWER_C));
            psychology.answerAScore = cursor.getInt(cursor.getColumnIndex(ANSWER_A_SCORE));
            psychology.answerBScore = cursor.getInt(cursor.getColumnIndex(ANSWER_B_SCORE));
            psychology.answerCScore = cursor.getInt(cursor.getColumnIndex(ANSWER_C_SCORE));
            psychology.factorId = cursor.getString(cursor.getColumnIndex(FACTOR_ID));
        }
        cursor.close();  // 关闭数据游标
        return psychology;
    }

    // 查询心理学信息的总数目
    public int querySubjectTotal() {
        int total = 0; // 以便返回总数目
        // count(id) counts non-null ids, and an integer primary key is never null, so this equals
        // the row count; on an empty table the query still yields one row holding 0.
        String sql = "select count( "+ID+" ) from "+TABLE_NAME;
        Cursor cursor = database.rawQuery(sql, new String[]{});
        if (cursor.moveToNext()) {  // 游标移到下一行，判断该行是否存在
            total = cursor.getInt(0);
        }
        cursor.close();
        return total;
    }
}
