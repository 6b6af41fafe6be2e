package app.payment;

import app.util.Log;

/**
 * Static access to the price store (key 1); each call closes the store in finally.
 */
public class AmountHelper {
    public static void clearAmount() {
        try {
            ((PaymentDatabase) HelperRegistry.getHelper(1)).clear();
        } catch (Exception e) {
            Log.error("AmountHelper-->clearAmount-->" + e);
        } finally {
            HelperRegistry.close(1);
        }
    }

    public static void insertPayAmount(String amount) {
        try {
            ((PaymentDatabase) HelperRegistry.getHelper(1)).insert(amount);
        } catch (Exception e) {
            Log.error("AmountHelper-->insertPayAmount-->" + e);
        } finally {
            HelperRegistry.close(1);
        }
    }

    /**
     * The stored price, or "" when there is none or the store fails.
     */
    public static String queryAliPayAmount() {
        try {
            return ((PaymentDatabase) HelperRegistry.getHelper(1)).query();
        } catch (Exception e) {
            Log.error("AmountHelper-->queryAliPayAmount-->" + e);
            return "";
        } finally {
            HelperRegistry.close(1);
        }
    }
}
