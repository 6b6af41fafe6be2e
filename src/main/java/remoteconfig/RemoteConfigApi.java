package remoteconfig;

import httpjson.JsonArrayCallback;
import httpjson.JsonObjectCallback;
import httpjson.OkHttpRequestUtils;

public class RemoteConfigApi {
    /**
     * Each getter issues one GET whose body must parse as a JSON object.
     */
    public static void getPayState( final JsonObjectCallback callback) {
        final String url = "https://www.config-host.example/appinfo/pay_state.txt";
        OkHttpRequestUtils.get(url, callback);
    }

    public static void getAppInfo( final JsonObjectCallback callback) {
        final String url = "https://www.config-host.example/appinfo/info_backup.txt";
        OkHttpRequestUtils.get(url, callback);
    }

    public static void getPaymentAmount(final JsonObjectCallback callback) {
        final String url = "https://www.config-host.example/appinfo/payment_amount.txt";
        OkHttpRequestUtils.get(url, callback);
    }

    /**
     * Unlike the other getters, this body is parsed as a JSON array.
     */
    public static void getSupportAmount(final JsonArrayCallback callback) {
        final String url = "https://www.config-host.example/appinfo/reward_amount.txt";
        OkHttpRequestUtils.getJsonArray(url, callback);
    }
}
