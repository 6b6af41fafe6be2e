/*
 * Static wrappers around FactoryDbHelper. Each call gets the helper from HelperRegistry under key
 * -6, performs one operation and releases that key in finally. Errors are logged and swallowed.
 */
package app.database;

import app.payment.HelperRegistry;
import app.util.Log;

import com.bradanix.tool.bean.TestFactoryBean;

import java.util.List;

/**
 * 因子数据存储
 */
public class FactoryService {
  /** 根据 userId  保存因子得分 */
  public static void insertFactory(TestFactoryBean factoryBean, String userId) {
    try {
      instance().insertFactory(factoryBean, userId);
    } catch (Exception e) {
      Log.error("TestFactoryHelper-->insertFactory-->" + e);
    } finally {
      close();
    }
  }

  /** 根据 userId 删除因子得分 */
  public static void deleteFactory(String userId) {
    try {
      instance().deleteFactory(userId);
    } catch (Exception e) {
      Log.error("TestFactoryHelper-->deleteFactory-->" + e);
    } finally {
      close();
    }
  }

  /** 查询 userId 的因子得分 */
  public static List<TestFactoryBean> queryFactoryByUId(String userId) {
    try {
      return instance().queryFactoryByUId(userId);
    } catch (Exception e) {
      Log.error("TestFactoryHelper-->queryFactoryByUId-->" + e);
      // Callers must handle null here. This is different from the empty list that a successful
      // query with no matching rows returns.
      return null;
    } finally {
      close();
    }
  }

  private static FactoryDbHelper instance() {
    return (FactoryDbHelper) HelperRegistry.getHelper(-6);
  }

  private static void close() {
    HelperRegistry.close(-6);
  }
}
