package com.bradanix.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.bradanix.tool.base.BaseApplication;
import com.bradanix.tool.bean.AppLoginUser;
import com.tencent.tauth.Tencent;

import app.util.Constants;
import app.util.PreferenceUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The application: the app's preference file, the signed-in user, the HTTP client and the QQ SDK.
 * No SDK starts here; WelcomeActivity starts them once the policy is accepted.
 */
public class Backup extends BaseApplication {

    private static OkHttpClient okHttpClient;
    private static Tencent tencent;

    /**
     * The one preference file of the app ("app").
     */
    public static SharedPreferences getConfig() {
        return PreferenceUtils.getSharedPreferences(Constants.APP);
    }

    public static AppLoginUser getAppUser() {
        return AppLoginUser.get(PreferenceUtils.getString(Constants.APP, ""));
    }

    /**
     * Builds the shared client once. While the system property {@code stub.server} is set
     * (for example {@code http://127.0.0.1:8089}), each request to {@code https://host/path?q} goes
     * to {@code <stub.server>/host/path?q} instead; unset, requests keep their own URLs.
     */
    public static synchronized void okHttpClientInit() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        String stub = System.getProperty("stub.server");
                        if (stub != null && !stub.isEmpty()) {
                            HttpUrl url = request.url();
                            String target = stub + "/" + url.host() + url.encodedPath()
                                    + (url.encodedQuery() == null ? "" : "?" + url.encodedQuery());
                            request = request.newBuilder().url(target).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
        }
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClientInit();
        }
        return okHttpClient;
    }

    public static synchronized void initTencent(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance(Constants.TENCENT_APP_ID, context.getApplicationContext());
        }
    }

    public static Tencent getTencent() {
        return tencent;
    }
}
