/*
 * Wraps each ResultDatabase call in a fetch, use and close cycle through HelperRegistry with key
 * -9. Every operation gets and releases the helper itself, and no exception reaches the caller.
 */
package app.database;

import app.payment.HelperRegistry;
import app.util.Log;

public class ResultHelper {
    // 清空测试结果
    public static void clearResult() {
        try {
            // If the registry holds another type under this key the cast throws
            // ClassCastException, which is caught and logged like any other failure.
            ResultDatabase dao = (ResultDatabase) HelperRegistry.getHelper(-9);
            dao.clearResult();
        } catch (Exception e) {
            Log.error("TestResultHelper-->clearResult-->" + e);
        } finally {
            HelperRegistry.close(-9);
        }
    }

    // 登记测试结果
    public static void insertResult(String name, String content, String tester) {
        try {
            ResultDatabase dao = (ResultDatabase) HelperRegistry.getHelper(-9);
            dao.insertResult(name, content, tester);
        } catch (Exception e) {
            Log.error("TestResultHelper-->insertResult-->" + e);
        } finally {
            HelperRegistry.close(-9);
        }
    }

    // 查询指定名称和用户的测试结果
    public static String queryResult(String name, String tester) {
        try {
            ResultDatabase dao = (ResultDatabase) HelperRegistry.getHelper(-9);
            return dao.queryResult(name, tester);
        } catch (Exception e) {
            Log.error("TestResultHelper-->queryResult-->" + e);
            // The same "" as a missing result, so callers see no difference between a failed read
            // and no saved result.
            return "";
        } finally {
            // finally runs after the return value is computed, so the string is already read when
            // the helper is closed.
            HelperRegistry.close(-9);
        }
    }
}
