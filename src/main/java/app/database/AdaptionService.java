/*
 * Static wrappers around AdaptionDbHelper. Each call fetches the helper from HelperRegistry under
 * key -8, makes one call and releases that key in finally. Exceptions are logged and swallowed.
 */
package app.database;

import app.payment.HelperRegistry;
import app.util.Log;

/**
 * 调整数据存储
 */
public class AdaptionService {
  /** 添加一条 调整信息 */
  public static void insertAdaption(String item, String userId) {
    try {
      instance().insertAdaption(item, userId);
    } catch (Exception e) {
      Log.error("TestAdaptionHelper-->insertAdaption-->" + e);
    } finally {
      close();
    }
  }

  /** 查询调整信息 */
  public static String queryAdaptionByUId(String userId) {
    try {
      // The return value is computed before the finally block runs close. If the call throws, the
      // empty string is returned instead.
      return instance().queryAdaptionByUId(userId);
    } catch (Exception e) {
      Log.error("TestAdaptionHelper-->queryAdaptionByUId-->" + e);
      return "";
    } finally {
      close();
    }
  }

  public static void updateAdaption(String item, String userId) {
    try {
      instance().updateAdaption(item, userId);
    } catch (Exception e) {
      Log.error("TestAdaptionHelper-->updateAdaption-->" + e);
    } finally {
      close();
    }
  }

  private static AdaptionDbHelper instance() {
    return (AdaptionDbHelper) HelperRegistry.getHelper(-8);
  }

  private static void close() {
    HelperRegistry.close(-8);
  }
}
