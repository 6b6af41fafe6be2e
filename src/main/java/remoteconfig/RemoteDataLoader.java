/*
 * Refreshes payment-related configuration from RemoteConfigApi and stores it through the payment
 * helpers, throttling the amount and support requests to once per day. A date stamp in
 * SharedPreferences records the day of the last successful save. The request methods compare that
 * stamp with today and fetch again when it differs or the stored value is empty. Network failures
 * store local fallback values without writing the stamp, and the pay state has no throttle: it is
 * cleared and refetched on every call.
 */
package remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.payment.AmountHelper;
import app.payment.PayStateHelper;
import app.payment.SupportHelper;

import com.google.gson.Gson;
import com.bradanix.tool.R;
import com.bradanix.tool.base.BaseApplication;
import com.bradanix.tool.bean.AmountBean;
import com.bradanix.tool.bean.AppPayStateBean;

import httpjson.JsonArrayCallback;
import httpjson.JsonObjectCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RemoteDataLoader {

    public static void requestPaymentAmount() {
        // Dates are compared as yyyy-MM-dd strings, so the throttle works per calendar day in the
        // default time zone, not per 24 hours.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final String nowTime = formatter.format(new Date());
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("RequestAmountData", Context.MODE_PRIVATE);
        // When no stamp has been saved yet, the fixed default is compared instead, and a mismatch
        // with today leads to a fetch.
        String lastTime = preferences.getString("RequestAmountTime", "2023-02-27");
        boolean fetch = true;
        // Example: stamp equals today and the amount is empty, so fetch; stamp equals today and
        // the amount is present, so skip; stamp from another day, so fetch regardless.
        if (TextUtils.equals(lastTime, nowTime)) {
            // 调用成功，不再调用
            String value = AmountHelper.queryAliPayAmount();
            fetch = TextUtils.isEmpty(value);
        }
        // 实际调用
        if (fetch) {
            fetchPaymentAmount();
        }
    }

    public static void requestSupportMoneyData() {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final String nowTime = formatter.format(new Date());
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("RequestSupportData", Context.MODE_PRIVATE);
        String lastTime = preferences.getString("RequestSupportTime", "2023-02-27");
        boolean fetch = true;
        // Same rule as the amount check, applied to the support data and its own preference file
        // and key.
        if (TextUtils.equals(lastTime, nowTime)) {
            // 调用成功，不再调用
            String value = SupportHelper.querySupportData();
            fetch = TextUtils.isEmpty(value);
        }
        // 实际调用
        if (fetch) {
            fetchSupportMoneyData();
        }
    }

    public static void requestAppPayState() {
        // Runs on every call with no daily check; the clear happens before the request is sent.
        PayStateHelper.clearPayState();
        RemoteConfigApi.getPayState(new JsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                onPayStateResponse(response.toString());
            }

            @Override
            public void onFailure(String msg) {
                // On failure a fixed state of 1 is stored in place of the server value.
                PayStateHelper.insertPayState(1);
            }
        });
    }

    public static void onPayStateResponse(String json) {
        savePayState(json);
    }

    public static void savePayState(String json) {
        Gson gson = new Gson();
        // Gson maps the JSON onto AppPayStateBean, and only its pay_state field is stored.
        AppPayStateBean bean = gson.fromJson(json, AppPayStateBean.class);
        PayStateHelper.insertPayState(bean.pay_state);
    }

    public static void fetchPaymentAmount() {
        // Cleared before sending; the date stamp is written only in saveAmount, after a successful
        // parse.
        AmountHelper.clearAmount();
        RemoteConfigApi.getPaymentAmount(new JsonObjectCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                onAmountResponse(response.toString());
            }

            // The fallback is stored without writing the date stamp, so unless an earlier success
            // today set it, the next requestPaymentAmount fetches again.
            @Override
            public void onFailure(String msg) {
                // 服务器没返回数据的时候使用本地数据
                AmountHelper.insertPayAmount("6.03");
            }
        });
    }

    public static void onAmountResponse(String json) {
        saveAmount(json);
    }

    public static void fetchSupportMoneyData() {
        RemoteConfigApi.getSupportAmount(new JsonArrayCallback() {
            @Override
            public void onSuccess(JSONArray response) {
                // Only a non-empty array counts as success and advances the stamp; a null result
                // from an unparseable body, or [], stores the string-resource fallback and leaves
                // the stamp unchanged.
                if (response != null && response.length() > 0) {
                    SupportHelper.insertSupportData(response.toString());
                    final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String nowTime = formatter.format(new Date());
                    SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("RequestSupportData", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("RequestSupportTime", nowTime);
                    editor.apply();
                } else {
                    SupportHelper.insertSupportData(BaseApplication.getInstance().getString(R.string.support_money));
                }
            }

            @Override
            public void onFailure(String msg) {
                SupportHelper.insertSupportData(BaseApplication.getInstance().getString(R.string.support_money));
            }
        });
    }

    public static void saveAmount(String json) {
        Gson gson = new Gson();
        AmountBean bean = gson.fromJson(json, AmountBean.class);
        // The stored amount comes from pay_money; the stamp is written only after this store, so
        // the same-day skip in requestPaymentAmount applies from here on.
        AmountHelper.insertPayAmount(bean.pay_money);
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String nowTime = formatter.format(new Date());
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences("RequestAmountData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("RequestAmountTime", nowTime);
        editor.apply();
    }

}
