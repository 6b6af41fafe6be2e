/*
 * Static entry points for score storage. For each call they fetch the ScoreDatabase from
 * HelperRegistry under key -7 and close it in finally, logging and swallowing any exception.
 */
package app.database;

import app.payment.HelperRegistry;
import app.util.Log;

import com.bradanix.tool.bean.TestScoreBean;

import java.util.List;

public class ScoreHelper {
    // 删除分数
    public static void deleteScore(String userId) {
        try {
            ScoreDatabase dao = (ScoreDatabase) HelperRegistry.getHelper(-7);
            dao.deleteScore(userId);
        } catch (Exception e) {
            Log.error("TestScoreHelper-->deleteScore-->" + e);
        } finally {
            // Closing in finally releases the helper whether or not the delete threw.
            HelperRegistry.close(-7);
        }
    }

    // 登记分数
    public static void insertScore(String item, String score, String userId) {
        try {
            ScoreDatabase dao = (ScoreDatabase) HelperRegistry.getHelper(-7);
            dao.insertScore(item, score, userId);
        } catch (Exception e) {
            Log.error("TestScoreHelper-->insertScore-->" + e);
        } finally {
            HelperRegistry.close(-7);
        }
    }

    // 根据用户标识查询分数
    public static List<TestScoreBean> queryScoreByUId(String userId) {
        try {
            ScoreDatabase dao = (ScoreDatabase) HelperRegistry.getHelper(-7);
            return dao.queryScoreByUId(userId);
        } catch (Exception e) {
            Log.error("TestScoreHelper-->queryScoreByUId-->" + e);
            // A failed query returns null, while a user with no scores gets an empty list, so
            // callers must check for null before iterating.
            return null;
        } finally {
            // Runs after the list is built and its cursor closed, so the returned list stays
            // usable.
            HelperRegistry.close(-7);
        }
    }
}
