package app.payment;

import app.util.Log;

/**
 * Static access to the pay state store (key 0); each call closes the store in finally.
 */
public class PayStateHelper {
    public static void clearPayState() {
        try {
            ((PaymentDatabase) HelperRegistry.getHelper(0)).clear();
        } catch (Exception e) {
            Log.error("PayStateHelper-->clearPayState-->" + e);
        } finally {
            HelperRegistry.close(0);
        }
    }

    public static void insertPayState(int state) {
        try {
            ((PaymentDatabase) HelperRegistry.getHelper(0)).insert(String.valueOf(state));
        } catch (Exception e) {
            Log.error("PayStateHelper-->insertPayState-->" + e);
        } finally {
            HelperRegistry.close(0);
        }
    }
}
