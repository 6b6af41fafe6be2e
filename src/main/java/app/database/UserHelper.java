/*
 * A static front for UserDatabase. Each method fetches the helper from HelperRegistry under key
 * -5, runs one operation and closes it in finally, so callers never hold the helper themselves.
 * Exceptions, including a failed cast, are logged, not thrown.
 */
package app.database;

import app.payment.HelperRegistry;
import app.util.Log;

import com.bradanix.tool.bean.TestUserBean;

import java.util.List;

public class UserHelper {
    // 清空测试用户
    public static void clearUser() {
        try {
            UserDatabase dao = (UserDatabase) HelperRegistry.getHelper(-5);
            dao.clearUser();
        } catch (Exception e) {
            Log.error("TestUserHelper-->clearUser-->" + e);
        } finally {
            // Runs even when clearUser throws, so the helper is always released.
            HelperRegistry.close(-5);
        }
    }

    // 登记用户姓名和性别
    public static void insertUser(String name, String sex) {
        try {
            UserDatabase dao = (UserDatabase) HelperRegistry.getHelper(-5);
            dao.insertUser(name, sex);
        } catch (Exception e) {
            Log.error("TestUserHelper-->insertUser-->" + e);
        } finally {
            HelperRegistry.close(-5);
        }
    }

    // 查询所有的测试用户
    public static List<TestUserBean> queryAllUser() {
        try {
            UserDatabase dao = (UserDatabase) HelperRegistry.getHelper(-5);
            return dao.queryAllUser();
        } catch (Exception e) {
            Log.error("TestUserHelper-->queryAllUser-->" + e);
            // null here means the read failed, while an empty table gives an empty list, so
            // callers that check can tell the two apart.
            return null;
        } finally {
            HelperRegistry.close(-5);
        }
    }

    // 根据关键字查询测试用户
    public static List<TestUserBean> queryUserByKey(String key) {
        try {
            UserDatabase dao = (UserDatabase) HelperRegistry.getHelper(-5);
            return dao.queryUserByKey(key);
        } catch (Exception e) {
            Log.error("TestUserHelper-->queryUserByKey-->" + e);
            // null on failure, but an empty list when no name contains the key.
            return null;
        } finally {
            HelperRegistry.close(-5);
        }
    }

    // 根据名称查询测试用户
    public static TestUserBean queryUserByName(String name) {
        try {
            UserDatabase dao = (UserDatabase) HelperRegistry.getHelper(-5);
            return dao.queryUserByName(name);
        } catch (Exception e) {
            Log.error("TestUserHelper-->queryUserByName-->" + e);
            // null covers both a failure and a name with no match, so the result alone cannot tell
            // them apart.
            return null;
        } finally {
            // finally runs after the return value is computed; the bean is fully built and its
            // cursor closed before the helper is released.
            HelperRegistry.close(-5);
        }
    }
}
