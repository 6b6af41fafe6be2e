/*
 * Fixed entry points for fetching remote configuration. Each method names one endpoint and
 * delegates to OkHttpRequestUtils, so results and failures reach the caller's callback on the main
 * thread. Four endpoints are read as JSON objects and one, the support amounts, as a JSON array.
 */
package remoteconfig;

import httpjson.JsonArrayCallback;
import httpjson.JsonObjectCallback;
import httpjson.OkHttpRequestUtils;

import java.util.Map;

import okhttp3.HttpUrl;

public class RemoteConfigApi {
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

    public static void getSupportAmount(final JsonArrayCallback callback) {
        final String url = "https://www.config-host.example/appinfo/reward_amount.txt";
        OkHttpRequestUtils.getJsonArray(url, callback);
    }

    /**
     * Looks up where a phone number is registered; params hold phone, key and dtype.
     */
    public static void getPhoneLocation(Map<String, String> params, final JsonObjectCallback callback) {
        // Each map entry becomes a URL-encoded query parameter, e.g. a phone entry adds
        // phone=<value>; an empty map sends the endpoint with no query at all.
        HttpUrl.Builder url = HttpUrl.get("https://www.phone-api.example/mobile/get").newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        OkHttpRequestUtils.get(url.build().toString(), callback);
    }
}
