/*
 * Holds a question bank in one SQLite table. Each row has a numeric id, the question text, answer
 * texts A to G, an integer score for each answer and an integer flag. get creates the shared
 * helper on first use and sets the static database handle used by clearSubject, insertSubject,
 * querySubjectInfo and querySubjectTotal, so get must be called first. Questions are read one at a
 * time by position, and querySubjectTotal gives the count that bounds those positions.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.Log;

import com.bradanix.tool.bean.TestPersonalityBean;

/**
 * 人格量表提供数据
 */
public class PersonalityDbHelper extends SQLiteOpenHelper {

  public static final String TABLE = "Personality";
  public static final int VERSION = 1;
  public static PersonalityDbHelper instance;
  /**
   * Static and shared. It stays null until get has run, so every read and write depends on get
   * being called first.
   */
  public static SQLiteDatabase database;
  /** 题目 id */
  public static String ID = "id";
  /** 题目 */
  public static String SUBJECT = "subject";
  /** 选项 a */
  public static String ANSWER_A = "answerA";
  /** 选项 b */
  public static String ANSWER_B = "answerB";
  /** 选项 c */
  public static String ANSWER_C = "answerC";
  /** 选项 d */
  public static String ANSWER_D = "answerD";
  /** 选项 e */
  public static String ANSWER_E = "answerE";
  /** 选项 f */
  public static String ANSWER_F = "answerF";
  /** 选项 g */
  public static String ANSWER_G = "answerG";
  /** 选项 a 分数 */
  public static String ANSWER_A_SCORE = "answerAScore";
  /** 选项 b 分数 */
  public static String ANSWER_B_SCORE = "answerBScore";
  /** 选项 c 分数 */
  public static String ANSWER_C_SCORE = "answerCScore";
  /** 选项 d 分数 */
  public static String ANSWER_D_SCORE = "answerDScore";
  /** 选项 e 分数 */
  public static String ANSWER_E_SCORE = "answerEScore";
  /** 选项 f 分数 */
  public static String ANSWER_F_SCORE = "answerFScore";
  /** 选项 g 分数 */
  public static String ANSWER_G_SCORE = "answerGScore";
  /**
   * Stored in an integer column and read back with getInt, like the answer scores.
   */
  public static String FLAG = "flag";

  public static PersonalityDbHelper get(Context context) {
    if (instance == null) {
      instance = new PersonalityDbHelper(context);
    }
    database = instance.getWritableDatabase();
    return instance;
  }

  public PersonalityDbHelper(Context context) {
    super(context, "androidx.work.wit.personality", null, VERSION);
  }

  public void clearSubject() {
    // Deletes every row but keeps the table. The count then drops to 0, and every offset lookup
    // returns null until new questions are inserted.
    database.execSQL("delete from " + TABLE);
  }

