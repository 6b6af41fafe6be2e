package app.payment;

import app.util.Log;

/**
 * Static access to the support amounts store (key 2); each call closes the store in finally.
 */
public class SupportHelper {
    public static void insertSupportData(String amounts) {
        try {
            ((PaymentDatabase) HelperRegistry.getHelper(2)).insert(amounts);
        } catch (Exception e) {
            Log.error("SupportHelper-->insertSupportData-->" + e);
        } finally {
            HelperRegistry.close(2);
        }
    }

    /**
     * The stored JSON array of amounts, or "" when there is none or the store fails.
     */
    public static String querySupportData() {
        try {
            return ((PaymentDatabase) HelperRegistry.getHelper(2)).query();
        } catch (Exception e) {
            Log.error("SupportHelper-->querySupportData-->" + e);
            return "";
        } finally {
            HelperRegistry.close(2);
        }
    }
}
