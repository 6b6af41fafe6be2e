/*
 * Maps integer keys to SQLite helpers and lets callers close them again. Keys -3 to -9 go to the
 * get methods of seven helper classes, one class per key. Every other key is served by a
 * PaymentDatabase, which is created on first use and cached in a map. close undoes a get for the
 * same key: it detaches the helper from the registry and then closes it. AmountHelper,
 * PayStateHelper, PayMarkHelper and SupportHelper each pair getHelper with close in finally, so
 * their cached store lasts for one call. Both methods are synchronized on the class, so the
 * unsynchronized HashMap is never touched by two threads at once.
 */
package app.payment;

import android.database.sqlite.SQLiteOpenHelper;

import app.database.AdaptionDbHelper;
import app.database.FactoryDbHelper;
import app.database.PersonalityDbHelper;
import app.database.PsychologyDatabase;
import app.database.ResultDatabase;
import app.database.ScoreDatabase;
import app.database.UserDatabase;

import com.bradanix.tool.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens and closes the app's SQLite stores by key: -3 personality, -4 psychology, -5 user,
 * -6 factory, -7 score, -8 adaption, -9 result; 0 pay state, 1 amount, 2 support, -2 pay mark.
 */
public class HelperRegistry {

    /**
     * Holds the PaymentDatabase for each non-negative-case key between a getHelper and the
     * matching close.
     */
    private static final Map<Integer, PaymentDatabase> payments = new HashMap<>();

    public static synchronized SQLiteOpenHelper getHelper(int key) {
        switch (key) {
            case -3:
                return PersonalityDbHelper.get(BaseApplication.getInstance());
            case -4:
                return PsychologyDatabase.get(BaseApplication.getInstance());
            case -5:
                return UserDatabase.get(BaseApplication.getInstance());
            case -6:
                return FactoryDbHelper.get(BaseApplication.getInstance());
            case -7:
                return ScoreDatabase.get(BaseApplication.getInstance());
            case -8:
                return AdaptionDbHelper.get(BaseApplication.getInstance());
            case -9:
                return ResultDatabase.get(BaseApplication.getInstance());
            default:
                // For key 1, table gives "amount", and one PaymentDatabase on that table is built
                // and cached. Later calls return that same object until close(1) removes it.
                PaymentDatabase database = payments.get(key);
                if (database == null) {
                    // table throws IllegalArgumentException for a key it does not list, such as 5.
                    // That happens before put, so nothing is cached for the key.
                    database = new PaymentDatabase(BaseApplication.getInstance(), table(key));
                    payments.put(key, database);
                }
                return database;
        }
    }

    /**
     * Closes the store and forgets it; a store that was never opened is left alone.
     */
    public static synchronized void close(int key) {
        SQLiteOpenHelper helper;
        // For each case from -3 to -9, the code reads the helper class's public static instance
        // field and sets it to null before closing.
        switch (key) {
            case -3:
                helper = PersonalityDbHelper.instance;
                PersonalityDbHelper.instance = null;
                break;
            case -4:
                helper = PsychologyDatabase.instance;
                PsychologyDatabase.instance = null;
                break;
            case -5:
                helper = UserDatabase.instance;
                UserDatabase.instance = null;
                break;
            case -6:
                helper = FactoryDbHelper.instance;
                FactoryDbHelper.instance = null;
                break;
            case -7:
                helper = ScoreDatabase.instance;
                ScoreDatabase.instance = null;
                break;
            case -8:
                helper = AdaptionDbHelper.instance;
                AdaptionDbHelper.instance = null;
                break;
            case -9:
                helper = ResultDatabase.instance;
                ResultDatabase.instance = null;
                break;
            default:
                // remove returns null for a key that is not cached, including an unknown key. In
                // that case nothing is closed and no exception is thrown, because table is not
                // called here.
                helper = payments.remove(key);
                break;
        }
        if (helper != null) {
            helper.close();
        }
    }

    /**
     * Only keys 0, 1, 2 and -2 have a table name. getHelper reaches this only for keys outside -3
     * to -9.
     */
    private static String table(int key) {
        switch (key) {
            case 0:
                return "pay_state";
            case 1:
                return "amount";
            case 2:
                return "support";
            case -2:
                return "pay_mark";
            default:
                throw new IllegalArgumentException("No store for key " + key);
        }
    }
}
