/*
 * Static wrappers that fetch the helper registered under key -4 in HelperRegistry, cast it to
 * PsychologyDatabase and make one call. The key is released in finally. Each failure is logged and
 * swallowed, giving null for a failed lookup and 0 for a failed count.
 */
package app.database;

import app.payment.HelperRegistry;
import app.util.Log;

import com.bradanix.tool.bean.TestPsychologyBean;

/**
 * 心理测试量表问题库
 */
public class PsychologyService {
  /** 清空题库 */
  public static void clearSubject() {
    try {
      instance().clearSubject();
    } catch (Exception e) {
      Log.error("TestPsychologyHelper-->clearSubject-->" + e);
    } finally {
      close();
    }
  }

  /** 获取问题以及答案 */
  public static TestPsychologyBean querySubjectInfo(String offset) {
    try {
      return instance().querySubjectInfo(offset);
    } catch (Exception e) {
      Log.error("TestPsychologyHelper-->querySubjectInfo-->" + e);
      return null;
    } finally {
      close();
    }
  }

  /** 获取问题总量 */
  public static int querySubjectTotal() {
    try {
      return instance().querySubjectTotal();
    } catch (Exception e) {
      Log.error("TestPsychologyHelper-->querySubjectTotal-->" + e);
      return 0;
    } finally {
      close();
    }
  }

  /** 插入问题 */
  public static void insertSubject(TestPsychologyBean testPsychologyBean) {
    try {
      instance().insertSubject(testPsychologyBean);
    } catch (Exception e) {
      Log.error("TestPsychologyHelper-->insertSubject-->" + e);
    } finally {
      close();
    }
  }

  private static PsychologyDatabase instance() {
    // If key -4 holds another type, the cast throws ClassCastException. Each wrapper's catch then
    // logs it and returns its fallback, and close still runs.
    return (PsychologyDatabase) HelperRegistry.getHelper(-4);
  }

  private static void close() {
    HelperRegistry.close(-4);
  }
}
