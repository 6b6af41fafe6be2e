package app.payment;

import app.util.Log;

/**
 * Static access to the pay mark store (key -2); each call closes the store in finally.
 */
public class PayMarkHelper {
    public static void clearPayStatus() {
        try {
            ((PaymentDatabase) HelperRegistry.getHelper(-2)).clear();
        } catch (Exception e) {
            Log.error("PayMarkHelper-->clearPayStatus-->" + e);
        } finally {
            HelperRegistry.close(-2);
        }
    }
}
