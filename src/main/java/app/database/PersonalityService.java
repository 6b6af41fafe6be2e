/*
 * Static wrappers around PersonalityDbHelper. Each call fetches the helper from HelperRegistry
 * under key -3, makes one call and releases that key in finally. Failures are logged and replaced
 * by fallbacks: null for a lookup, 0 for the total, and nothing for clear and insert.
 */
package app.database;

import app.payment.HelperRegistry;
import app.util.Log;

import com.bradanix.tool.bean.TestPersonalityBean;

/**
 * 人格量表 存储
 */
public class PersonalityService {
  /** 删除全部  题库 */
  public static void clearSubject() {
    try {
      instance().clearSubject();
    } catch (Exception e) {
      Log.error("TestPersonalityHelper-->clearSubject-->" + e);
    } finally {
      close();
    }
  }

  /** 根据 偏移量 提供  题目信息 */
  public static TestPersonalityBean querySubjectInfo(String offset) {
    try {
      return instance().querySubjectInfo(offset);
    } catch (Exception e) {
      Log.error("TestPersonalityHelper-->querySubjectInfo-->" + e);
      // This null looks the same as an offset past the last row, so callers cannot tell the two
      // cases apart.
      return null;
    } finally {
      close();
    }
  }

  /** 提供  题库总数 */
  public static int querySubjectTotal() {
    try {
      return instance().querySubjectTotal();
    } catch (Exception e) {
      Log.error("TestPersonalityHelper-->querySubjectTotal-->" + e);
      // A failed count returns 0, which is indistinguishable from an empty bank.
      return 0;
    } finally {
      close();
    }
  }

  /** 插入一条题目 */
  public static void insertSubject(TestPersonalityBean testPersonalityBean) {
    try {
      instance().insertSubject(testPersonalityBean);
    } catch (Exception e) {
      Log.error("TestPersonalityHelper-->insertSubject-->" + e);
    } finally {
      close();
    }
  }

  private static PersonalityDbHelper instance() {
    return (PersonalityDbHelper) HelperRegistry.getHelper(-3);
  }

  private static void close() {
    HelperRegistry.close(-3);
  }
}