  public void insertSubject(TestPersonalityBean testPersonalityBean) {
    // id is the integer primary key and is bound explicitly, so a bean with an existing id
    // replaces that row. For example, inserting id 5 twice leaves one row holding the second
    // call's values.
    String sql =
        "insert or replace into "
            + TABLE
            + "("
            + ID
            + ","
            + SUBJECT
            + ","
            + ANSWER_A
            + ","
            + ANSWER_B
            + ","
            + ANSWER_C
            + ","
            + ANSWER_D
            + ","
            + ANSWER_E
            + ","
            + ANSWER_F
            + ","
            + ANSWER_G
            + ","
            + ANSWER_A_SCORE
            + ","
            + ANSWER_B_SCORE
            + ","
            + ANSWER_C_SCORE
            + ","
            + ANSWER_D_SCORE
            + ","
            + ANSWER_E_SCORE
            + ","
            + ANSWER_F_SCORE
            + ","
            + ANSWER_G_SCORE
            + ","
            + FLAG
            + ") values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    try {
      // The 17 values must stay in the same order as the 17 columns named above. Numeric fields
      // are passed as strings and stored through the integer columns' affinity.
      database.execSQL(
          sql,
          new String[] {
            String.valueOf(testPersonalityBean.id),
            testPersonalityBean.subject,
            testPersonalityBean.answerA,
            testPersonalityBean.answerB,
            testPersonalityBean.answerC,
            testPersonalityBean.answerD,
            testPersonalityBean.answerE,
            testPersonalityBean.answerF,
            testPersonalityBean.answerG,
            String.valueOf(testPersonalityBean.answerAScore),
            String.valueOf(testPersonalityBean.answerBScore),
            String.valueOf(testPersonalityBean.answerCScore),
            String.valueOf(testPersonalityBean.answerDScore),
            String.valueOf(testPersonalityBean.answerEScore),
            String.valueOf(testPersonalityBean.answerFScore),
            String.valueOf(testPersonalityBean.answerGScore),
            String.valueOf(testPersonalityBean.flag)
          });
    } catch (SQLException e) {
      Log.error("TestPersonalitySqlite-->insertSubject-->" + e);
    }
  }

  @SuppressLint("Range")
  public TestPersonalityBean querySubjectInfo(String offset) {
    TestPersonalityBean personalityBean = null;
    // Reads exactly one row at a zero-based position, in the order SQLite returns rows since there
    // is no ORDER BY. With ten rows, offsets "0" to "9" each give a bean and "10" gives null.
    String sql = "select * from " + TABLE + " limit 1 offset ? ";
    Cursor cursor = database.rawQuery(sql, new String[] {offset});
    // If no row exists at that offset, the cursor is empty and the method returns null.
    if (cursor.moveToNext()) {
      personalityBean = new TestPersonalityBean();
      personalityBean.id = cursor.getInt(cursor.getColumnIndex(ID));
      personalityBean.subject = cursor.getString(cursor.getColumnIndex(SUBJECT));
      personalityBean.answerA = cursor.getString(cursor.getColumnIndex(ANSWER_A));
      personalityBean.answerB = cursor.getString(cursor.getColumnIndex(ANSWER_B));
      personalityBean.answerC = cursor.getString(cursor.getColumnIndex(ANSWER_C));
      personalityBean.answerD = cursor.getString(cursor.getColumnIndex(ANSWER_D));
      personalityBean.answerE = cursor.getString(cursor.getColumnIndex(ANSWER_E));
      personalityBean.answerF = cursor.getString(cursor.getColumnIndex(ANSWER_F));
      personalityBean.answerG = cursor.getString(cursor.getColumnIndex(ANSWER_G));
      personalityBean.answerAScore = cursor.getInt(cursor.getColumnIndex(ANSWER_A_SCORE));
      personalityBean.answerBScore = cursor.getInt(cursor.getColumnIndex(ANSWER_B_SCORE));
      personalityBean.answerCScore = cursor.getInt(cursor.getColumnIndex(ANSWER_C_SCORE));
      personalityBean.answerDScore = cursor.getInt(cursor.getColumnIndex(ANSWER_D_SCORE));
      personalityBean.answerEScore = cursor.getInt(cursor.getColumnIndex(ANSWER_E_SCORE));
      personalityBean.answerFScore = cursor.getInt(cursor.getColumnIndex(ANSWER_F_SCORE));
      personalityBean.answerGScore = cursor.getInt(cursor.getColumnIndex(ANSWER_G_SCORE));
      personalityBean.flag = cursor.getInt(cursor.getColumnIndex(FLAG));
    }
    cursor.close();
    return personalityBean;
  }

  public int querySubjectTotal() {
    int total = 0;
    // count(id) equals the row count, because id is the integer primary key and so is never NULL.
    String sql = "select count( " + ID + " ) from " + TABLE;
    Cursor cursor = database.rawQuery(sql, new String[] {});
    // An aggregate count always returns one row, so an empty table gives 0 through this read.
    if (cursor.moveToNext()) {
      total = cursor.getInt(0);
    }
    cursor.close();
    return total;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    String createTable =
        "CREATE TABLE IF NOT EXISTS "
            + TABLE
            + " ("
            + ID
            + " integer PRIMARY KEY,"
            + SUBJECT
            + " varchar,"
            + ANSWER_A
            + " varchar,"
            + ANSWER_B
            + " varchar,"
            + ANSWER_C
            + " varchar,"
            + ANSWER_D
            + " varchar,"
            + ANSWER_E
            + " varchar,"
            + ANSWER_F
            + " varchar,"
            + ANSWER_G
            + " varchar,"
            + ANSWER_A_SCORE
            + " integer,"
            + ANSWER_B_SCORE
            + " integer,"
            + ANSWER_C_SCORE
            + " integer,"
            + ANSWER_D_SCORE
            + " integer,"
            + ANSWER_E_SCORE
            + " integer,"
            + ANSWER_F_SCORE
            + " integer,"
            + ANSWER_G_SCORE
            + " integer,"
            + FLAG
            + " integer)";
    db.execSQL(createTable);
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    // Raising VERSION drops the whole question bank, and it must then be inserted again.
    if (newVersion > oldVersion) {
      sqLiteDatabase.execSQL("drop table if exists " + TABLE);
      onCreate(sqLiteDatabase);
    }
  }
}
